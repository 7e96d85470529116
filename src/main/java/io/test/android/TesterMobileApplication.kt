/*
 * Sets up process-wide services once at app start. It turns on Crashlytics and Analytics
 * collection and creates the Branch instance with logging off. It then starts Koin with the app,
 * API and analytics modules and routes navigation-drawer image loading through Glide.
 * Application.onCreate runs before any activity, so whatever those modules provide is ready for
 * screens.
 */
package io.test.android

import android.app.Application
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import io.branch.referral.Branch
import io.test.android.di.analyticsModule
import io.test.android.di.apiModule
import io.test.android.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class TesterMobileApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        Branch.getAutoInstance(this)
        Branch.disableLogging()

        // startKoin may only run once per process, and tying it to the single Application instance
        // keeps it to one call.
        startKoin {
            androidLogger()
            androidContext(this@TesterMobileApplication)
            modules(listOf(appModule, apiModule, analyticsModule))
        }

        // Loads images shown in the navigation drawer
        DrawerImageLoader.init(object : AbstractDrawerImageLoader() {
            // The tag argument is ignored; Glide shows the placeholder until the URI finishes
            // loading.
            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String?) {
                Glide.with(imageView.context).load(uri).placeholder(placeholder).into(imageView)
            }

            // Clearing the view stops a pending load, so a reused drawer view does not later
            // receive an older image.
            override fun cancel(imageView: ImageView) {
                Glide.with(imageView.context).clear(imageView)
            }
        })
    }
}
