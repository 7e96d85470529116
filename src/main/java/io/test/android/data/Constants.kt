/*
 * Holds app-wide constants for other code: counter bounds, web URLs and the intent extra key for a
 * web view URL, a message duration, limits for media attachments, and analytics event names with
 * their parameter keys.
 */
package io.test.android.data

object Constants {
    const val COUNTER_MIN_VALUE = 0
    const val COUNTER_MAX_VALUE = 60

    const val ACADEMY_URL = "https://academy.sample-crowd.example/en/"
    const val TEST_IO_WEB_URL = "https://portal.sample-crowd.example"
    const val TERMS_WEB_URL = "https://sample-crowd.example/policies-testers"

    const val EXPLORE_COURSES_URL = "https://portal.sample-crowd.example/"

    /**
     * Key for the intent extra that carries a URL, so the sender and the receiver must use the
     * same string.
     */
    const val EXTRA_WEB_VIEW_URL = "web_url"
    
    const val MESSAGE_DURATION = 5000

    /**
     * Request codes must be unique among the results a screen waits for, or results get routed to
     * the wrong handler.
     */
    const val REQUEST_CODE_MEDIA_CHOOSER = 101
    /**
     * Binary megabytes, since 25 × 1024 × 1024 = 26214400 bytes.
     */
    const val MAX_FILE_SIZE = 26214400L // 25 MB

    const val MEDIA_PREVIEW_SIZE = "x250"
    const val MAX_ATTACHMENT_COUNT = 5

    const val SHOW_SUCCESS_QUIT_TEST_NOTIFICATION = "show_success_quit_test_notification"

    /**
     * The string values, not the Kotlin names, are what identify each event, so changing a value
     * changes the event itself.
     */
    const val EVENT_SIGN_UP_FORM_ACCESSED = "signup_form_accessed"
    const val EVENT_SIGN_UP_FORM_SUBMITTED = "signup_form_submitted"
    const val EVENT_TEST_CYCLE_LIST_ACCESSED = "test_cycle_list_accessed"

    const val EVENT_BUG_LIST_ACCESSED = "bug_list_accessed"

    const val EVENT_BUG_ACCESSED = "bug_accessed"
    const val EVENT_REPRODUCTIONS_LIST_ACCESSED = "bug_reproductions_list_accessed"
    const val EVENT_REPRODUCTIONS_BUG_ACCESSED = "bug_reproductions_bug_accessed"
    const val EVENT_REPRODUCTIONS_BUG_SUBMITTED = "bug_reproduction_submitted"

    const val EVENT_CONFIRMATIONS_LIST_ACCESSED = "bug_fix_confirmations_list_accessed"
    const val EVENT_CONFIRMATIONS_BUG_ACCESSED = "bug_fix_confirmations_bug_accessed"
    const val EVENT_CONFIRMATIONS_BUG_SUBMITTED = "bug_fix_confirmations_submitted"

    const val EVENT_REFERRAL_PAGE_ACCESSED = "tester_referral_page_accessed"
    const val EVENT_REFERRAL_LINK_SHARED = "tester_referral_link_shared"

    /**
     * Parameter keys meant to go with the events above.
     */
    const val EVENT_PARAM_BUG_ID = "bug_id"
    const val EVENT_PARAM_FEATURE_ID = "feature_id"
    const val EVENT_PARAM_TEST_ID = "test_id"
    const val EVENT_PARAM_TESTER_ID = "tester_id"

    const val EVENT_ERROR = "ERROR"
}
