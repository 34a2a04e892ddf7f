/*
 * Launches the in-app gallery, the photo editor and the system camera, and prepares the images
 * they return. Launches go through startActivityForResult on an Activity or Fragment, using
 * request codes 101 for the gallery, 102 for the camera and 104 for the editor, or through an
 * ActivityLauncher. Results reach onActivityResult, which passes them to the BitmapResultCallback
 * set earlier by setBitmapResultCallback. captureFromCamera keeps its output Uri in a companion
 * field that getTempCameraUri reads later. The companion helpers read the EXIF rotation, decode a
 * downsampled bitmap and rotate it, save JPEGs under filesDir and recycle bitmaps.
 */
package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import callback.BitmapResultCallback
import app.album.entity.ReviewWriteMode
import androidx.exifinterface.media.ExifInterface as ExifReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.ln
import kotlin.math.pow
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.gallery.view.GalleryFolderListActivity
import kr.co.dralero.valrazo.presentation.gallery.view.PhotoEditActivity
import launcher.ActivityLauncher
import logging.Logger2
import math.MathUtils

class ImagePicker {
    /**
     * Stays null until setBitmapResultCallback is called, and while it is null onActivityResult
     * drops every result.
     */
    private var bitmapResultCallback: BitmapResultCallback? = null

    /**
     * Uses request code 104, the same code as openSmartPhotoEditor, so a result handler can tell
     * the two apart only by the smartPhotoType extra.
     */
    fun openPhotoEditor(activity: Activity, selectedImageList: ArrayList<Uri?>?) {
        Logger2.forTag("BitmapManager").log("edit normal image")
        val intent = Intent(activity, PhotoEditActivity::class.java)
        intent.putParcelableArrayListExtra("photoPathArray", selectedImageList)
        activity.startActivityForResult(intent, 104)
    }

    /**
     * The result goes to the given ActivityLauncher rather than to a request code, and the
     * activity is used only to build the intent.
     */
    fun openPigmentPhotoEditor(activity: Activity, selectedImageList: ArrayList<Uri>?, pigmentPhotoCategory: PigmentCategoryGuideEntity?, result: ActivityLauncher) {
        val intent = Intent(activity, PhotoEditActivity::class.java)
        intent.putParcelableArrayListExtra("photoPathArray", selectedImageList)

        intent.putExtra("pigmentPhotoCategory", pigmentPhotoCategory)
        result.launch(intent)
    }

    fun openSmartPhotoEditor(activity: Activity, selectedImageList: ArrayList<Uri?>?, type: String?) {
        Logger2.forTag("BitmapManager").log("edit smart image")
        val intent = Intent(activity, PhotoEditActivity::class.java)
        intent.putParcelableArrayListExtra("photoPathArray", selectedImageList)
        intent.putExtra("smartPhotoType", type)
        activity.startActivityForResult(intent, 104)
    }

    /**
     * Single selection with a maximum of one image, delivered under request code 101 like every
     * other gallery launch made through an activity or fragment.
     */
    fun openSingleSelectGallery(activity: Activity) {
        openGallery(activity, false, 1)
    }

    fun openSingleGalleryFromFragment(fragment: Fragment) {
        openGalleryFromFragment(fragment, false, 1)
    }

    fun openGallery(activity: Activity, multiSelect: Boolean, maxCount: Int) {
        val intent = GalleryFolderListActivity.createIntent(activity, multiSelect, maxCount)
        activity.startActivityForResult(intent, 101)
    }

    /**
     * No multi-select count is passed here, only the pigment entity, and the result returns
     * through the launcher.
     */
    fun openGalleryForPigment(activity: Activity, pigmentGuideCategoryEntity: PigmentCategoryGuideEntity?, result: ActivityLauncher) {
        val intent = GalleryFolderListActivity.createIntent(activity, false, null, null, pigmentGuideCategoryEntity)
        result.launch(intent)
    }


