package app.common


import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID
import javax.inject.Inject

/** Downloads images into the app's cache folder for code that needs a file. */
class ImageDownloader @Inject constructor(@ApplicationContext private val context: Context) {

    /** Writes the image at [imageUrl] to a new cache file; IO failures are thrown. */
    fun download(imageUrl: String): File {
        val dir = File(context.cacheDir, "image_download").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString())
        URL(imageUrl).openStream().use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    fun deleteFile(file: File) {
        file.delete()
    }
}
