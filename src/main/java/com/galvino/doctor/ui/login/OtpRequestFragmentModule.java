/*
 * Registers a Dagger subcomponent that injects OtpRequestFragment with the bindings from
 * OtpRequestModule. The subcomponent's builder is bound into a map of injector factories keyed by
 * OtpRequestFragment's class. A dispatching Android injector looks up that key from the fragment's
 * runtime class, builds a subcomponent for that one instance and injects it.
 */
package com.galvino.doctor.ui.login;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.login.request.OtpRequestModule;
import com.galvino.doctor.ui.login.request.OtpRequestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OtpRequestFragmentModule.OtpRequestFragmentSubcomponent.class)
public abstract class OtpRequestFragmentModule {

    /**
     * The private constructor keeps the class from being instantiated, because the module holds
     * only an abstract binding that Dagger reads.
     */
    private OtpRequestFragmentModule() {
    }

    @Subcomponent(modules = OtpRequestModule.class)
    public interface OtpRequestFragmentSubcomponent extends AndroidInjector<OtpRequestFragment> {

        @Subcomponent.Builder
        abstract class OtpRequestFragmentSubcomponentBuilder extends
                AndroidInjector.Builder<OtpRequestFragment> {
        }
    }

    /**
     * Serves injection requests for OtpRequestFragment through OtpRequestFragmentSubcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(OtpRequestFragment.class)
    abstract AndroidInjector.Factory<?>
    bindOtpRequestFragment(OtpRequestFragmentSubcomponent.OtpRequestFragmentSubcomponentBuilder builder);
}
