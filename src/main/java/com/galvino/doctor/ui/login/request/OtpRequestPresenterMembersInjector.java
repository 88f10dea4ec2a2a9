/*
 * Assigns the SmsRetrieverClient that OtpRequestPresenter receives through a field rather than
 * through its constructor.
 */
package com.galvino.doctor.ui.login.request;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpRequestPresenterMembersInjector implements MembersInjector<OtpRequestPresenter> {
  private Provider<SmsRetrieverClient> smsRetrieverClientProvider;

  public OtpRequestPresenterMembersInjector(Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
    this.smsRetrieverClientProvider = smsRetrieverClientProvider;
  }

  @Override
  public void injectMembers(OtpRequestPresenter instance) {
    // Each call reads the provider again and overwrites any client that is already set.
    instance.smsRetrieverClient = smsRetrieverClientProvider.get();
  }

  /**
   * OtpRequestPresenterFactory calls this right after the constructor, so smsRetrieverClient is set
   * before get() returns.
   */
  public static void injectSmsRetrieverClient(
      OtpRequestPresenter instance, SmsRetrieverClient smsRetrieverClient) {
    instance.smsRetrieverClient = smsRetrieverClient;
  }
}
