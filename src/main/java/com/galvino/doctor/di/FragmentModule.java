package com.galvino.doctor.di;

import android.support.v4.app.Fragment;

import com.galvino.doctor.ui.landing.extras.LeadActionFragment;
import com.galvino.doctor.ui.landing.extras.LeadActionModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule.FragmentSubcomponent.class)
public abstract class FragmentModule {

    private FragmentModule() {

    }

    @Binds
    @IntoMap
    @ClassKey(LeadActionFragment.class)
    abstract AndroidInjector.Factory<?>
    bindFragmentInjectorFactory(FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder builder);

    @Subcomponent(modules = LeadActionModule.class)
    public interface FragmentSubcomponent extends AndroidInjector<LeadActionFragment> {

        @Subcomponent.Builder
        abstract class FragmentSubcomponentBuilder extends AndroidInjector.Builder<LeadActionFragment> {}
    }
}
