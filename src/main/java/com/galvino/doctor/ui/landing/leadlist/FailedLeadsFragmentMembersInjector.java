/*
 * Wires a FailedLeadsFragment when Dagger calls injectMembers. It resolves a fragment injector, an
 * Api and a presenter from three providers that it has held since construction.
 */
package com.galvino.doctor.ui.landing.leadlist;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.ui.base.BaseMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects FailedLeadsFragment: the support fragment injector first, then the shared api field, then
 * the lead-list presenter.
 */
public final class FailedLeadsFragmentMembersInjector implements MembersInjector<FailedLeadsFragment> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  /**
   * The presenter binding here is typed as LeadListContract.Presenter, so the graph must supply
   * that exact type for this fragment.
   */
  private Provider<LeadListContract.Presenter> presenter;
  private Provider<Api> api;

  public FailedLeadsFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<LeadListContract.Presenter> presenter,
      Provider<Api> api) {
    this.fragmentInjector = fragmentInjector;
    this.presenter = presenter;
    this.api = api;
  }

  @Override
  public void injectMembers(FailedLeadsFragment instance) {
    // A provider that throws stops injection at that point and leaves the later fields unset.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
    BaseMembersInjector.setApi(instance, api.get());
    injectPresenter(instance, presenter.get());
  }

  /**
   * Assigns mPresenter directly, with no null check, and can be called without the other setters.
   */
  public static void injectPresenter(FailedLeadsFragment instance, LeadListContract.Presenter presenter) {
    instance.mPresenter = presenter;
  }
}
