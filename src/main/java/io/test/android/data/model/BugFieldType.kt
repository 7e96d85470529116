/*
 * Lists the bug form's fields. Each entry ties a JSON key, matching a BugDetails annotation, to a
 * hint string resource and the kind of view that shows it. findItem maps a key back to its entry
 * and returns null when nothing matches.
 */
package io.test.android.data.model

import io.test.android.R

enum class BugFieldType(
    val key: String,
    val hintId: Int,
    val viewType: BugFieldsViewType
) {
    BUG_FIELD_FEATURE_ID(key = "test_feature_id", hintId = R.string.option_select_feature, viewType = BugFieldsViewType.DROP_DOWN),
    BUG_FIELD_BUG_TYPE(key = "bug_type", hintId = R.string.option_select_bug_type, viewType = BugFieldsViewType.DROP_DOWN),
    BUG_FIELD_TITLE(key = "title", hintId = R.string.bug_title_hint, viewType = BugFieldsViewType.INPUT),
    /**
     * Entries with a hintId of 0 carry no hint string resource.
     */
    BUG_FIELD_SEVERITY(key = "severity", hintId = 0, viewType = BugFieldsViewType.SINGLE_CHOICE),
    BUG_FIELD_URL(key = "location", hintId = R.string.bug_url_hint, viewType = BugFieldsViewType.INPUT),
    BUG_FIELD_STEPS(key = "bug_steps_attributes", hintId = 0, viewType = BugFieldsViewType.STEPS),
    BUG_FIELD_ATTACHMENTS(key = "attachments", hintId = 0, viewType = BugFieldsViewType.ATTACHMENTS),
    BUG_FIELD_ACTUAL_RESULT(key = "actual_result", hintId = R.string.actual_results_hint, viewType = BugFieldsViewType.INPUT),
    BUG_FIELD_EXPECTED_RESULT(key = "expected_result", hintId = R.string.expected_results_hint, viewType = BugFieldsViewType.INPUT),
    BUG_FIELD_DEVICES(key = "device_configurations", hintId = 0, viewType = BugFieldsViewType.MULTI_CHOICE),
    /**
     * The key "action" matches no BugDetails property.
     */
    BUG_FIELD_SUBMIT(key = "action", hintId = 0, viewType = BugFieldsViewType.ACTION);

    companion object {
        /**
         * Scans every entry in order. For example, "location" yields BUG_FIELD_URL, while an
         * unknown key yields null.
         */
        fun findItem(itemKey: String): BugFieldType? = values().find { it.key == itemKey }
    }
}
