/*
 * Lets Dagger build AuthInterceptor instances, a new one each time the factory is asked.
 */
package com.galvino.doctor.utility;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * Builds an AuthInterceptor from preferences, a Moshi instance and a string.
 */
public final class AuthInterceptorFactory implements dagger.internal.Factory
{
    private final Provider<PreferenceUtility> preferenceUtilityProvider;
    private final Provider<Moshi> moshiProvider;
    /**
     * This string becomes the interceptor's API URL prefix. Only requests whose URL starts with it
     * receive the bearer token.
     */
    private final Provider<String> urlProvider;

    public AuthInterceptorFactory(Provider<PreferenceUtility> preferenceUtilityProvider, Provider<Moshi> moshiProvider, Provider<String> urlProvider)
    {
        this.preferenceUtilityProvider = preferenceUtilityProvider;
        this.moshiProvider = moshiProvider;
        this.urlProvider = urlProvider;
    }

    public AuthInterceptor newInstance()
    {
        // Arguments follow the interceptor's constructor order: preferences, Moshi, then the URL.
        return new AuthInterceptor(preferenceUtilityProvider.get(), moshiProvider.get(), urlProvider.get());
    }


    public static AuthInterceptorFactory create(Provider<PreferenceUtility> preferenceUtilityProvider, Provider<Moshi> moshiProvider, Provider<String> urlProvider)
    {
        return new AuthInterceptorFactory(preferenceUtilityProvider, moshiProvider, urlProvider);
    }

    @Override
    public Object get()
    {
        return newInstance();
    }
}
