/*
 * Wires LoginActivity into dagger.android injection: the activity class keys a map entry pointing
 * at a subcomponent builder, and that subcomponent installs LoginModule to inject the activity.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.login.LoginActivity;
import com.galvino.doctor.ui.login.LoginModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LoginActivityModule.LoginActivitySubcomponent.class)
public abstract class LoginActivityModule {

    /**
     * Never instantiated, because only abstract bindings are declared and Dagger needs no module
     * instance.
     */
    private LoginActivityModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(LoginActivitySubcomponent.LoginActivitySubcomponentBuilder builder);

    @Subcomponent(modules = LoginModule.class)
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

        @Subcomponent.Builder
        abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> {

        }
    }
}
