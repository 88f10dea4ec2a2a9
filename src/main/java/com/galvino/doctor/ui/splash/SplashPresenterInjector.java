/*
 * Sets the splash view field on an existing SplashPresenter from a provider; injectMembers casts
 * and delegates to injectFields.
 */
package com.galvino.doctor.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterInjector implements MembersInjector
{
    private Provider<SplashContract.SplashView> viewProvider;

    public SplashPresenterInjector(Provider<SplashContract.SplashView> viewProvider)
    {
        this.viewProvider = viewProvider;
    }

    public static void injectSplashView(SplashPresenter instance, SplashContract.SplashView view)
    {
        // Plain field write; an earlier view, if any, is replaced.
        instance.splashView = view;
    }

    public void injectFields(SplashPresenter instance)
    {
        SplashPresenterInjector.injectSplashView(instance, viewProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        injectFields((SplashPresenter) instance);
    }
}
