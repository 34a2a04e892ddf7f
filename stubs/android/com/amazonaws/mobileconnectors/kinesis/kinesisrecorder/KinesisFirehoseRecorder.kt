// Stand-in for AWS Kinesis Firehose recorder (com.amazonaws:aws-android-sdk-kinesis), which no registry here serves: called members only.
// Records are queued in a file of the given directory (up to 5 MiB, like the SDK's default); with no
// AWS server here, submitAllRecords sends nothing and keeps them.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import java.io.File

class KinesisFirehoseRecorder(
    private val directory: File,
    private val region: Regions,
    private val credentialsProvider: CognitoCachingCredentialsProvider
) {
    private val file = File(directory, "records")

    @Synchronized
    fun saveRecord(data: String, streamName: String) {
        directory.mkdirs()
        if (file.length() + data.length > MAX_STORAGE_SIZE) return
        file.appendText(streamName + "\t" + data.replace("\n", "\\n") + "\n")
    }

    @Synchronized
    fun submitAllRecords() {}

    @Synchronized
    fun getDiskBytesUsed(): Long = file.length()

    companion object {
        private const val MAX_STORAGE_SIZE = 5L * 1024 * 1024
    }
}
