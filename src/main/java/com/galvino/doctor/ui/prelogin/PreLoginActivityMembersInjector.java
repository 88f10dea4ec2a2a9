package com.galvino.doctor.ui.prelogin;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PreLoginActivityMembersInjector implements MembersInjector<PreLoginActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  /**
   * Holds the injector for platform fragments, kept separate from the support-library one above.
   */
  private Provider<DispatchingAndroidInjector<android.app.Fragment>> childFragmentInjector;

  private Provider<PreLoginContract.Presenter> subcomponentBuilder;

  public PreLoginActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> childFragmentInjector,
      Provider<PreLoginContract.Presenter> subcomponentBuilder) {
    this.fragmentInjector = fragmentInjector;
    this.childFragmentInjector = childFragmentInjector;
    this.subcomponentBuilder = subcomponentBuilder;
  }

  /**
   * Both fragment injectors are passed on before the presenter is assigned.
   */
  @Override
  public void injectMembers(PreLoginActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, childFragmentInjector.get());
    instance.presenter = subcomponentBuilder.get();
  }

  /**
   * Sets only the presenter and leaves the fragment injectors as they were.
   */
  public static void injectBuilder(PreLoginActivity instance, PreLoginContract.Presenter builder) {
    instance.presenter = builder;
  }
}
