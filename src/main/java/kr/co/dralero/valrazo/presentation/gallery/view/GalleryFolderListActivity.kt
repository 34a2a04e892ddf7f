/*
 * Lists the device's image folders for the user to choose from, then passes the chosen result back
 * to the caller. onCreate reads the options written by createIntent, builds the list with
 * loadFolders and hands it to GalleryFolderAdapter. A tap on row 0 starts a camera capture through
 * ImagePicker, and a tap on any other row starts GalleryActivity. onActivityResult lets
 * ImagePicker see each result first; on success it forwards the returned data with the request
 * code and the original photo-type extras, then closes.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import app.album.entity.Album
import app.album.entity.ReviewWriteMode
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GalleryFolderBinding
import app.res.StringRes
import logging.Logger
import java.io.File
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ImagePicker

@AndroidEntryPoint
class GalleryFolderListActivity : HiltGalleryFolderListActivity() {
    private val binding by lazy { GalleryFolderBinding.inflate(layoutInflater) }

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    private var isMultiSelection = false
    private var smartPhotoType: String? = null
    private var pigmentPhotoCategory: PigmentCategoryGuideEntity? = null
    private var maxSelection = 6
    /**
     * The same instance starts the camera capture and is handed every result in onActivityResult.
     */
    private val imageHelper by lazy { ImagePicker() }

    override val toolbar: Toolbar? get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.toolbar.apply {
            setTitle(StringRes.album_selection)
            addBackButton()
        }
        // These keys must match the ones written by createIntent. A missing extra leaves the
        // field's default; for example, no extra_max_selection keeps maxSelection at 6.
        intent?.run {
            isMultiSelection = getBooleanExtra("extra_is_multi_selection", false)
            maxSelection = getIntExtra("extra_max_selection", maxSelection)
            smartPhotoType = getStringExtra("smartPhotoType")
            pigmentPhotoCategory = getParcelableExtra("pigmentPhotoCategory")
        }

        // The folder list is built once here and isn't reloaded while the activity stays open.
        GalleryFolderAdapter(this, loadFolders()).also { adapter ->
            binding.folderList.adapter = adapter
            binding.folderList.setOnItemClickListener { parent, view, position, id ->
                if (position == 0) {
                    // Position 0 is the camera entry, which loadFolders puts first. If the temp
                    // directory can't be obtained, the tap does nothing.
                    val dir = ImagePicker.getOrCreateDir(this@GalleryFolderListActivity, "temp")
                    if (dir != null) {
                        Logger.tag("GalleryFolderList").log("click 0: " + Build.VERSION.SDK_INT + ", dir=" + dir + ", maxSelection=" + maxSelection)
                        // The file name carries maxSelection, so maxSelection 6 gives camera_6 in
                        // the temp directory. The authority is applicationId plus ".provider",
                        // which FileProvider requires to match a declared provider.
                        val cameraImageUri = FileProvider.getUriForFile(
                            this@GalleryFolderListActivity,
                            applicationUtil.applicationId + ".provider",
                            File(dir, "camera_$maxSelection")
                        )
                        imageHelper.captureFromCamera(this@GalleryFolderListActivity, cameraImageUri)
                    }
                } else {
                    // The "all" entry has a null id, so choosing it passes a null folder id to
                    // GalleryActivity.
                    val folder = adapter.getItem(position)
                    EventTracker.logEnumEvent(
                        this@GalleryFolderListActivity,
                        AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "ui_name" to "photo_edit_method_popup_album_btn",
                            "index" to position,
                            "item_name" to folder?.name
                        )
                    )
                    // Request code 101 comes back through onActivityResult and is copied into the
                    // result. A missing entry type, or one that isn't a ReviewWriteMode, falls
                    // back to DEFAULT.
                    startActivityForResult(
                        GalleryActivity.createIntent(
                            this@GalleryFolderListActivity,
                            folder!!.id,
                            isMultiSelection,
                            maxSelection,
                            (intent.getSerializableExtra("extra_gallery_entry_type") as? ReviewWriteMode ?: ReviewWriteMode.DEFAULT)
                        ),
                        101
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        // ImagePicker sees every result, whatever its code or outcome, before the success check
        // below.
        imageHelper.onActivityResult(requestCode, resultCode, dataIntent)
        super.onActivityResult(requestCode, resultCode, dataIntent)
        // Any result other than RESULT_OK leaves this screen open so the user can choose again.
        if (resultCode == Activity.RESULT_OK) {
            // A result without data still gets an intent, so the extras below can be attached.
            val intent = dataIntent ?: Intent()
            intent.putExtra("requestCode", requestCode)

            smartPhotoType?.run {
                intent.putExtra("smartPhotoType", smartPhotoType)
            }

            pigmentPhotoCategory?.run {
                intent.putExtra("pigmentPhotoCategory", pigmentPhotoCategory)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The list is ordered as the camera entry, the "all" entry, then one Album per bucket. If the
     * query throws, the error is logged and whatever was added so far is returned, which is at
     * least the camera entry.
     */
    private fun loadFolders(): List<Album> {
        val folders = mutableListOf(Album(id = null, name = "카메라 촬영", thumbnailId = 0L, thumbnailPath = ""))
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC"
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Rows come newest first, so the "all" thumbnail and each bucket's thumbnail are the
            // newest image in it. A null cursor leaves only the camera entry. With an empty
            // cursor, getImageId throws and the catch leaves the same result.
            contentResolver.query(uri, columns, null, null, orderBy)?.use { cursor ->
                cursor.moveToFirst()

                // for show all
                val all = Album(
                    id = null,
                    name = "전체보기",
                    thumbnailId = getImageId(cursor, columns),
                    thumbnailPath = ContentUris.withAppendedId(uri, getImageId(cursor, columns)).toString()
                )
                // cursor.count is every image row, for example 120, while the buckets below split
                // those same rows among themselves.
                all.count += cursor.count
                folders += all

                // for grouping
                val groups = HashMap<String, Album>()
                do {
                    val bucketId = getBucketId(cursor, columns)
                    if (bucketId == null) {
                        // Rows without a bucket id are counted only in the "all" entry.
                    } else if (groups.containsKey(bucketId)) {
                        // Together with the increment at creation, a bucket's count ends at its
                        // row count: a bucket of 3 images starts at 1 and is raised to 3 by its
                        // two later rows.
                        groups[bucketId]?.increment()
                    } else {
                        // Each new bucket id starts its own group.
                        groups[bucketId!!] = Album(
                            id = bucketId,
                            name = getBucketDisplayName(cursor, columns) ?: "",
                            thumbnailId = getImageId(cursor, columns),
                            thumbnailPath = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageId(cursor, columns)).toString()
                        ).apply {
                            increment()
                        }
                    }
                } while (cursor.moveToNext())

                // HashMap gives no defined order, so the buckets after the "all" entry are not
                // sorted by name or recency.
                folders.addAll(groups.values)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return folders
    }

    companion object {
        fun createIntent(
            context: Context,
            isMultiSelection: Boolean,
            maxSelection: Int? = null,
            smartPhotoType: String? = null,
            pigmentPhotoCategory: PigmentCategoryGuideEntity? = null,
            galleryEntryType: ReviewWriteMode = ReviewWriteMode.DEFAULT
        ) =
            Intent(context, GalleryFolderListActivity::class.java).apply {
                // If an instance of this activity is already in the task, it is brought to the
                // front instead of being created, so its onCreate does not read these extras
                // again.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("extra_is_multi_selection", isMultiSelection)
                // A null maxSelection adds no extra, which leaves the activity's default of 6.
                maxSelection?.also { putExtra("extra_max_selection", maxSelection) }
                smartPhotoType?.also { putExtra("smartPhotoType", smartPhotoType) }
                pigmentPhotoCategory?.also { putExtra("pigmentPhotoCategory", pigmentPhotoCategory) }
                putExtra("extra_gallery_entry_type", galleryEntryType)
            }

        /**
         * Each getter looks up its column by the name at a fixed index of columns, so the array in
         * loadFolders must keep the order _ID, BUCKET_ID, BUCKET_DISPLAY_NAME.
         */
        private fun getImageId(cursor: Cursor?, columns: Array<String>?): Long {
            return cursor!!.getLong(getImageIdColumnIndex(cursor, columns))
        }

        private fun getImageIdColumnIndex(cursor: Cursor, columns: Array<String>?): Int {
            return cursor.getColumnIndex(columns!![0])
        }

        private fun getBucketId(cursor: Cursor, columns: Array<String>?): String? {
            return cursor.getString(getBucketIdColumnIndex(cursor, columns))
        }

        private fun getBucketIdColumnIndex(cursor: Cursor, columns: Array<String>?): Int {
            return cursor.getColumnIndex(columns!![1])
        }

        private fun getBucketDisplayName(cursor: Cursor, columns: Array<String>?): String? {
            return cursor.getString(getBucketDisplayNameColumnIndex(cursor, columns))
        }

        private fun getBucketDisplayNameColumnIndex(cursor: Cursor, columns: Array<String>?): Int {
            return cursor.getColumnIndex(columns!![2])
        }
    }
}
