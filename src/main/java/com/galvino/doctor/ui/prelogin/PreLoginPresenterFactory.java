package com.galvino.doctor.ui.prelogin;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.utility.PreferenceUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Api and PreferenceUtility go through the constructor. The view is set afterwards, so the
 * constructor runs without a view.
 */
public final class PreLoginPresenterFactory implements Factory<PreLoginPresenter> {
  private final Provider<Api> apiProvider;

  private final Provider<PreferenceUtility> utilityProvider;

  private final Provider<PreLoginContract.View2> viewFactoryProvider;

  public PreLoginPresenterFactory(
      Provider<Api> apiProvider,
      Provider<PreferenceUtility> utilityProvider,
      Provider<PreLoginContract.View2> viewFactoryProvider) {
    this.apiProvider = apiProvider;
    this.utilityProvider = utilityProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Returns a new presenter on every call, with the view taken from viewFactoryProvider at that
   * moment.
   */
  @Override
  public PreLoginPresenter get() {
    PreLoginPresenter instance = new PreLoginPresenter(apiProvider.get(), utilityProvider.get());
    PreLoginPresenterMembersInjector.injectView(instance, viewFactoryProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them.
   */
  public static PreLoginPresenterFactory create(
      Provider<Api> apiProvider,
      Provider<PreferenceUtility> utilityProvider,
      Provider<PreLoginContract.View2> viewFactoryProvider) {
    return new PreLoginPresenterFactory(apiProvider, utilityProvider, viewFactoryProvider);
  }
}
