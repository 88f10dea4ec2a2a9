/*
 * Wires AskPatientActivity into dagger.android injection: a map entry keyed by the activity class
 * holds the builder of a subcomponent that installs AskPatientModule and injects the activity's
 * members.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.ask_patient.AskPatientActivity;
import com.galvino.doctor.ui.ask_patient.AskPatientModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AskPatientActivityModule.AskPatientActivitySubcomponent.class)
public abstract class AskPatientActivityModule {

    /**
     * Never instantiated, because the class only declares abstract bindings and Dagger needs no
     * module instance for them.
     */
    private AskPatientActivityModule() {

    }

    /**
     * The builder extends AndroidInjector.Builder, which is an AndroidInjector.Factory, so it can
     * be bound under that type.
     */
    @Binds
    @IntoMap
    @ClassKey(AskPatientActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(AskPatientActivitySubcomponent.AskPatientActivitySubcomponentBuilder builder);

    @Subcomponent(modules = AskPatientModule.class)
    public interface AskPatientActivitySubcomponent extends AndroidInjector<AskPatientActivity> {

        @Subcomponent.Builder
        abstract class AskPatientActivitySubcomponentBuilder extends AndroidInjector.Builder<AskPatientActivity> {

        }
    }
}
