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

@Module(subcomponents = OtpFragmentModule.OtpFragmentSubcomponent.class)
public abstract class OtpFragmentModule {

    private OtpFragmentModule() {
    }

    /**
     * This is the OtpModule from the otp package, not the request-package one used by
     * LoginFragmentModule.
     */
    @Subcomponent(modules = OtpModule.class)
    public interface OtpFragmentSubcomponent extends AndroidInjector<OtpValidationFragment> {

        @Subcomponent.Builder
        abstract class OtpFragmentSubcomponentBuilder extends
                AndroidInjector.Builder<OtpValidationFragment> {
        }
    }

    /**
     * Serves injection requests for OtpValidationFragment through OtpFragmentSubcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(OtpValidationFragment.class)
    abstract AndroidInjector.Factory<?>
    bindOtpFragment(OtpFragmentSubcomponent.OtpFragmentSubcomponentBuilder builder);
}
