/*
 * A closed set of errors: a network failure with optional details, or a validation message.
 */
package io.test.android.data.model

import io.test.android.api.ApiConstants

sealed class ErrorType {
    /**
     * If no retry is given, retryAction falls back to ApiConstants.EMPTY_ACTION.
     */
    data class NetworkError(
        val code: Int?,
        val message: String?,
        val retryAction: () -> Unit = ApiConstants.EMPTY_ACTION
    ) : ErrorType()

    data class ValidationError(
        val errorMessage: String
    ) : ErrorType()
}
