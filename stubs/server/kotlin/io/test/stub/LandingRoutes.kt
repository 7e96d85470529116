// Stand-in Landing/Explore endpoints: the tester's profile and permissions, referrals,
// pending and accepted tester invitations with accept (on one of the invitation's device options) and
// reject (with one of "reject_reasons"), single jobs filtered and ordered as the request asks, their
// filters, and the tester's bugs with unread comments. Invitations live under "tester_invitations"
// (test cycle details are read from the test-cycle helper's "test_cycles"), single jobs under
// "single_jobs", filters under "single_job_filters", referrals under "referrals"; profile fields and
// list permissions are on the tester entry.
package io.test.stub

internal fun StubServer.landingRoutes() {
    route("GET", "tester/v1/me") { call ->
        val tester = call.tester!!
        Reply.ok(mapOf("balance" to tester["balance"], "quality" to tester["quality"], "reliability" to tester["reliability"],
            "screenname" to tester["screenname"], "avatar" to tester["avatar"]))
    }
    route("GET", "tester/v1/me/permissions") { call ->
        Reply.ok(mapOf("test_permission" to mapOf("referral_checker" to mapOf("allowed" to (call.tester!!["referral_allowed"] == true)))))
    }
    route("GET", "tester/v1/referrals") { call ->
        val referral = list("referrals").firstOrNull { it["tester_id"] == call.tester!!["id"] }
            ?: return@route Reply.error(404, "No referral program for this tester")
        Reply.ok(referral - "tester_id")
    }

    route("GET", "tester/v1/tester_invitations/pending") { call ->
        val tester = call.tester!!
        val pending = invitationsOf(tester, "pending")
        Reply.ok(mapOf("tester_invitations" to pending.map { pendingView(it) },
            "meta" to mapOf("count" to pending.size, "permissions" to mapOf("can_access_invitations_list" to (tester["can_access_invitations_list"] == true)))))
    }
    route("GET", "tester/v1/tester_invitations/accepted") { call ->
        val accepted = invitationsOf(call.tester!!, "accepted")
        Reply.ok(mapOf("tester_invitations" to page(accepted, call.query["page"], call.query["per_page"]).map { acceptedView(it) },
            "meta" to mapOf("count" to accepted.size)))
    }
    route("GET", "tester/v1/tester_invitations/reject_reasons") { Reply.ok(list("reject_reasons")) }
    route("GET", "tester/v1/tester_invitations/{id}/permissions") { call ->
        val invitation = ownInvitation(call) ?: return@route Reply.error(404, "Invitation not found")
        Reply.ok(mapOf("devices" to mapOf("options" to (invitation["device_options"] as? List<*>).orEmpty())))
    }
    route("POST", "tester/v1/tester_invitations/{id}/accept") { call ->
        val invitation = ownInvitation(call) ?: return@route Reply.error(404, "Invitation not found")
        val data = call.body["tester_invitation"] as? Map<*, *> ?: return@route Reply.error(422, "tester_invitation missing")
        if (invitation["status"] != "pending") return@route Reply.error(422, "Only a pending invitation can be accepted")
        if (data["terms"] != true) return@route Reply.error(422, "The terms must be accepted")
        val options = (invitation["device_options"] as? List<*>).orEmpty().map { (it as Map<*, *>)["id"].toString() }
        if (options.isEmpty()) return@route Reply.error(422, "No seats left in this test")
        val deviceId = data["device_id"]?.toString()
        if (deviceId !in options) return@route Reply.error(422, "This device can't be used for this test")
        invitation["status"] = "accepted"
        invitation["device_id"] = deviceId
        Reply.ok(mapOf("tester_invitation" to acceptedView(invitation)))
    }
    route("POST", "tester/v1/tester_invitations/{id}/reject") { call ->
        val invitation = ownInvitation(call) ?: return@route Reply.error(404, "Invitation not found")
        val reason = call.body["reject_reason"]?.toString()
        if (list("reject_reasons").none { it["reject_reason"] == reason }) return@route Reply.error(422, "Unknown reject reason")
        if (invitation["status"] != "pending") return@route Reply.error(422, "Only a pending invitation can be rejected")
        invitation["status"] = "rejected"
        invitation["reject_reason"] = reason
        Reply.ok(mapOf("tester_invitation" to acceptedView(invitation)))
    }

    route("GET", "tester/v1/single_jobs/filters") { Reply.ok(mapOf("filter" to state["single_job_filters"])) }
    route("POST", "tester/v1/single_jobs") { call ->
        val tester = call.tester!!
        val filter = call.body["filter"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val supported = filter["supported_job_types"] as? List<*>
        val types = (filter["invitation_types"] as? List<*>).orEmpty()
        val permissions = mapOf(
            "can_access_bug_reproduction_list" to (tester["can_access_bug_reproduction_list"] == true),
            "can_access_internal_bug_fix_confirmation_list" to (tester["can_access_internal_bug_fix_confirmation_list"] == true),
            "can_access_external_bug_fix_confirmation_list" to (tester["can_access_external_bug_fix_confirmation_list"] == true)
        )
        // A job whose task was submitted or declined is no longer available.
        val finished = (list("bug_reproductions") + list("bug_fix_confirmations"))
            .filter { it["status"] == "submitted" || it["status"] == "declined" }.map { it["id"].toString() }
        val jobs = list("single_jobs").filter { job ->
            job["tester_id"] == tester["id"] && job["task_id"].toString() !in finished &&
                (supported == null || job["job_type"] in supported) &&
                (types.isEmpty() || job["invitation_type"] in types) &&
                permissions[jobPermission[job["job_type"]]] == true
        }.sortedBy { it["created_at"].toString() }.let { if (filter["order"] == "desc") it.reversed() else it }
        Reply.ok(mapOf("single_jobs" to page(jobs, call.body["page"]?.toString(), call.body["per_page"]?.toString()).map { it - "tester_id" - "bug_id" },
            "meta" to mapOf("count" to jobs.size, "permissions" to permissions)))
    }

    route("GET", "tester/v1/bugs/new_comments") { call ->
        val tester = call.tester!!
        val cycles = state["test_cycles"] as? Map<*, *>
        val bugs = list("bugs").filter { it["author_id"] == tester["id"] }.mapNotNull { bug ->
            val unread = list("bug_comments").filter {
                it["bug_id"] == bug["id"] && (it["author"] as? Map<*, *>)?.get("id")?.toString() != tester["id"].toString() &&
                    (it["read_by"] as? List<*>)?.contains(tester["id"]) != true
            }
            unread.lastOrNull()?.let { comment ->
                mapOf("id" to bug["id"], "title" to bug["title"], "severity" to bug["severity"],
                    "test_cycle_id" to bug["test_cycle_id"]?.toString(),
                    "product" to mapOf("name" to ((cycles?.get(bug["test_cycle_id"].toString()) as? Map<*, *>)?.get("title") ?: "")),
                    "information_request_expire_at" to bug["information_request_expire_at"],
                    "status" to bug["status"] as? Map<*, *>,
                    "last_comment" to comment - "bug_id" - "read_by")
            }
        }
        Reply.ok(mapOf("bugs" to bugs))
    }
}

private val jobPermission = mapOf(
    "bug_reproduction" to "can_access_bug_reproduction_list",
    "internal_bug_fix_confirmation" to "can_access_internal_bug_fix_confirmation_list",
    "external_bug_fix_confirmation" to "can_access_external_bug_fix_confirmation_list"
)

private fun StubServer.invitationsOf(tester: Json, status: String) =
    list("tester_invitations").filter { it["tester_id"] == tester["id"] && it["status"] == status }

private fun StubServer.ownInvitation(call: Call) =
    list("tester_invitations").firstOrNull { it["id"].toString() == call.param("id") && it["tester_id"] == call.tester!!["id"] }

private fun <T> page(items: List<T>, page: String?, perPage: String?): List<T> {
    val size = perPage?.toIntOrNull() ?: return items
    val number = page?.toIntOrNull() ?: 1
    return items.drop((number - 1) * size).take(size)
}

/** The invitation's test cycle as the lists show it, from "test_cycles" (no access data). */
private fun StubServer.cycleSummary(invitation: Json): Map<String, Any?> {
    val cycle = (state["test_cycles"] as? Map<*, *>)?.get(invitation["test_cycle_id"].toString()) as? Map<*, *> ?: emptyMap<String, Any?>()
    return listOf("title", "testing_type", "start_at", "end_at", "company_name", "logo", "category_icon_name", "category")
        .associateWith { cycle[it] } + ("id" to invitation["test_cycle_id"])
}

private fun StubServer.requestedDevices(invitation: Json) =
    ((state["test_cycles"] as? Map<*, *>)?.get(invitation["test_cycle_id"].toString()) as? Map<*, *>)?.get("requested_devices")

private fun StubServer.pendingView(invitation: Json) = mapOf(
    "id" to invitation["id"].toString(), "status" to invitation["status"],
    "test_scenario_requirement_id" to invitation["test_scenario_requirement_id"],
    "counters" to invitation["counters"], "requested_devices" to requestedDevices(invitation),
    "test_cycle" to cycleSummary(invitation) + mapOf("tester_pricing" to invitation["tester_pricing"], "team_leader" to invitation["team_leader"])
)

private fun StubServer.acceptedView(invitation: Json): Map<String, Any?> {
    val access = list("tester_invitation_accesses").firstOrNull { it["tester_invitation_id"] == invitation["id"] }
    return mapOf(
        "id" to invitation["id"], "status" to invitation["status"],
        "tester_invitation_access" to access?.let { mapOf("id" to it["id"]) },
        "test_scenario_requirement_id" to invitation["test_scenario_requirement_id"],
        "requested_devices" to requestedDevices(invitation), "test_cycle" to cycleSummary(invitation)
    )
}
