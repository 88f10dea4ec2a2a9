package com.galvino.doctor.ui.landing;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.utility.PreferenceUtility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the landing activity's fields from providers at injection time. Each field gets its own
 * get() call, so whether two fields share one object depends on how that provider is scoped.
 */
public final class LandingActivityMembersInjector
        implements MembersInjector<LandingActivity> {
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
    private Provider<PreferenceUtility> appConfig;
    private Provider<LandingContract.Presenter> navigator;
    private Provider<LandingPagerAdapter> presenter;
    private Provider<EventBus<Object>> dataSource;
    private Provider<com.evernote.android.job.JobManager> jobCreator;

    public LandingActivityMembersInjector(
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
        Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
        Provider<PreferenceUtility> appConfig,
        Provider<LandingContract.Presenter> navigator,
        Provider<LandingPagerAdapter> presenter,
        Provider<EventBus<Object>> dataSource,
        Provider<com.evernote.android.job.JobManager> jobCreator) {
        this.fragmentInjector = fragmentInjector;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        this.appConfig = appConfig;
        this.navigator = navigator;
        this.presenter = presenter;
        this.dataSource = dataSource;
        this.jobCreator = jobCreator;
    }

    @Override
    public void injectMembers(LandingActivity instance) {
        // The fragment injectors of the base activity are set first, before the activity's own
        // fields.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        // The provider named presenter supplies the pager adapter, and navigator supplies the
        // contract presenter. The target fields follow the setters, not the provider names.
        injectPresenter(instance, presenter.get());
        injectNavigator(instance, navigator.get());
        // pref and preferences each get their own appConfig.get() call.
        injectAppConfig(instance, appConfig.get());
        injectDataSource(instance, dataSource.get());
        injectJobCreator(instance, jobCreator.get());
        // Both preference fields are filled from the same provider.
        setAppConfig(instance, appConfig.get());
    }

    /**
     * The static setters let a caller set one field without building the whole injector.
     */
    public static void injectJobCreator(LandingActivity instance, com.evernote.android.job.JobManager jobCreator) {
        instance.jobManager = jobCreator;
    }

    public static void injectDataSource(LandingActivity instance, EventBus<Object> dataSource) {
        instance.bus = dataSource;
    }

    public static void injectPresenter(
            LandingActivity instance, LandingPagerAdapter presenter) {
        instance.landingAdapter = presenter;
    }

    public static void injectNavigator(LandingActivity instance, LandingContract.Presenter navigator) {
        instance.mPresenter = navigator;
    }

    public static void injectAppConfig(LandingActivity instance, PreferenceUtility appConfig) {
        instance.pref = appConfig;
    }

    public static void setAppConfig(LandingActivity instance, PreferenceUtility appConfig) {
        instance.preferences = appConfig;
    }
}
