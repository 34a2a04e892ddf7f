// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which no registry serves: called members only.
// There is no crop screen here: start() hands the source image straight back as the crop result.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204
    private const val EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT"

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    /**
     * A null intent gives a result with a null uri and error here, where the library returns null;
     * error is never set.
     */
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult =
        ActivityResult(data?.getParcelableExtra(EXTRA_RESULT_URI), null)

    class ActivityResult(val uri: Uri?, val error: Exception?)

    class ActivityBuilder(private val source: Uri?) {
        var scaleType: CropImageView.ScaleType = CropImageView.ScaleType.FIT_CENTER
            private set
        var cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE
            private set
        var aspectRatioX: Int = 1
            private set
        var aspectRatioY: Int = 1
            private set
        var fixAspectRatio: Boolean = false
            private set
        var outputCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            private set

        // These options are only stored: start() ignores them, unlike the library, which passes
        // them to its crop screen.
        fun setScaleType(scaleType: CropImageView.ScaleType) = apply { this.scaleType = scaleType }
        fun setCropShape(cropShape: CropImageView.CropShape) = apply { this.cropShape = cropShape }
        fun setAspectRatio(x: Int, y: Int) = apply { aspectRatioX = x; aspectRatioY = y; fixAspectRatio = true }
        fun setFixAspectRatio(fix: Boolean) = apply { fixAspectRatio = fix }
        fun setOutputCompressFormat(format: Bitmap.CompressFormat) = apply { outputCompressFormat = format }

        /** Delivers the (uncropped) source to [fragment] as a crop result. */
        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            val data = Intent().putExtra(EXTRA_RESULT_URI, source)
            fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, data)
        }
    }
}
