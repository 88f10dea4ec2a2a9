package com.galvino.doctor.ui.login.otp;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the otp-package OtpPresenter from four constructor values. The client is injected into a
 * field afterwards.
 */
public final class OtpPresenterFactory implements Factory<OtpPresenter> {
  private final Provider<OtpContract.View2> subcomponentBuilderProvider;

  private final Provider<AuthRepository> dataSourceProvider;

  private final Provider<EventBus<Object>> resultRepositoryProvider;

  private final Provider<String> argumentProvider;

  private final Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> googleClientProvider;

  public OtpPresenterFactory(
      Provider<OtpContract.View2> subcomponentBuilderProvider,
      Provider<AuthRepository> dataSourceProvider,
      Provider<EventBus<Object>> resultRepositoryProvider,
      Provider<String> argumentProvider,
      Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> googleClientProvider) {
    this.subcomponentBuilderProvider = subcomponentBuilderProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resultRepositoryProvider = resultRepositoryProvider;
    this.argumentProvider = argumentProvider;
    this.googleClientProvider = googleClientProvider;
  }

  /**
   * Providers are called in parameter order. If one throws, creation stops before the client is
   * set.
   */
  @Override
  public OtpPresenter get() {
    OtpPresenter instance =
        new OtpPresenter(
            subcomponentBuilderProvider.get(),
            dataSourceProvider.get(),
            resultRepositoryProvider.get(),
            argumentProvider.get());
    // The client is set after the constructor, so the constructor sees smsRetrieverClient before
    // injection.
    OtpPresenterMembersInjector.injectGoogleClient(instance, googleClientProvider.get());
    return instance;
  }

  /**
   * Keeps the providers without calling them. Each get() builds a new presenter and asks every
   * provider again.
   */
  public static OtpPresenterFactory create(
      Provider<OtpContract.View2> subcomponentBuilderProvider,
      Provider<AuthRepository> dataSourceProvider,
      Provider<EventBus<Object>> resultRepositoryProvider,
      Provider<String> argumentProvider,
      Provider<com.google.android.gms.auth.api.phone.SmsRetrieverClient> googleClientProvider) {
    return new OtpPresenterFactory(
        subcomponentBuilderProvider,
        dataSourceProvider,
        resultRepositoryProvider,
        argumentProvider,
        googleClientProvider);
  }
}
