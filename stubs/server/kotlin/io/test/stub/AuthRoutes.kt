// Stand-in company sign-in (OAuth 2 authorization code with PKCE) and the tester/v1 login endpoints.
package io.test.stub

import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

internal fun StubServer.authRoutes() {
    // The sign-in page: a form that posts the tester's credentials back with the OAuth request.
    route("GET", "oauth/authorize", auth = false) { call ->
        checkClient(call.query)?.let { return@route it }
        val hidden = listOf("client_id", "redirect_uri", "code_challenge", "code_challenge_method")
            .joinToString("") { """<input type="hidden" name="$it" value="${call.query[it].orEmpty()}">""" }
        Reply.html(
            """<html><body><form method="post" action="/oauth/authorize">$hidden
              |<input name="email"><input name="password" type="password"><button>Sign in</button></form></body></html>""".trimMargin()
        )
    }
    // Credentials checked: a one-time code bound to client, redirect URI and challenge.
    route("POST", "oauth/authorize", auth = false) { call ->
        val form = call.body.mapValues { it.value?.toString().orEmpty() }
        checkClient(form)?.let { return@route it }
        if (form["code_challenge_method"] != "S256" || form["code_challenge"].isNullOrEmpty()) {
            return@route Reply.error(400, "PKCE challenge (S256) required")
        }
        val tester = list("testers").firstOrNull { it["email"] == form["email"] && it["password"] == form["password"] }
            ?: return@route Reply.error(401, "Wrong email or password")
        val code = UUID.randomUUID().toString()
        list("auth_codes") += mutableMapOf(
            "code" to code, "client_id" to form["client_id"], "redirect_uri" to form["redirect_uri"],
            "code_challenge" to form["code_challenge"], "tester_id" to tester["id"]
        )
        // The redirect carries only the code, while RFC 6749 also returns the client's state
        // parameter with it; the sign-in form has no state field, so any state sent to the sign-in
        // page is dropped.
        Reply.redirect("${form["redirect_uri"]}?code=${URLEncoder.encode(code, "UTF-8")}")
    }
    route("POST", "oauth/token", auth = false) { call ->
        val request = call.body
        val codes = list("auth_codes")
        val grant = codes.firstOrNull { it["code"] == request["code"] }
            ?: return@route Reply.error(400, "invalid_grant")
        codes.remove(grant) // a code is good for one exchange only
        val client = list("clients").firstOrNull { it["id"] == request["client_id"] }
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
            MessageDigest.getInstance("SHA-256").digest(request["code_verifier"].toString().toByteArray())
        )
        when {
            request["grant_type"] != "authorization_code" -> Reply.error(400, "unsupported_grant_type")
            client == null || client["secret"] != request["client_secret"] || grant["client_id"] != client["id"] ->
                Reply.error(401, "invalid_client")
            grant["redirect_uri"] != request["redirect_uri"] || grant["code_challenge"] != challenge ->
                Reply.error(400, "invalid_grant")
            else -> {
                val token = UUID.randomUUID().toString()
                list("tokens") += mutableMapOf("token" to token, "tester_id" to grant["tester_id"])
                Reply.ok(
                    mapOf(
                        "access_token" to token, "token_type" to "Bearer", "expires_in" to 7200,
                        "scope" to "tester", "created_at" to System.currentTimeMillis() / 1000
                    )
                )
            }
        }
    }
    route("GET", "tester/v1/oauth_authenticated") { call -> Reply.ok(mapOf("user" to userOf(call))) }
}

/** The tester as the app's User model reads it; the token of this call becomes its api_token. */
internal fun userOf(call: Call): Map<String, Any?> {
    val tester = call.tester!!
    return mapOf(
        "api_token" to call.exchange.requestHeaders.getFirst("Authorization")!!.substringAfter(' ').trim(),
        "id" to tester["id"].toString(),
        "display_name" to tester["display_name"],
        "avatar_url" to tester["avatar_url"],
        "email" to tester["email"]
    )
}

private fun StubServer.checkClient(params: Map<String, String?>): Reply? {
    val client = list("clients").firstOrNull { it["id"] == params["client_id"] }
        ?: return Reply.error(400, "Unknown client")
    @Suppress("UNCHECKED_CAST")
    return if (params["redirect_uri"] in (client["redirect_uris"] as List<String>)) null
    else Reply.error(400, "Redirect URI not registered for this client")
}
