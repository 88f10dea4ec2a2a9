/*
 * Builds SplashPresenter instances from five providers. newInstance passes the Api, MedicineDao,
 * PreferenceUtility and Context to the constructor, then sets the splash view as a field through
 * SplashPresenterInjector. get simply forwards to newInstance, and create is a static shortcut for
 * the constructor.
 */
package com.galvino.doctor.ui.splash;

import android.content.Context;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.MedicineDao;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

public final class SplashPresenterFactory implements dagger.internal.Factory
{
    private final Provider<Api> apiProvider;
    private final Provider<MedicineDao> medicineDaoProvider;
    private final Provider<PreferenceUtility> preferenceUtilityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SplashContract.SplashView> viewProvider;

    public SplashPresenterFactory(Provider<Api> apiProvider, Provider<MedicineDao> medicineDaoProvider, Provider<PreferenceUtility> preferenceUtilityProvider, Provider<Context> contextProvider, Provider<SplashContract.SplashView> viewProvider)
    {
        this.apiProvider = apiProvider;
        this.medicineDaoProvider = medicineDaoProvider;
        this.preferenceUtilityProvider = preferenceUtilityProvider;
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
    }

    public SplashPresenter newInstance()
    {
        // The view is not a constructor argument; it is assigned only after construction, so
        // splashView is still unset while SplashPresenter's constructor runs.
        SplashPresenter instance = new SplashPresenter(apiProvider.get(), medicineDaoProvider.get(), preferenceUtilityProvider.get(), contextProvider.get());
        SplashPresenterInjector.injectSplashView(instance, viewProvider.get());
        return instance;
    }

    public static SplashPresenterFactory create(Provider<Api> apiProvider, Provider<MedicineDao> medicineDaoProvider, Provider<PreferenceUtility> preferenceUtilityProvider, Provider<Context> contextProvider, Provider<SplashContract.SplashView> viewProvider)
    {
        // Same as calling the constructor; the providers are stored, not read, until a presenter
        // is built.
        return new SplashPresenterFactory(apiProvider, medicineDaoProvider, preferenceUtilityProvider, contextProvider, viewProvider);
    }

    @Override
    public Object get()
    {
        // Each call builds a new presenter; nothing is cached here.
        return newInstance();
    }
}
