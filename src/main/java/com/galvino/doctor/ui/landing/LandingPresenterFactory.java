package com.galvino.doctor.ui.landing;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LandingPagerAdapter on every get(). Nothing is cached, so the fragment manager is
 * fetched again each time.
 */
public final class LandingPresenterFactory implements Factory<LandingPagerAdapter> {
  private final Provider<FragmentManager> provider;

  public LandingPresenterFactory(Provider<FragmentManager> provider) {
    this.provider = provider;
  }

  @Override
  public LandingPagerAdapter get() {
    return providePresenter();
  }

  public static LandingPresenterFactory create(Provider<FragmentManager> provider) {
    return new LandingPresenterFactory(provider);
  }

  public LandingPagerAdapter providePresenter() {
    return new LandingPagerAdapter(provider.get());
  }
}
