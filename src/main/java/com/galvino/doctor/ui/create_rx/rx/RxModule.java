package com.galvino.doctor.ui.create_rx.rx;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.create_rx.addmedicine.AddMedicineFragment;
import com.galvino.doctor.ui.create_rx.addmedicine.CreateRxModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares RxSubcomponent so that AddMedicineFragment injection draws its bindings from
 * AddMedicineModule.
 */
@dagger.Module(subcomponents = RxModule.RxSubcomponent.class)
public abstract class RxModule {
  private RxModule() {
  }

  /**
   * Exposes the subcomponent builder as the fragment's AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AddMedicineFragment.class)
  abstract AndroidInjector.Factory<?> bindBuilder(
      RxSubcomponent.RxSubcomponentBuilder builder);

  @Subcomponent(modules = {CreateRxModule.class})
  public interface RxSubcomponent extends AndroidInjector<AddMedicineFragment> {
    @Subcomponent.Builder
    abstract class RxSubcomponentBuilder extends AndroidInjector.Builder<AddMedicineFragment> {
    }
  }
}
