package com.galvino.doctor.ui.login.request;

import com.galvino.doctor.data.repository.AuthRepository;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The view and AuthRepository go through the constructor. The client is injected into a field
 * afterwards.
 */
public final class LoginPresenterFactory implements Factory<OtpPresenter> {
  private final Provider<OtpContract.OtpView> injectorBuilderProvider;

  private final Provider<AuthRepository> dataSourceProvider;

  private final Provider<SmsRetrieverClient> googleClientProvider;

  public LoginPresenterFactory(
      Provider<OtpContract.OtpView> injectorBuilderProvider,
      Provider<AuthRepository> dataSourceProvider,
      Provider<SmsRetrieverClient> googleClientProvider) {
    this.injectorBuilderProvider = injectorBuilderProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.googleClientProvider = googleClientProvider;
  }

  /**
   * The client is set only after construction, so the OtpPresenter constructor must not read
   * smsRetrieverClient, because it is not yet injected.
   */
  @Override
  public OtpPresenter get() {
    OtpPresenter instance =
        new OtpPresenter(injectorBuilderProvider.get(), dataSourceProvider.get());
    LoginPresenterMembersInjector.injectGoogleClient(instance, googleClientProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them, so nothing is created until get().
   */
  public static LoginPresenterFactory create(
      Provider<OtpContract.OtpView> injectorBuilderProvider,
      Provider<AuthRepository> dataSourceProvider,
      Provider<SmsRetrieverClient> googleClientProvider) {
    return new LoginPresenterFactory(
        injectorBuilderProvider, dataSourceProvider, googleClientProvider);
  }
}
