// Stand-in endpoints: the test cycle chat (stored and paged, new messages published on the
// cycle's presence channel), the Pusher channel auth endpoint and the Pusher service stand-in itself
// (pusher/PusherStandIn.kt), push-token registration, QR-code login and sign-up.
package io.test.stub

import io.test.stub.pusher.PusherStandIn
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/** The app key the app's Pusher client connects with (api/pusher/PusherManager.kt). */
const val PUSHER_APP_KEY = "YOUR_PUSHER_APP_KEY"
/** System properties the app reads for its Pusher host ("host:port", plain ws) and channel auth URL. */
const val PUSHER_HOST_PROPERTY = "io.test.pusher_host"
const val PUSHER_AUTH_URL_PROPERTY = "io.test.pusher_auth_url"

private val pushers: MutableMap<StubServer, PusherStandIn> = Collections.synchronizedMap(WeakHashMap())

/** This server's Pusher stand-in. */
val StubServer.pusher: PusherStandIn get() = pushers.getValue(this)

/** Publishes [event] with [data] (a JSON string, or a value written as JSON) on [channel] to its subscribers. */
fun StubServer.publish(channel: String, event: String, data: Any?) = pusher.publish(channel, event, data)

internal fun StubServer.realtimeRoutes() {
    // One server runs at a time: a new one's Pusher stand-in replaces the previous one's. A previous one whose
    // socket thread has already ended fails to close its connections; it is dropped all the same.
    synchronized(pushers) {
        pushers.values.forEach { runCatching { it.stop() } }
        pushers.clear()
        pushers[this] = PusherStandIn(PUSHER_APP_KEY).start()
    }
    System.setProperty(PUSHER_HOST_PROPERTY, "127.0.0.1:${pusher.port}")
    System.setProperty(PUSHER_AUTH_URL_PROPERTY, baseUrl + "tester/v1/pusher/auth")

    // Pusher's HttpAuthorizer posts socket_id and channel_name (form); the answer signs them with the app secret.
    route("POST", "tester/v1/pusher/auth") { call ->
        val tester = call.tester!!
        val socketId = call.body["socket_id"]?.toString().orEmpty()
        val channel = call.body["channel_name"]?.toString().orEmpty()
        when {
            socketId.isEmpty() || channel.isEmpty() -> Reply.error(400, "socket_id and channel_name required")
            channel.startsWith("private-tester_") && channel.removePrefix("private-tester_") != tester["id"].toString() ->
                Reply.error(403, "Not your channel")
            channel.startsWith("presence-") -> {
                val channelData = StubServer.toJson(
                    mapOf("user_id" to tester["id"].toString(), "user_info" to mapOf("name" to tester["display_name"], "role" to "tester"))
                )
                Reply.ok(mapOf("auth" to pusher.sign(socketId, channel, channelData), "channel_data" to channelData))
            }
            channel.startsWith("private-") -> Reply.ok(mapOf("auth" to pusher.sign(socketId, channel)))
            else -> Reply.error(400, "Public channels need no auth")
        }
    }

    // Newest first, limit per page, older pages by before_id.
    route("GET", "tester/v1/test_cycles/{id}/chat_messages") { call ->
        val cycle = call.param("id")
        val limit = call.query["limit"]?.toIntOrNull() ?: 15
        val before = call.query["before_id"]?.toIntOrNull() ?: Int.MAX_VALUE
        val page = list("chat_messages").filter { it["test_cycle_id"].toString() == cycle && (it["id"] as Int) < before }
            .sortedByDescending { it["id"] as Int }.take(limit)
        Reply.ok(mapOf("chat_messages" to page.map { it - "test_cycle_id" }))
    }
    route("POST", "tester/v1/test_cycles/{id}/chat_messages") { call ->
        val tester = call.tester!!
        @Suppress("UNCHECKED_CAST")
        val request = call.body["chat_message"] as? Map<String, Any?> ?: emptyMap()
        val body = request["body"]?.toString().orEmpty()
        if (body.isBlank()) return@route Reply.error(422, "Message can't be blank")
        val author = mutableMapOf<String, Any?>("id" to tester["id"].toString(), "name" to tester["display_name"], "role" to "tester")
        val message: Json = mutableMapOf(
            "id" to nextId(), "test_cycle_id" to call.param("id").toInt(), "body" to body, "author" to author,
            "timestamp" to System.currentTimeMillis() / 1000, "uid" to (request["uid"] ?: UUID.randomUUID().toString())
        )
        list("chat_messages") += message
        // The chat event carries the body as html_body (ChatMessage.fromJSONString).
        publish("presence-test_cycle_${call.param("id")}", "message", message - "test_cycle_id" - "body" + ("html_body" to body))
        Reply.ok(mapOf("chat_message" to message - "test_cycle_id"))
    }

    route("POST", "tester/v1/device_registration_tokens") { call ->
        val token = call.body["token"]?.toString().orEmpty()
        if (token.isBlank()) return@route Reply.error(422, "token required")
        val tokens = list("device_tokens")
        tokens.removeAll { it["token"] == token }
        tokens += mutableMapOf(
            "token" to token, "tester_id" to call.tester!!["id"], "device_model" to call.body["device_model"], "os_version" to call.body["os_version"]
        )
        Reply(201, mapOf("token" to token))
    }

    // A code the web app issued logs its tester in once.
    route("GET", "tester/v1/qr/auth", auth = false) { call ->
        val code = call.query["code"].orEmpty()
        val qr = list("qr_codes").firstOrNull { it["code"] == code && it["used"] != true }
            ?: return@route Reply.error(401, "QR code is invalid or was already used")
        qr["used"] = true
        val tester = list("testers").first { it["id"] == qr["tester_id"] }
        val token = UUID.randomUUID().toString()
        list("tokens") += mutableMapOf("token" to token, "tester_id" to tester["id"])
        Reply.ok(
            mapOf(
                "user" to mapOf(
                    "api_token" to token, "id" to tester["id"].toString(), "display_name" to tester["display_name"],
                    "avatar_url" to tester["avatar_url"], "email" to tester["email"]
                )
            )
        )
    }

    // A sign-up creates a pending tester (no password yet: the confirmation mail sets it).
    route("POST", "tester/v1/testers/signup", auth = false) { call ->
        val form = call.body.mapValues { it.value?.toString().orEmpty() }
        val email = form["email"].orEmpty().trim()
        when {
            form["first_name"].isNullOrBlank() || form["last_name"].isNullOrBlank() -> Reply.error(422, "First and last name are required")
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> Reply.error(422, "Email is invalid")
            call.body["terms"] != true -> Reply.error(422, "Terms must be accepted")
            list("testers").any { it["email"] == email } || list("signups").any { it["email"] == email } ->
                Reply.error(422, "Email has already been taken")
            else -> {
                val id = nextId()
                list("signups") += mutableMapOf("id" to id, "first_name" to form["first_name"], "last_name" to form["last_name"], "email" to email)
                list("testers") += mutableMapOf(
                    "id" to id, "email" to email, "display_name" to "${form["first_name"]} ${form["last_name"]}", "avatar_url" to "", "status" to "pending"
                )
                Reply(201, mapOf("id" to id, "email" to email, "status" to "pending"))
            }
        }
    }
}
