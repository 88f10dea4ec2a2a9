/*
 * Registers an AndroidInjector.Factory for AddMedicineFragment in dagger-android's class-keyed
 * map. When that fragment is injected, the subcomponent builder is looked up by the fragment's
 * class and builds the injector.
 */
package com.galvino.doctor.ui.create_rx.rx;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.create_rx.addmedicine.AddMedicineFragment;
import com.galvino.doctor.ui.create_rx.addmedicine.AddMedicineModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares AddMedicineFragmentSubcomponent so that AddMedicineFragment injection draws its bindings from
 * AddMedicineModule.
 */
@dagger.Module(subcomponents = AddMedicineFragmentModule.AddMedicineFragmentSubcomponent.class)
public abstract class AddMedicineFragmentModule {
  /**
   * The constructor is private and the class is abstract, so the module is only read for its
   * annotations and bindings and is never instantiated.
   */
  private AddMedicineFragmentModule() {
  }

  /**
   * Exposes the subcomponent builder as the fragment's AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AddMedicineFragment.class)
  abstract AndroidInjector.Factory<?> bindAddMedicineFragment(
      AddMedicineFragmentSubcomponent.AddMedicineFragmentSubcomponentBuilder builder);

  @Subcomponent(modules = {AddMedicineModule.class})
  public interface AddMedicineFragmentSubcomponent extends AndroidInjector<AddMedicineFragment> {
    // Left empty because AndroidInjector.Builder already supplies the seed and build steps. The
    // seeded fragment is what AddMedicineModule's providers receive.
    @Subcomponent.Builder
    abstract class AddMedicineFragmentSubcomponentBuilder extends AndroidInjector.Builder<AddMedicineFragment> {
    }
  }
}
