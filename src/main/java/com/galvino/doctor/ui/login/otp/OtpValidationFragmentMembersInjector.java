package com.galvino.doctor.ui.login.otp;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OtpFragmentMembersInjector implements MembersInjector<OtpValidationFragment> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<Api> api;

  private Provider<OtpContract.Presenter> subcomponentBuilder;

  private Provider<String> argument;

  public OtpFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<Api> api,
      Provider<OtpContract.Presenter> subcomponentBuilder,
      Provider<String> argument) {
    this.fragmentInjector = fragmentInjector;
    this.api = api;
    this.subcomponentBuilder = subcomponentBuilder;
    this.argument = argument;
  }

  /**
   * The order is base members, then the presenter, then mobileNumber. Each provider is read once
   * per injection.
   */
  @Override
  public void injectMembers(OtpValidationFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
    com.galvino.doctor.ui.base.BaseMembersInjector.setApi(instance, api.get());
    instance.presenter = subcomponentBuilder.get();
    // mobileNumber is assigned after the presenter is obtained, so the presenter cannot read it
    // from the fragment while it is being built.
    instance.mobile = argument.get();
  }

  /**
   * Sets a single field without a provider and skips the base-class members.
   */
  public static void injectBuilder(OtpValidationFragment instance, OtpContract.Presenter builder) {
    instance.presenter = builder;
  }

  public static void injectArgument(OtpValidationFragment instance, String argument) {
    instance.mobile = argument;
  }
}
