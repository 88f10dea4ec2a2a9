package com.galvino.doctor.di

import android.app.Application
import com.evernote.android.job.JobManager
import com.evernote.android.job.a_2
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
import javax.inject.Singleton

/**
 * Each provider builds a job from its repositories and preferences. DoctorApplication schedules
 * MedicineSyncJob always, and LeadAlertJob only for a logged-in user.
 */
@Module
class JobModule {
    @Provides
    fun provideDiseaseJobCreator(diseaseRepository: DiseaseRepository): a_2 {
        return DiseaseSyncJob(diseaseRepository)
    }

    @Provides
    fun provideLeadJobCreator(leadRepository: LeadRepository): a_2 {
        return PostLeadActionJob(leadRepository)
    }

    @Provides
    fun provideLeadSyncJobCreator(leadRepository: LeadRepository, preferenceUtility: PreferenceUtility): a_2 {
        return LeadAlertJob(leadRepository, preferenceUtility)
    }

    @Provides
    fun provideMedicineJobCreator(
        medicineRepository: MedicineSyncRepository,
        preferenceUtility: PreferenceUtility
    ): a_2 {
        return MedicineSyncJob(medicineRepository, preferenceUtility)
    }

    @Provides
    fun provideLeadActionJobCreator(
        database: Database,
        leadRepository: LeadRepository,
        bus: EventBus<Any>
    ): a_2 {
        return RescheduleLeadJob(database, leadRepository, bus)
    }
    @Provides
    fun providePrescriptionJobCreator(
        medicineDao: MedicineDao,
        preferenceUtility: PreferenceUtility
    ): a_2 {
        return MedicineCsvUpdateJob(medicineDao, preferenceUtility)
    }



    /**
     * Singleton scope keeps JobManager.create to one call per component. The creator must be
     * registered before any job is scheduled.
     */
    @Provides
    @Singleton
    fun provideJobManager(application: Application, syncJobCreator: AppJobCreator): JobManager {
        JobManager.create(application).a(syncJobCreator)
        // Returns the manager created on the line above, which now holds the creator.
        return JobManager.instance()
    }
}
