package com.galvino.doctor.di;

import android.app.Application;

import javax.inject.Provider;

import id.zelory.compressor.Compressor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompressorFactory implements Factory<Compressor> {
  private final Provider<Application> applicationProvider;

  public CompressorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static CompressorFactory create(Provider<Application> applicationProvider) {
    return new CompressorFactory(applicationProvider);
  }

  /**
   * AppModule.provideCompressor is static, so only the Application provider is held and no module
   * instance is needed. A null result throws NullPointerException.
   */
  public Compressor provideCompressor() {
    return Preconditions.checkNotNull(
    		AppModule.provideCompressor(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Compressor get() {
    return provideCompressor();
  }
}
