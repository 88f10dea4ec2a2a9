/*
 * Supplies SignaturePresenter instances to Dagger, each built around the view that its single
 * provider returns.
 */
package com.galvino.doctor.ui.register.signature;

import javax.inject.Provider;

public final class SignaturePresenterFactory implements dagger.internal.Factory
{
    private final Provider<SignatureContract.SignatureView> viewProvider;

    public SignaturePresenterFactory(Provider<SignatureContract.SignatureView> viewProvider)
    {
        this.viewProvider = viewProvider;
    }

    public SignaturePresenter newInstance()
    {
        return new SignaturePresenter(viewProvider.get());
    }

    public static SignaturePresenterFactory create(Provider<SignatureContract.SignatureView> viewProvider)
    {
        return new SignaturePresenterFactory(viewProvider);
    }

    /**
     * Returns Object through the raw Factory type. Every call builds a new presenter.
     */
    @Override
    public Object get()
    {
        return newInstance();
    }
}
