/*
 * Pairs a test feature with the submission bug types it enables, looked up by name in the given
 * list.
 */
package io.test.android.data.model

data class BugSubmissionFeature (
    val id: String,
    val title: String,
    val enabledBugTypes: List<SubmissionBugType>,

) {
    constructor(testFeature: TestFeature, bugTypes: List<SubmissionBugType>): this(
        id = testFeature.id,
        title = testFeature.title,
        enabledBugTypes = testFeature.enabledBugTypes?.mapNotNull { featureBugType ->
            bugTypes.firstOrNull { it.name == featureBugType }
        }?: listOf()
    )
}
