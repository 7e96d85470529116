/*
 * Wraps an OkHttp request body so that upload progress can be reported. Content type and length
 * come from the wrapped body. writeTo sends the bytes through a counting sink, which passes a
 * percentage to the publisher. Flushing afterwards pushes the buffered tail through the counter.
 */
package io.test.android.api.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

@Suppress("Unused")
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressPublisher: (progress: Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink, this).buffer()
        requestBody.writeTo(progressSink)
        progressSink.flush()
    }

    inner class ProgressSink(sink: Sink, requestBody: RequestBody) : ForwardingSink(sink) {
        /**
         * Total size of the body to be uploaded.
         */
        private val totalSize = requestBody.contentLength()
        /**
         * Threshold to publish the current progress.
         */
        private val threshold = totalSize / 75

        private var uploadSize: Long = 0
        private var publishedSize: Long = 0

        /**
         * Forwards calls to a delegate.
         *
         * @param byteCount the transferred byte count per every step.
         */
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            uploadSize += byteCount
            // Publishes only when more than totalSize / 75 bytes have passed since the last
            // report. For example, a 7,500-byte body gives a threshold of 100, so a 4,096-byte
            // write publishes 54. A length of -1 or 0 never publishes.
            if (totalSize > 0 && uploadSize - publishedSize > threshold) {
                progressPublisher(((100 * uploadSize) / totalSize).toInt())
                publishedSize = uploadSize
            }
        }
    }
}
