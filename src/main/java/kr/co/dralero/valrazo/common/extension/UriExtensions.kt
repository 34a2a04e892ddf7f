package kr.co.dralero.valrazo.common.extension

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.util.UUID

/** The query parameter as an Int; null when it is absent or not a number. */
fun Uri.getIntQueryParameter(key: String): Int? = getQueryParameter(key)?.toIntOrNull()

/** The query parameter as an Int, or [default] when it is absent or not a number. */
fun Uri.getIntQueryParameter(key: String, default: Int): Int = getIntQueryParameter(key) ?: default

/** The query parameter as a Long; null when it is absent or not a number. */
fun Uri.getNumberQueryParameter(key: String): Long? = getQueryParameter(key)?.toLongOrNull()

/** The display name the content provider gives for this uri, or its last path segment. */
fun Uri.getFileName(contentResolver: ContentResolver): String? {
    if (scheme == ContentResolver.SCHEME_CONTENT) {
        contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) return cursor.getString(index)
            }
        }
    }
    return lastPathSegment
}

/**
 * A file name no other upload shares, keeping the extension of the file [uriString] points at:
 * "content://media/12/photo.png" gives "<uuid>.png".
 */
fun generateUniqueFileName(uriString: String): String {
    val extension = Uri.parse(uriString).lastPathSegment?.substringAfterLast('.', "").orEmpty()
    val name = UUID.randomUUID().toString()
    return if (extension.isEmpty()) name else "$name.$extension"
}
