/*
 * Moshi maps the JSON field current_activity to a nullable activeTask.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class CurrentActivityResponse(@Json(name = "current_activity") val activeTask: ActiveTask?)
