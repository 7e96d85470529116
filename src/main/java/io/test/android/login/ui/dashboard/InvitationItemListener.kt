package io.test.android.login.ui.dashboard

/**
 * The accepted invitations adapter passes missing ids here as empty strings, never null.
 */
interface InvitationItemListener {

    /**
     * Called when user click on invitation list item
     *
     * @param invitationId invitation id
     * @param testCycleId test cycle id
     */
    fun onInvitationClick(invitationId: String, testCycleId: String)

}
