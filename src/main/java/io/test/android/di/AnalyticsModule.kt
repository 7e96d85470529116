/*
 * Koin module that provides one FirebaseAnalytics built from the Android context and one
 * AnalyticsManager, whose two arguments Koin resolves by type.
 */
package io.test.android.di

import com.google.firebase.analytics.FirebaseAnalytics
import io.test.android.analytics.AnalyticsManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val analyticsModule = module {
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(androidContext()) }
    
    single<AnalyticsManager> { AnalyticsManager(get(), get()) }
}
