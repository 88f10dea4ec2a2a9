/*
 * Wires MySMSBroadcastReceiver into dagger.android injection: the receiver class keys a map entry
 * pointing at the builder of a subcomponent that injects the receiver's members.
 */
package com.galvino.doctor.di;

import android.content.BroadcastReceiver;

import com.galvino.doctor.utility.MySMSBroadcastReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SmsReceiverModule.SmsReceiverSubcomponent.class)
public abstract class SmsReceiverModule {

    private SmsReceiverModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(MySMSBroadcastReceiver.class)
    abstract AndroidInjector.Factory<?>
    bindReceiverInjectorFactory(SmsReceiverModule.SmsReceiverSubcomponent.SmsReceiverSubcomponentBuilder builder);

    /**
     * The subcomponent lists no modules, so the receiver can only receive bindings its parent
     * component exposes.
     */
    @Subcomponent
    public interface SmsReceiverSubcomponent extends AndroidInjector<MySMSBroadcastReceiver> {

        @Subcomponent.Builder
        abstract class SmsReceiverSubcomponentBuilder extends AndroidInjector.Builder<MySMSBroadcastReceiver> {

        }
    }
}
