package com.galvino.doctor.ui.splash;

import android.content.Context;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.MedicineDao;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

/**
 * Builds a SplashPresenter in two steps: constructor dependencies, then the view field.
 */
public final class SplashPresenterFactory implements dagger.internal.Factory
{
    private final Provider<Api> apiProvider;
    private final Provider<MedicineDao> persistenceProvider;
    private final Provider<PreferenceUtility> utilityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SplashContract.SplashView> presenterProvider;

    public SplashPresenterFactory(Provider<Api> apiProvider, Provider<MedicineDao> persistenceProvider, Provider<PreferenceUtility> utilityProvider, Provider<Context> contextProvider, Provider<SplashContract.SplashView> presenterProvider)
    {
        this.apiProvider = apiProvider;
        this.persistenceProvider = persistenceProvider;
        this.utilityProvider = utilityProvider;
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public SplashPresenter newInstance()
    {
        // Argument order must follow SplashPresenter's constructor: api, dao, preferences,
        // context.
        SplashPresenter instance = new SplashPresenter(apiProvider.get(), persistenceProvider.get(), utilityProvider.get(), contextProvider.get());
        // The view is set only after the constructor returns. The constructor therefore cannot
        // rely on this factory having set it.
        SplashPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static SplashPresenterFactory create(Provider<Api> apiProvider, Provider<MedicineDao> persistenceProvider, Provider<PreferenceUtility> utilityProvider, Provider<Context> contextProvider, Provider<SplashContract.SplashView> presenterProvider)
    {
        return new SplashPresenterFactory(apiProvider, persistenceProvider, utilityProvider, contextProvider, presenterProvider);
    }

    @Override
    public Object get()
    {
        // Every call builds a new presenter and pulls every provider again.
        return newInstance();
    }
}
