/*
 * Wires RxActivity into dagger.android injection: the activity class keys a map entry to a
 * subcomponent builder, and that subcomponent installs CreateRxModule to inject the activity.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.create_rx.rx.CreateRxModule;
import com.galvino.doctor.ui.create_rx.rx.RxActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RxActivityModule.RxActivitySubcomponent.class)
public abstract class RxActivityModule {

    private RxActivityModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(RxActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(RxActivitySubcomponent.RxActivitySubcomponentBuilder builder);

    @ActivityScope
    @Subcomponent(modules = CreateRxModule.class)
    public interface RxActivitySubcomponent extends AndroidInjector<RxActivity> {

        @Subcomponent.Builder
        abstract class RxActivitySubcomponentBuilder extends AndroidInjector.Builder<RxActivity> {

        }
    }
}
