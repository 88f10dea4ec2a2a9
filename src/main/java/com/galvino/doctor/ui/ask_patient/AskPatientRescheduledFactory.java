package com.galvino.doctor.ui.ask_patient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the Boolean from AskPatientModule.provideRescheduled. There is no null check here, so
 * null can reach the caller.
 */
public final class AskPatientRescheduledFactory implements Factory {
  private final Provider<AskPatientActivity> activity;

  public AskPatientRescheduledFactory(Provider<AskPatientActivity> activity) {
    this.activity = activity;
  }

  public static AskPatientRescheduledFactory create(Provider<AskPatientActivity> activity) {
    return new AskPatientRescheduledFactory(activity);
  }

  public Boolean provideRescheduled() {
    return AskPatientModule.provideRescheduled(activity.get());
  }

  @Override
  public Object get() {
    return provideRescheduled();
  }
}
