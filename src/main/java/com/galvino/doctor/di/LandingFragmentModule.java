package com.galvino.doctor.di;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.leadlist.LandingFragment;
import com.galvino.doctor.ui.landing.leadlist.LandingModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent that injects LandingFragment, using LandingModule for its bindings.
 */
@Module(subcomponents = LandingFragmentModule.LandingFragmentSubcomponent.class)
public abstract class LandingFragmentModule {

  /**
   * Never instantiated, because the module holds only an abstract binding.
   */
  private LandingFragmentModule() {
  }

  /**
   * The builder serves as the injector factory for LandingFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(LandingFragment.class)
  abstract AndroidInjector.Factory<?>
  bindLandingFragment(
      LandingFragmentSubcomponent.LandingFragmentSubcomponentBuilder builder);

  @Subcomponent(modules = {LandingModule.class})
  public interface LandingFragmentSubcomponent extends AndroidInjector<LandingFragment> {

    @Subcomponent.Builder
    abstract class LandingFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<LandingFragment> {

    }
  }
}
