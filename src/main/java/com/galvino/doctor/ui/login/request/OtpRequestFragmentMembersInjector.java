/*
 * Fills an OtpRequestFragment's injected fields from three providers. The child fragment injector
 * and Api go through base-class helpers, and the presenter is assigned straight to its field.
 */
package com.galvino.doctor.ui.login.request;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OtpRequestFragmentMembersInjector implements MembersInjector<OtpRequestFragment> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<Api> api;

  /**
   * The provider is typed as the concrete OtpRequestPresenter, which matches the fragment's field,
   * rather than the contract interface.
   */
  private Provider<OtpRequestPresenter> presenter;

  public OtpRequestFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<Api> api,
      Provider<OtpRequestPresenter> presenter) {
    this.fragmentInjector = fragmentInjector;
    this.api = api;
    this.presenter = presenter;
  }

  /**
   * The base-class members are filled first and the presenter last. Each provider is read once per
   * call.
   */
  @Override
  public void injectMembers(OtpRequestFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
    com.galvino.doctor.ui.base.BaseMembersInjector.setApi(instance, api.get());
    // A direct assignment needs the presenter property to stay non-private. Whether each injection
    // gets a new presenter depends on the provider, not on this class.
    instance.presenter = presenter.get();
  }

  /**
   * Sets only the presenter and leaves the base-class members untouched.
   */
  public static void injectPresenter(OtpRequestFragment instance, OtpRequestPresenter presenter) {
    // Lets a caller set the presenter field without any providers.
    instance.presenter = presenter;
  }
}
