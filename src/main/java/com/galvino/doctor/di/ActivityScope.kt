package com.galvino.doctor.di

import javax.inject.Scope

/** One instance for a screen and the fragments it hosts. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
