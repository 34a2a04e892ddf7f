/*
 * Decodes images behind content URIs into bitmaps, optionally turned upright by their EXIF
 * orientation, and encodes bitmaps to PNG bytes. Each load opens its own stream through the
 * context's content resolver. The rotated load opens the URI twice: once to decode the pixels and
 * once to read the EXIF tag.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

object BitmapHelper {

    /** The image at [uri] decoded at full size; throws when it can't be read or decoded. */
    fun loadFullBitmap(context: Context, uri: Uri): Bitmap {
        // openInputStream can return null, and decodeStream returns null for undecodable data;
        // both cases end in the exception below, so a caller never receives a null bitmap.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return bitmap ?: throw FileNotFoundException("Can't decode image: $uri")
    }

    /**
     * The image at [uri] turned upright by its EXIF orientation; null when it can't be read.
     */
    fun loadRotatedBitmap(context: Context, uri: Uri): Bitmap? {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: return null
        // A second stream is needed because decoding consumed and closed the first one; if this
        // open returns null, the image is treated as normal orientation.
        val orientation = context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        // Only the three pure rotations are handled; any other value, flipped or transposed
        // orientations included, returns the decoded bitmap unturned.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // With filter set to true the rotated copy is smoothed. A 90 or 270 degree turn swaps the
        // sides, so a 4000×3000 bitmap comes back as 3000×4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
