/*
 * Dagger module that registers a subcomponent for injecting CompletedLeadsFragment. The
 * subcomponent's builder is placed in the dagger-android injector map under that fragment's class
 * key. When the fragment is injected, the map lookup returns this builder, which creates the
 * subcomponent with CompletedLeadsModule installed.
 */
package com.galvino.doctor.di;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.lead.CompletedLeadsFragment;
import com.galvino.doctor.ui.landing.lead.CompletedLeadsModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CompletedLeadsFragmentModule.CompletedLeadsFragmentSubcomponent.class)
public abstract class CompletedLeadsFragmentModule {

  /**
   * The module holds only abstract declarations, so no instance of it is needed.
   */
  private CompletedLeadsFragmentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(CompletedLeadsFragment.class)
  abstract AndroidInjector.Factory<?>
  bindCompletedLeadsFragment(
      CompletedLeadsFragmentSubcomponent.CompletedLeadsFragmentSubcomponentBuilder builder);

  @Subcomponent(modules = {CompletedLeadsModule.class})
  public interface CompletedLeadsFragmentSubcomponent extends AndroidInjector<CompletedLeadsFragment> {

    @Subcomponent.Builder
    abstract class CompletedLeadsFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<CompletedLeadsFragment> {

    }
  }
}
