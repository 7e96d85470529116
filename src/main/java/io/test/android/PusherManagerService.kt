/*
 * Bound Android service that keeps one PusherManager subscription per event name, keyed in
 * activePushers. Each bind reads the event name and channel prefix from the intent and subscribes
 * unless that name already has a pusher. Clients then call observeOnChange through the binder's
 * service to get the pusher's LiveData. Every stored pusher is unsubscribed when the service is
 * destroyed.
 */
package io.test.android

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LiveData
import io.test.android.api.pusher.PusherManager
import org.koin.core.KoinComponent
import java.util.HashMap

class PusherManagerService : Service(), KoinComponent {

  /**
   * Lazy so Koin resolves the preferences only when a pusher is first built.
   */
  private val userPreferences: UserPreferences by lazy {
    getKoin().rootScope.get()
  }

  private val activePushers = HashMap<String, PusherManager<Unit>>()
  private var eventName: String? = null

  override fun onBind(p0: Intent?): IBinder {
    return LocalBinder(p0).apply {
      initPusher()
    }
  }

  inner class LocalBinder(val intent: Intent?) : Binder() {
    fun getService(): PusherManagerService = this@PusherManagerService

    fun initPusher() {
      eventName = intent?.getStringExtra("event_name")
      val channelPrefix = intent?.getStringExtra("channel_prefix")
      // A missing event_name becomes the key "null" here, while the pusher itself is built with an
      // empty event name.
      activePushers[eventName.toString()]?: run {
        val sender = getPusher(eventName ?: "", channelPrefix ?: "")
        sender.subscribe()
        activePushers[eventName.toString()] = sender
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    activePushers.keys.forEach { unsubscribe(it) }
  }

  private fun getPusher(eventName: String, channelPrefix: String): PusherManager<Unit> {
    // The channel name is the prefix followed by the user ID, and the API token falls back to
    // empty when it is absent.
    return PusherManager(
      userPreferences.apiToken ?: "",
      "$channelPrefix${userPreferences.userID}",
      eventName
    )
  }

  private fun unsubscribe(eventName: String?){
    activePushers[eventName]?.unsubscribe()
  }

  /**
   * Returns null when no pusher has been bound for this event name.
   */
  fun observeOnChange(eventName: String): LiveData<Unit>? {
    return activePushers[eventName]?.pusherData()
  }

}
