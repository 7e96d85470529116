/*
 * Builds the Koin graph for the HTTP stack; each single is built once, on its first get(), and
 * wired by type. TokenInterceptor (from preferences) and the logging interceptor go into the
 * OkHttpClient, Moshi goes into the converter factory, and both feed Retrofit, which yields
 * BaseApiService. The base URL is read only when Retrofit is first built, so the system property
 * must be set before that.
 */
package io.test.android.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.test.android.api.interceptor.TokenInterceptor
import io.test.android.api.service.BaseApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

private const val API_TIME_OUT_SECONDS = 20L
/**
 * callTimeout caps the whole call at 60 s, while each connect, write or read phase may take up to
 * 20 s.
 */
private const val API_TIME_OUT_LONG_SECONDS = 60L
private const val API_BASE_URL = "https://api.service.example/"

/** The API base URL: the system property io.test.api_base_url where set (the start and the tests point it at the stand-in server), else API_BASE_URL. */
internal val apiBaseUrl: String
    get() = System.getProperty("io.test.api_base_url") ?: API_BASE_URL

val apiModule = module {
    single { TokenInterceptor(preferences = get()) }
    single { provideLoggingInterceptor() }
    single { provideHttpClient(tokenInterceptor = get(), loggingInterceptor = get()) }
    single { provideMoshi() }
    single { provideMoshiConverterFactory(moshi = get()) }
    single { provideRetrofit(httpClient = get(), moshiConverterFactory = get()) }
    single { provideApiService(retrofit = get()) }
}

private fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    // NONE passes every request through unlogged.
    return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
}

private fun provideHttpClient(
    tokenInterceptor: TokenInterceptor,
    loggingInterceptor: HttpLoggingInterceptor
): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(tokenInterceptor)
        .callTimeout(API_TIME_OUT_LONG_SECONDS, TimeUnit.SECONDS)
        .connectTimeout(API_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(API_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(API_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        .build()
}

private fun provideMoshi(): Moshi {
    // Binds the @Json names on the models' constructor parameters.
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}

private fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory {
    return MoshiConverterFactory.create(moshi)
}

private fun provideRetrofit(
    httpClient: OkHttpClient,
    moshiConverterFactory: MoshiConverterFactory
): Retrofit {
    return Retrofit
        .Builder()
        .baseUrl(apiBaseUrl)
        .addConverterFactory(moshiConverterFactory)
        .client(httpClient)
        .build()
}

private fun provideApiService(retrofit: Retrofit): BaseApiService {
    return retrofit.create(BaseApiService::class.java)
}
