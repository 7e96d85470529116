/*
 * Holds the strings used with Firebase Analytics. EVENT_ constants are event names, EVENT_PARAM_
 * constants are parameter keys, and PARAM_VALUE_ constants are values stored under such keys.
 * AnalyticsManager adds EVENT_PARAM_TESTER_ID to every event and uses the login constants itself;
 * the other names reach Firebase through trackEvent. The strings are sent verbatim, so changing
 * one logs under a new name rather than renaming the existing event.
 */
package io.test.android.analytics

object AnalyticsConstants {

    /**
     * Logged only through AnalyticsManager.trackUserLogin, which attaches the tester ID and a
     * login method value.
     */
    const val EVENT_LOGIN_PERFORMED = "tester_login_performed"
    const val EVENT_FIREBASE_GET_INSTANCE_ID_FAILURE = "FailedToGetFirebaseInstanceId"
    const val EVENT_FIREBASE_STORE_INSTANCE_ID_FAILURE = "FailedToStoreFirebaseInstanceId"
    /**
     * Event names are case-sensitive, so mixed-case values like this one must keep their
     * capitalization to keep matching events already logged.
     */
    const val EVENT_SUBMIT_BUG_BUTTON_TAP = "Submit_bug_button_tapped"
    const val EVENT_BUG_SUBMISSION_PAGE_VIEW = "Bug_submission_form_accessed"
    const val EVENT_BUG_SUBMITTED = "Bug_submitted"
    const val EVENT_KNOWN_BUGS_PAGE_VIEW = "Known_bugs_list_accessed"
    const val EVENT_KNOWN_BUG_ITEM_VIEW = "Known_bug_viewed"
    const val EVENT_SIMILAR_BUGS_PAGE_VIEW = "Similar_bugs_list_accessed"
    /**
     * Bug fix confirmation events, one per step or tab named in the value.
     */
    const val EVENT_BFC_CANCELED = "bug_fix_confirmation_cancelled"
    const val EVENT_BFC_SUBMITTED = "bug_fix_confirmation_submitted"
    const val EVENT_BFC_STARTED = "bug_fix_confirmation_started"
    const val EVENT_BFC_INFO_ICON_TAP = "bug_fix_confirmation_info_tab_accessed"
    const val EVENT_BFC_DEVICE_ICON_TAP = "bug_fix_confirmation_device_tab_accessed"
    const val EVENT_BFC_DETAILS_PAGE_VIEW = "bug_fix_confirmation_bug_accessed"
    /**
     * Reproduction events follow the same started, cancelled, submitted and tab-accessed pattern
     * as the bug fix confirmation group.
     */
    const val EVENT_REPRODUCTION_SUBMITTED = "bug_reproduction_submitted"
    const val EVENT_REPRODUCTION_CANCELED = "bug_reproduction_cancelled"
    const val EVENT_REPRODUCTION_STARTED = "bug_reproduction_started"
    const val EVENT_REPRODUCTION_INFO_ICON_TAP = "bug_reproduction_info_tab_accessed"
    const val EVENT_REPRODUCTION_DEVICE_ICON_TAP = "bug_reproduction_device_tab_accessed"
    const val EVENT_TEST_QUITED = "test_quitted"
    const val EVENT_COMMENT_POSTED = "Comment_posted"
    const val EVENT_TEST_SESSION_STARTED = "test_session_started"
    const val EVENT_LINKED_BUG_SUBMITTED = "linked_bug_submitted"
    const val EVENT_BUG_REPRODUCTION_DETAILS_PAGE_VIEW = "bug_reproduction_bug_accessed"
    const val EVENT_TEST_SESSION_EXTENDED = "test_session_extended"
    const val EVENT_INVITE_FRIEND_TAP = "tester_referral_screen_accessed"
    const val EVENT_ME_TAB_VIEW = "me_accessed"
    const val EVENT_DASHBOARD_TAB_VIEW = "dashboard_accessed"
    /**
     * Parameter keys, not event names; test_id is the key for a test cycle ID even though the
     * constant's name says TEST_CYCLE.
     */
    const val EVENT_PARAM_TEST_CYCLE_ID = "test_id"
    const val EVENT_PARAM_TEST_SESSION_ID = "test_session_id"
    /**
     * trackEvent writes this key first and then copies the caller's data, so a caller entry with
     * this key replaces the stored user ID.
     */
    const val EVENT_PARAM_TESTER_ID = "tester_id"
    const val EVENT_PARAM_FEATURE_ID = "feature_id"
    const val EVENT_PARAM_TEST_FEATURE_ID = "test_feature_id"
    const val EVENT_PARAM_TESTER_INVITATION_ID = "tester_invitation_id"
    const val EVENT_PARAM_TEST_ACCEPT_ACTION = "accept_via"
    const val EVENT_PARAM_TEST_QUIT_REASON = "quit_reason"
    const val EVENT_PARAM_COMMENT_STATUS = "comment_status"
    const val EVENT_PARAM_ERROR = "ERROR"
    const val EVENT_VIEW_ALL_TEST_CYCLES_TAP = "test_cycle_list_accessed"

    const val EVENT_PARAM_BUG_ID = "bug_id"

    const val EVENT_EXPLORE_TAB_VIEW = "explore_accessed"

    const val EVENT_AVAILABLE_TASKS_TAB_VIEW = "available_tasks_tab_accessed"

