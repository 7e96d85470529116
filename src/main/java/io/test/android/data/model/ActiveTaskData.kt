/*
 * Holds one active task in a form ready for display. The secondary constructor builds it from an
 * API ActiveTask, using blank strings and zeros for missing fields and leaving testCycleData null.
 * testCycleData is a var so that test cycle details can be attached later. The helpers format the
 * remaining time through DateTimeHelper, build the test cycle title and subtitle, compute progress
 * and check whether the task type is supported.
 */
package io.test.android.data.model

import io.test.android.api.response.ActiveTask
import io.test.android.util.DateTimeHelper
import io.test.android.util.TestInvitationUtils

data class ActiveTaskData(
    val id: String = "",
    val taskId: String = "",
    val taskType: ActiveTaskType? = null,
    val title: String = "",
    val subtitle: String = "",
    val timeLeft: Int = 0,
    val totalLength: Int = 0,
    val imageUrl: String = "",
    var testCycleData: TestCycle? = null
) {
    /**
     * An unrecognised type string makes taskType null, which makes isTaskTypeSupported false.
     */
    constructor(activeTask: ActiveTask?) : this(
        id = activeTask?.id ?: "",
        taskId = activeTask?.taskId ?: "",
        taskType = ActiveTaskType.findTaskType(activeTask?.type ?: ""),
        title = activeTask?.title ?: "",
        subtitle = activeTask?.subtitle ?: "",
        timeLeft = activeTask?.timeLeft ?: 0,
        totalLength = activeTask?.totalLength ?: 0,
        imageUrl = activeTask?.imageUrl ?: "",
        testCycleData = null
    )

    /**
     * Gives "" when no test cycle is attached; otherwise the id as text.
     */
    val testCycleId: String
        get() = this.testCycleData?.id?.toString() ?: ""

    fun getTimeLeftString(): String =
        DateTimeHelper.formatRemainingTime(this.timeLeft)

    fun getTimeLeftStringWithPrefix(): String =
        DateTimeHelper.formatRemainingTimeWithPrefix(this.timeLeft)

    /**
     * For a cycle with id 42 and title "Login", this gives "#42: Login".
     */
    fun getTestCycleTitleText(): String =
        "#${this.testCycleData?.id ?: ""}: ${this.testCycleData?.title}"

    fun getTestCycleSubtitleText(): String =
        TestInvitationUtils.getTestState(this.testCycleData?.testingType, this.testCycleData?.endAt)

    /**
     * Percentage of time remaining, using integer division: timeLeft 30 with totalLength 120 gives
     * 25. A totalLength of zero or less gives 0, which avoids dividing by zero.
     */
    fun getProgress(): Int =
        if (this.totalLength > 0) this.timeLeft * 100 / this.totalLength else 0

    /**
     * BUG_REPRODUCTION, TEST_CASE_EXECUTION and a null type all return false.
     */
    fun isTaskTypeSupported(): Boolean =
        (this.taskType == ActiveTaskType.ACCEPTED_TEST_INVITATION) ||
            (this.taskType == ActiveTaskType.INTERNAL_BUG_FIX_CONFIRMATION) ||
            (this.taskType == ActiveTaskType.EXTERNAL_BUG_FIX_CONFIRMATION)

    // Property form for callers that read it as a property; the JVM name keeps it apart from the
    // function's.
    val isTaskTypeSupported: Boolean
        @JvmName("getIsTaskTypeSupported") get() = isTaskTypeSupported()

}
