/*
 * Declares how RescheduleDialog instances are injected. The module names
 * RescheduleDialogSubcomponent as its subcomponent, and its builder is put into Dagger's
 * injector-factory map under the RescheduleDialog class key.
 */
package com.galvino.doctor.ui.landing.extras;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.pending.reschedule.RescheduleDialog;
import com.galvino.doctor.ui.landing.pending.reschedule.RescheduleModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = RescheduleDialogModule.RescheduleDialogSubcomponent.class
)
public abstract class RescheduleDialogModule {
  /**
   * The private constructor stops the abstract module from being instantiated, or subclassed
   * outside this class. Dagger reads only its declarations.
   */
  private RescheduleDialogModule() {
  }

  /**
   * Binds the subcomponent builder as the injector factory. A RescheduleDialog is therefore
   * injected through RescheduleDialogSubcomponent, using RescheduleModule's bindings.
   */
  @Binds
  @IntoMap
  @ClassKey(RescheduleDialog.class)
  abstract AndroidInjector.Factory<?> bindFactory(RescheduleDialogSubcomponent.RescheduleDialogSubcomponentBuilder builder);

  /**
   * Each build of this subcomponent injects one RescheduleDialog. The dialog is seeded into the
   * graph, so bindings in RescheduleModule can take the dialog as input.
   */
  @Subcomponent(modules = RescheduleModule.class)
  public interface RescheduleDialogSubcomponent extends AndroidInjector<RescheduleDialog> {
    /**
     * Left empty because seedInstance and build are inherited from AndroidInjector.Builder, and
     * Dagger implements them.
     */
    @Subcomponent.Builder
    abstract class RescheduleDialogSubcomponentBuilder extends AndroidInjector.Builder<RescheduleDialog> {
    }
  }
}
