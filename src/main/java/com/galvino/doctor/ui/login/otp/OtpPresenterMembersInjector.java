package com.galvino.doctor.ui.login.otp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpPresenterMembersInjector implements MembersInjector<OtpPresenter> {
  private Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> googleClientProvider;

  public OtpPresenterMembersInjector(
      Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> googleClientProvider) {
    this.googleClientProvider = googleClientProvider;
  }

  @Override
  public void injectMembers(OtpPresenter instance) {
    instance.smsRetrieverClient = googleClientProvider.get();
  }

  /**
   * OtpPresenterFactory calls this right after construction. It is distinct from the
   * request-package injector because the OtpPresenter types differ.
   */
  public static void injectGoogleClient(
      OtpPresenter instance, com.google.android.gms.auth.api.phone.SmsRetrieverClient googleClient) {
    instance.smsRetrieverClient = googleClient;
  }
}
