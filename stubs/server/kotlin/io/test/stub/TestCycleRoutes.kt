// Stand-in test-cycle endpoints: an invitation's details with its test cycle, the cycle's
// permissions, access-data unlock, quitting, test sessions (start/extend/finish/active/lengths/list),
// the current activity while a session runs, feature details with read confirmations, and user-story
// executions. Cycle details live under "test_cycles" (keyed by cycle id), sessions under
// "test_sessions", features under "features", stories under "user_stories"; the invitations are the
// Landing helper's "tester_invitations", read by id. Uploads are the ones POST attachments keeps.
package io.test.stub

import java.time.Instant
import java.time.temporal.ChronoUnit

internal fun StubServer.testCycleRoutes() {
    route("GET", "tester/v1/tester_invitations/quit_reasons") { Reply.ok(list("quit_reasons")) }
    route("GET", "tester/v1/tester_invitations/(?<id>\\d+)") { call ->
        val invitation = invitation(call.param("id")) ?: return@route Reply.error(404, "Invitation not found")
        Reply.ok(mapOf("tester_invitation" to invitationDetails(invitation, call.tester!!)))
    }
    route("GET", "tester/v1/test_cycles/(?<id>\\d+)") { call ->
        val cycle = cycle(call.param("id")) ?: return@route Reply.error(404, "Test cycle not found")
        val invitation = invitationOfCycle(call.param("id"))
        Reply.ok(mapOf("test_cycle" to cycleDetails(cycle, invitation?.let { hasAccess(it) } == true, call.tester!!)))
    }
    route("GET", "tester/v1/test_cycles/{id}/permissions") { call ->
        val cycle = cycle(call.param("id")) ?: return@route Reply.error(404, "Test cycle not found")
        val accepted = invitationOfCycle(call.param("id"))?.get("status") == "accepted"
        val inSession = activeSession(call.tester!!)?.get("test_cycle_id").toString() == call.param("id")
        Reply.ok(
            mapOf(
                "test_permission" to mapOf(
                    "create_bug" to mapOf("allowed" to (accepted && inSession && cycle["bug_submission_open"] != false)),
                    "quit_test" to mapOf("allowed" to accepted),
                    "create_session_report" to mapOf("allowed" to (accepted && cycle["session_reports"] == true)),
                    "create_user_story" to mapOf("allowed" to (accepted && inSession))
                )
            )
        )
    }
    route("POST", "tester/v1/tester_invitations/{id}/unlock_access_data") { call ->
        val invitation = invitation(call.param("id")) ?: return@route Reply.error(404, "Invitation not found")
        if (invitation["status"] != "accepted") return@route Reply.error(403, "Accept the invitation first")
        val access = list("tester_invitation_accesses").firstOrNull { it["tester_invitation_id"] == invitation["id"] }
            ?: mutableMapOf<String, Any?>("id" to nextId().toString(), "tester_invitation_id" to invitation["id"])
                .also { list("tester_invitation_accesses") += it }
        Reply.ok(mapOf("tester_invitation_access" to mapOf("id" to access["id"])))
    }
    route("POST", "tester/v1/tester_invitations/{id}/quit") { call ->
        val invitation = invitation(call.param("id")) ?: return@route Reply.error(404, "Invitation not found")
        val reason = call.body["quit_reason"]?.toString()
        if (list("quit_reasons").none { it["quit_reason"] == reason }) return@route Reply.error(422, "Unknown quit reason")
        if (invitation["status"] != "accepted") return@route Reply.error(422, "Only an accepted test can be quit")
        activeSession(call.tester!!)?.takeIf { it["tester_invitation_id"] == invitation["id"] }?.let { finish(it, null) }
        invitation["status"] = "quit"
        invitation["quit_reason"] = reason
        Reply.ok(mapOf("tester_invitation" to invitationDetails(invitation, call.tester!!)))
    }

    route("GET", "tester/v1/test_sessions/lengths") { Reply.ok(list("test_session_lengths")) }
    route("GET", "tester/v1/test_sessions/active") { call ->
        val session = activeSession(call.tester!!) ?: return@route Reply.error(404, "No active test session")
        Reply.ok(mapOf("test_session" to session(session)))
    }
    route("GET", "tester/v1/test_sessions") { call ->
        val tester = call.tester!!
        activeSession(tester) // closes a session whose time is up
        val cycles = call.query.filterKeys { it.startsWith("filter[test_cycle_ids]") }.values.toSet()
        val rows = list("test_sessions").filter { it["tester_id"] == tester["id"] }
            .filter { cycles.isEmpty() || it["test_cycle_id"].toString() in cycles }
            .sortedByDescending { (it["id"] as Number).toInt() }
        Reply.ok(mapOf("test_sessions" to rows.map { session(it) }))
    }
    route("POST", "tester/v1/test_sessions") { call ->
        val tester = call.tester!!
        val request = sessionRequest(call)
        val cycleId = request["test_cycle_id"]?.toString().orEmpty()
        val invitation = invitationOfCycle(cycleId)?.takeIf { it["status"] == "accepted" }
            ?: return@route Reply.error(422, "No accepted invitation for test cycle $cycleId")
        if (!hasAccess(invitation)) return@route Reply.error(422, "Unlock the access data first")
        if (activeSession(tester) != null) return@route Reply.error(422, "A test session is already running")
        otherTask(tester)?.let { return@route Reply.error(422, "Another task is active: ${it["subject_type"]} ${it["subject_id"]}") }
        val length = lengthOf(request) ?: return@route Reply.error(422, "Unknown session length ${request["length"]}")
        val now = now()
        val session = mutableMapOf<String, Any?>(
            "id" to nextId(), "tester_id" to tester["id"], "test_cycle_id" to invitation.cycleId(),
            "tester_invitation_id" to invitation["id"], "started_at" to now.toString(),
            "ends_at" to now.plusSeconds(length.toLong()).toString(), "length" to length, "status" to "active",
            "annotations" to request["extention_reason"], "volumes" to mutableListOf<Json>()
        )
        list("test_sessions") += session
        Reply.ok(mapOf("test_session" to session(session)))
    }
    route("POST", "tester/v1/test_sessions/extend") { call ->
        val session = activeSession(call.tester!!) ?: return@route Reply.error(422, "No active test session")
        val request = sessionRequest(call)
        val length = lengthOf(request) ?: return@route Reply.error(422, "Unknown session length ${request["length"]}")
        session["ends_at"] = Instant.parse(session["ends_at"].toString()).plusSeconds(length.toLong()).toString()
        session["length"] = (session["length"] as Number).toInt() + length
        @Suppress("UNCHECKED_CAST")
        (session["volumes"] as MutableList<Json>) += mutableMapOf(
            "id" to nextId().toString(), "length" to length, "extention_reason" to request["extention_reason"]
        )
        Reply.ok(mapOf("test_session" to session(session)))
    }
    route("POST", "tester/v1/test_sessions/finish") { call ->
        val session = activeSession(call.tester!!) ?: return@route Reply.error(422, "No active test session")
        finish(session, sessionRequest(call)["annotations"]?.toString())
        Reply.ok(mapOf("test_session" to session(session)))
    }
    route("GET", "tester/v1/current_activity") { call ->
        val session = activeSession(call.tester!!)
        val activity = session?.let {
            val cycle = cycle(it["test_cycle_id"].toString()).orEmpty()
            mapOf(
                "activity_id" to it["id"].toString(), "subject_id" to it["tester_invitation_id"].toString(),
                "subject_type" to "TesterInvitation", "title" to cycle["title"], "subtitle" to cycle["testing_type"],
                "time_left" to secondsLeft(it), "total_length" to it["length"], "thumbnail_url" to cycle["logo"]
            )
        } ?: otherTask(call.tester!!)?.minus("tester_id")
        Reply.ok(mapOf("current_activity" to activity))
    }

    route("GET", "tester/v1/test_features/{id}") { call ->
        val feature = list("features").firstOrNull { it["id"].toString() == call.param("id") }
            ?: return@route Reply.error(404, "Feature not found")
        Reply.ok(mapOf("test_feature" to featureDetails(feature, call.tester!!, withStories = true)))
    }
    route("POST", "tester/v1/test_cycles/{id}/tester_read_confirmations") { call ->
        @Suppress("UNCHECKED_CAST")
        val request = call.body["tester_read_confirmation"] as? Map<String, Any?> ?: emptyMap()
        val featureId = request["test_feature_id"]?.toString()
        list("features").firstOrNull { it["id"].toString() == featureId && it["test_cycle_id"].toString() == call.param("id") }
            ?: return@route Reply.error(422, "Feature $featureId is not in test cycle ${call.param("id")}")
        val confirmation = list("tester_read_confirmations")
            .firstOrNull { it["test_feature_id"] == featureId && it["tester_id"] == call.tester!!["id"] }
            ?: mutableMapOf<String, Any?>(
                "id" to nextId().toString(), "test_feature_id" to featureId, "test_cycle_id" to call.param("id"),
                "tester_id" to call.tester!!["id"]
            ).also { list("tester_read_confirmations") += it }
        Reply.ok(mapOf("tester_read_confirmation" to confirmation - "tester_id"))
    }
    route("GET", "tester/v1/user_story_versions/{id}") { call ->
        val story = story(call.param("id")) ?: return@route Reply.error(404, "User story not found")
        Reply.ok(mapOf("user_story_version" to storyView(story, call.tester!!)))
    }
    route("POST", "tester/v1/user_story_versions/{id}/user_story_version_executions") { call ->
        val tester = call.tester!!
        val story = story(call.param("id")) ?: return@route Reply.error(404, "User story not found")
        val feature = list("features").first { it["id"] == story["test_feature_id"] }
        val session = activeSession(tester)?.takeIf { it["test_cycle_id"] == feature["test_cycle_id"] }
            ?: return@route Reply.error(422, "Start a test session in this test cycle first")
        if (story["status"] != "free") return@route Reply.error(422, "User story is ${story["status"]}")
        val execution = execution(story, tester) ?: mutableMapOf<String, Any?>(
            "id" to nextId().toString(), "user_story_version_id" to story["id"].toString(), "tester_id" to tester["id"],
            "test_session_id" to session["id"], "status" to "pending"
        ).also { list("user_story_executions") += it }
        Reply.ok(mapOf("user_story_version_execution" to executionView(execution, tester)))
    }
    route("PUT", "tester/v1/user_story_version_executions/{id}/cancel") { call ->
        val execution = ownExecution(call) ?: return@route Reply.error(404, "Execution not found")
        if (execution["status"] != "pending") return@route Reply.error(422, "Execution is ${execution["status"]}")
        execution["status"] = "cancelled"
        Reply.ok(mapOf("user_story_version_execution" to executionView(execution, call.tester!!)))
    }
    route("PUT", "tester/v1/user_story_version_executions/{id}") { call ->
        val execution = ownExecution(call) ?: return@route Reply.error(404, "Execution not found")
        if (execution["status"] != "pending") return@route Reply.error(422, "Execution is ${execution["status"]}")
        @Suppress("UNCHECKED_CAST")
        val report = call.body["user_story_version_execution"] as? Map<String, Any?> ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val attachmentIds = (report["attachments"] as? List<Map<String, Any?>>).orEmpty().map { it["id"].toString() }
        val uploads = attachmentIds.map { id -> uploads().firstOrNull { it["id"].toString() == id } }
        @Suppress("UNCHECKED_CAST")
        val devices = (report["device_configurations"] as? List<Map<String, Any?>>).orEmpty()
        val error = when {
            report["status"] !in listOf("passed", "failed", "blocked") -> "Status must be passed, failed or blocked"
            report["comment"]?.toString().isNullOrBlank() -> "Describe how you tested"
            attachmentIds.isEmpty() || uploads.any { it == null } -> "Attach at least one uploaded file"
            devices.none { (it["browsers"] as? List<*>).orEmpty().isNotEmpty() } -> "Select at least one browser"
            else -> null
        }
        if (error != null) return@route Reply.error(422, error)
        execution.putAll(
            mapOf(
                "status" to report["status"], "comment" to report["comment"], "bug_id" to report["bug_id"],
                "execution_time" to report["execution_time"], "device_configurations" to devices,
                "attachment_ids" to attachmentIds, "finished_at" to now().toString()
            )
        )
        Reply.ok(mapOf("user_story_version_execution" to executionView(execution, call.tester!!)))
    }
}

