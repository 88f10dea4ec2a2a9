/*
 * Injects a LeadActionFragment in three steps. It sets the child fragment injector through
 * DaggerFragment's members injector, then the api field through the shared
 * BaseMembersInjector.setApi, and then the lead-action presenter.
 */
package com.galvino.doctor.ui.landing.extras;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.ui.base.BaseMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LeadActionFragmentMembersInjector implements MembersInjector<LeadActionFragment> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<LeadActionContract.LeadActionPresenter> presenter;
  private Provider<Api> api;

  public LeadActionFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<LeadActionContract.LeadActionPresenter> presenter,
      Provider<Api> api) {
    this.fragmentInjector = fragmentInjector;
    this.presenter = presenter;
    this.api = api;
  }

  /**
   * Each provider is resolved here, once per call, so injecting the same fragment twice resolves
   * everything twice. If a provider throws, the later fields stay unset.
   */
  @Override
  public void injectMembers(LeadActionFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
    BaseMembersInjector.setApi(instance, api.get());
    injectPresenter(instance, presenter.get());
  }

  /**
   * Writes the presenter field directly, with no null check. It can be used on its own to set a
   * value that is already built.
   */
  public static void injectPresenter(LeadActionFragment instance, LeadActionContract.LeadActionPresenter presenter) {
    instance.presenter = presenter;
  }
}
