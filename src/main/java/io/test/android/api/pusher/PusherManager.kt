/*
 * Keeps one Pusher connection for a single channel and event and republishes what arrives as
 * LiveData. The constructor sets up a client whose channel authorization sends the API token.
 * subscribe() connects and picks a presence, private or public subscription from the channel-name
 * prefix, and unsubscribe() undoes both. Event payloads pass through the converter into
 * pusherData, and presence membership changes update subscriberCount. Both are published with
 * postValue, which may be called from any thread.
 */
package io.test.android.api.pusher

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.PresenceChannel
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import io.test.android.api.pusher.PusherConstants.CHANNEL_PRESENCE
import io.test.android.api.pusher.PusherConstants.CHANNEL_PRIVATE

class PusherManager<T>(
    apiToken: String,
    private val channelName: String,
    private val eventName: String,
    private val converter: (String?) -> T = { null as T }
) {
    // Set by subscribe() and cleared by unsubscribe(); the member callbacks cast it to
    // PresenceChannel, so when it is null or not a presence channel they post nothing.
    private var channel: Channel? = null

    private val _usersCountData = MutableLiveData<Int>()
    private val _pusherData = MutableLiveData<T>()

    private val pusher: Pusher

    private val connectionEventListener = object : ConnectionEventListener {
        override fun onConnectionStateChange(change: ConnectionStateChange?) {
            Log.d("Pusher", "${change?.currentState?.name}")
        }

        override fun onError(message: String?, code: String?, e: java.lang.Exception?) {
            Log.d("Pusher", "CONNECTION FAILED: $message")
        }
    }

    // Serves all three subscription kinds, since the presence listener interface also covers the
    // private and public channel callbacks.
    private val channelEventListener = object : PresenceChannelEventListener {
        override fun onEvent(event: PusherEvent?) {
            Log.d("Pusher onEvent", "${event?.data}")
            // Without a converter argument, each event posts null; if several events arrive before
            // the main thread delivers, postValue keeps only the latest.
            _pusherData.postValue(converter(event?.data))
        }

        override fun onSubscriptionSucceeded(channelName: String?) {
            Log.d("Pusher", "onSubscriptionSucceeded")
        }

        override fun onAuthenticationFailure(message: String?, e: java.lang.Exception?) {
            Log.d("Pusher", "onAuthenticationFailure: $message")
        }

        override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
            Log.d("Pusher", "onUsersInformationReceived")
            users?.size?.let { _usersCountData.postValue(it) }
        }

        override fun userSubscribed(channelName: String?, user: User?) {
            Log.d("Pusher", "userSubscribed")
            // Posts the channel's current member total rather than adjusting the old count by one,
            // e.g. 3 after a user joins a channel of 2.
            val presenceChannel = channel as? PresenceChannel
            presenceChannel?.users?.size?.let { _usersCountData.postValue(it) }
        }

        override fun userUnsubscribed(channelName: String?, user: User?) {
            Log.d("Pusher", "userUnsubscribed")
            val presenceChannel = channel as? PresenceChannel
            presenceChannel?.users?.size?.let { _usersCountData.postValue(it) }
        }
    }

    init {
        // Create an HTTP authorizer (system property io.test.pusher_auth_url where set: the start and the tests point it at this machine).
        val authorizer = HttpAuthorizer(System.getProperty("io.test.pusher_auth_url") ?: "https://api.company.example/tester/v1/pusher/auth")

        // The token is fixed into these headers at construction, so a new token needs a new
        // manager; unlike TokenInterceptor, a blank token is still sent.
        val headers = mutableMapOf<String, String>()
        headers["Authorization"] = "token $apiToken"
        authorizer.setHeaders(headers)

        // A host override must be "host:port": "example:6001" gives host "example", ws port 6001
        // and TLS off; with no colon the whole string reaches toInt, which throws.
        val options = PusherOptions()

        // Set the app's cluster ID
        options.setCluster("mt1")
        // The Pusher host "host:port" (plain ws) from system property io.test.pusher_host where set, as for the auth URL.
        System.getProperty("io.test.pusher_host")?.let { options.setHost(it.substringBefore(':')).setWsPort(it.substringAfter(':').toInt()).setUseTLS(false) }

        // Pass the configured authorizer to your PusherOptions
        options.setAuthorizer(authorizer)

        pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
    }

    fun subscribe() {
        pusher.connect(connectionEventListener, ConnectionState.ALL)
        // By their prefixes, chat channels take the presence branch and active-task channels the
        // private one; invitation channels match neither and subscribe publicly. Only eventName is
        // bound.
        channel = when {
            channelName.startsWith(CHANNEL_PRESENCE) -> pusher.subscribePresence(
                channelName,
                channelEventListener,
                eventName
            )
            channelName.startsWith(CHANNEL_PRIVATE) -> {
                pusher.subscribePrivate(
                    channelName,
                    channelEventListener,
                    eventName
                )
            }
            else -> {
                pusher.subscribe(
                    channelName,
                    channelEventListener,
                    eventName
                )
            }
        }
    }

    fun unsubscribe() {
        // Leaves the channel before closing the connection; nulling channel then stops any later
        // member callbacks from posting.
        pusher.unsubscribe(channelName)
        pusher.disconnect()
        channel = null
    }

    fun pusherData(): LiveData<T> {
        return _pusherData
    }


    fun subscriberCount(): LiveData<Int> {
        return _usersCountData
    }
}
