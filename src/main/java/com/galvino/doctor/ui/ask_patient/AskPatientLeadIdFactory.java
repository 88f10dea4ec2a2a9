/*
 * Supplies a lead id String. provideLeadId resolves the AskPatientActivity from its provider on
 * every call and passes it to AskPatientModule.provideLeadId, so the id is looked up again each
 * time and never cached.
 */
package com.galvino.doctor.ui.ask_patient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AskPatientLeadIdFactory implements Factory {
  private final Provider<AskPatientActivity> activity;

  public AskPatientLeadIdFactory(Provider<AskPatientActivity> activity) {
    this.activity = activity;
  }

  public static AskPatientLeadIdFactory create(Provider<AskPatientActivity> activity) {
    return new AskPatientLeadIdFactory(activity);
  }

  /**
   * A null id from AskPatientModule.provideLeadId throws NullPointerException here instead of
   * being injected.
   */
  public String provideLeadId() {
    return Preconditions.checkNotNull(AskPatientModule.provideLeadId(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is a raw Factory, so callers receive the String typed as Object.
   */
  @Override
  public Object get() {
    return provideLeadId();
  }
}
