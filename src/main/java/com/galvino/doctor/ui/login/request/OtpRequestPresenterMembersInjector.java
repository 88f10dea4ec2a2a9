package com.galvino.doctor.ui.login.request;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<OtpPresenter> {
  private Provider<SmsRetrieverClient> googleClientProvider;

  public LoginPresenterMembersInjector(Provider<SmsRetrieverClient> googleClientProvider) {
    this.googleClientProvider = googleClientProvider;
  }

  @Override
  public void injectMembers(OtpPresenter instance) {
    instance.smsRetrieverClient = googleClientProvider.get();
  }

  /**
   * LoginPresenterFactory calls this right after the constructor, so smsRetrieverClient is set
   * before get() returns.
   */
  public static void injectGoogleClient(
      OtpPresenter instance, SmsRetrieverClient googleClient) {
    instance.smsRetrieverClient = googleClient;
  }
}
