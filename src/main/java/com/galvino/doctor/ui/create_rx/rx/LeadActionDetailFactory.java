/*
 * Obtains the LeadActionDetail for an RxActivity through CreateRxModule.provideLeadActionDetail
 * and rejects a null result with NullPointerException. get() resolves the activity provider each
 * time. The static provideLeadActionDetail does the same for an activity the caller already holds.
 */
package com.galvino.doctor.ui.create_rx.rx;

import com.galvino.doctor.data.models.LeadActionDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeadActionDetailFactory implements Factory {
  private final Provider<RxActivity> activity;

  public LeadActionDetailFactory(Provider<RxActivity> activity) {
    this.activity = activity;
  }

  public static LeadActionDetail provideLeadActionDetail(RxActivity activity) {
    return Preconditions.checkNotNull(CreateRxModule.provideLeadActionDetail(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LeadActionDetailFactory create(Provider<RxActivity> activity) {
    return new LeadActionDetailFactory(activity);
  }

  /**
   * Repeats the module lookup on every call; no result is cached here.
   */
  public LeadActionDetail newLeadActionDetail() {
    return Preconditions.checkNotNull(CreateRxModule.provideLeadActionDetail(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return newLeadActionDetail();
  }
}
