/*
 * File and Bitmap helpers: decoding a rectangular region of an image file, saving a bitmap as
 * JPEG, reading image dimensions without decoding pixels, and stacking two bitmaps vertically. The
 * width and height helpers both call getImageSize, so each one reads the file header on its own.
 */
package kr.co.dralero.valrazo.common.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Rect
import logging.Logger2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream

fun File.decodeRegion(left: Int = 0, top: Int, right: Int, bottom: Int): Bitmap? {
    // A zero-height region returns null before the file is opened.
    if (top == bottom) {
        return null
    }

    // use closes the stream once decoding ends, and finally recycles the region decoder whether or
    // not decoding succeeds.
    return FirebasePerfUrlConnection.openStream(toURI().toURL()).use {
        val regionDecoder = BitmapRegionDecoder.newInstance(it, false)

        if (regionDecoder != null) {
            val rect = Rect(left, top, right, bottom)
            try {
                regionDecoder.decodeRegion(rect, BitmapFactory.Options())
            } catch (e: IllegalArgumentException) {
                Logger2.d("AN-6061 : rect = $rect, message =${e.message}")
                null
            } finally {
                regionDecoder.recycle()
            }
        } else {
            null
        }
    }
}

fun File.saveAsJpeg(bitmap: Bitmap) {
    // createNewFile does nothing when the file already exists; FileOutputStream then overwrites
    // it. Quality 100 is the highest JPEG setting.
    createNewFile()
    FileOutputStream(this).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
}

fun File.getImageSize(): Pair<Int, Int> {
    val options = BitmapFactory.Options()
    // Reads only the dimensions, without decoding the pixels
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this.path, options)
    // When the file cannot be decoded, BitmapFactory leaves these at -1.
    return options.outWidth to options.outHeight
}

fun File.getImageWidth(): Int = getImageSize().first

fun File.getImageHeight(): Int = getImageSize().second

fun String.toFile(): File = File(this)

/**
 * This bitmap with [other] drawn below it, as wide as the wider of the two; null when either
 * size is zero.
 */
fun Bitmap.mergeVertically(other: Bitmap): Bitmap? {
    // For 100x50 over 80x30, the result is 100x80, other is drawn from y=50, and its 20 right-hand
    // columns stay transparent.
    val width = maxOf(this.width, other.width)
    val height = this.height + other.height
    if (width == 0 || height == 0) return null
    val merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(merged)
    canvas.drawBitmap(this, 0f, 0f, null)
    canvas.drawBitmap(other, 0f, this.height.toFloat(), null)
    return merged
}
