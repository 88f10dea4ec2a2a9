package com.galvino.doctor.ui.splash;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashActivity's fields: both fragment injectors first, then the presenter.
 */
public final class SplashActivityInjector implements MembersInjector
{
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;
    private Provider<SplashContract.SplashPresenterApi> presenterProvider;

    public SplashActivityInjector(
        Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjector,
        Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
        Provider<SplashContract.SplashPresenterApi> presenterProvider)
    {
        this.childFragmentInjector = childFragmentInjector;
        this.fragmentInjector = fragmentInjector;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static so component code can assign the field directly. The field must stay non-private.
     */
    public static void injectPresenter(SplashActivity instance, SplashContract.SplashPresenterApi presenterProvider)
    {
        instance.presenter = presenterProvider;
    }

    public void injectFields(SplashActivity instance)
    {
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childFragmentInjector.get());
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector.get());
        SplashActivityInjector.injectPresenter(instance, presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // A non-SplashActivity argument throws ClassCastException.
        injectFields((SplashActivity) instance);
    }
}
