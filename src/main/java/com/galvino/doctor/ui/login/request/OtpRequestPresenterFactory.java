/*
 * Builds an OtpRequestPresenter from a view and an AuthRepository, then sets its
 * SmsRetrieverClient through OtpRequestPresenterMembersInjector's static setter. Each get
 * constructs a new presenter and asks each provider once, so the instances a presenter receives
 * depend on how those providers are scoped.
 */
package com.galvino.doctor.ui.login.request;

import com.galvino.doctor.data.repository.AuthRepository;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpRequestPresenterFactory implements Factory<OtpRequestPresenter> {
  private final Provider<OtpRequestContract.OtpView> viewProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * This provider is not passed to the constructor and is used only after the presenter exists.
   */
  private final Provider<SmsRetrieverClient> smsRetrieverClientProvider;

  public OtpRequestPresenterFactory(
      Provider<OtpRequestContract.OtpView> viewProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
    this.viewProvider = viewProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.smsRetrieverClientProvider = smsRetrieverClientProvider;
  }

  /**
   * The client is set only after construction, so the OtpRequestPresenter constructor must not read
   * smsRetrieverClient, because it is not yet injected.
   */
  @Override
  public OtpRequestPresenter get() {
    OtpRequestPresenter instance =
        new OtpRequestPresenter(viewProvider.get(), authRepositoryProvider.get());
    // One client is taken per get call, so presenters share a client only if this provider is
    // scoped.
    OtpRequestPresenterMembersInjector.injectSmsRetrieverClient(instance, smsRetrieverClientProvider.get());
    return instance;
  }

  /**
   * This static shortcut for the constructor only stores the providers and calls none of them
   * until get runs.
   */
  public static OtpRequestPresenterFactory create(
      Provider<OtpRequestContract.OtpView> viewProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
    return new OtpRequestPresenterFactory(
        viewProvider, authRepositoryProvider, smsRetrieverClientProvider);
  }
}
