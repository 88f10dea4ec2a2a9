/*
 * Wires LandingActivity into dagger.android injection: its class keys a map entry whose value is
 * the builder for a subcomponent that installs LandingModule and injects the activity.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.landing.LandingActivity;
import com.galvino.doctor.ui.landing.LandingModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LandingActivityModule.LandingActivitySubcomponent.class)
public abstract class LandingActivityModule {

    /**
     * Private and empty, since the class holds only abstract bindings and no instance is ever
     * created.
     */
    private LandingActivityModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(LandingActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(LandingActivitySubcomponent.LandingActivitySubcomponentBuilder builder);

    @Subcomponent(modules = LandingModule.class)
    public interface LandingActivitySubcomponent extends AndroidInjector<LandingActivity> {

        @Subcomponent.Builder
        abstract class LandingActivitySubcomponentBuilder extends AndroidInjector.Builder<LandingActivity> {

        }
    }
}
