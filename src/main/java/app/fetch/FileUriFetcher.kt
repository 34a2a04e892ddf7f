/*
 * Turns a Uri into a java.io.File when the Uri passes the file checks, and returns null otherwise.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestOptions
import coil.util.k_2
import java.io.File

class FileUriFetcher : DataFetcher {

    override fun fetch(data: Any, options: RequestOptions): Any? {
        // data must be a Uri; any other type makes this cast throw ClassCastException.
        return toFile(data as Uri, options)
    }

    fun isValidFile(uri: Uri): Boolean {
        // All four conditions must hold: k_2.p is false, the scheme is absent or file, the path
        // starts with '/', and k_2.h is non-null.
        return !k_2.p(uri) &&
            (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
            (uri.path ?: "").startsWith('/') &&
            k_2.h(uri) != null
    }

    fun toFile(uri: Uri, options: RequestOptions): File? {
        if (!isValidFile(uri)) {
            return null
        }

        with(uri) {
            // The scheme is cleared before toString so that the string passed to File has no file:
            // prefix.
            val file: Uri = if (scheme != null) buildUpon().scheme(null).build() else this
            return File(file.toString())
        }
    }
}
