package com.galvino.doctor.ui.ask_patient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the Boolean from AskPatientModule.provideFlagExtra. There is no null check here, so
 * null can reach the caller.
 */
public final class AskPatientFlagFactory implements Factory {
  private final Provider<AskPatientActivity> activity;

  public AskPatientFlagFactory(Provider<AskPatientActivity> activity) {
    this.activity = activity;
  }

  public static AskPatientFlagFactory create(Provider<AskPatientActivity> activity) {
    return new AskPatientFlagFactory(activity);
  }

  public Boolean provideFlag() {
    return AskPatientModule.provideFlag(activity.get());
  }

  @Override
  public Object get() {
    return provideFlag();
  }
}
