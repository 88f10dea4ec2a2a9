/*
 * Creates OtpPresenter instances by taking a view, an AuthRepository, an EventBus and a mobile
 * number String from their providers. It then sets the SmsRetrieverClient field through
 * OtpPresenterMembersInjector. Each get call constructs a new presenter, and any sharing of the
 * dependencies depends on how the providers passed in are scoped.
 */
package com.galvino.doctor.ui.login.otp;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the OtpPresenter from four constructor values. The client is injected into a
 * field afterwards.
 */
public final class OtpPresenterFactory implements Factory<OtpPresenter> {
  private final Provider<OtpContract.OtpValidationView> viewProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<EventBus<Object>> busProvider;

  private final Provider<String> mobileProvider;

  private final Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> smsRetrieverClientProvider;

  public OtpPresenterFactory(
      Provider<OtpContract.OtpValidationView> viewProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<EventBus<Object>> busProvider,
      Provider<String> mobileProvider,
      Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> smsRetrieverClientProvider) {
    this.viewProvider = viewProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.busProvider = busProvider;
    this.mobileProvider = mobileProvider;
    this.smsRetrieverClientProvider = smsRetrieverClientProvider;
  }

  @Override
  public OtpPresenter get() {
    // The arguments follow the OtpPresenter constructor's parameter order: view, repository, bus,
    // mobile. If that constructor's parameters are reordered or changed, this call has to change
    // with it.
    OtpPresenter instance =
        new OtpPresenter(
            viewProvider.get(),
            authRepositoryProvider.get(),
            busProvider.get(),
            mobileProvider.get());
    // The client is assigned only after the constructor returns, so code running inside the
    // OtpPresenter constructor still sees smsRetrieverClient unset.
    OtpPresenterMembersInjector.injectSmsRetrieverClient(instance, smsRetrieverClientProvider.get());
    return instance;
  }

  /**
   * This static entry point is equivalent to the constructor, and the providers are only stored
   * until get calls them.
   */
  public static OtpPresenterFactory create(
      Provider<OtpContract.OtpValidationView> viewProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<EventBus<Object>> busProvider,
      Provider<String> mobileProvider,
      Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> smsRetrieverClientProvider) {
    return new OtpPresenterFactory(
        viewProvider,
        authRepositoryProvider,
        busProvider,
        mobileProvider,
        smsRetrieverClientProvider);
  }
}
