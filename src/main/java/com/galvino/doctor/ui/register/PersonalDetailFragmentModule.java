/*
 * Registers a Dagger subcomponent that injects PersonalDetailFragment with the bindings of
 * PersonalDetailModule. Its builder is added to the map of injector factories under
 * PersonalDetailFragment's class key, and a dispatching injector uses that key to inject each
 * instance.
 */
package com.galvino.doctor.ui.register;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.register.contract.PersonalDetailFragment;
import com.galvino.doctor.ui.register.contract.PersonalDetailModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonalDetailFragmentModule.PersonalDetailFragmentSubcomponent.class)
public abstract class PersonalDetailFragmentModule {

    private PersonalDetailFragmentModule() {
    }

    @Subcomponent(modules = PersonalDetailModule.class)
    public interface PersonalDetailFragmentSubcomponent extends AndroidInjector<PersonalDetailFragment> {

        @Subcomponent.Builder
        abstract class PersonalDetailFragmentSubcomponentBuilder extends
                AndroidInjector.Builder<PersonalDetailFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(PersonalDetailFragment.class)
    abstract AndroidInjector.Factory<?>
    bindPersonalDetailFragment(PersonalDetailFragmentSubcomponent.PersonalDetailFragmentSubcomponentBuilder builder);
}
