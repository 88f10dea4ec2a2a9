/*
 * Registers an injector for OtpValidationFragment. The subcomponent listed in the module
 * annotation supplies its builder, and the map binding files that builder under the fragment's
 * class, so the dispatching injector finds it and injects with OtpModule's bindings.
 */
package com.galvino.doctor.ui.login;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.login.otp.OtpModule;
import com.galvino.doctor.ui.login.otp.OtpValidationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OtpValidationFragmentModule.OtpValidationFragmentSubcomponent.class)
public abstract class OtpValidationFragmentModule {

    /**
     * The private constructor keeps the module from being instantiated or subclassed; Dagger only
     * reads its bindings.
     */
    private OtpValidationFragmentModule() {
    }

    @Subcomponent(modules = OtpModule.class)
    public interface OtpValidationFragmentSubcomponent extends AndroidInjector<OtpValidationFragment> {

        @Subcomponent.Builder
        abstract class OtpValidationFragmentSubcomponentBuilder extends
                AndroidInjector.Builder<OtpValidationFragment> {
        }
    }

    /**
     * Serves injection requests for OtpValidationFragment through OtpValidationFragmentSubcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(OtpValidationFragment.class)
    abstract AndroidInjector.Factory<?>
    bindOtpValidationFragment(OtpValidationFragmentSubcomponent.OtpValidationFragmentSubcomponentBuilder builder);
}
