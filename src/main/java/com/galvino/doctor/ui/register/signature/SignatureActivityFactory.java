package com.galvino.doctor.ui.register.signature;

import javax.inject.Provider;

/**
 * Builds a SignaturePresenter from the view provider.
 */
public final class SignatureActivityFactory implements dagger.internal.Factory
{
    private final Provider<SignatureContract.View2> permissionsProvider;

    public SignatureActivityFactory(Provider<SignatureContract.View2> permissionsProvider)
    {
        this.permissionsProvider = permissionsProvider;
    }

    public SignaturePresenter newInstance()
    {
        return new SignaturePresenter(permissionsProvider.get());
    }

    public static SignatureActivityFactory create(Provider<SignatureContract.View2> permissionsProvider)
    {
        return new SignatureActivityFactory(permissionsProvider);
    }

    @Override
    public Object get()
    {
        // Every call returns a new presenter and nothing is cached.
        return newInstance();
    }
}
