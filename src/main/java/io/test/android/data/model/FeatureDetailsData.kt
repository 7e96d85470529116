/*
 * Flattens a TestFeature into a details model, replacing each missing nullable field with an empty
 * string, an empty list or false. It also attaches the active test cycle id supplied by the
 * caller, and each user story inherits the feature-level testing flag.
 */
package io.test.android.data.model

data class FeatureDetailsData(
    val id: String = "",
    val featureId: String = "",
    val title: String = "",
    val userStories: List<UserStoryData> = emptyList(),
    val bugs: List<BugReport> = emptyList(),
    val enabledBugTypes: List<String> = emptyList(),
    val howToFind: String = "",
    val description: String = "",
    val userStoryTestingAllowed: Boolean = false,
    val readConfirmationPresent: Boolean = false,
    val activeTestCycleId: String? = null
) {

    /**
     * Bug types are deduplicated in order of first occurrence, so ["crash","ui","crash"] becomes
     * ["crash","ui"]; a null testing flag counts as false both for the stories and for the
     * feature.
     */
    constructor(testFeature: TestFeature, activeTaskTestCycleId: String?): this(
        testFeature.id,
        testFeature.featureId ?: "",
        testFeature.title,
        userStories = testFeature.userStories?.map { UserStoryData(it, testFeature.isUserStoryTestingAllowed ?:false) } ?: emptyList(),
        bugs = testFeature.bugs?.map { BugReport(it) } ?: emptyList(),
        enabledBugTypes = testFeature.enabledBugTypes?.distinct() ?: emptyList(),
        howToFind = testFeature.howToFind ?: "",
        description = testFeature.description ?: "",
        userStoryTestingAllowed = testFeature.isUserStoryTestingAllowed ?: false,
        readConfirmationPresent = testFeature.isReadConfirmationPresent,
        activeTestCycleId = activeTaskTestCycleId
    )
}
