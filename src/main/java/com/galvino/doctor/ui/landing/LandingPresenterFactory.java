/*
 * Builds a LandingPresenter from preferences, the landing view and the logout manager. All three
 * providers are resolved again on every get() call, so each call yields a new presenter and
 * nothing is cached.
 */
package com.galvino.doctor.ui.landing;

import com.galvino.doctor.data.repository.LogoutManager;
import com.galvino.doctor.utility.PreferenceUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPresenterFactory implements Factory<LandingPresenter> {
    private final Provider<PreferenceUtility> preferences;
    private final Provider<LandingContract.LandingView> view;
    private final Provider<LogoutManager> logoutManager;

    public LandingPresenterFactory(Provider<PreferenceUtility> preferences, Provider<LandingContract.LandingView> view, Provider<LogoutManager> logoutManager) {
        this.preferences = preferences;
        this.view = view;
        this.logoutManager = logoutManager;
    }

    @Override
    public LandingPresenter get() {
        return providePresenter();
    }

    /**
     * create only wraps the constructor. It adds no caching or scoping.
     */
    public static LandingPresenterFactory create(Provider<PreferenceUtility> preferences, Provider<LandingContract.LandingView> view, Provider<LogoutManager> logoutManager) {
        return new LandingPresenterFactory(preferences, view, logoutManager);
    }

    public LandingPresenter providePresenter() {
        // Java evaluates the arguments left to right, so preferences is resolved first, then the
        // view, then the logout manager. A throwing provider means no presenter is built.
        return new LandingPresenter(preferences.get(), view.get(), logoutManager.get());
    }
}
