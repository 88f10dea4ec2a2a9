/*
 * Fills a PersonalDetailFragment's fields from three providers. It implements the raw
 * MembersInjector, so injectMembers accepts any Object and casts it, while injectFields is the
 * typed entry point.
 */
package com.galvino.doctor.ui.register.contract;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.ui.base.BaseMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PersonalDetailFragment's fields: base-class members first, then the presenter.
 */
public final class PersonalDetailFragmentInjector implements MembersInjector
{
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private Provider<Api> api;
    /**
     * The provider is typed as the contract interface, so whatever the graph binds to that
     * interface becomes the fragment's presenter.
     */
    private Provider<PersonalDetailContract.PersonalDetailPresenter> presenter;

    public PersonalDetailFragmentInjector(
        Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector,
        Provider<Api> api,
        Provider<PersonalDetailContract.PersonalDetailPresenter> presenter)
    {
        this.fragmentInjector = fragmentInjector;
        this.api = api;
        this.presenter = presenter;
    }
    /**
     * Static so component code can assign the field directly. The presenter field must stay
     * non-private.
     */
    public static void injectPresenter(PersonalDetailFragment instance, PersonalDetailContract.PersonalDetailPresenter presenter)
    {
        instance.presenter = presenter;
    }

    /**
     * Reads each provider once per call, so calling it again assigns fresh values from the
     * providers.
     */
    public void injectFields(PersonalDetailFragment instance)
    {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
        BaseMembersInjector.setApi(instance, api.get());
        // Routing through the static helper means one method writes the field, both here and for
        // callers that set the presenter without providers.
        PersonalDetailFragmentInjector.injectPresenter(instance, presenter.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // Anything that is not a PersonalDetailFragment throws ClassCastException here.
        injectFields((PersonalDetailFragment) instance);
    }
}
