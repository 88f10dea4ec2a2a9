package com.galvino.doctor.di;

import com.galvino.doctor.utility.AuthInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the okhttp3.OkHttpClient built by the network module, passing in the auth interceptor and the okhttp3.Cache
 * value.
 */
public final class ProvideAppServiceFactory implements Factory<okhttp3.OkHttpClient> {
  private final NetworkModule2 appModule;

  private final Provider<AuthInterceptor> preferencesManager;

  private final Provider<okhttp3.Cache> buildConfigValues;

  public ProvideAppServiceFactory(
      NetworkModule2 appModule,
      Provider<AuthInterceptor> preferencesManager,
      Provider<okhttp3.Cache> buildConfigValues) {
    this.appModule = appModule;
    this.preferencesManager = preferencesManager;
    this.buildConfigValues = buildConfigValues;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Both providers are called on every get(). If the module returns null, this throws
    // NullPointerException rather than injecting null.
    return Preconditions.checkNotNull(appModule.provideOkHttpClient(preferencesManager.get(), buildConfigValues.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAppServiceFactory create(
      NetworkModule2 appModule,
      Provider<AuthInterceptor> preferencesManager,
      Provider<okhttp3.Cache> buildConfigValues) {
    return new ProvideAppServiceFactory(appModule, preferencesManager, buildConfigValues);
  }
}
