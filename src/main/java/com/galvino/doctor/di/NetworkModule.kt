/*
 * Provides the JSON parser, with Kotlin class support, and the disk cache for HTTP responses.
 */
package com.galvino.doctor.di

import android.content.Context
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Cache

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache {
        // (10 × 1024) is an Int; multiplying it by a Long gives 10,485,760L bytes, which is 10
        // MiB.
        val cacheSize = 10 * 1024 * 1024.toLong()
        return Cache(context.cacheDir, cacheSize)
    }
}
