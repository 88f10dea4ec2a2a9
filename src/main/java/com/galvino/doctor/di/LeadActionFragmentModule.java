/*
 * Registers a builder in the fragment injector map for the subcomponent that injects
 * LeadActionFragment with bindings from LeadActionModule. When the fragment asks to be injected,
 * the framework looks up its class key and uses this builder to build a subcomponent for that
 * fragment.
 */
package com.galvino.doctor.di;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.extras.LeadActionFragment;
import com.galvino.doctor.ui.landing.extras.LeadActionModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LeadActionFragmentModule.LeadActionFragmentSubcomponent.class)
public abstract class LeadActionFragmentModule {

    /**
     * Private so this abstract module is never instantiated. Dagger reads only its abstract
     * binding.
     */
    private LeadActionFragmentModule() {

    }

    /**
     * The class key makes this builder the injector factory that is chosen for LeadActionFragment.
     */
    @Binds
    @IntoMap
    @ClassKey(LeadActionFragment.class)
    abstract AndroidInjector.Factory<?>
    bindLeadActionFragment(LeadActionFragmentModule.LeadActionFragmentSubcomponent.LeadActionFragmentSubcomponentBuilder builder);

    /**
     * Dagger generates the implementation of this interface and its builder.
     */
    @Subcomponent(modules = LeadActionModule.class)
    public interface LeadActionFragmentSubcomponent extends AndroidInjector<LeadActionFragment> {

        @Subcomponent.Builder
        abstract class LeadActionFragmentSubcomponentBuilder extends AndroidInjector.Builder<LeadActionFragment> {}
    }
}
