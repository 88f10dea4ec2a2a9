package com.galvino.doctor.ui.landing;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the landing activity's FragmentManager through LandingModule.
 */
public final class LandingFragmentFactory implements Factory<FragmentManager> {
    private final Provider<LandingActivity> activityProvider;

    public LandingFragmentFactory(Provider<LandingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManager get() {
        return provideFragment();
    }

    public static LandingFragmentFactory create(Provider<LandingActivity> activityProvider) {
        return new LandingFragmentFactory(activityProvider);
    }

    public FragmentManager provideFragment() {
        return Preconditions.checkNotNull(
                LandingModule.provideFragmentManager(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
