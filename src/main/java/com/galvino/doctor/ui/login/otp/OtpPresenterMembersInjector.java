/*
 * Sets the SmsRetrieverClient field on an OtpPresenter that has already been built. injectMembers
 * takes a client from the stored provider on each call, while the static method accepts a ready
 * client and needs no injector instance.
 */
package com.galvino.doctor.ui.login.otp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpPresenterMembersInjector implements MembersInjector<OtpPresenter> {
  private Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> smsRetrieverClientProvider;

  public OtpPresenterMembersInjector(
      Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> smsRetrieverClientProvider) {
    this.smsRetrieverClientProvider = smsRetrieverClientProvider;
  }

  @Override
  public void injectMembers(OtpPresenter instance) {
    // The field is written directly, so it must stay visible within this package.
    instance.smsRetrieverClient = smsRetrieverClientProvider.get();
  }

  /**
   * OtpPresenterFactory calls this right after construction.
   */
  public static void injectSmsRetrieverClient(
      OtpPresenter instance, com.google.android.gms.auth.api.phone.SmsRetrieverClient smsRetrieverClient) {
    instance.smsRetrieverClient = smsRetrieverClient;
  }
}
