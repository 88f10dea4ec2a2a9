package com.galvino.doctor.utility;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * Builds an AuthInterceptor from preferences, a Moshi instance and a string.
 */
public final class UtilityFactory implements dagger.internal.Factory
{
    private final Provider<PreferenceUtility> verifierProvider;
    private final Provider<Moshi> picassoProvider;
    private final Provider<String> urlProvider;

    public UtilityFactory(Provider<PreferenceUtility> verifierProvider, Provider<Moshi> picassoProvider, Provider<String> urlProvider)
    {
        this.verifierProvider = verifierProvider;
        this.picassoProvider = picassoProvider;
        this.urlProvider = urlProvider;
    }

    public AuthInterceptor newInstance()
    {
        // Argument order must follow AuthInterceptor's constructor, since two of the three have
        // different types but the string is positional.
        return new AuthInterceptor(verifierProvider.get(), picassoProvider.get(), urlProvider.get());
    }


    public static UtilityFactory create(Provider<PreferenceUtility> verifierProvider, Provider<Moshi> picassoProvider, Provider<String> urlProvider)
    {
        return new UtilityFactory(verifierProvider, picassoProvider, urlProvider);
    }

    @Override
    public Object get()
    {
        // Every call builds a new interceptor.
        return newInstance();
    }
}