/** The single job the tester runs, kept by the single-job endpoints under "current_activity". */
@Suppress("UNCHECKED_CAST")
private fun StubServer.otherTask(tester: Json) = (state["current_activity"] as? Json)?.takeIf { it["tester_id"] == tester["id"] }

private fun StubServer.invitation(id: String) = list("tester_invitations").firstOrNull { it["id"].toString() == id }

/** The cycle id of a Landing invitation entry, written either flat or in its test cycle. */
private fun Json.cycleId(): Int? =
    (this["test_cycle_id"] ?: (this["test_cycle"] as? Map<*, *>)?.get("id"))?.toString()?.toIntOrNull()

private fun StubServer.invitationOfCycle(cycleId: String) =
    list("tester_invitations").firstOrNull { it.cycleId()?.toString() == cycleId }

@Suppress("UNCHECKED_CAST")
private fun StubServer.cycle(id: String): Json? = (state["test_cycles"] as? Map<String, Any?>)?.get(id) as? Json

private fun StubServer.hasAccess(invitation: Json) =
    list("tester_invitation_accesses").any { it["tester_invitation_id"] == invitation["id"] }

/** The invitation as TesterInvitation reads it, with the cycle's details from "test_cycles". */
private fun StubServer.invitationDetails(invitation: Json, tester: Json): Map<String, Any?> {
    val cycle = cycle(invitation.cycleId().toString())
    val access = list("tester_invitation_accesses").firstOrNull { it["tester_invitation_id"] == invitation["id"] }
    return mapOf(
        "id" to invitation["id"], "status" to invitation["status"],
        "tester_invitation_access" to access?.let { mapOf("id" to it["id"]) },
        "test_scenario_requirement_id" to invitation["test_scenario_requirement_id"]?.toString(),
        "requested_devices" to cycle?.get("requested_devices"),
        "test_cycle" to cycle?.let { cycleDetails(it, access != null, tester) }
    )
}

