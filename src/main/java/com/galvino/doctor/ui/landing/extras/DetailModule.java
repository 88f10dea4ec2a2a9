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
    subcomponents = DetailModule.DetailSubcomponent.class
)
public abstract class DetailModule {
  /**
   * The private constructor keeps the module from being subclassed. Dagger only reads its abstract
   * bindings.
   */
  private DetailModule() {
  }

  /**
   * Binds the subcomponent builder as the injector factory. A RescheduleDialog is therefore
   * injected through DetailSubcomponent, using RescheduleModule's bindings.
   */
  @Binds
  @IntoMap
  @ClassKey(RescheduleDialog.class)
  abstract AndroidInjector.Factory<?> bindFactory(DetailSubcomponent.DetailSubcomponentBuilder builder);

  @Subcomponent(modules = RescheduleModule.class)
  public interface DetailSubcomponent extends AndroidInjector<RescheduleDialog> {
    @Subcomponent.Builder
    abstract class DetailSubcomponentBuilder extends AndroidInjector.Builder<RescheduleDialog> {
    }
  }
}
