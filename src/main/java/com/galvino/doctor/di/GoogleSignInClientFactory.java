package com.galvino.doctor.di;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleSignInClientFactory implements Factory<SmsRetrieverClient> {
  private final Provider<Context> contextProvider;

  public GoogleSignInClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GoogleSignInClientFactory create(Provider<Context> contextProvider) {
    return new GoogleSignInClientFactory(contextProvider);
  }

  /**
   * The Context is resolved per call and passed to the static AppModule.provideGoogleSignInClient.
   * A null SmsRetrieverClient throws NullPointerException, and no client is cached here.
   */
  public SmsRetrieverClient provideGoogleSignInClient() {
    return Preconditions.checkNotNull(
    		AppModule.provideGoogleSignInClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SmsRetrieverClient get() {
    return provideGoogleSignInClient();
  }
}