/** The cycle as TestCycle reads it: access data only once unlocked, features with the tester's reads. */
private fun StubServer.cycleDetails(cycle: Json, unlocked: Boolean, tester: Json): Map<String, Any?> {
    @Suppress("UNCHECKED_CAST")
    val environment = cycle["customer_test_environment"] as? Map<String, Any?> ?: emptyMap()
    val shown = if (unlocked) environment else mapOf("id" to environment["id"], "title" to environment["title"], "allow_orders" to false)
    return cycle - "requested_devices" - "bug_submission_open" - "session_reports" - "device_configurations" + mapOf(
        "customer_test_environment" to shown,
        "test_features" to list("features").filter { it["test_cycle_id"] == cycle["id"] }
            .map { featureDetails(it, tester, withStories = false) }
    )
}

private fun StubServer.readByTester(feature: Json, tester: Json) = list("tester_read_confirmations")
    .any { it["test_feature_id"] == feature["id"].toString() && it["tester_id"] == tester["id"] }

private fun StubServer.featureDetails(feature: Json, tester: Json, withStories: Boolean): Map<String, Any?> {
    val stories = list("user_stories").filter { it["test_feature_id"] == feature["id"] }
    val bugs = list("bugs").filter { (it["feature"] as? Map<*, *>)?.get("id")?.toString() == feature["id"].toString() }
    return feature - "test_cycle_id" + mapOf(
        "id" to feature["id"].toString(), "feature_id" to feature["id"].toString(),
        "tester_read_confirmation_present" to readByTester(feature, tester),
        "user_story_testing_access" to true, "user_stories_configured" to stories.isNotEmpty(),
        "counters" to mapOf(
            "bugs" to bugs.size, "user_stories" to stories.size,
            "available_user_stories" to stories.count { it["status"] == "free" }
        ),
        "user_story_versions" to if (withStories) stories.map { storyView(it, tester) } else null,
        "bugs" to if (withStories) bugs.map {
            mapOf("id" to it["id"], "title" to it["title"], "severity" to it["severity"], "feature" to it["feature"])
        } else null
    )
}

