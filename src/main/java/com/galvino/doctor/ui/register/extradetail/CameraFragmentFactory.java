package com.galvino.doctor.ui.register.extradetail;

import com.galvino.doctor.data.repository.DoctorRegistrationRepository;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

/**
 * Builds a RegisterPresenter from a view, a registration repository and preferences.
 */
public final class CameraFragmentFactory implements dagger.internal.Factory
{
    private final Provider<ExtraDetailContract.View2> presenterProvider;
    private final Provider<DoctorRegistrationRepository> apiProvider;
    private final Provider<PreferenceUtility> utilityProvider;

    public CameraFragmentFactory(Provider<ExtraDetailContract.View2> presenterProvider, Provider<DoctorRegistrationRepository> apiProvider, Provider<PreferenceUtility> utilityProvider)
    {
        this.presenterProvider = presenterProvider;
        this.apiProvider = apiProvider;
        this.utilityProvider = utilityProvider;
    }

    public RegisterPresenter newInstance()
    {
        // Argument order must follow RegisterPresenter's three-argument constructor.
        return new RegisterPresenter(presenterProvider.get(), apiProvider.get(), utilityProvider.get());
    }

    public static CameraFragmentFactory create(Provider<ExtraDetailContract.View2> presenterProvider, Provider<DoctorRegistrationRepository> apiProvider, Provider<PreferenceUtility> utilityProvider)
    {
        return new CameraFragmentFactory(presenterProvider, apiProvider, utilityProvider);
    }

    @Override
    public Object get()
    {
        // Every call builds a new presenter and asks each provider again. Nothing is cached here.
        return newInstance();
    }
}
