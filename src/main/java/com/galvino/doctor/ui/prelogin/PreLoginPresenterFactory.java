/*
 * Creates PreLoginPresenter objects from an Api and a PreferenceUtility passed to the constructor,
 * then assigns the view through PreLoginPresenterMembersInjector.injectView. Because the view is a
 * field and not a constructor argument, it is not yet assigned while the constructor runs.
 */
package com.galvino.doctor.ui.prelogin;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.utility.PreferenceUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreLoginPresenterFactory implements Factory<PreLoginPresenter> {
  private final Provider<Api> apiProvider;

  private final Provider<PreferenceUtility> preferenceUtilityProvider;

  /**
   * The constructor does not use this provider; it is read only for the field assignment in get.
   */
  private final Provider<PreLoginContract.PreLoginView> viewProvider;

  public PreLoginPresenterFactory(
      Provider<Api> apiProvider,
      Provider<PreferenceUtility> preferenceUtilityProvider,
      Provider<PreLoginContract.PreLoginView> viewProvider) {
    this.apiProvider = apiProvider;
    this.preferenceUtilityProvider = preferenceUtilityProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Returns a new presenter on every call, with the view taken from viewProvider at that
   * moment.
   */
  @Override
  public PreLoginPresenter get() {
    PreLoginPresenter instance = new PreLoginPresenter(apiProvider.get(), preferenceUtilityProvider.get());
    PreLoginPresenterMembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * This static form of the constructor calls no provider until get runs.
   */
  public static PreLoginPresenterFactory create(
      Provider<Api> apiProvider,
      Provider<PreferenceUtility> preferenceUtilityProvider,
      Provider<PreLoginContract.PreLoginView> viewProvider) {
    return new PreLoginPresenterFactory(apiProvider, preferenceUtilityProvider, viewProvider);
  }
}
