/*
 * Channel prefixes and event names used for Pusher subscriptions.
 */
package io.test.android.api.pusher

object PusherConstants {
    const val CHANNEL_PRESENCE = "presence-"
    const val CHANNEL_PRIVATE = "private-"
    const val CHANNEL_INVITATIONS_PREFIX = "tester_invitation_"
    /**
     * Starts with CHANNEL_PRIVATE, and the chat prefix starts with CHANNEL_PRESENCE, which is how
     * PusherManager picks the subscription kind for those channels.
     */
    const val CHANNEL_ACTIVE_TASK_PREFIX = "private-tester_"
    const val CHANNEL_CHAT_PREFIX = "presence-test_cycle_"
    const val CHANNEL_PREFIX = "channel_prefix"
    const val EVENT_NAME = "event_name"
    const val EVENT_INVITATIONS_BADGE = "refresh"
    const val EVENT_TASK_UPDATED = "current_activity_updated"
    const val EVENT_CHAT_MESSAGE = "message"
}
