/*
 * Moshi model of per-action permissions for a bug. Each can* flag reads isAllowed from its entry
 * and is false when that entry is absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class BugPermission(
    @Json(name = "delete")
    val deletePermission: PermissionWithAttributes? = null,

    @Json(name = "update")
    val updatePermission: PermissionWithAttributes? = null,

    @Json(name = "create_comment")
    val commentPermission: PermissionWithAttributes? = null
) {
    val canDelete: Boolean
        get() = deletePermission?.isAllowed ?: false
    val canUpdate: Boolean
        get() = updatePermission?.isAllowed ?: false
    val canComment: Boolean
        get() = commentPermission?.isAllowed ?: false
    /**
     * Fields the update permission allows; empty when the update entry or its attribute list is
     * null.
     */
    val updateAttributes: List<String> get() = updatePermission?.permittedAttributes ?: emptyList()
}
