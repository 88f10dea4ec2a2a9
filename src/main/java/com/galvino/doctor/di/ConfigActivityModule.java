/*
 * Wires ConfigActivity into dagger.android injection: the activity class is the map key for its
 * subcomponent builder, and that subcomponent injects ConfigActivity with its listed module's
 * bindings plus those of its parent.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.ask_patient.AskPatientModule;
import com.galvino.doctor.ui.config.ConfigActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ConfigActivityModule.ConfigActivitySubcomponent.class)
public abstract class ConfigActivityModule {

    private ConfigActivityModule() {

    }

    /**
     * Bound as a Factory so the dispatching injector can find it by the activity's class and
     * create a fresh subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ConfigActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(ConfigActivitySubcomponent.ConfigActivitySubcomponentBuilder builder);

    @Subcomponent(modules = AskPatientModule.class)
    public interface ConfigActivitySubcomponent extends AndroidInjector<ConfigActivity> {

        @Subcomponent.Builder
        abstract class ConfigActivitySubcomponentBuilder extends AndroidInjector.Builder<ConfigActivity> {

        }
    }
}