    const val EVENT_AVAILABLE_TASK_CARD_TAP = "available_task_card_tapped"
    const val EVENT_AVAILABLE_TASK_FILTER_TAP = "available_task_filter_tapped"

    const val EVENT_ACTIVE_TASK_SUPPORTED_CARD_TAP = "active_task_card_tapped"

    const val EVENT_ACTIVE_TASK_UNSUPPORTED_CARD_TAP = "active_task_web_version_accessed"

    const val EVENT_LEARN_TAB_VIEW = "academy_accessed"

    /**
     * User story events have the started, cancelled and submitted steps plus a feature tab access.
     */
    const val EVENT_USER_STORY_FEATURE_ICON_TAP = "feature_tab_accessed"
    const val EVENT_USER_STORY_CANCELED = "user_story_cancelled"
    const val EVENT_USER_STORY_SUBMITTED = "user_story_submitted"
    const val EVENT_USER_STORY_STARTED = "user_story_started"

    /**
     * Same steps as the EVENT_BFC_ group; only the external_ prefix in each value tells them apart
     * in reports.
     */
    const val EVENT_EXTERNAL_BFC_INFO_ICON_TAP = "external_bug_fix_confirmation_info_tab_accessed"
    const val EVENT_EXTERNAL_BFC_DEVICE_ICON_TAP = "external_bug_fix_confirmation_device_tab_accessed"
    const val EVENT_EXTERNAL_BFC_DETAILS_PAGE_VIEW = "external_bug_fix_confirmation_bug_accessed"
    const val EVENT_EXTERNAL_BFC_CANCELED = "external_bug_fix_confirmation_cancelled"
    const val EVENT_EXTERNAL_BFC_SUBMITTED = "external_bug_fix_confirmation_submitted"
    const val EVENT_EXTERNAL_BFC_STARTED = "external_bug_fix_confirmation_started"

    const val EVENT_FEATURE_DETAILS_PAGE_VIEW = "feature_accessed"

    const val EVENT_ACCESS_INFO_UNLOCKED = "access_information_unlocked"

    const val EVENT_TEST_SESSION_ICON_TAP = "Test_Session_icon_tapped"
    const val EVENT_USER_STORY_EXTEND_SESSION_ICON_TAP = "extend_test_session_tab_accessed"

    const val EVENT_TEST_SESSION_STOPPED = "test_session_stopped"

    const val EVENT_DASHBOARD_COMMENT_TAP = "comment_tapped"

    const val EVENT_RETURN_TO_ACTIVE_TEST_SESSION = "returned_to_active_test_session"

    /**
     * Keys for task parameters; the values under them come from whoever calls trackEvent.
     */
    const val EVENT_PARAM_TASK_ID = "task_id"
    const val EVENT_PARAM_TASK_TYPE = "task_type"

    const val EVENT_FEATURE_READ_CONFIRMATION = "Feature_description_confirmed"

    const val EVENT_PARAM_USER_STORY_ID = "user_story_id"

    const val EVENT_GO_TO_ACADEMY_TAP = "academy_accessed_web"
    const val EVENT_GO_TO_COURSES_TAP = "exploratory_testing_course_accessed"

    const val EVENT_EXPLORE_COURSES_TAP = "courses_accessed_web"

    const val EVENT_EXPLORE_TASKS_TAP = "explore_tasks_accessed_web"

    const val EVENT_TEST_INVITATIONS_TAB_VIEW = "test_invitation_tab_accessed"

    const val EVENT_REFERRAL_LINK_COPIED = "tester_referral_link_copied"
    const val EVENT_REFERRAL_LINK_SHARED = "tester_referral_link_shared"

    const val EVENT_TEST_INVITATION_CARD_TAP = "test_invitation_card_tapped"

    /**
     * PARAM_VALUE_ strings go under a parameter key rather than being logged as event names.
     */
    const val PARAM_VALUE_INVITATION_CARD = "invitation_card"

    const val EVENT_VIEW_TEST_CYCLE_DETAILS_TAP = "test_cycle_accessed"

    const val EVENT_VIEW_USER_STORY_TAP = "user_story_accessed"

    /**
     * trackUserLogin puts this under the literal "login" key when loggedInViaQR is true, and the
     * password value otherwise.
     */
    const val PARAM_VALUE_QR_LOGIN = "qr-code"

    const val PARAM_VALUE_PASSWORD_LOGIN = "password"

    const val PARAM_VALUE_TEST_OVERVIEW = "test_overview"

    const val PARAM_VALUE_SWIPE = "swipe"

    /**
     * Acceptance and rejection are separate event names, not one event with a status parameter.
     */
    const val EVENT_TEST_INVITATION_ACCEPTED = "invitation_accepted"
    const val EVENT_TEST_INVITATION_REJECTED = "invitation_rejected"

    /**
     * Reject-side counterpart of EVENT_PARAM_TEST_ACCEPT_ACTION, with a separate key for the
     * reason.
     */
    const val EVENT_PARAM_TEST_REJECT_ACTION = "reject_via"

    const val EVENT_PARAM_TEST_REJECT_REASON = "reject_reason"

    const val EVENT_BUG_UPDATED = "Bug_updated"

    const val EVENT_BUG_DELETED = "Bug_deleted"

    const val EVENT_EXPAND_FEATURE = "expand_feature"

    /**
     * Parameter key for a device ID, sent as a string like every value logged through trackEvent.
     */
    const val EVENT_PARAM_DEVICE_ID = "device_id"
}
