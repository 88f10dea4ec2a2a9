package com.galvino.doctor.ui.login.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<OtpPresenter> {
  private Provider<com.google.android.gms.auth.api.a.b_2> googleClientProvider;

  @Override
  public void injectMembers(OtpPresenter instance) {
    instance.smsRetrieverClient = googleClientProvider.get();
  }

  /**
   * LoginPresenterFactory calls this right after the constructor, so smsRetrieverClient is set
   * before get() returns.
   */
  public static void injectGoogleClient(
      OtpPresenter instance, com.google.android.gms.auth.api.a.b_2 googleClient) {
    instance.smsRetrieverClient = googleClient;
  }
}
