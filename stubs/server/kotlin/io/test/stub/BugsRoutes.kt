// Stand-in bug endpoints: a cycle's bug list with filters, search and paging, known bugs,
// bug reports with permissions and comments, bug submission/edit/delete, bug types, similar bugs and
// attachment uploads. Bugs live under "bugs" (one map per bug, keyed as the report reads it; the list
// rows are reshaped to the Bug model), comments under "bug_comments", types under "bug_types".
package io.test.stub

import java.time.Instant

internal fun StubServer.bugsRoutes() {
    route("GET", "tester/v1/test_cycles/{id}/bugs") { call ->
        val tester = call.tester!!
        var bugs = cycleBugs(call.param("id"))
        val features = call.queryAll("filter[feature_ids][]")
        val severities = call.queryAll("filter[severities][]")
        if (features.isNotEmpty()) bugs = bugs.filter { feature(it)["id"].toString() in features }
        if (severities.isNotEmpty()) bugs = bugs.filter { it["severity"] in severities }
        if (call.query["filter[submitter]"] == MY_BUGS) bugs = bugs.filter { isAuthor(it, tester) }
        call.query["query"]?.takeIf { it.isNotBlank() }?.let { q ->
            bugs = bugs.filter { it["title"].toString().contains(q, ignoreCase = true) || it["id"].toString() == q }
        }
        bugs = bugs.sortedBy { (it["id"] as Number).toInt() }
        if (call.query["order"] != "asc") bugs = bugs.reversed()
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val perPage = call.query["per_page"]?.toIntOrNull() ?: 25
        val rows = bugs.drop((page - 1) * perPage).take(perPage)
        Reply.ok(mapOf("bugs" to rows.map { listRow(it) }, "meta" to mapOf("count" to bugs.size)))
    }
    route("GET", "tester/v1/test_cycles/{id}/bugs/filters") { call ->
        val bugs = cycleBugs(call.param("id"))
        val features = bugs.map { feature(it) }.distinctBy { it["id"] }
            .map { mapOf("key" to it["id"].toString(), "name" to it["title"]) }
        val severities = list("bug_types").flatMap { (it["fields"] as? List<Map<String, Any?>>).orEmpty() }
            .filter { it["name"] == "severity" }.flatMap { (it["options"] as? List<Map<String, Any?>>).orEmpty() }
            .distinctBy { it["key"] }.map { mapOf("key" to it["key"], "name" to it["label"]) }
        Reply.ok(
            mapOf(
                "filter" to mapOf(
                    "features" to features, "severities" to severities,
                    "submitters" to listOf(mapOf("key" to "all", "name" to "All bugs"), mapOf("key" to MY_BUGS, "name" to "My bugs"))
                )
            )
        )
    }
    route("GET", "tester/v1/test_cycles/{id}/bugs/known") { call ->
        Reply.ok(mapOf("bugs" to list("bugs").filter { it["test_cycle_id"].toString() == call.param("id") && it["known"] == true }
            .map { report(it) }))
    }
    route("GET", "tester/v1/test_cycles/{id}/bugs/bug_types") { call -> Reply.ok(list("bug_types")) }
    route("POST", "tester/v1/test_cycles/{id}/bugs/similar") { call ->
        @Suppress("UNCHECKED_CAST")
        val request = call.body["bug"] as? Map<String, Any?> ?: emptyMap()
        val words = request["title"].toString().lowercase().split(Regex("\\W+")).filter { it.length > 2 }.toSet()
        val similar = cycleBugs(call.param("id")).filter { bug ->
            bug["title"].toString().lowercase().split(Regex("\\W+")).any { it in words } ||
                (request["location"].toString().isNotBlank() && bug["location"] == request["location"])
        }
        Reply.ok(mapOf("bugs" to similar.map { report(it) }))
    }
    route("POST", "tester/v1/test_cycles/{id}/bugs") { call ->
        val bug = mutableMapOf<String, Any?>(
            "id" to nextId(), "test_cycle_id" to call.param("id").toIntOrNull(), "known" to false,
            "created_at" to Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(), "author_id" to call.tester!!["id"],
            "status" to mapOf("key" to "new", "name" to "New", "icon_name" to "status_new")
        )
        applyBugDetails(bug, call) ?.let { return@route it }
        list("bugs") += bug
        Reply.ok(mapOf("bug" to report(bug)))
    }
    route("GET", "tester/v1/bugs/{id}") { call ->
        val bug = findBug(call) ?: return@route Reply.error(404, "Bug not found")
        Reply.ok(mapOf("bug" to report(bug)))
    }
    route("PUT", "tester/v1/bugs/{id}") { call ->
        val bug = findBug(call) ?: return@route Reply.error(404, "Bug not found")
        if (!isAuthor(bug, call.tester!!)) return@route Reply.error(403, "Not allowed to update this bug")
        applyBugDetails(bug, call)?.let { return@route it }
        Reply.ok(mapOf("bug" to report(bug)))
    }
    route("DELETE", "tester/v1/bugs/{id}") { call ->
        val bug = findBug(call) ?: return@route Reply.error(404, "Bug not found")
        if (!isAuthor(bug, call.tester!!)) return@route Reply.error(403, "Not allowed to delete this bug")
        list("bugs").remove(bug)
        list("bug_comments").removeAll { it["bug_id"] == bug["id"] }
        Reply.ok(mapOf("bug" to report(bug)))
    }
    route("GET", "tester/v1/bugs/{id}/permissions") { call ->
        val bug = findBug(call) ?: return@route Reply.error(404, "Bug not found")
        val own = isAuthor(bug, call.tester!!)
        Reply.ok(
            mapOf(
                "bug_permission" to mapOf(
                    "delete" to mapOf("allowed" to own),
                    "update" to mapOf<String, Any>("allowed" to own, "permitted_attributes" to (if (own) UPDATABLE else emptyList<String>())),
                    "create_comment" to mapOf("allowed" to true)
                )
            )
        )
    }
    route("GET", "tester/v1/bugs/{id}/bug_comments") { call ->
        val bug = findBug(call) ?: return@route Reply.error(404, "Bug not found")
        Reply.ok(mapOf("bug_comments" to list("bug_comments").filter { it["bug_id"] == bug["id"] }.map { comment(it) }))
    }
    route("POST", "tester/v1/bugs/{id}/bug_comments") { call ->
        val bug = findBug(call) ?: return@route Reply.error(404, "Bug not found")
        @Suppress("UNCHECKED_CAST")
        val body = (call.body["bug_comment"] as? Map<String, Any?>)?.get("body")?.toString().orEmpty()
        if (body.isBlank()) return@route Reply.error(422, "Comment can't be blank")
        val tester = call.tester!!
        val comment = mutableMapOf<String, Any?>(
            "id" to nextId(), "bug_id" to bug["id"], "body" to body, "created_at" to Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(),
            "author" to mapOf("id" to tester["id"].toString(), "name" to tester["display_name"], "role" to "tester",
                "avatar_url" to (tester["avatar_url"] as? String)?.takeIf { it.isNotBlank() })
        )
        list("bug_comments") += comment
        Reply.ok(mapOf("bug_comment" to comment(comment)))
    }
    // The cycle's features as the bug form reads them (the "features" seed belongs to the test-cycle area).
    route("GET", "tester/v1/test_cycles/{id}/test_features") { call ->
        val tester = call.tester!!
        val rows = list("features").filter { it["test_cycle_id"].toString() == call.param("id") }.map { feature ->
            val read = list("tester_read_confirmations")
                .any { it["test_feature_id"].toString() == feature["id"].toString() && it["tester_id"] == tester["id"] }
            mapOf(
                "id" to feature["id"].toString(), "feature_id" to feature["id"].toString(), "title" to feature["title"],
                "howtofind" to feature["howtofind"], "description" to feature["description"],
                "tester_read_confirmation_present" to read, "enabled_bug_types" to feature["enabled_bug_types"]
            )
        }.filter { call.query["filter[read_by_tester]"] != "true" || it["tester_read_confirmation_present"] == true }
        Reply.ok(mapOf("test_features" to rows))
    }
    route("POST", "tester/v1/attachments") { call ->
        val parts = multipart(call)
        val file = parts["file"] ?: return@route Reply.error(422, "File missing")
        val name = parts["name"]?.second?.let { String(it) } ?: file.first
        val type = parts["type"]?.second?.let { String(it) }.orEmpty()
        val id = nextId()
        uploadedFiles[id.toString()] = type to file.second
        list("bug_attachments") += mutableMapOf(
            "id" to id.toString(), "name" to name, "content_type" to type,
            "file_type" to (if (type.startsWith("video")) "video" else "image"),
            "file_size" to file.second.size, "url" to "${baseUrl}uploads/$id/$name"
        )
        Reply.ok(mapOf("attachment" to mapOf("id" to id)))
    }
}