private fun StubServer.story(id: String) = list("user_stories").firstOrNull { it["id"].toString() == id }

/** The tester's latest execution of the story that was not cancelled. */
private fun StubServer.execution(story: Json, tester: Json) = list("user_story_executions").lastOrNull {
    it["user_story_version_id"] == story["id"].toString() && it["tester_id"] == tester["id"] && it["status"] != "cancelled"
}

private fun StubServer.ownExecution(call: Call) = list("user_story_executions")
    .firstOrNull { it["id"] == call.param("id") && it["tester_id"] == call.tester!!["id"] }

private fun StubServer.storyView(story: Json, tester: Json): Map<String, Any?> = mapOf(
    "id" to story["id"].toString(), "title" to story["title"], "status" to story["status"],
    "user_story_version_execution" to execution(story, tester)?.let { executionView(it, tester) }
)

private fun StubServer.uploads(): List<Json> = list("bug_attachments") + list("attachments")

/** An execution as UserStoryDetailsExecution reads it; a pending one carries its session's time. */
private fun StubServer.executionView(execution: Json, tester: Json): Map<String, Any?> {
    val story = story(execution["user_story_version_id"].toString())!!
    val feature = list("features").first { it["id"] == story["test_feature_id"] }
    val cycle = cycle(feature["test_cycle_id"].toString()).orEmpty()
    val session = list("test_sessions").firstOrNull { it["id"] == execution["test_session_id"] }
    @Suppress("UNCHECKED_CAST")
    val configs = (cycle["device_configurations"] as? List<Map<String, Any?>>).orEmpty()
    @Suppress("UNCHECKED_CAST")
    val reported = (execution["device_configurations"] as? List<Map<String, Any?>>).orEmpty()
    val bug = list("bugs").firstOrNull { it["id"].toString() == execution["bug_id"]?.toString() }
    return mapOf(
        "id" to execution["id"], "title" to story["title"], "status" to execution["status"],
        "comment" to execution["comment"], "type" to "user_story", "manager_status" to "pending",
        "feature" to mapOf("id" to feature["id"].toString(), "title" to feature["title"]),
        "test_cycle_id" to feature["test_cycle_id"].toString(), "user_story_version_id" to story["id"].toString(),
        "tester" to mapOf("screenname" to tester["display_name"]),
        "bug" to bug?.let { mapOf("title" to it["title"], "severity" to it["severity"]) },
        "finished_at" to execution["finished_at"],
        "time_left" to session?.let { secondsLeft(it) }, "total_length" to session?.get("length"),
        "attachments" to (execution["attachment_ids"] as? List<*>).orEmpty().mapNotNull { id ->
            uploads().firstOrNull { it["id"].toString() == id }?.let { attachmentJson(it) }
        },
        "requirements" to mapOf("device_configurations" to configs, "browser_required" to true),
        "devices" to configs.filter { c -> reported.any { it["id"].toString() == c["id"].toString() } }.map { c ->
            mapOf("device_configuration_id" to c["id"].toString(), "device" to mapOf("name" to (c["device"] as? Map<*, *>)?.get("name")))
        }
    )
}

