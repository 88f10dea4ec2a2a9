/*
 * Wires RegisterActivity into dagger.android injection: the activity class keys a map entry to a
 * subcomponent builder, and that subcomponent installs RegisterModule to inject the activity.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.register.RegisterActivity;
import com.galvino.doctor.ui.register.RegisterModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RegisterActivityModule.RegisterActivitySubcomponent.class)
public abstract class RegisterActivityModule {

    private RegisterActivityModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(RegisterActivitySubcomponent.RegisterActivitySubcomponentBuilder builder);

    @ActivityScope
    @Subcomponent(modules = RegisterModule.class)
    public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {

        @Subcomponent.Builder
        abstract class RegisterActivitySubcomponentBuilder extends AndroidInjector.Builder<RegisterActivity> {

        }
    }
}
