/*
 * Declares, for Dagger's Android injection, how a FailedLeadsFragment is injected: a subcomponent
 * whose builder goes into the multibound map of injector factories, keyed by the fragment's class.
 */
package com.galvino.doctor.di;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.leadlist.FailedLeadsFragment;
import com.galvino.doctor.ui.landing.leadlist.FailedLeadsModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent that injects FailedLeadsFragment, using FailedLeadsModule for its bindings.
 */
@Module(subcomponents = FailedLeadsFragmentModule.FailedLeadsFragmentSubcomponent.class)
public abstract class FailedLeadsFragmentModule {

  /**
   * Never instantiated; Dagger reads the class only for its annotations.
   */
  private FailedLeadsFragmentModule() {
  }

  /**
   * The builder serves as the injector factory for FailedLeadsFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(FailedLeadsFragment.class)
  abstract AndroidInjector.Factory<?>
  bindFailedLeadsFragment(
      FailedLeadsFragmentSubcomponent.FailedLeadsFragmentSubcomponentBuilder builder);

  @Subcomponent(modules = {FailedLeadsModule.class})
  public interface FailedLeadsFragmentSubcomponent extends AndroidInjector<FailedLeadsFragment> {

    // AndroidInjector.Builder takes the fragment as its seed instance, so FailedLeadsModule's
    // bindings can depend on the fragment itself.
    @Subcomponent.Builder
    abstract class FailedLeadsFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<FailedLeadsFragment> {

    }
  }
}
