/*
 * Invitation list plus a separate count not computed from it; both default empty.
 */
package io.test.android.data.model

data class TesterInvitationsData(
    val count: Int = 0,
    val invitations: List<TesterInvitation> = listOf()
)