/** An attachment as the app reads it, with thumbnails in the sizes it asks for: the image itself, or a video's still. */
internal fun StubServer.attachmentJson(attachment: Map<String, Any?>): Map<String, Any?> {
    val thumbnail = if (attachment["file_type"] == "video") "${baseUrl}files/video.png" else attachment["url"]
    return mapOf("id" to attachment["id"].toString(), "content_type" to attachment["content_type"], "file_type" to attachment["file_type"],
        "file_size" to attachment["file_size"], "url" to attachment["url"], "thumbnail_urls" to mapOf("150x150" to thumbnail, "x250" to thumbnail))
}

private const val MY_BUGS = "mine"
private val UPDATABLE = listOf("title", "location", "severity", "expected_result", "actual_result", "bug_steps_attributes", "attachments", "device_configurations")

private fun StubServer.cycleBugs(cycleId: String) =
    list("bugs").filter { it["test_cycle_id"].toString() == cycleId && it["known"] != true }

private fun StubServer.findBug(call: Call) = list("bugs").firstOrNull { it["id"].toString() == call.param("id") }

private fun isAuthor(bug: Json, tester: Json) = bug["author_id"].toString() == tester["id"].toString()

@Suppress("UNCHECKED_CAST")
private fun feature(bug: Json) = bug["feature"] as? Map<String, Any?> ?: emptyMap()

