/*
 * Wires SplashActivity into dagger.android injection: the activity class keys a map entry whose
 * value is the builder of a subcomponent that installs SplashModule and injects the activity.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.splash.SplashActivity;
import com.galvino.doctor.ui.splash.SplashModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SplashActivityModule.SplashActivitySubcomponent.class)
public abstract class SplashActivityModule {

    /**
     * Private and empty, since the class only carries abstract bindings and Dagger never creates
     * it.
     */
    private SplashActivityModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(SplashActivityModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder builder);

    @Subcomponent(modules = SplashModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        @Subcomponent.Builder
        abstract class SplashActivitySubcomponentBuilder extends AndroidInjector.Builder<SplashActivity> {

        }
    }
}
