/*
 * Shows device images newest first in a three-column grid, optionally limited to one album bucket,
 * and returns the chosen image content URIs to the caller under "photoPathArray". Callers build
 * the launch intent with createIntent, and onCreate reads those extras before querying so the
 * album filter and limit are in place. In single mode a tap returns at once. In multi mode taps
 * toggle selection in the adapter up to maxSelection, and the toolbar's next button returns the
 * set. A tap past the limit emits a timestamp into selectionFlow, which the Compose view collects
 * to show the upload-limit snackbar.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import app.album.entity.ReviewWriteMode
import app.album.entity.Thumbnail
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.ActivityGalleryBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import logging.Logger2
import kr.co.dralero.valrazo.R
import unnamed.ReviewWriteUploadLimitSnackBar

class GalleryActivity : HiltGalleryActivity() {
    private val binding: ActivityGalleryBinding by lazy {
        ActivityGalleryBinding.inflate(layoutInflater)
    }

    lateinit var adapter: GalleryThumbnailAdapter

    private var isMultiSelection: Boolean = false

    private var albumId: String? = null

    private var maxSelection: Int = 0

    /**
     * Each emission is a new millisecond timestamp, passed as the snackbar key, so repeated
     * over-limit taps give a different key value each time.
     */
    private val selectionFlow = MutableSharedFlow<Long>()

    private fun queryPhotoIds(albumId: String?): MutableList<Thumbnail> {
        val thumbnailList = mutableListOf<Thumbnail>()

        // With no album id, both selection and args are null and every external image is returned.
        // Otherwise rows are filtered by bucket id, bound as a query argument.
        val bucketAlbumId = if (albumId != null) "${MediaStore.Images.Media.BUCKET_ID} = ?" else null
        val selectionArgs = if (albumId != null) arrayOf(albumId) else null

        try {
            // The projection holds only _ID, so column 0 is the id. A null cursor leaves the list
            // empty, and any exception is logged, returning whatever was collected so far.
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), bucketAlbumId, selectionArgs, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use {
                while (it.moveToNext()) {
                    val id = it.getLong(0)
                    val thumbnail = Thumbnail(
                        id = id,
                        path = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString()
                    )
                    thumbnailList.add(thumbnail)
                }
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
        return thumbnailList
    }

    private fun toggleSelection(item: Thumbnail, position: Int) {
        // Deselecting skips both the analytics event and the limit check.
        if (adapter.selectedItems.contains(item)) {
            adapter.deselectItem(item)
        } else {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "photo_item",
                    "index" to position
                )
            )

            // With maxSelection 6 and six items selected, a seventh tap is refused. The click has
            // already been logged above.
            if (adapter.selectedItems.size >= maxSelection) {
                // emit suspends, so it runs in lifecycleScope rather than in the click handler.
                lifecycleScope.launch {
                    selectionFlow.emit(System.currentTimeMillis())
                }
                return
            }
            adapter.selectItem(item)
        }
    }

    companion object {
        fun createIntent(context: Context, selectedAlbumId: String?, isMultiSelection: Boolean, maxSelection: Int, entryType: ReviewWriteMode): Intent {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.setFlags(0x00020000)
            intent.putExtra("extra_album_id", selectedAlbumId)
            intent.putExtra("extra_is_multi_selection", isMultiSelection)
            intent.putExtra("extra_max_selection", maxSelection)
            intent.putExtra("extra_gallery_entry_type", entryType)
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        pageTitle = "photo_gallery"

        binding.composeSnackBar.setContent {
            val maxSelectionFlow = selectionFlow.collectAsStateWithLifecycle(initialValue = null).value
            // The initial null keeps the snackbar hidden until the first over-limit tap.
            if (maxSelectionFlow != null) {
                ReviewWriteUploadLimitSnackBar(
                    key = maxSelectionFlow,
                    show = true,
                    maxCount = maxSelection
                )
            }
        }

        binding.toolbarWrapper.addBackButton()
        binding.toolbarWrapper.setTitle(R.string.photo_selection)
        intent?.let { intent ->
            albumId = intent.getStringExtra("extra_album_id")
            isMultiSelection = intent.getBooleanExtra("extra_is_multi_selection", false)
            // Missing extras give no album filter, single selection and a limit of 6. These must
            // be read before queryPhotoIds below uses albumId.
            maxSelection = intent.getIntExtra("extra_max_selection", 6)
        }

        adapter = GalleryThumbnailAdapter(this, queryPhotoIds(albumId))

        val gvGallery = binding.gvGallery
        gvGallery.numColumns = 3
        gvGallery.adapter = adapter
        gvGallery.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (isMultiSelection)
                toggleSelection(item, position)
            else {
                returnSingleSelection(item)
            }
        }

        if (isMultiSelection) {
            // The next button exists only in multi-selection mode.
            binding.toolbarWrapper.addTextButtonCallback(R.string.next, textSize = 17.0f) {
                val itemsSize = adapter.selectedItems.size

                // This is logged even when nothing is selected, before the empty check.
                logReviewPhotoCompleted()

                // With nothing selected the activity stays open and sets no result.
                if (itemsSize == 0) return@addTextButtonCallback

                val filePaths = arrayListOf<Uri>()
                val selectedItems = adapter.selectedItems

                for (item in selectedItems) {
                    filePaths.add(Uri.parse(item.path))
                }
                // URIs are added in the adapter's selectedItems order.
                setResult(RESULT_OK, Intent().also { it.putParcelableArrayListExtra("photoPathArray", filePaths) })
                finish()
            }
        }
    }

    private fun logReviewPhotoCompleted() {
        // A missing or non-ReviewWriteMode extra falls back to DEFAULT, and only
        // DEFAULT_REVIEW_WRITE logs the event.
        val reviewWriteMode = intent.getSerializableExtra("extra_gallery_entry_type") as? ReviewWriteMode ?: ReviewWriteMode.DEFAULT
        if (reviewWriteMode != ReviewWriteMode.DEFAULT_REVIEW_WRITE) return

        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "normal_review_photo_add_completed"
            )
        )
    }


    override val toolbar: Toolbar? get() = binding.toolbarWrapper.getToolbar()


    /**
     * The single item is wrapped in a one-element list under the same key as multi mode, so
     * callers read both results the same way.
     */
    private fun returnSingleSelection(item: Thumbnail) {
        logReviewPhotoCompleted()

        val intent = Intent()
        val filePaths = arrayListOf<Uri>()
        filePaths.add(Uri.parse(item.path))
        intent.putParcelableArrayListExtra("photoPathArray", filePaths)
        setResult(RESULT_OK, intent)
        finish()
    }
}
