// Stand-in for the Pusher service (the real one can't be had here): a websocket server on this machine
// speaking the Pusher channels protocol (version 7) to the app's Pusher client: connection, public, private
// and presence channels (private and presence subscriptions must carry the signature the auth endpoint
// made with the app secret), member lists with member_added/member_removed, ping/pong and server events.
package io.test.stub.pusher

import io.test.stub.StubServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class PusherStandIn(val appKey: String, val appSecret: String = UUID.randomUUID().toString()) {

    /** One subscriber: its connection and, on presence channels, the member it stands for. */
    private class Subscription(val socket: WebSocket, val userId: String?, val userInfo: Any?)

    private val socketIds = ConcurrentHashMap<WebSocket, String>()
    private val channels = ConcurrentHashMap<String, MutableList<Subscription>>()
    private val started = CountDownLatch(1)
    private val counter = AtomicInteger(1000)

    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            // ws://host:port/app/<key>?client=…&protocol=7
            val key = handshake.resourceDescriptor.substringAfter("/app/").substringBefore('?')
            if (key != appKey) {
                send(conn, "pusher:error", mapOf("code" to 4001, "message" to "App key $key not in this cluster"))
                conn.close(4001, "Unknown app key")
                return
            }
            val socketId = "${counter.incrementAndGet()}.${(Math.random() * 1_000_000).toInt()}"
            socketIds[conn] = socketId
            send(conn, "pusher:connection_established", StubServer.toJson(mapOf("socket_id" to socketId, "activity_timeout" to 120)))
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            channels.keys.forEach { leave(conn, it) }
            socketIds.remove(conn)
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val frame = StubServer.readJson(message)
            @Suppress("UNCHECKED_CAST")
            val data = when (val d = frame["data"]) {
                is Map<*, *> -> d as Map<String, Any?>
                is String -> if (d.isBlank()) emptyMap() else StubServer.readJson(d)
                else -> emptyMap()
            }
            // Only ping, subscribe and unsubscribe are handled, and any other event is dropped
            // without a reply. So client- events sent on private or presence channels never reach
            // the other subscribers, unlike Pusher, which relays them when the app has client
            // events turned on.
            when (frame["event"]) {
                "pusher:ping" -> send(conn, "pusher:pong", "{}")
                "pusher:subscribe" -> subscribe(conn, data["channel"].toString(), data["auth"] as String?, data["channel_data"] as String?)
                "pusher:unsubscribe" -> leave(conn, data["channel"].toString())
            }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {
            started.countDown()
        }
    }

    val port: Int get() = server.port

    fun start(): PusherStandIn = apply {
        server.isReuseAddr = true
        server.start()
        check(started.await(10, TimeUnit.SECONDS)) { "Pusher stand-in did not start" }
    }

    fun stop() = server.stop(500)

    /** The signature the auth endpoint hands out: HMAC-SHA256 of socket_id:channel[:channel_data]. */
    fun sign(socketId: String, channel: String, channelData: String? = null): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(appSecret.toByteArray(), "HmacSHA256"))
        val text = listOfNotNull(socketId, channel, channelData).joinToString(":")
        return "$appKey:" + mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Sends [event] with [data] (a JSON string, or a value written as JSON) to every subscriber of [channel]. */
    fun publish(channel: String, event: String, data: Any?) {
        val text = data as? String ?: StubServer.toJson(data)
        channels[channel].orEmpty().toList().forEach { send(it.socket, event, text, channel) }
    }

    /** The socket ids subscribed to [channel], or on presence channels the member user ids. */
    fun subscribers(channel: String): Set<String> =
        channels[channel].orEmpty().toList().mapNotNull { it.userId ?: socketIds[it.socket] }.toSet()

    /** The user ids of the members on presence [channel]. */
    fun members(channel: String): Set<String> = channels[channel].orEmpty().toList().mapNotNull { it.userId }.toSet()

    private fun subscribe(conn: WebSocket, channel: String, auth: String?, channelData: String?) {
        val socketId = socketIds[conn] ?: return
        val presence = channel.startsWith("presence-")
        if (presence || channel.startsWith("private-")) {
            val expected = sign(socketId, channel, if (presence) channelData else null)
            if (auth != expected) {
                send(conn, "pusher:error", mapOf("code" to null, "message" to "Invalid signature: Expected HMAC SHA256 hex digest of $socketId:$channel"))
                return
            }
        }
        val member = if (presence) StubServer.readJson(channelData ?: "{}") else null
        val userId = member?.get("user_id")?.toString()
        val subscribers = channels.getOrPut(channel) { java.util.Collections.synchronizedList(mutableListOf()) }
        val isNewMember = userId != null && userId !in members(channel)
        subscribers.removeAll { it.socket == conn }
        subscribers += Subscription(conn, userId, member?.get("user_info"))
        if (presence) {
            val hash = subscribers.toList().filter { it.userId != null }.associate { it.userId!! to it.userInfo }
            send(conn, "pusher_internal:subscription_succeeded",
                StubServer.toJson(mapOf("presence" to mapOf("ids" to hash.keys.toList(), "hash" to hash, "count" to hash.size))), channel)
            if (isNewMember) {
                val added = StubServer.toJson(mapOf("user_id" to userId, "user_info" to member?.get("user_info")))
                subscribers.toList().filter { it.socket != conn }.forEach { send(it.socket, "pusher_internal:member_added", added, channel) }
            }
        } else {
            send(conn, "pusher_internal:subscription_succeeded", "{}", channel)
        }
    }

    private fun leave(conn: WebSocket, channel: String) {
        val subscribers = channels[channel] ?: return
        val gone = subscribers.toList().filter { it.socket == conn }
        if (gone.isEmpty()) return
        subscribers.removeAll { it.socket == conn }
        gone.mapNotNull { it.userId }.filter { it !in members(channel) }.forEach { userId ->
            val removed = StubServer.toJson(mapOf("user_id" to userId))
            subscribers.toList().forEach { send(it.socket, "pusher_internal:member_removed", removed, channel) }
        }
    }

    private fun send(conn: WebSocket, event: String, data: Any?, channel: String? = null) {
        if (!conn.isOpen) return
        val frame = linkedMapOf<String, Any?>("event" to event)
        if (channel != null) frame["channel"] = channel
        frame["data"] = data
        conn.send(StubServer.toJson(frame))
    }
}
