// Stand-in for the app's REST server and its company sign-in (the real ones can't be had here): a small
// HTTP server on this machine holding in-memory state loaded from a JSON seed file (stubs/server/seed.json,
// or the file the system property stub.seed names; "{server}" in it stands for the server's own base URL).
// It also serves the files it hands out: the seed's (stubs/server/files) and uploaded ones. Endpoints live
// in Routes*.kt beside this file.
package io.test.stub

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

typealias Json = MutableMap<String, Any?>

class StubServer(seedFile: File = defaultSeed()) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val state: Json = readJson(seedFile.readText().replace("{server}", baseUrl))
    /** Uploaded files by their attachment id: content type and bytes. */
    val uploadedFiles = java.util.concurrent.ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val routes = mutableListOf<Route>()
    private val ids = AtomicInteger(1000)
    /** Set by a test to make every tester/v1 call fail with this status. */
    @Volatile var failAllWith: Int? = null

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        authRoutes()
        landingRoutes()
        testCycleRoutes()
        realtimeRoutes()
        bugsRoutes()
        singleJobRoutes()
        route("GET", "files/{name}", auth = false) { call ->
            val file = File(FILES_DIR, call.param("name")).takeIf { it.isFile } ?: return@route Reply.error(404, "No such file")
            Reply.file(java.net.URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream", file.readBytes())
        }
        route("GET", "uploads/{id}/{name}", auth = false) { call ->
            val (type, bytes) = uploadedFiles[call.param("id")] ?: return@route Reply.error(404, "No such file")
            Reply.file(type, bytes)
        }
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun nextId(): Int = ids.incrementAndGet()

    /** The list under [key] in the state, created empty when the seed has none. */
    @Suppress("UNCHECKED_CAST")
    fun list(key: String): MutableList<Json> = state.getOrPut(key) { mutableListOf<Json>() } as MutableList<Json>

    fun route(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> Reply) {
        routes += Route(method, Regex(pattern.replace(Regex("\\{(\\w+)}"), "(?<$1>[^/]+)")), auth, handler)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: Exception) {
            Reply(500, mapOf("error" to (e.message ?: e.toString())))
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.bytes()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath.trimStart('/')
        val method = exchange.requestMethod
        val body = exchange.requestBody.readBytes()
        for (route in routes) {
            if (route.method != method) continue
            val match = route.pattern.matchEntire(path) ?: continue
            val names = Regex("\\(\\?<(\\w+)>").findAll(route.pattern.pattern).map { it.groupValues[1] }
            val params = names.associateWith { match.groups[it]!!.value }
            val call = Call(this, exchange, params, parseQuery(exchange.requestURI.rawQuery), body)
            if (route.auth) {
                failAllWith?.let { return Reply(it, mapOf("error" to "Service unavailable")) }
                call.tester ?: return Reply(401, mapOf("error" to "Not authorized"))
            }
            return route.handler(call)
        }
        return Reply(404, mapOf("error" to "No route for $method /$path"))
    }

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handler: (Call) -> Reply)

    companion object {
        private val moshi = Moshi.Builder().build()
        private val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        private val anyAdapter = moshi.adapter(Any::class.java)

        const val FILES_DIR = "stubs/server/files"

        fun defaultSeed(): File = File(System.getProperty("stub.seed") ?: "stubs/server/seed.json")

        @Suppress("UNCHECKED_CAST")
        fun readJson(text: String): Json = deepCopy(mapAdapter.fromJson(text)) as Json

        fun toJson(value: Any?): String = anyAdapter.toJson(value)

        /** Mutable copies all the way down, with whole numbers as Int so ids compare as written. */
        fun deepCopy(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to deepCopy(it.value) }
            is List<*> -> value.mapTo(mutableListOf()) { deepCopy(it) }
            is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < Int.MAX_VALUE) value.toInt() else value
            else -> value
        }

        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { part ->
                val (k, v) = (part.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }

        /** Starts the server with the default seed and prints its base URL, for use outside tests. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer().start()
            println(server.baseUrl)
        }
    }
}

/** One request: path parameters, query, body and the tester its token belongs to. */
class Call(
    val server: StubServer,
    val exchange: HttpExchange,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val rawBody: ByteArray
) {
    val bodyText: String get() = String(rawBody)

    @Suppress("UNCHECKED_CAST")
    val body: Json by lazy {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            rawBody.isEmpty() -> mutableMapOf()
            type.startsWith("application/x-www-form-urlencoded") -> HashMap<String, Any?>(StubServer.parseQuery(bodyText))
            type.startsWith("application/json") -> StubServer.readJson(bodyText)
            else -> mutableMapOf()
        }
    }

    /** The tester whose token is in the Authorization header ("token X" or "Bearer X"). */
    val tester: Json? by lazy {
        val token = exchange.requestHeaders.getFirst("Authorization")?.substringAfter(' ')?.trim()
        val owner = server.list("tokens").firstOrNull { it["token"] == token }?.get("tester_id")
        server.list("testers").firstOrNull { owner != null && it["id"] == owner }
    }

    fun param(name: String): String = params.getValue(name)
}

class Reply(
    val status: Int,
    val json: Any? = null,
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
    private val raw: String? = null,
    private val data: ByteArray? = null
) {
    fun text(): String = raw ?: if (json == null) "" else StubServer.toJson(json)

    fun bytes(): ByteArray = data ?: text().toByteArray()

    companion object {
        fun ok(json: Any?) = Reply(200, json)
        fun error(status: Int, message: String) = Reply(status, mapOf("error" to message))
        fun html(body: String) = Reply(200, contentType = "text/html; charset=utf-8", raw = body)
        fun file(contentType: String, bytes: ByteArray) = Reply(200, contentType = contentType, data = bytes)
        fun redirect(location: String) = Reply(302, headers = mapOf("Location" to location), raw = "")
    }
}
