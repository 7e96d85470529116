package io.test.android.di

import com.squareup.moshi.Moshi
import io.test.android.api.interceptor.TokenInterceptor
import io.test.android.api.service.BaseApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

private const val API_TIME_OUT_SECONDS = 20L
private const val API_TIME_OUT_LONG_SECONDS = 60L
/**
 * Retrofit rejects a base URL that does not end in "/".
 */
private const val API_BASE_URL = "https://api.service.example/"

val apiModule = module {
    single { TokenInterceptor(sharedPreferences = get()) }
    single { provideLoggingInterceptor() }
    single { provideHttpClient(tokenInterceptor = get(), loggingInterceptor = get()) }
    single { provideMoshi() }
    single { provideMoshiConverterFactory(moshi = get()) }
    single { provideRetrofit(httpClient = get(), moshiConverterFactory = get()) }
    single { provideApiService(retrofit = get()) }
}

private fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    // NONE logs nothing. Raise the level to see traffic.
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
    return Moshi.Builder().build()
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
        .baseUrl(API_BASE_URL)
        .addConverterFactory(moshiConverterFactory)
        .client(httpClient)
        .build()
}

private fun provideApiService(retrofit: Retrofit): BaseApiService {
    return retrofit.create(BaseApiService::class.java)
}
