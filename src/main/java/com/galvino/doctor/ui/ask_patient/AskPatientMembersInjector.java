/*
 * Sets the four injected fields of an AskPatientActivity: the two Dagger fragment injectors, then
 * presenter and leadId. Each value comes from one get() on the matching stored provider.
 * injectMembers is the untyped entry point; it casts its argument, so anything other than an
 * AskPatientActivity throws ClassCastException. The static setters write the activity's fields
 * directly, so those fields must stay visible from this package.
 */
package com.galvino.doctor.ui.ask_patient;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills AskPatientActivity's injected fields from the providers given to the constructor.
 */
public final class AskPatientMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;
  private Provider<AskPatientContract.AskPatientPresenter> presenter;
  private Provider<String> leadId;

  public AskPatientMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<AskPatientContract.AskPatientPresenter> presenter,
      Provider<String> leadId) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.fragmentInjector = fragmentInjector;
    this.presenter = presenter;
    this.leadId = leadId;
  }

  /**
   * Lets a caller assign the presenter without a provider; no null check is made, so a null
   * presenter is stored as is.
   */
  public static void setPresenter(AskPatientActivity instance,
      AskPatientContract.AskPatientPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setLeadId(AskPatientActivity instance, String leadId) {
    instance.leadId = leadId;
  }

  /**
   * Calls each provider's get() once per injection. Whether the activity gets a shared or a fresh
   * presenter depends on the provider passed to the constructor.
   */
  public void injectFields(AskPatientActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector.get());
    setPresenter(instance, presenter.get());
    setLeadId(instance, leadId.get());
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((AskPatientActivity) o);
  }
}
