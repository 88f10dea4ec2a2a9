package com.galvino.doctor.ui.register.contract;

import com.galvino.doctor.data.repository.DoctorRegistrationRepository;

import javax.inject.Provider;

/**
 * Builds a RegisterPresenter from a personal-detail view and a registration repository.
 */
public final class GalleryFragmentFactory implements dagger.internal.Factory
{
    private final Provider<PersonalDetailContract.PersonalDetailView> presenterProvider;
    private final Provider<DoctorRegistrationRepository> apiProvider;

    public GalleryFragmentFactory(Provider<PersonalDetailContract.PersonalDetailView> presenterProvider, Provider<DoctorRegistrationRepository> apiProvider)
    {
        this.presenterProvider = presenterProvider;
        this.apiProvider = apiProvider;
    }

    public RegisterPresenter newInstance()
    {
        // Uses the two-argument RegisterPresenter constructor. The order must follow it.
        return new RegisterPresenter(presenterProvider.get(), apiProvider.get());
    }

    public static GalleryFragmentFactory create(Provider<PersonalDetailContract.PersonalDetailView> presenterProvider, Provider<DoctorRegistrationRepository> apiProvider)
    {
        return new GalleryFragmentFactory(presenterProvider, apiProvider);
    }

    @Override
    public Object get()
    {
        // A new presenter is built on every call.
        return newInstance();
    }
}
