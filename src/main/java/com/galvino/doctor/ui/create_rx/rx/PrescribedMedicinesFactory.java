/*
 * Derives the list of prescribed medicines from a LeadActionDetail through
 * CreateRxModule.provideMedicines, fetching the detail from its provider on every get(). A null
 * list from the module becomes a NullPointerException. An absent list must therefore arrive as an
 * empty list, not null.
 */
package com.galvino.doctor.ui.create_rx.rx;

import com.galvino.doctor.data.models.LeadActionDetail;
import com.galvino.doctor.data.persistence.PrescribedMedicine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PrescribedMedicinesFactory implements Factory {
  private final Provider<LeadActionDetail> leadActionDetail;

  public PrescribedMedicinesFactory(Provider<LeadActionDetail> leadActionDetail) {
    this.leadActionDetail = leadActionDetail;
  }

  public static PrescribedMedicinesFactory create(Provider<LeadActionDetail> leadActionDetail) {
    return new PrescribedMedicinesFactory(leadActionDetail);
  }

  public List<PrescribedMedicine> newPrescribedMedicines() {
    return Preconditions.checkNotNull(CreateRxModule.provideMedicines(leadActionDetail.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return newPrescribedMedicines();
  }
}
