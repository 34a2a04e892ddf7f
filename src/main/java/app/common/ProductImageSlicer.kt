/*
 * Downloads one product image into the app cache and cuts it into stacked JPEG slices, returning
 * their paths. sliceImage is the only public entry point. It clears or creates the origin folder,
 * follows redirects, downloads the image, clears the slice folder, slices the first origin file
 * and lists the results. Both folders sit under cacheDir plus folderName, so instances sharing a
 * folderName overwrite each other's files.
 */
package app.common

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kr.co.dralero.valrazo.common.extension.decodeRegion
import kr.co.dralero.valrazo.common.extension.getImageHeight
import kr.co.dralero.valrazo.common.extension.getImageSize
import kr.co.dralero.valrazo.common.extension.saveAsJpeg

class ProductImageSlicer(context: Context, folderName: String, private val ratio: Float) {
    private val baseDir = context.cacheDir.path + "/product_detail" + "/" + folderName

    private fun prepareDir(path: String) {
        val directory = File(path)

        // An existing folder is emptied of its direct entries instead of being recreated. A
        // missing folder is created along with its parents.
        if (directory.exists()) {
            directory.listFiles()?.forEach { file ->
                file.delete()
            }
        } else {
            directory.mkdirs()
        }
    }

    private fun sliceFile(sliceCount: Int): File {
        // Zero padding turns 7 into 007, so the name sort in listSlicePaths matches slice order
        // for counts up to 999.
        val sliceCountString = String.format("%03d", sliceCount)
        return File(sliceDir() + "/image_" + sliceCountString + ".jpg")
    }

    private fun downloadTo(url: String, to: File) {
        to.createNewFile()
        URL(url).openStream().use { input ->
            FileOutputStream(to).use { output ->
                input.copyTo(output)
            }
        }
    }

    private fun prepareAndDownload(originUrl: String) {
        prepareDir(path = originDir())
        downloadOriginal(originUrl)
    }

    private fun downloadOriginal(originUrl: String) {
        val extension = extensionOf(url = originUrl)
        val originFile = File(originDir() + "/image.$extension")

        // The extension comes from the original URL, and the resolved URL is used only for the
        // download.
        val fileUrl = resolveRedirect(originUrl)
        downloadTo(fileUrl, originFile)
    }

    /**
     * Takes the text after the last dot, so "photo.png" gives "png". A URL with no dot yields the
     * whole string.
     */
    private fun extensionOf(url: String) = url.split(".").last()

    private fun originDir() = baseDir + "/origin_img"

    // Follows "Location" headers manually until the final URL is reached.
    private fun resolveRedirect(originUrl: String): String {
        val connection = URL(originUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false

        // The connection is closed before any recursion. A null or blank Location ends the chain
        // and returns the current URL.
        val location = try {
            connection.getHeaderField("Location")
        } finally {
            connection.disconnect()
        }

        val hasLocation = !location.isNullOrBlank()

        return if (hasLocation) {
            resolveRedirect(location)
        } else {
            originUrl
        }
    }

    private fun sliceDir() = baseDir + "/slice_img"

    fun sliceImage(imageUrl: String): List<String> {
        prepareAndDownload(originUrl = imageUrl)
        prepareDir(path = sliceDir())

        sliceFirstOrigin()

        return listSlicePaths()
    }

    private fun listSlicePaths(): List<String> {
        return File(sliceDir()).listFiles()?.map { it.path }?.sorted().orEmpty()
    }

    // Cuts the image top to bottom into slices whose height is width * ratio.
    private fun sliceRecursive(imgFile: File, sliceCount: Int = 0, startHeight: Int = 0) {
        // Example: width 1000, ratio 1.5 and height 4000 give slices 0–1500, 1500–3000 and
        // 3000–4000, the last one clamped to the height.
        val (width, height) = imgFile.getImageSize()

        var endHeight = (width * ratio).toInt() + startHeight

        if (endHeight > height) {
            endHeight = height
        }

        // A null region stops slicing quietly and keeps the slices already written.
        val slicedImage = imgFile.decodeRegion(
            top = startHeight,
            right = width,
            bottom = endHeight
        ) ?: return

        val slicedFile = sliceFile(sliceCount)
        slicedFile.saveAsJpeg(slicedImage)
        slicedImage.recycle()

        if (endHeight >= imgFile.getImageHeight()) return

        sliceRecursive(imgFile, sliceCount + 1, endHeight)
    }

    private fun sliceFirstOrigin() {
        // Only the first listed file is sliced, and an empty origin folder throws.
        val child = File(originDir()).listFiles()?.firstOrNull()
            ?: throw FileNotFoundException("origin folder is empty")

        sliceRecursive(imgFile = child)
    }

    companion object
}
