/*
 * Sets the loginRegisterView field of a PreLoginPresenter in one of two ways. injectMembers takes
 * the view from the stored provider, and the static injectView takes a view from the caller, which
 * is the path PreLoginPresenterFactory uses.
 */
package com.galvino.doctor.ui.prelogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreLoginPresenterMembersInjector implements MembersInjector<PreLoginPresenter> {
  private Provider<PreLoginContract.PreLoginView> viewProvider;

  public PreLoginPresenterMembersInjector(Provider<PreLoginContract.PreLoginView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(PreLoginPresenter instance) {
    instance.loginRegisterView = viewProvider.get();
  }

  public static void injectView(
      PreLoginPresenter instance, PreLoginContract.PreLoginView view) {
    instance.loginRegisterView = view;
  }
}
