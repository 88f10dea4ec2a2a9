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
  private Provider<String> phone;

  public AskPatientMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<AskPatientContract.AskPatientPresenter> presenter,
      Provider<String> phone) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.fragmentInjector = fragmentInjector;
    this.presenter = presenter;
    this.phone = phone;
  }

  public static void setPresenter(AskPatientActivity instance,
      AskPatientContract.AskPatientPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setPhone(AskPatientActivity instance, String phone) {
    // The injected String is stored in sourceTag.
    instance.sourceTag = phone;
  }

  public void injectFields(AskPatientActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector.get());
    setPresenter(instance, presenter.get());
    setPhone(instance, phone.get());
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((AskPatientActivity) o);
  }
}
