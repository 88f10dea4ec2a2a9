package com.galvino.doctor.di;

import android.content.Context;

import com.google.android.gms.auth.api.a.b_2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleSignInClientFactory implements Factory<b_2> {
  private final Provider<Context> contextProvider;

  public GoogleSignInClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GoogleSignInClientFactory create(Provider<Context> contextProvider) {
    return new GoogleSignInClientFactory(contextProvider);
  }

  /**
   * The Context is resolved per call and passed to the static AppModule.provideGoogleSignInClient.
   * A null b_2 throws NullPointerException, and no client is cached here.
   */
  public b_2 provideGoogleSignInClient() {
    return Preconditions.checkNotNull(
    		AppModule.provideGoogleSignInClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public b_2 get() {
    return provideGoogleSignInClient();
  }
}
