/*
 * Fills a SplashActivity's injected fields: a dispatching injector for support fragments, one for
 * framework fragments, and the splash presenter. injectMembers casts the untyped instance and
 * calls injectFields, which draws one value from each provider and assigns them in turn.
 */
package com.galvino.doctor.ui.splash;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector
{
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
    private Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
    /**
     * The presenter is typed by the splash contract's presenter interface, so any implementation
     * bound to it can be supplied.
     */
    private Provider<SplashContract.SplashPresenterApi> presenter;

    public SplashActivityInjector(
        Provider<dagger.android.DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
        Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
        Provider<SplashContract.SplashPresenterApi> presenter)
    {
        this.supportFragmentInjector = supportFragmentInjector;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        this.presenter = presenter;
    }

    /**
     * Sets the presenter field directly; it is static so callers can inject without an injector
     * instance.
     */
    public static void injectPresenter(SplashActivity instance, SplashContract.SplashPresenterApi presenter)
    {
        instance.presenter = presenter;
    }

    public void injectFields(SplashActivity instance)
    {
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        // The presenter is set after both fragment injectors.
        SplashActivityInjector.injectPresenter(instance, presenter.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // A wrong instance type raises ClassCastException at this cast.
        injectFields((SplashActivity) instance);
    }
}
