package com.galvino.doctor.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view field of an already constructed SplashPresenter.
 */
public final class SplashPresenterInjector implements MembersInjector
{
    private Provider<SplashContract.SplashView> presenterProvider;

    public SplashPresenterInjector(Provider<SplashContract.SplashView> presenterProvider)
    {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(SplashPresenter instance, SplashContract.SplashView presenterProvider)
    {
        // The view field must stay non-private for this assignment to compile.
        instance.splashView = presenterProvider;
    }

    public void injectFields(SplashPresenter instance)
    {
        SplashPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        injectFields((SplashPresenter) instance);
    }
}
