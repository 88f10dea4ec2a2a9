/*
 * Supplies app-wide singletons built from the Application, and a DAO taken from the Room database.
 */
package com.galvino.doctor.di

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.MedicineDao
import com.galvino.doctor.utility.PreferenceUtility
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import dagger.Binds
import id.zelory.compressor.Compressor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class AppModule {

    @Binds
    abstract fun bindContext(application: Application): Context

    @Module
    companion object {

        @Singleton
        @Provides
        @JvmStatic
        fun provideSmsRetrieverClient(context: Context): SmsRetrieverClient =
            SmsRetriever.getClient(context)

        @Singleton
        @Provides
        @JvmStatic
        fun provideBus() = EventBus<Any>()

        @Singleton
        @Provides
        @JvmStatic
        fun provideMedicineDao(database: Database): MedicineDao = database.medicineDao()

        @Singleton
        @Provides
        @JvmStatic
        fun providePreferenceUtility(doctorApplication: Application): PreferenceUtility =
            PreferenceUtility(PreferenceManager.getDefaultSharedPreferences(doctorApplication.applicationContext))

        @Singleton
        @Provides
        @JvmStatic
        fun provideCompressor(application: Application): Compressor = Compressor(application)

    }

}