private fun Call.queryAll(name: String): List<String> =
    exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
        .filter { java.net.URLDecoder.decode(it[0], "UTF-8") == name && it.size == 2 }
        .map { java.net.URLDecoder.decode(it[1], "UTF-8") }

private fun StubServer.author(bug: Json): Map<String, Any?> {
    val tester = list("testers").firstOrNull { it["id"].toString() == bug["author_id"].toString() }
    return mapOf(
        "id" to bug["author_id"].toString(), "name" to (tester?.get("display_name") ?: "Tester ${bug["author_id"]}"),
        "role" to "tester", "avatar_url" to (tester?.get("avatar_url") as? String)?.takeIf { it.isNotBlank() }
    )
}

private fun attachments(bug: Json): List<Map<String, Any?>> {
    @Suppress("UNCHECKED_CAST")
    return (bug["attachments"] as? List<Map<String, Any?>>).orEmpty()
}

/** A bug as the report (BugReport) reads it. */
private fun StubServer.report(bug: Json): Map<String, Any?> = mapOf(
    "id" to bug["id"], "title" to bug["title"], "severity" to bug["severity"], "location" to bug["location"],
    "expected_result" to bug["expected_result"], "actual_result" to bug["actual_result"],
    "created_at" to bug["created_at"], "steps" to bug["steps"],
    "attachments" to attachments(bug).map { attachmentJson(it) },
    "devices" to bug["devices"], "feature" to bug["feature"], "author" to author(bug),
    "test" to mapOf("id" to bug["test_cycle_id"].toString(), "title" to "Test cycle ${bug["test_cycle_id"]}"),
    "status_for_tester" to bug["status"], "bug_type" to bug["bug_type"]
)

/** A bug as the list rows (Bug) read it: the tester status is a name, the status an object. */
private fun StubServer.listRow(bug: Json): Map<String, Any?> {
    @Suppress("UNCHECKED_CAST")
    val status = bug["status"] as? Map<String, Any?>
    return report(bug) - "devices" - "bug_type" + mapOf(
        "status_for_tester" to status?.get("name"), "status" to status,
        "test_cycle_id" to bug["test_cycle_id"].toString(),
        "last_comment" to list("bug_comments").lastOrNull { it["bug_id"] == bug["id"] }?.let { comment(it) }
    )
}

