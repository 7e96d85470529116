package io.test.android.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.test.android.api.response.ErrorResponse
import io.test.android.api.upload.ProgressRequestBody
import io.test.android.api.upload.UploadFileData
import io.test.android.data.model.ErrorType
import io.test.android.data.model.UploadResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Function to process web api calls.
 * performs one of the following operations based on the outcome of the webApiCall:
 * - Success: returns the result
 * - Failure: returns the error
 */
suspend fun <T> invokeNetworkRequest(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    apiCall: suspend () -> T,
): ApiResponse<T> {
    return withContext(dispatcher) {
        try {
            ApiResponse.Success(apiCall.invoke())
        } catch (throwable: Throwable) {
            // Only HTTP errors carry a status code and parsed server message.
            if (throwable is HttpException) {
                ApiResponse.Failure(
                    ErrorType.NetworkError(
                        code = throwable.code(),
                        message = parseErrorResponse(throwable)?.error
                    )
                )
            } else {
                // Any other exception yields a NetworkError with both code and message null.
                ApiResponse.Failure(ErrorType.NetworkError(code = null, message = null))
            }
        }
    }
}

/**
 * Function to process file upload calls.
 * performs one of the following operations based on the outcome of the webApiCall:
 * - Success: emits the uploaded file data
 * - Failure: emits the file data carrying the error message
 */
suspend fun invokeFileUpload(
    fileData: UploadFileData,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    progressPublisher: (UploadFileData) -> Unit,
    apiCall: suspend (RequestBody) -> UploadResponse,
): Flow<ApiResponse<UploadFileData>> =
    flow {
        val apiResponse = invokeNetworkRequest(dispatcher) {
            val requestFile = fileData.file.asRequestBody(fileData.mimeType.toMediaType())
            // Progress updates copy the original fileData, so they never carry uploaded or
            // attachmentId.
            val progressRequestBody = ProgressRequestBody(requestFile) { progress ->
                progressPublisher(
                    fileData.copy(progress = progress)
                )
            }
            val uploadResult = apiCall.invoke(progressRequestBody)
            // Clearing uploadFailureReason drops the message left by an earlier failed attempt on
            // this file.
            fileData.copy(
                uploaded = true,
                progress = 100,
                attachmentId = uploadResult.attachment.id.toString(),
                uploadFailureReason = ""
            )
        }
        // Failures are re-emitted as Success carrying uploadFailureReason, so collectors of this
        // flow never receive Failure.
        emit(
            if (apiResponse is ApiResponse.Failure)
                ApiResponse.Success(
                    fileData.copy(
                        uploadFailureReason = apiResponse.error.message ?: "File upload failed"
                    )
                )
            else
                apiResponse
        )
    }

fun parseErrorResponse(throwable: HttpException): ErrorResponse? {
    return try {
        // Returns null when there is no error body or it is not valid ErrorResponse JSON.
        val source = throwable.response()?.errorBody()?.source() ?: return null
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ErrorResponse::class.java).fromJson(source)
    } catch (e: Exception) {
        null
    }
}

fun String.toPlainTextRequestBody(): RequestBody =
    this.toRequestBody(ApiConstants.PLAIN_TEXT_MEDIA_TYPE.toMediaType())
