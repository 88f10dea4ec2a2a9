/*
 * Wires SignatureActivity into dagger.android injection: its class keys a map entry holding the
 * builder of a subcomponent that installs SignatureModule and injects the activity's members.
 */
package com.galvino.doctor.di;

import android.app.Activity;

import com.galvino.doctor.ui.register.signature.SignatureActivity;
import com.galvino.doctor.ui.register.signature.SignatureModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SignatureActivityModule.SignatureActivitySubcomponent.class)
public abstract class SignatureActivityModule {

    /**
     * Never instantiated, because only abstract bindings are declared here.
     */
    private SignatureActivityModule() {

    }

    /**
     * The builder is an AndroidInjector.Factory through AndroidInjector.Builder, which lets it be
     * bound under that type in the map.
     */
    @Binds
    @IntoMap
    @ClassKey(SignatureActivity.class)
    abstract AndroidInjector.Factory<?>
    bindActivityInjectorFactory(SignatureActivitySubcomponent.SignatureActivitySubcomponentBuilder builder);

    @Subcomponent(modules = SignatureModule.class)
    public interface SignatureActivitySubcomponent extends AndroidInjector<SignatureActivity> {

        @Subcomponent.Builder
        abstract class SignatureActivitySubcomponentBuilder extends AndroidInjector.Builder<SignatureActivity> {

        }
    }
}
