package com.galvino.doctor.ui.register.signature;

import javax.inject.Provider;

/**
 * Builds a SignaturePresenter from the view provider.
 */
public final class SignaturePresenterFactory implements dagger.internal.Factory
{
    private final Provider<SignatureContract.View2> viewProvider;

    public SignaturePresenterFactory(Provider<SignatureContract.View2> viewProvider)
    {
        this.viewProvider = viewProvider;
    }

    public SignaturePresenter newInstance()
    {
        return new SignaturePresenter(viewProvider.get());
    }

    public static SignaturePresenterFactory create(Provider<SignatureContract.View2> viewProvider)
    {
        return new SignaturePresenterFactory(viewProvider);
    }

    @Override
    public Object get()
    {
        // Every call returns a new presenter and nothing is cached.
        return newInstance();
    }
}