    fun openGalleryForFolder(activity: Activity, type: String?, galleryEntryType: ReviewWriteMode) {
        val intent = GalleryFolderListActivity.createIntent(activity, false, null, type, null, galleryEntryType)
        activity.startActivityForResult(intent, 101)
    }

    /**
     * requireContext throws if the fragment is not attached, and the result is delivered to the
     * fragment's own onActivityResult.
     */
    fun openGalleryFromFragment(fragment: Fragment, multiSelect: Boolean, maxCount: Int) {
        val intent = GalleryFolderListActivity.createIntent(fragment.requireContext(), multiSelect, maxCount)
        fragment.startActivityForResult(intent, 101)
    }

    fun openMultiSelectGallery(activity: Activity, maxCount: Int) {
        openGallery(activity, true, maxCount)
    }

    /**
     * Multi-select is derived from maxCount. With the default of 1 the gallery picks a single
     * image, and with 3 it allows several images, up to 3.
     */
    fun pickImagesWithResult(
        activity: Activity,
        maxCount: Int = 1,
        type: String? = null,
        result: ActivityLauncher,
        galleryEntryType: ReviewWriteMode
    ) {
        val intent = GalleryFolderListActivity.createIntent(
            activity,
            maxCount > 1,
            maxCount,
            type,
            null,
            galleryEntryType
        )


        result.launch(intent)
    }

    /**
     * The file name is fixed, so every call returns the same Uri and each new capture overwrites
     * the last one. The authority must match a declared FileProvider whose paths cover filesDir,
     * or getUriForFile throws IllegalArgumentException.
     */
    fun createTempImageUri(context: Context, applicationId: String): Uri {
        return FileProvider.getUriForFile(context, "$applicationId.provider", File(context.filesDir, "ValraZoTemp.png"))
    }

