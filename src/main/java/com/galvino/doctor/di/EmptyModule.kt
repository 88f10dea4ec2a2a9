/*
 * Dagger module with no bindings; including it adds nothing.
 */
package com.galvino.doctor.di

import dagger.Module

@Module
abstract class EmptyModule
