/*
 * Fills an ExtraDetailFragment's injected fields from three providers: the child-fragment
 * injector, the Api and the screen's presenter. injectMembers is the untyped entry point; it casts
 * and delegates to injectFields, which takes one value from each provider per call.
 */
package com.galvino.doctor.ui.register.extradetail;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.ui.base.BaseMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtraDetailFragmentInjector implements MembersInjector
{
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private Provider<Api> api;
    private Provider<ExtraDetailContract.Presenter> presenter;

    public ExtraDetailFragmentInjector(
        Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector,
        Provider<Api> api,
        Provider<ExtraDetailContract.Presenter> presenter)
    {
        this.fragmentInjector = fragmentInjector;
        this.api = api;
        this.presenter = presenter;
    }

    /**
     * Static, so a presenter can be set without building an injector; it writes the field
     * directly, which therefore must be visible within this package.
     */
    public static void injectPresenter(ExtraDetailFragment instance, ExtraDetailContract.Presenter presenter)
    {
        instance.presenter = presenter;
    }

    public void injectFields(ExtraDetailFragment instance)
    {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
        // The Api goes through the base-level setter rather than a field write in this class.
        BaseMembersInjector.setApi(instance, api.get());
        ExtraDetailFragmentInjector.injectPresenter(instance, presenter.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // Anything other than an ExtraDetailFragment throws ClassCastException here.
        injectFields((ExtraDetailFragment) instance);
    }
}