    /**
     * Every request code is forwarded unfiltered, so the callback must pick out 101, 102 or 104
     * itself.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = bitmapResultCallback
        if (callback != null) {
            Logger2.forTag("BitmapManager").log("onActivityResult TempPathFromCameraUri=%s", tempCameraUri.toString())
            callback.invoke(this, requestCode, resultCode, data)
        }
    }

    fun setBitmapResultCallback(bitmapResult: BitmapResultCallback) {
        bitmapResultCallback = bitmapResult
    }

    fun captureFromCamera(
        activity: Activity,
        uri: Uri,
    ) {
        Logger2.forTag("BitmapManager").log("getBitmapFromCamera: uri=%s", uri)
        // Stored in the companion so any instance can read it after the camera returns, but the
        // value is lost if the process is killed.
        tempCameraUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // With EXTRA_OUTPUT set, the camera writes the full image to this Uri, so the returned
        // Intent may carry no image data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(intent, 102)
    }

    /**
     * Unlike captureFromCamera, this does not update tempCameraUri, and the image lands in the
     * fixed file from createTempImageUri.
     */
    fun captureFromCameraFragment(
        fragment: Fragment,
        applicationId: String
    ) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            createTempImageUri(fragment.requireContext(), applicationId)
        )
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        fragment.startActivityForResult(intent, 102)
    }

    companion object {
        private var tempCameraUri: Uri? = null

        @Throws(FileNotFoundException::class)
        fun readExifRotation(context: Context, uri: Uri): Int {
            // Returns 0 when the resolver yields no stream, while a Uri that cannot be opened
            // throws FileNotFoundException.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return 0
            inputStream.use { stream ->
                val exifReader = ExifReader(stream)
                val orientation = exifReader.getAttributeInt("Orientation", 1)
                // Maps EXIF orientations 3, 6 and 8 to clockwise degrees. Mirrored orientations
                // and a missing tag (default 1) give 0.
                return when (orientation) {
                    3 -> 180
                    6 -> 90
                    8 -> 270
                    else -> 0
                }
            }
        }

        /**
         * Opens the stream twice, because the bounds pass consumes the first stream before the
         * real decode.
         */
        fun decodeScaledBitmap(context: Context, uri: Uri): Bitmap? {
            val rotation = readExifRotation(context, uri)
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            // This pass fills only outWidth and outHeight and allocates no pixels. If the stream
            // cannot be opened, the bounds are not set and no downsampling happens.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            val maxDimension = 1024
            val maxImageSize = maxDimension
            var scaleFactor = 1

            // Power-of-two sample size that brings the longer side close to maxDimension
            if (options.outHeight > maxImageSize || options.outWidth > maxImageSize) {
                // The ratio uses the longer side. For a 4000x3000 image it is 1024/4000 = 0.256,
                // and ln(0.256)/ln(0.5) equals log2(1/0.256), about 1.97. That value goes to
                // MathUtils.ceilLog2, and 2 raised to its result becomes the sample size.
                val resizeRatio = maxDimension.toDouble() / options.outHeight.coerceAtLeast(options.outWidth)
                val exponent = MathUtils.ceilLog2(ln(resizeRatio) / ln(0.5))
                scaleFactor = 2.0.pow(exponent.toDouble()).toInt()
            }

            var scaledBitmap: Bitmap? = null
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                scaledBitmap = BitmapFactory.decodeStream(
                    inputStream,
                    null,
                    BitmapFactory.Options().apply { inSampleSize = scaleFactor }
                )
            }

            // Rotating after downsampling means the matrix is applied to the smaller bitmap.
            return rotateBitmap(scaledBitmap, rotation)
        }

        /**
         * Returns the source unchanged for 0 degrees or a null source. On OutOfMemoryError it
         * keeps the unrotated source instead of failing.
         */
        fun rotateBitmap(source: Bitmap?, degrees: Int): Bitmap? {
            if (degrees == 0 || source == null) {
                return source
            }
            val matrix = Matrix()
            matrix.setRotate(degrees.toFloat())
            return try {
                val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                // createBitmap can return the same object, so the source is recycled only when a
                // new bitmap was made, which would otherwise destroy the result.
                if (source != rotated) {
                    source.recycle()
                }
                rotated
            } catch (e: OutOfMemoryError) {
                source
            }
        }

        /**
         * Returns null only when the directory is missing and mkdirs fails.
         */
        fun getOrCreateDir(context: Context, dirName: String): File? {
            val dir = File(context.filesDir, dirName)
            if (!dir.exists() && !dir.mkdirs()) {
                return null
            }
            return dir
        }

        /**
         * Writes at JPEG quality 100 and overwrites any file with the same name. It returns the
         * absolute path, or null when the directory is unavailable, and I/O errors from the stream
         * propagate.
         */
        fun saveBitmapAsJpeg(context: Context, bitmap: Bitmap, dirName: String, fileName: String): String? {
            val dir = getOrCreateDir(context, dirName)
            if (dir != null && dir.exists()) {
                val outputFile = File(dir, fileName)
                FileOutputStream(outputFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
                return outputFile.absolutePath
            }
            return null
        }

        /**
         * The input is always recycled, so callers must keep only the returned bitmap.
         */
        fun rotate90(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(90.0f)
            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            return rotatedBitmap
        }

        /**
         * Does nothing for a null view, a null drawable or a drawable that is not a
         * BitmapDrawable.
         */
        fun recycleImageViewBitmap(imageView: ImageView?) {
            if (imageView == null) {
                return
            }
            val drawable = imageView.drawable ?: return
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null) {
                    bitmap.recycle()
                    // Clearing the image keeps the view from drawing the recycled bitmap, which
                    // would throw.
                    imageView.setImageBitmap(null)
                }
            }
        }

        /**
         * Returns the last Uri set by captureFromCamera in this process, or null if there is none.
         */
        fun getTempCameraUri(): Uri? {
            return tempCameraUri
        }
    }
}
