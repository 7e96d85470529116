/*
 * Uploads a batch of files concurrently as one result stream: each UploadFileData becomes its own
 * flow through invokeFileUpload, which gets the caller's progress callback and passes the request
 * lambda the value used as the file part's body.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeFileUpload
import io.test.android.api.toPlainTextRequestBody
import io.test.android.api.service.BaseApiService
import io.test.android.api.upload.UploadFileData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import okhttp3.MultipartBody

class FileUploadRepository(val apiService: BaseApiService) {

    suspend fun uploadFile(
        filesData: List<UploadFileData>,
        progressCallback: (UploadFileData) -> Unit,
    ): Flow<ApiResponse<UploadFileData>> {
        val flows = filesData.map {
            invokeFileUpload(it, progressPublisher = progressCallback) { uploadFileProgressUpdater ->

                val filename = it.fileName.toPlainTextRequestBody()
                val mimeType = it.mimeType.toPlainTextRequestBody()
                val totalSize = it.file.length().toString().toPlainTextRequestBody()

                val fileUpload = MultipartBody.Part.createFormData("file",
                    it.fileName, uploadFileProgressUpdater
                )

                apiService.uploadFile(filename, mimeType, totalSize, fileUpload)
            }
        }
        // flattenMerge collects the per-file flows concurrently, so results arrive in completion
        // order rather than list order, and an empty filesData gives a flow that completes without
        // emitting.
        return flowOf(*flows.toTypedArray()).flattenMerge()
    }
}
