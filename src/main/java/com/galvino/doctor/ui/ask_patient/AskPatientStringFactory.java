package com.galvino.doctor.ui.ask_patient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AskPatientStringFactory implements Factory {
  private final Provider<AskPatientActivity> activity;

  public AskPatientStringFactory(Provider<AskPatientActivity> activity) {
    this.activity = activity;
  }

  public static AskPatientStringFactory create(Provider<AskPatientActivity> activity) {
    return new AskPatientStringFactory(activity);
  }

  /**
   * A null id from AskPatientModule.provideLeadId throws NullPointerException here instead of
   * being injected.
   */
  public String provideString() {
    return Preconditions.checkNotNull(AskPatientModule.provideLeadId(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideString();
  }
}
