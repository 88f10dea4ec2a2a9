package com.galvino.doctor.ui.login;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.login.request.OtpModule;
import com.galvino.doctor.ui.login.request.OtpRequestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets Dagger supply its builder to the binding below; without it,
 * the builder for OtpRequestFragment cannot be created.
 */
@Module(subcomponents = LoginFragmentModule.LoginFragmentSubcomponent.class)
public abstract class LoginFragmentModule {

    private LoginFragmentModule() {
    }

    @Subcomponent(modules = OtpModule.class)
    public interface LoginFragmentSubcomponent extends AndroidInjector<OtpRequestFragment> {

        @Subcomponent.Builder
        abstract class LoginFragmentSubcomponentBuilder extends
                AndroidInjector.Builder<OtpRequestFragment> {
        }
    }

    /**
     * Serves injection requests for OtpRequestFragment through LoginFragmentSubcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(OtpRequestFragment.class)
    abstract AndroidInjector.Factory<?>
    bindLoginFragment(LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder builder);
}
