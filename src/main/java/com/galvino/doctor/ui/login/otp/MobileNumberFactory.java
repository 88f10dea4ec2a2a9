package com.galvino.doctor.ui.login.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Derives the mobile number from the fragment, so the fragment must be available before this
 * String is requested.
 */
public final class OtpTokenFactory implements Factory<String> {
  private final Provider<OtpValidationFragment> moduleProvider;

  public OtpTokenFactory(Provider<OtpValidationFragment> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public String get() {
    // A null number fails here with a NullPointerException instead of reaching a consumer that
    // expects a value.
    return Preconditions.checkNotNull(
        OtpModule.provideMobileNumberFromFragment(moduleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtpTokenFactory create(Provider<OtpValidationFragment> moduleProvider) {
    return new OtpTokenFactory(moduleProvider);
  }

  /** Proxies {@link OtpModule#provideMobileNumberFromFragment(OtpValidationFragment)}. */
  public static String provideMobileNumberFromFragment(OtpValidationFragment module) {
    return Preconditions.checkNotNull(
        OtpModule.provideMobileNumberFromFragment(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
