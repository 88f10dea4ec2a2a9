package com.galvino.doctor.ui.login.otp;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OtpValidationFragmentMembersInjector implements MembersInjector<OtpValidationFragment> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<Api> api;

  private Provider<OtpContract.Presenter> presenter;

  private Provider<String> mobile;

  public OtpValidationFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<Api> api,
      Provider<OtpContract.Presenter> presenter,
      Provider<String> mobile) {
    this.fragmentInjector = fragmentInjector;
    this.api = api;
    this.presenter = presenter;
    this.mobile = mobile;
  }

  /**
   * The order is base members, then the presenter, then mobile. Each provider is read once
   * per injection.
   */
  @Override
  public void injectMembers(OtpValidationFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
    com.galvino.doctor.ui.base.BaseMembersInjector.setApi(instance, api.get());
    instance.presenter = presenter.get();
    // mobile is assigned after the presenter is obtained, so the presenter cannot read it
    // from the fragment while it is being built.
    instance.mobile = mobile.get();
  }

  /**
   * Sets a single field without a provider and skips the base-class members.
   */
  public static void injectPresenter(OtpValidationFragment instance, OtpContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMobile(OtpValidationFragment instance, String mobile) {
    instance.mobile = mobile;
  }
}
