/*
 * Fills the injected members of a PreLoginActivity: first the support and framework fragment
 * injectors held by its DaggerAppCompatActivity base, then its presenter field. injectMembers
 * reads each provider once per call, while injectPresenter sets only the presenter from a value
 * the caller supplies.
 */
package com.galvino.doctor.ui.prelogin;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PreLoginActivityMembersInjector implements MembersInjector<PreLoginActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  /**
   * This injector serves the platform android.app.Fragment type, which is a separate type from the
   * support Fragment used by fragmentInjector.
   */
  private Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private Provider<PreLoginContract.Presenter> presenter;

  public PreLoginActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<PreLoginContract.Presenter> presenter) {
    this.fragmentInjector = fragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(PreLoginActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    // The presenter is assigned last, after both base injectors have been set on the activity.
    instance.presenter = presenter.get();
  }

  public static void injectPresenter(PreLoginActivity instance, PreLoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
