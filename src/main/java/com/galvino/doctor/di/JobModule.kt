/*
 * Registers every background job in a Dagger map keyed by tag string and provides the JobManager.
 * The manager is wired to AppJobCreator, which is built from that map. Each job gets its
 * repositories, DAO, bus or preferences from the graph when its provider runs.
 */
package com.galvino.doctor.di

import android.app.Application
import com.evernote.android.job.JobManager
import com.evernote.android.job.Job
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.MedicineDao
import com.galvino.doctor.data.repository.DiseaseRepository
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.data.repository.MedicineSyncRepository
import com.galvino.doctor.jobs.AppJobCreator
import com.galvino.doctor.jobs.DiseaseSyncJob
import com.galvino.doctor.jobs.LeadAlertJob
import com.galvino.doctor.jobs.MedicineCsvUpdateJob
import com.galvino.doctor.jobs.MedicineSyncJob
import com.galvino.doctor.jobs.PostLeadActionJob
import com.galvino.doctor.jobs.RescheduleLeadJob
import com.galvino.doctor.utility.PreferenceUtility
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

@Module
class JobModule {
    /**
     * The key is a literal here, while most other jobs use a TAG constant. Dagger reports an error
     * at compile time if two providers use the same key.
     */
    @Provides
    @IntoMap
    @StringKey("DiseaseSyncJob")
    fun provideDiseaseSyncJob(diseaseRepository: DiseaseRepository): Job {
        // These providers are unscoped, so Dagger builds a new job each time the binding is
        // resolved.
        return DiseaseSyncJob(diseaseRepository)
    }

    @Provides
    @IntoMap
    @StringKey(PostLeadActionJob.TAG)
    fun providePostLeadActionJob(leadRepository: LeadRepository): Job {
        return PostLeadActionJob(leadRepository)
    }

    @Provides
    @IntoMap
    @StringKey(LeadAlertJob.TAG)
    fun provideLeadAlertJob(leadRepository: LeadRepository, preferenceUtility: PreferenceUtility): Job {
        return LeadAlertJob(leadRepository, preferenceUtility)
    }

    @Provides
    @IntoMap
    @StringKey(MedicineSyncJob.TAG)
    fun provideMedicineSyncJob(
        medicineRepository: MedicineSyncRepository,
        preferenceUtility: PreferenceUtility
    ): Job {
        return MedicineSyncJob(medicineRepository, preferenceUtility)
    }

    @Provides
    @IntoMap
    @StringKey(RescheduleLeadJob.TAG)
    fun provideRescheduleLeadJob(
        database: Database,
        leadRepository: LeadRepository,
        bus: EventBus<Any>
    ): Job {
        return RescheduleLeadJob(database, leadRepository, bus)
    }
    @Provides
    @IntoMap
    @StringKey("MedicineCsvUpdateJob")
    fun provideMedicineCsvUpdateJob(
        medicineDao: MedicineDao,
        preferenceUtility: PreferenceUtility
    ): Job {
        return MedicineCsvUpdateJob(medicineDao, preferenceUtility)
    }



    @Provides
    @Singleton
    fun provideJobManager(application: Application, syncJobCreator: AppJobCreator): JobManager {
        // create() must run before instance(), because instance() works only after create(). The
        // @Singleton scope means both run once per component.
        JobManager.create(application).addJobCreator(syncJobCreator)
        return JobManager.instance()
    }
}
