// Stand-in single-job endpoints: bug reproduction invitations, bug fix confirmations and their
// executions. Accepting a job makes it the tester's current activity (state "current_activity": the running job
// with its tester_id); a submitted report or execution is stored on the job and ends it; a cancelled execution
// ends it without one.
package io.test.stub

import java.time.Instant

/**
 * Registers the single-job routes and keeps every lookup to the calling tester's id, so another
 * tester's invitation, confirmation or execution is treated as not found. Before a job starts,
 * busyWith refuses it while state["current_activity"] belongs to this tester. startActivity then
 * writes that entry and publishes current_activity_updated with "{}" on private-tester_<id>, and
 * endActivity clears and publishes only when the entry's subject_id matches the job's id. Both
 * report paths go through checkReport, which needs the device id to be one of the job's
 * requirements.device_configurations and a non-empty attachments list. A confirmation's executions
 * list is created on first use, and the JSON views drop tester_id, time_length and any stored
 * report or executions, showing bug only when included is bug.
 */
internal fun StubServer.singleJobRoutes() {
    // GET tester/v1/current_activity is served with the test sessions (TestCycleRoutes.kt): an active test
    // session, else the single job kept here under "current_activity" (without its tester_id).

    // Bug reproduction
    route("GET", "tester/v1/bug_reproduction_invitations/{id}") { call ->
        val invitation = reproduction(call) ?: return@route Reply.error(404, "Bug reproduction invitation not found")
        Reply.ok(mapOf("bug_reproduction_invitation" to reproductionJson(invitation, call.query["included"])))
    }
    route("PUT", "tester/v1/bug_reproduction_invitations/{id}/accept") { call ->
        val invitation = reproduction(call) ?: return@route Reply.error(404, "Bug reproduction invitation not found")
        if (invitation["status"] != "pending") return@route Reply.error(422, "Invitation is ${invitation["status"]}")
        busyWith(call)?.let { return@route it }
        invitation["status"] = "accepted"
        invitation["accepted_at"] = Instant.now().toString()
        startActivity(call, invitation["id"], "BugReproduction", invitation.bugTitle(), invitation["time_length"])
        Reply.ok(mapOf("bug_reproduction_invitation" to reproductionJson(invitation, "bug")))
    }
    route("PUT", "tester/v1/bug_reproduction_invitations/{id}/decline") { call ->
        val invitation = reproduction(call) ?: return@route Reply.error(404, "Bug reproduction invitation not found")
        if (invitation["status"] != "pending") return@route Reply.error(422, "Invitation is ${invitation["status"]}")
        invitation["status"] = "declined"
        invitation["declined_at"] = Instant.now().toString()
        Reply(204)
    }
    route("POST", "tester/v1/bugs/{bugId}/reproduce") { call ->
        val invitation = list("bug_reproductions").firstOrNull {
            it["bug_id"].toString() == call.param("bugId") && it["tester_id"] == call.tester!!["id"] && it["status"] == "accepted"
        } ?: return@route Reply.error(422, "No accepted reproduction of this bug")
        val report = call.body["reproduction"] as? Map<*, *> ?: return@route Reply.error(422, "Reproduction missing")
        checkReport(report, invitation)?.let { return@route it }
        val stored = mutableMapOf<String, Any?>("id" to nextId().toString(), "created_at" to Instant.now().toString()) +
            report.entries.associate { it.key.toString() to it.value }
        invitation["report"] = stored
        invitation["status"] = "submitted"
        endActivity(call, invitation["id"])
        Reply.ok(mapOf("reproduction" to stored))
    }

    // Bug fix confirmation
    route("GET", "tester/v1/bug_fix_confirmations/{id}") { call ->
        val confirmation = confirmation(call) ?: return@route Reply.error(404, "Bug fix confirmation not found")
        Reply.ok(mapOf("bug_fix_confirmation" to confirmationJson(confirmation, call.query["included"])))
    }
    route("POST", "tester/v1/bug_fix_confirmations/{id}/bug_fix_confirmation_executions") { call ->
        val confirmation = confirmation(call) ?: return@route Reply.error(404, "Bug fix confirmation not found")
        if (running(confirmation) != null || confirmation["status"] != "available") {
            return@route Reply.error(422, "Bug fix confirmation is not available")
        }
        busyWith(call)?.let { return@route it }
        val length = confirmation["time_length"] as? Int ?: 1800
        val execution = mutableMapOf<String, Any?>(
            "id" to nextId().toString(), "status" to "running", "time_left" to length,
            "created_at" to Instant.now().toString()
        )
        executions(confirmation) += execution
        val title = (confirmation["bug"] as? Map<*, *> ?: confirmation["external_bug"] as? Map<*, *>)?.get("title")
        startActivity(call, confirmation["id"], confirmation["type"].toString(), title?.toString().orEmpty(), length)
        Reply.ok(mapOf("bug_fix_confirmation_execution" to execution))
    }
    route("PUT", "tester/v1/bug_fix_confirmation_executions/{id}/cancel") { call ->
        val (confirmation, execution) = execution(call) ?: return@route Reply.error(404, "Execution not found")
        if (execution["status"] != "running") return@route Reply.error(422, "Execution is ${execution["status"]}")
        execution["status"] = "cancelled"
        endActivity(call, confirmation["id"])
        Reply.ok(mapOf("bug_fix_confirmation_execution" to execution))
    }
    route("PUT", "tester/v1/bug_fix_confirmation_executions/{id}/submit") { call ->
        val (confirmation, execution) = execution(call) ?: return@route Reply.error(404, "Execution not found")
        if (execution["status"] != "running") return@route Reply.error(422, "Execution is ${execution["status"]}")
        val report = call.body["execution"] as? Map<*, *> ?: return@route Reply.error(422, "Execution report missing")
        if (report["status_event"] !in listOf("pass", "fail", "block")) return@route Reply.error(422, "Status must be pass, fail or block")
        if (confirmation["external_bug"] != null && report["comment"]?.toString().isNullOrBlank()) {
            return@route Reply.error(422, "Comment can't be blank")
        }
        checkReport(report, confirmation)?.let { return@route it }
        execution["status"] = "submitted"
        execution["result"] = report["status_event"]
        execution["comment"] = report["comment"]
        execution["device_configuration"] = report["device_configuration"]
        execution["attachments"] = report["attachments"]
        confirmation["status"] = "submitted"
        endActivity(call, confirmation["id"])
        Reply.ok(mapOf("bug_fix_confirmation_execution" to execution))
    }
}

