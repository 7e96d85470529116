package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * @property testPermission the current test permission.
 */
data class TestPermissionResponse(
        @Json(name = "test_permission") var testPermission: TestPermission
)
