/*
 * Fills a SignatureActivity's injected fields: the dispatching injectors for support-library and
 * framework fragments, and the signature presenter. injectMembers casts its argument and hands it
 * to injectFields, which reads each of the three providers once and assigns the results in a fixed
 * order.
 */
package com.galvino.doctor.ui.register.signature;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureActivityInjector implements MembersInjector
{
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
    /**
     * Framework fragments need their own dispatching injector, separate from the support-library
     * one above.
     */
    private Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
    private Provider<SignatureContract.Presenter> presenter;

    public SignatureActivityInjector(
        Provider<dagger.android.DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
        Provider<dagger.android.DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
        Provider<SignatureContract.Presenter> presenter)
    {
        this.supportFragmentInjector = supportFragmentInjector;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        this.presenter = presenter;
    }

    /**
     * Static helper that writes the presenter field directly; it does no null check and overwrites
     * any earlier value.
     */
    public static void injectPresenter(SignatureActivity instance, SignatureContract.Presenter presenter)
    {
        instance.presenter = presenter;
    }

    public void injectFields(SignatureActivity instance)
    {
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        // The presenter is assigned after both fragment injectors, so it is set last.
        SignatureActivityInjector.injectPresenter(instance, presenter.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // Passing an object that is not a SignatureActivity fails here with ClassCastException.
        injectFields((SignatureActivity) instance);
    }
}
