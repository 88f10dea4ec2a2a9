package com.galvino.doctor.ui.register;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.register.extradetail.ExtraDetailFragment;
import com.galvino.doctor.ui.register.extradetail.RegisterPresenterModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets Dagger supply its builder to the binding below.
 */
@Module(subcomponents = RegisterDetailsModule.RegisterDetailsSubcomponent.class)
public abstract class RegisterDetailsModule {

    private RegisterDetailsModule() {
    }

    /**
     * Injects ExtraDetailFragment using RegisterPresenterModule. Because the binding is keyed on a
     * support Fragment, the fragment must extend it.
     */
    @Subcomponent(modules = RegisterPresenterModule.class)
    public interface RegisterDetailsSubcomponent extends AndroidInjector<ExtraDetailFragment> {

        @Subcomponent.Builder
        abstract class RegisterDetailsSubcomponentBuilder extends
                AndroidInjector.Builder<ExtraDetailFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ExtraDetailFragment.class)
    abstract AndroidInjector.Factory<?>
    bindDetailsFragment(RegisterDetailsSubcomponent.RegisterDetailsSubcomponentBuilder builder);
}