@Suppress("UNCHECKED_CAST")
private fun sessionRequest(call: Call) = call.body["test_session"] as? Map<String, Any?> ?: emptyMap()

private fun StubServer.lengthOf(request: Map<String, Any?>): Int? {
    val length = (request["length"] as? Number)?.toInt() ?: return null
    return length.takeIf { list("test_session_lengths").any { it["key"].toString() == length.toString() } }
}

/** Times are written to the second, as the app's date format reads them. */
private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)

private fun secondsLeft(session: Json): Int =
    maxOf(0L, Instant.parse(session["ends_at"].toString()).epochSecond - Instant.now().epochSecond).toInt()

private fun finish(session: Json, annotation: String?) {
    session["status"] = "finished"
    if (Instant.parse(session["ends_at"].toString()).isAfter(Instant.now())) session["ends_at"] = now().toString()
    if (!annotation.isNullOrBlank()) session["annotations"] = annotation
}

/** The tester's running session; one whose time is up is closed here. */
private fun StubServer.activeSession(tester: Json): Json? {
    val session = list("test_sessions").firstOrNull { it["tester_id"] == tester["id"] && it["status"] == "active" }
    if (session != null && secondsLeft(session) == 0) {
        session["status"] = "finished"
        return null
    }
    return session
}

/** A session as TestSession reads it. */
private fun session(session: Json): Map<String, Any?> = mapOf(
    "id" to session["id"].toString(), "annotations" to session["annotations"], "ends_at" to session["ends_at"],
    "bug_count" to 0, "user_story_count" to 0, "test_cycle_id" to session["test_cycle_id"].toString(),
    "length" to session["length"], "tester_invitation_id" to session["tester_invitation_id"],
    "extention_reason" to session["extention_reason"], "volumes" to session["volumes"]
)
