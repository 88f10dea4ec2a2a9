/*
 * Declares the root singleton Dagger component that joins all app modules with the dagger.android
 * injection modules.
 */
package com.galvino.doctor.di.component

import android.app.Application
import com.galvino.doctor.DoctorApplication
import com.galvino.doctor.di.AppModule
import com.galvino.doctor.di.BaseModule
import com.galvino.doctor.di.BindingModule
import com.galvino.doctor.di.DatabaseModule
import com.galvino.doctor.di.EmptyModule
import com.galvino.doctor.di.JobModule
import com.galvino.doctor.di.NetworkModule
import com.galvino.doctor.di.ApiModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        NetworkModule::class,
        ApiModule::class,
        JobModule::class,
        DatabaseModule::class,
        EmptyModule::class,
        BaseModule::class,
        BindingModule::class,
        AndroidInjectionModule::class,
        AndroidSupportInjectionModule::class
    ]
)
interface AppComponent : AndroidInjector<DaggerApplication> {
    fun inject(app: DoctorApplication)

    @Component.Builder
    interface Builder {
        fun build(): AppComponent

        // The Application must be passed before build(); otherwise the generated builder throws
        // IllegalStateException.
        @BindsInstance
        fun application(app: Application): Builder
    }
}
