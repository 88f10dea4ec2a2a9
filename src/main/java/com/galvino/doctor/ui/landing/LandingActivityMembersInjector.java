/*
 * Fills a LandingActivity's injected fields from seven providers when injectMembers runs. The two
 * fragment injectors are handed to the Dagger activity base injector first. Each remaining
 * provider is then resolved and written through a static per-field setter. The setters assign the
 * activity's fields directly, so the fields must not be private, and any setter can also be called
 * alone with a value that is already built.
 */
package com.galvino.doctor.ui.landing;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.utility.PreferenceUtility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LandingActivityMembersInjector
        implements MembersInjector<LandingActivity> {
    /**
     * The class holds providers rather than values, so nothing is resolved until injectMembers
     * runs, and each run resolves every provider again.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
    private Provider<PreferenceUtility> preferences;
    private Provider<LandingContract.Presenter> presenter;
    private Provider<LandingPagerAdapter> landingAdapter;
    private Provider<EventBus<Object>> bus;
    private Provider<com.evernote.android.job.JobManager> jobManager;

    public LandingActivityMembersInjector(
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
        Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
        Provider<PreferenceUtility> preferences,
        Provider<LandingContract.Presenter> presenter,
        Provider<LandingPagerAdapter> landingAdapter,
        Provider<EventBus<Object>> bus,
        Provider<com.evernote.android.job.JobManager> jobManager) {
        this.fragmentInjector = fragmentInjector;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        this.preferences = preferences;
        this.presenter = presenter;
        this.landingAdapter = landingAdapter;
        this.bus = bus;
        this.jobManager = jobManager;
    }

    @Override
    public void injectMembers(LandingActivity instance) {
        // The two fragment injectors go through DaggerAppCompatActivity's own members injector,
        // which fills the fields declared on that base class.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        // The remaining fields are set in this fixed order. If a provider throws, every field
        // after it stays unset.
        injectLandingAdapter(instance, landingAdapter.get());
        injectMPresenter(instance, presenter.get());
        // pref and preferences each get their own preferences.get() call.
        injectPref(instance, preferences.get());
        injectBus(instance, bus.get());
        injectJobManager(instance, jobManager.get());
        // Both preference fields are filled from the same provider.
        injectPreferences(instance, preferences.get());
    }

    /**
     * Each static inject method writes one field and checks nothing, so a null value is stored as
     * given.
     */
    public static void injectJobManager(LandingActivity instance, com.evernote.android.job.JobManager jobManager) {
        instance.jobManager = jobManager;
    }

    public static void injectBus(LandingActivity instance, EventBus<Object> bus) {
        instance.bus = bus;
    }

    public static void injectLandingAdapter(
            LandingActivity instance, LandingPagerAdapter landingAdapter) {
        instance.landingAdapter = landingAdapter;
    }

    public static void injectMPresenter(LandingActivity instance, LandingContract.Presenter presenter) {
        instance.mPresenter = presenter;
    }

    /**
     * Fills pref. The injectPreferences setter below fills preferences, which is a separate field
     * of the same type.
     */
    public static void injectPref(LandingActivity instance, PreferenceUtility preferences) {
        instance.pref = preferences;
    }

    public static void injectPreferences(LandingActivity instance, PreferenceUtility preferences) {
        instance.preferences = preferences;
    }
}
