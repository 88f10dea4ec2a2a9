/*
 * Fills a CompletedLeadsFragment's injected members. It sets the child fragment injector through
 * DaggerFragment's members injector, then the api field through BaseMembersInjector.setApi, and
 * then the LeadListPresenter into mPresenter.
 */
package com.galvino.doctor.ui.landing.lead;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.ui.base.BaseMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CompletedLeadsFragmentMembersInjector implements MembersInjector<CompletedLeadsFragment> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<LeadListContract.LeadListPresenter> presenter;
  private Provider<Api> api;

  public CompletedLeadsFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<LeadListContract.LeadListPresenter> presenter,
      Provider<Api> api) {
    this.fragmentInjector = fragmentInjector;
    this.presenter = presenter;
    this.api = api;
  }

  /**
   * Each provider is resolved here, once per call, so injecting twice resolves them twice. A
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(CompletedLeadsFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
    BaseMembersInjector.setApi(instance, api.get());
    injectPresenter(instance, presenter.get());
  }

  /**
   * Sets mPresenter from a value that is already built. It assigns the field directly, so a null
   * value is stored as given.
   */
  public static void injectPresenter(
          CompletedLeadsFragment instance,
          LeadListContract.LeadListPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
