package com.galvino.doctor.di;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmsRetrieverClientFactory implements Factory<SmsRetrieverClient> {
  private final Provider<Context> contextProvider;

  public SmsRetrieverClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SmsRetrieverClientFactory create(Provider<Context> contextProvider) {
    return new SmsRetrieverClientFactory(contextProvider);
  }

  /**
   * The Context is resolved per call and passed to the static AppModule.provideSmsRetrieverClient.
   * A null SmsRetrieverClient throws NullPointerException, and no client is cached here.
   */
  public SmsRetrieverClient provideSmsRetrieverClient() {
    return Preconditions.checkNotNull(
    		AppModule.provideSmsRetrieverClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SmsRetrieverClient get() {
    return provideSmsRetrieverClient();
  }
}
