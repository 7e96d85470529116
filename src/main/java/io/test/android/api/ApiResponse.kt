/*
 * Wraps a call outcome as Success holding a value or Failure holding a network error, which fits
 * any ApiResponse type through Nothing.
 */
package io.test.android.api

import io.test.android.data.model.ErrorType

sealed class ApiResponse<out T> {
    data class Success<T>(val value: T) : ApiResponse<T>()
    data class Failure(val error: ErrorType.NetworkError) : ApiResponse<Nothing>()
}
