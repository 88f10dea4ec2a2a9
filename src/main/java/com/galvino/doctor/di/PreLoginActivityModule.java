/*
 * Wires PreLoginActivity into dagger.android injection: the activity class keys a map entry to the
 * builder of a subcomponent that installs PreLoginModule and injects the activity's members.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.prelogin.PreLoginActivity;
import com.galvino.doctor.ui.prelogin.PreLoginModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PreLoginActivityModule.PreLoginActivitySubcomponent.class)
public abstract class PreLoginActivityModule {

    /**
     * Private and empty, as the class only carries abstract bindings and needs no instance.
     */
    private PreLoginActivityModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(PreLoginActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(PreLoginActivitySubcomponent.PreLoginActivitySubcomponentBuilder builder);

    @Subcomponent(modules = PreLoginModule.class)
    public interface PreLoginActivitySubcomponent extends AndroidInjector<PreLoginActivity> {

        @Subcomponent.Builder
        abstract class PreLoginActivitySubcomponentBuilder extends AndroidInjector.Builder<PreLoginActivity> {

        }
    }
}
