package com.galvino.doctor.di

import dagger.Module

/**
 * Declares no bindings, so listing it in AppComponent adds nothing.
 */
@Module
abstract class BindingModule
