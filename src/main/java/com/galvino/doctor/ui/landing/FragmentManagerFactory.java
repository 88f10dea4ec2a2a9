/*
 * get() delegates to provideFragmentManager, which resolves the LandingActivity and passes it to
 * LandingModule.provideFragmentManager. A null result throws NullPointerException instead of being
 * injected.
 */
package com.galvino.doctor.ui.landing;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the landing activity's FragmentManager through LandingModule.
 */
public final class FragmentManagerFactory implements Factory<FragmentManager> {
    private final Provider<LandingActivity> activityProvider;

    public FragmentManagerFactory(Provider<LandingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager();
    }

    public static FragmentManagerFactory create(Provider<LandingActivity> activityProvider) {
        return new FragmentManagerFactory(activityProvider);
    }

    /**
     * Nothing is cached. Each call asks the activity provider again and returns whatever manager
     * the module gives for that activity.
     */
    public FragmentManager provideFragmentManager() {
        return Preconditions.checkNotNull(
                LandingModule.provideFragmentManager(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