private fun comment(c: Json) = mapOf("id" to c["id"], "author" to c["author"], "body" to c["body"], "created_at" to c["created_at"])

/** Copies the submitted BugDetails onto [bug]; an error reply when a required field is missing. */
@Suppress("UNCHECKED_CAST")
private fun StubServer.applyBugDetails(bug: Json, call: Call): Reply? {
    val details = call.body["bug"] as? Map<String, Any?> ?: return Reply.error(422, "bug missing")
    val type = list("bug_types").firstOrNull { it["name"] == details["bug_type"] }
        ?: return Reply.error(422, "Unknown bug type ${details["bug_type"]}")
    val missing = (type["fields"] as List<Map<String, Any?>>).filter { it["required"] == true }
        .map { it["name"].toString() }.filter { name ->
            when (val v = details[name]) {
                null -> true
                is String -> v.isBlank()
                is List<*> -> v.isEmpty()
                else -> false
            }
        }
    if (missing.isNotEmpty()) return Reply.error(422, "Missing: ${missing.joinToString()}")
    val uploads = list("bug_attachments")
    val attachments = (details["attachments"] as? List<Map<String, Any?>>).orEmpty().map { ref ->
        uploads.firstOrNull { it["id"].toString() == ref["id"].toString() }
            ?: attachments(bug).firstOrNull { it["id"].toString() == ref["id"].toString() }
            ?: return Reply.error(422, "Unknown attachment ${ref["id"]}")
    }
    val feature = details["test_feature_id"].toString()
    val featureTitle = list("features").firstOrNull { it["id"].toString() == feature }?.get("title")
        ?: feature(bug)["title"] ?: "Feature $feature"
    val devices = (details["device_configurations"] as? List<Map<String, Any?>>).orEmpty().mapIndexed { i, d ->
        val option = (type["fields"] as List<Map<String, Any?>>).firstOrNull { it["name"] == "device_configurations" }
            ?.let { it["options"] as? List<Map<String, Any?>> }?.firstOrNull { it["key"].toString() == d["id"].toString() }
        mapOf(
            "id" to i + 1, "device_configuration_id" to d["id"].toString(),
            "device" to mapOf("id" to d["id"].toString().toIntOrNull(), "name" to (option?.get("label") ?: d["id"].toString())),
            "browsers" to (d["browsers"] as? List<Map<String, Any?>>).orEmpty().map { b ->
                mapOf("id" to b["id"].toString().toIntOrNull(), "name" to b["id"].toString(), "key" to b["id"].toString())
            }
        )
    }
    bug.putAll(
        mapOf(
            "title" to details["title"], "severity" to details["severity"], "location" to details["location"],
            "expected_result" to details["expected_result"], "actual_result" to details["actual_result"],
            "steps" to (details["bug_steps_attributes"] as? List<Map<String, Any?>>).orEmpty().map { it["description"] },
            "attachments" to attachments, "devices" to devices,
            "feature" to mapOf("id" to feature, "title" to featureTitle),
            "bug_type" to mapOf("key" to type["name"], "name" to type["label"], "icon_name" to "bug_type_${type["name"]}")
        )
    )
    return null
}

/** Parts of a multipart/form-data body: name to (file name or "", bytes). */
private fun multipart(call: Call): Map<String, Pair<String, ByteArray>> {
    val type = call.exchange.requestHeaders.getFirst("Content-Type").orEmpty()
    // All text after boundary= becomes the boundary, with only quotes trimmed; under RFC 2046 the
    // value ends at the next parameter, so a parameter after the boundary stays in it and no part
    // is found.
    val boundary = type.substringAfter("boundary=", "").trim('"')
    if (boundary.isEmpty()) return emptyMap()
    val text = String(call.rawBody, Charsets.ISO_8859_1)
    // Parts are keyed by field name, and toMap keeps only the last part of a repeated name; RFC
    // 7578 sends several files for one field as several parts with that same name.
    return text.split("--$boundary").mapNotNull { part ->
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = part.substring(0, headerEnd)
        val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1).orEmpty()
        name to (fileName to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}
