/*
 * Supplies the mobile number String by having OtpModule read it from an OtpValidationFragment.
 * Both the instance path and the static path throw a NullPointerException on a null result,
 * because the provides method is not marked @Nullable.
 */
package com.galvino.doctor.ui.login.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileNumberFactory implements Factory<String> {
  private final Provider<OtpValidationFragment> fragmentProvider;

  public MobileNumberFactory(Provider<OtpValidationFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    // No value is cached here, so each get asks the provider for the fragment and reads the number
    // again.
    return Preconditions.checkNotNull(
        OtpModule.provideMobileNumberFromFragment(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MobileNumberFactory create(Provider<OtpValidationFragment> fragmentProvider) {
    return new MobileNumberFactory(fragmentProvider);
  }

  /** Proxies {@link OtpModule#provideMobileNumberFromFragment(OtpValidationFragment)}. */
  public static String provideMobileNumberFromFragment(OtpValidationFragment fragment) {
    return Preconditions.checkNotNull(
        OtpModule.provideMobileNumberFromFragment(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
