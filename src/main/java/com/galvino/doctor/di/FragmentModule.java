package com.galvino.doctor.di;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.extras.LeadActionFragment;
import com.galvino.doctor.ui.landing.extras.LeadActionModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentModule.FragmentSubcomponent.class)
public abstract class FragmentModule {

    private FragmentModule() {

    }

    @Binds
    abstract AndroidInjector.Factory<? extends Fragment>
    bindFragmentInjectorFactory(FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder builder);

    @Subcomponent(modules = LeadActionModule.class)
    public interface FragmentSubcomponent extends AndroidInjector<LeadActionFragment> {

        @Subcomponent.Builder
        abstract class FragmentSubcomponentBuilder extends AndroidInjector.Builder<LeadActionFragment> {}
    }
}
