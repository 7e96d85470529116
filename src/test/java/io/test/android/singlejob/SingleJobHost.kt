package io.test.android.singlejob

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.login.ui.explore.singlejobs.SingleJobsFragment
import io.test.stub.AppHost
import io.test.stub.Json
import io.test.stub.StubServer
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Host steps the single-job tests share: logging in, playing the picker, reading the stand-in's state. */
internal object SingleJobHost {
    /** The real login (company sign-in, deep link back); stops where the app opens Landing. */
    fun logIn(server: StubServer) {
        usePicasso()
        val login = AppHost.launch(AppHost.launcherIntent())
        login.findViewById<View>(R.id.cirroLoginBtn).performClick()
        val web = shadowOf(login).nextStartedActivity
        val redirect = AppHost.signIn(server, web.getStringExtra(io.test.android.data.Constants.EXTRA_WEB_VIEW_URL)!!, "ada@testers.example", "bugs4ever")
        val deepLink = AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        assertTrue("login", AppHost.idleUntil { shadowOf(deepLink).peekNextStartedActivity() != null })
        while (shadowOf(deepLink).nextStartedActivityForResult != null) Unit // login's own starts, Landing not opened here
        AppHost.bindPusherService()
    }

    /**
     * Logged in through Landing, the Explore tab's Single jobs page, its row at [position] tapped: returns
     * Landing, the page and the task screen the row started (for result), launched.
     */
    fun openFromSingleJobs(server: StubServer, position: Int): Triple<Activity, Fragment, Activity> {
        usePicasso()
        val landing = AppHost.logIn(server) as FragmentActivity
        AppHost.bindPusherService()
        landing.findViewById<ViewPager2>(R.id.explorePager).currentItem = 1
        val explore = (landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_landing) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        var page: Fragment? = null
        assertTrue(AppHost.idleUntil {
            page = explore.childFragmentManager.fragments.firstOrNull { it is SingleJobsFragment && it.view != null }
            (page?.requireView()?.findViewById<RecyclerView>(R.id.singleJobsRv)?.adapter?.itemCount ?: 0) > position
        })
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.singleJobsRv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        while (shadowOf(landing).nextStartedActivityForResult != null) Unit
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.jobRootView).performClick()
        AppHost.idle()
        started = shadowOf(landing).nextStartedActivityForResult.intent
        return Triple(landing, page!!, AppHost.launch(started!!))
    }

    private var started: Intent? = null


    /** The text of the snackbar [find] looks up, once the ones queued before it have had their turn (the clock runs meanwhile). */
    fun awaitSnackbar(find: () -> TextView?): String? {
        AppHost.idleUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); find() != null }
        return find()?.text?.toString()
    }

    /** Hands the finished task screen's result back to Landing, as the system does; returns the page's notification. */
    fun returnResult(landing: Activity, page: Fragment, task: Activity): String? {
        shadowOf(landing).receiveResult(started!!, shadowOf(task).resultCode, shadowOf(task).resultIntent)
        // The page's notification waits its turn behind a snackbar the task screen may still be showing.
        return awaitSnackbar {
            page.requireView().findViewById<View>(R.id.notificationContainer).findViewById(com.google.android.material.R.id.snackbar_text)
        }
    }

    /**
     * Picasso.get() takes its context from Picasso's own content provider, merged from its library
     * manifest on a device; the host build merges none, so the instance is set here.
     */
    private fun usePicasso() {
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(AppHost.app).build())
        } catch (alreadySet: IllegalStateException) {
        }
    }


    @Suppress("UNCHECKED_CAST")
    fun currentActivity(server: StubServer): Json? = server.state["current_activity"] as Json?

    fun file(name: String, size: Long): File {
        val file = File(AppHost.app.cacheDir, "picked-${System.nanoTime()}-$name")
        RandomAccessFile(file, "rw").use { it.setLength(size) }
        return file
    }

    /** Taps "add attachment" and answers the picker it starts with [files]. */
    fun pickFiles(activity: Activity, vararg files: File) {
        activity.view(R.id.attachmentsView, R.id.addField).performClick()
        AppHost.idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val result = Intent()
        val uris = files.map { Uri.fromFile(it) }
        if (uris.size == 1) result.data = uris[0]
        else result.clipData = ClipData.newRawUri("files", uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        AppHost.idle()
    }

    /** Waits until [count] attachments are uploaded (the container lists only those). */
    fun awaitUploads(activity: Activity, count: Int) {
        val container = activity.view(R.id.attachmentsView, R.id.fieldsContainer) as io.test.android.submission.AttachmentsListContainer
        assertTrue("uploads", AppHost.idleUntil { container.attachments.size == count })
    }

    /** Taps the first browser of the first requested device. */
    fun selectFirstDevice(activity: Activity) {
        val devices = activity.view(R.id.deviceSelectorView, R.id.bugDevicesRv) as RecyclerView
        devices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        devices.layout(0, 0, 720, devices.measuredHeight)
        val browsers = devices.getChildAt(0).findViewById<RecyclerView>(R.id.browserSelector)
        browsers.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        browsers.layout(0, 0, 720, browsers.measuredHeight)
        browsers.getChildAt(0).findViewById<View>(R.id.browserButton).performClick()
        AppHost.idle()
    }

    fun sheetShown(activity: Activity) =
        (activity as AppCompatActivity).supportFragmentManager.fragments.lastOrNull { it.isAdded }
}

internal fun Activity.view(vararg ids: Int): View =
    ids.drop(1).fold(findViewById<View>(ids[0])) { parent, id -> parent.findViewById(id) }

internal fun Activity.text(vararg ids: Int): String = (view(*ids) as TextView).text.toString()
