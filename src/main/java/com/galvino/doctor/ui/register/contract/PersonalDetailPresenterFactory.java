/*
 * Lets Dagger create a PersonalDetailPresenter on demand, resolving the view and the repository
 * each time a presenter is requested.
 */
package com.galvino.doctor.ui.register.contract;

import com.galvino.doctor.data.repository.DoctorRegistrationRepository;

import javax.inject.Provider;

/**
 * Builds a PersonalDetailPresenter from a personal-detail view and a registration repository.
 */
public final class PersonalDetailPresenterFactory implements dagger.internal.Factory
{
    private final Provider<PersonalDetailContract.PersonalDetailView> viewProvider;
    private final Provider<DoctorRegistrationRepository> repositoryProvider;

    public PersonalDetailPresenterFactory(Provider<PersonalDetailContract.PersonalDetailView> viewProvider, Provider<DoctorRegistrationRepository> repositoryProvider)
    {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public PersonalDetailPresenter newInstance()
    {
        // Uses the two-argument PersonalDetailPresenter constructor. The order must follow it.
        return new PersonalDetailPresenter(viewProvider.get(), repositoryProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same two providers.
     */
    public static PersonalDetailPresenterFactory create(Provider<PersonalDetailContract.PersonalDetailView> viewProvider, Provider<DoctorRegistrationRepository> repositoryProvider)
    {
        return new PersonalDetailPresenterFactory(viewProvider, repositoryProvider);
    }

    /**
     * Because Factory is implemented as a raw type, get() returns Object, so a caller receives the
     * presenter uncast. Each call yields a new presenter through newInstance.
     */
    @Override
    public Object get()
    {
        return newInstance();
    }
}
