/*
 * Lets Dagger create an ExtraDetailPresenter, resolving its view, registration repository and
 * PreferenceUtility from their providers on every request. Each request gives a new presenter;
 * whether its arguments are shared depends on the providers.
 */
package com.galvino.doctor.ui.register.extradetail;

import com.galvino.doctor.data.repository.DoctorRegistrationRepository;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

/**
 * Builds a ExtraDetailPresenter from a view, a registration repository and preferences.
 */
public final class ExtraDetailPresenterFactory implements dagger.internal.Factory
{
    private final Provider<ExtraDetailContract.ExtraDetailView> viewProvider;
    private final Provider<DoctorRegistrationRepository> repositoryProvider;
    /**
     * Supplies the settings object given to the presenter as its third argument.
     */
    private final Provider<PreferenceUtility> preferenceUtilityProvider;

    public ExtraDetailPresenterFactory(Provider<ExtraDetailContract.ExtraDetailView> viewProvider, Provider<DoctorRegistrationRepository> repositoryProvider, Provider<PreferenceUtility> preferenceUtilityProvider)
    {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferenceUtilityProvider = preferenceUtilityProvider;
    }

    /**
     * All three providers are resolved before the constructor runs, so an exception from any one
     * of them stops the presenter from being built.
     */
    public ExtraDetailPresenter newInstance()
    {
        // Argument order must follow ExtraDetailPresenter's three-argument constructor.
        return new ExtraDetailPresenter(viewProvider.get(), repositoryProvider.get(), preferenceUtilityProvider.get());
    }

    public static ExtraDetailPresenterFactory create(Provider<ExtraDetailContract.ExtraDetailView> viewProvider, Provider<DoctorRegistrationRepository> repositoryProvider, Provider<PreferenceUtility> preferenceUtilityProvider)
    {
        return new ExtraDetailPresenterFactory(viewProvider, repositoryProvider, preferenceUtilityProvider);
    }

    /**
     * The Object return type comes from the raw Factory, so a caller gets the presenter typed as
     * Object.
     */
    @Override
    public Object get()
    {
        return newInstance();
    }
}
