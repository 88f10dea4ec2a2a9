/*
 * Fills an RxActivity's fields in a fixed sequence: the two Dagger fragment injectors, then
 * presenter, leadActionDetail and adapter. Each value comes from one get() on the stored provider
 * and is written through the Dagger helpers or the static setters. injectMembers casts to
 * RxActivity, so other types throw ClassCastException. Presenter, leadActionDetail and adapter are
 * fetched separately, so they share objects with one another only if the providers return shared
 * instances.
 */
package com.galvino.doctor.ui.create_rx.rx;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.models.LeadActionDetail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects RxActivity's framework injectors first, then presenter, leadActionDetail and adapter.
 * The providers come from the constructor.
 */
public final class RxActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;

  private Provider<CreateRxContract.Presenter> presenter;

  private Provider<LeadActionDetail> leadActionDetail;

  private Provider<CreateRxAdapter> adapter;

  public RxActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<CreateRxContract.Presenter> presenter,
      Provider<LeadActionDetail> leadActionDetail,
      Provider<CreateRxAdapter> adapter) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.fragmentInjector = fragmentInjector;
    this.presenter = presenter;
    this.leadActionDetail = leadActionDetail;
    this.adapter = adapter;
  }

  /**
   * These static setters write the activity's fields directly, allowing assignment without a
   * provider. Those fields must stay visible to this package.
   */
  public static void setLeadActionDetail(RxActivity instance,
      LeadActionDetail leadActionDetail) {
    instance.leadActionDetail = leadActionDetail;
  }

  public static void setAdapter(RxActivity instance, CreateRxAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setPresenter(RxActivity instance, CreateRxContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Makes no null checks: whatever each provider returns, including null, is assigned to the
   * activity.
   */
  public void injectFields(RxActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector.get());
    setPresenter(instance, presenter.get());
    setLeadActionDetail(instance, leadActionDetail.get());
    setAdapter(instance, adapter.get());
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((RxActivity) o);
  }
}
