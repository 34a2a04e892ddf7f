package presignedurl

import android.net.Uri

/** Pre-signed upload URLs: ask the server for them, then post files to them. */
interface PreSignedUrlRepository {
    /** The "data" JSON text for one file: {"url": ..., "fields": "<json text with key ...>"}. */
    suspend fun getPreSignedUrl(type: String, fileName: String): String

    /** One "data" JSON text per file name, in the same order. */
    suspend fun getPreSignedUrls(type: String, originalFileNames: List<String>): List<String>

    /** Posts the file with the form fields to url; true on a 2xx answer. */
    suspend fun upload(url: String, fileUri: Uri, type: String, fields: String): Boolean
}
