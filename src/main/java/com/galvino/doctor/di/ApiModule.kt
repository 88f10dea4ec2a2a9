/*
 * Supplies the networking graph as singletons: an OkHttpClient carrying the AuthInterceptor and a
 * response cache, a Retrofit built on that client with Moshi for JSON and RxJava2 call adapters,
 * and the Api implementation Retrofit generates from that Retrofit instance.
 */
package com.galvino.doctor.di

import com.galvino.doctor.data.api.Api
import com.galvino.doctor.utility.AuthInterceptor
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ApiModule
{
    companion object

    @Singleton
    @Provides
    fun provideApi(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }


    @Singleton
    @Provides
    fun provideOkHttpClient(
            networkInterceptor: AuthInterceptor,
            cache: Cache): OkHttpClient
    {
        // addInterceptor makes it an application interceptor, so it runs once per call, ahead of
        // the cache.
        return OkHttpClient.Builder()
                .addInterceptor(networkInterceptor)
                .cache(cache)
                .build()
    }

    // Bound under the name API_URL for consumers that inject it with @Named. The system property
    // api.url points the app at another server.
    @Singleton
    @Provides
    @Named("API_URL")
    fun provideApiUrl(): String {
        return System.getProperty("api.url", "https://backend.example")
    }

    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi
    ): Retrofit {
        // The base URL comes from calling provideApiUrl directly, so it follows the api.url system
        // property, with the same default.
        return Retrofit
                .Builder()
                .baseUrl(provideApiUrl())
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
