/*
 * Registers a Dagger subcomponent that injects ExtraDetailFragment. The abstract builder is bound
 * into the map of injector factories under ExtraDetailFragment's class key. At runtime a
 * dispatching Android injector uses the fragment's class to find this builder, then builds a
 * subcomponent for that fragment and injects it.
 */
package com.galvino.doctor.ui.register;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.register.extradetail.ExtraDetailFragment;
import com.galvino.doctor.ui.register.extradetail.ExtraDetailModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExtraDetailFragmentModule.ExtraDetailFragmentSubcomponent.class)
public abstract class ExtraDetailFragmentModule {

    private ExtraDetailFragmentModule() {
    }

    /**
     * Injects ExtraDetailFragment using ExtraDetailModule. Because the binding is keyed on a
     * support Fragment, the fragment must extend it.
     */
    @Subcomponent(modules = ExtraDetailModule.class)
    public interface ExtraDetailFragmentSubcomponent extends AndroidInjector<ExtraDetailFragment> {

        @Subcomponent.Builder
        abstract class ExtraDetailFragmentSubcomponentBuilder extends
                AndroidInjector.Builder<ExtraDetailFragment> {
        }
    }

    /**
     * The lookup uses the exact class in the key, so a subclass of ExtraDetailFragment would not
     * match this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ExtraDetailFragment.class)
    abstract AndroidInjector.Factory<?>
    bindExtraDetailFragment(ExtraDetailFragmentSubcomponent.ExtraDetailFragmentSubcomponentBuilder builder);
}
