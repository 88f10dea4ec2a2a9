/*
 * Supplies a BaseFragment's Dagger child fragment injector and its api field by calling each
 * stored provider once per injection. injectMembers casts to BaseFragment, so any other object
 * throws ClassCastException, and then delegates to injectFields.
 */
package com.galvino.doctor.ui.base;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.api.Api;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects BaseFragment's child fragment injector and api field from the providers given to the
 * constructor.
 */
public final class BaseMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private Provider<Api> api;

  public BaseMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<Api> api) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.api = api;
  }

  /**
   * Writes the field directly, so api must stay accessible from this package; null is stored
   * without complaint.
   */
  public static void setApi(BaseFragment instance, Api api) {
    instance.api = api;
  }

  public void injectFields(BaseFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector.get());
    setApi(instance, api.get());
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((BaseFragment) o);
  }
}
