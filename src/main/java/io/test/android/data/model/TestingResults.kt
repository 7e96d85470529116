/*
 * Tester result counts from JSON; bugs is required, while both user story counts may be null.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class TestingResults(

	@Json(name = "bugs")
	var bugs: Int,

	@Json(name = "user_stories")
	var userStories: Int?,

	@Json(name = "available_user_stories")
	var availableUserStories: Int?
)