/** The tester's current activity, if any. */
private fun StubServer.currentActivity(call: Call): Json? {
    @Suppress("UNCHECKED_CAST")
    val activity = state["current_activity"] as? Json
    return activity?.takeIf { it["tester_id"] == call.tester!!["id"] }
}

/** A refusal when the tester is already busy with another task. */
private fun StubServer.busyWith(call: Call): Reply? =
    currentActivity(call)?.let { Reply.error(422, "Another task is active: ${it["subject_type"]} ${it["subject_id"]}") }

private fun StubServer.startActivity(call: Call, subjectId: Any?, type: String, title: String, length: Any?) {
    val seconds = length as? Int ?: 3600
    state["current_activity"] = mutableMapOf(
        "tester_id" to call.tester!!["id"], "activity_id" to nextId().toString(), "subject_id" to subjectId.toString(),
        "subject_type" to type, "title" to title, "subtitle" to "#$subjectId", "time_left" to seconds,
        "total_length" to seconds, "thumbnail_url" to ""
    )
    publish("private-tester_${call.tester!!["id"]}", "current_activity_updated", "{}")
}

private fun StubServer.endActivity(call: Call, subjectId: Any?) {
    if (currentActivity(call)?.get("subject_id") == subjectId.toString()) {
        state["current_activity"] = null
        publish("private-tester_${call.tester!!["id"]}", "current_activity_updated", "{}")
    }
}

/** A report needs a device the job requests and at least one uploaded attachment. */
private fun checkReport(report: Map<*, *>, job: Json): Reply? {
    val device = report["device_configuration"] as? Map<*, *>
    val configs = ((job["requirements"] as? Map<*, *>)?.get("device_configurations") as? List<*>).orEmpty()
    if (device == null || configs.none { (it as Map<*, *>)["id"].toString() == device["id"].toString() }) {
        return Reply.error(422, "Device is not one of the requested devices")
    }
    if ((report["attachments"] as? List<*>).isNullOrEmpty()) return Reply.error(422, "At least one attachment is required")
    return null
}

private fun StubServer.reproduction(call: Call): Json? =
    list("bug_reproductions").firstOrNull { it["id"].toString() == call.param("id") && it["tester_id"] == call.tester!!["id"] }

private fun StubServer.confirmation(call: Call): Json? =
    list("bug_fix_confirmations").firstOrNull { it["id"].toString() == call.param("id") && it["tester_id"] == call.tester!!["id"] }

@Suppress("UNCHECKED_CAST")
private fun executions(confirmation: Json): MutableList<Json> =
    confirmation.getOrPut("executions") { mutableListOf<Json>() } as MutableList<Json>

private fun running(confirmation: Json): Json? = executions(confirmation).firstOrNull { it["status"] == "running" }

private fun StubServer.execution(call: Call): Pair<Json, Json>? {
    for (confirmation in list("bug_fix_confirmations")) {
        if (confirmation["tester_id"] != call.tester!!["id"]) continue
        executions(confirmation).firstOrNull { it["id"] == call.param("id") }?.let { return confirmation to it }
    }
    return null
}

private fun Json.bugTitle(): String = (this["bug"] as? Map<*, *>)?.get("title")?.toString().orEmpty()

private fun reproductionJson(invitation: Json, included: String?): Map<String, Any?> =
    invitation.filterKeys { it !in listOf("tester_id", "report", "time_length") && (it != "bug" || included == "bug") }

private fun confirmationJson(confirmation: Json, included: String?): Map<String, Any?> =
    confirmation.filterKeys { it !in listOf("tester_id", "executions", "time_length") && (it != "bug" || included == "bug") } +
        ("running_bug_fix_confirmation_execution" to running(confirmation))
