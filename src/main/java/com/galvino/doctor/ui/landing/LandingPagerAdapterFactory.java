/*
 * Supplies a LandingPagerAdapter to Dagger, built around the FragmentManager that the provider
 * returns.
 */
package com.galvino.doctor.ui.landing;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPagerAdapterFactory implements Factory<LandingPagerAdapter> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public LandingPagerAdapterFactory(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public LandingPagerAdapter get() {
    return provideLandingPagerAdapter();
  }

  public static LandingPagerAdapterFactory create(Provider<FragmentManager> fragmentManagerProvider) {
    return new LandingPagerAdapterFactory(fragmentManagerProvider);
  }

  /**
   * Nothing is cached here, so each call yields a separate adapter.
   */
  public LandingPagerAdapter provideLandingPagerAdapter() {
    return new LandingPagerAdapter(fragmentManagerProvider.get());
  }
}
