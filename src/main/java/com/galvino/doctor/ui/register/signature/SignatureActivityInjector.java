package com.galvino.doctor.ui.register.signature;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SignatureActivity's fields: support-fragment injector, framework-fragment injector, then
 * the presenter.
 */
public final class SignatureActivityInjector implements MembersInjector
{
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;
    private Provider<SignatureContract.Presenter> presenterProvider;

    public SignatureActivityInjector(
        Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjector,
        Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
        Provider<SignatureContract.Presenter> presenterProvider)
    {
        this.childFragmentInjector = childFragmentInjector;
        this.fragmentInjector = fragmentInjector;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static so component code can assign the field directly. The field must stay non-private.
     */
    public static void injectPresenter(SignatureActivity instance, SignatureContract.Presenter presenterProvider)
    {
        instance.presenter = presenterProvider;
    }

    public void injectFields(SignatureActivity instance)
    {
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childFragmentInjector.get());
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector.get());
        SignatureActivityInjector.injectPresenter(instance, presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // A non-SignatureActivity argument throws ClassCastException.
        injectFields((SignatureActivity) instance);
    }
}
