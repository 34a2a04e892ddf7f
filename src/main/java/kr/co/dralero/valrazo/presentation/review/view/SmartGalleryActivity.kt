/*
 * Hosts a Compose screen, backed by ReviewWriteViewModel2, where the user collects images for a
 * review. The launching intent's maximum count and already-selected images are sent to the view
 * model as InitDataIntent, both on create and on each new intent. View model events then drive the
 * activity: picking an image type checks the media-read permission and opens the gallery. Gallery
 * or camera results go to a photo editor, and the first edited path is added back to the view
 * model. Completing returns the images as "photoSmartArray" with RESULT_OK, and the activity
 * slides in and out vertically.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.album.entity.ReviewWriteMode
import app.navigation.ProductPagerIntentFactory
import app.res.AnimResources
import app.res.StringRes
import javax.inject.Inject
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewEvent.ImageSelectedEvent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewEvent.ImageTypeSelectedEvent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewEvent.StartedEvent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewEvent.StoppedEvent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewIntent.AddToImageIntent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewIntent.InitDataIntent
import kr.co.dralero.valrazo.presentation.util.ImagePicker
import permission.PermissionHelper
import permission.MediaPermissions.storagePermission as readMediaPermission
import unnamed.ReviewWriteUploadLimitSnackBar

class SmartGalleryActivity : SmartGalleryBaseActivity() {

    private var toolbarView: Toolbar? = null

    /**
     * Pairs the media-read permission with request code 1, which requestMediaPermission sends and
     * onRequestPermissionsResult matches.
     */
    private val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(this, readMediaPermission(), MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)
    }

    private val galleryHelper: ImagePicker by lazy { ImagePicker() }

    override val toolbar: Toolbar?
        get() = toolbarView

    /**
     * The exit animation is applied right after super.finish, so every way of closing, including
     * StartedEvent and returnSelectedImages, slides the screen down.
     */
    override fun finish() {
        super.finish()
        overrideExitTransition()
    }

    private val viewModel by viewModels<ReviewWriteViewModel2>()

    /**
     * The picker sees every result first; its callback set in registerActivityResult handles
     * request codes 101 and 104.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        galleryHelper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideEnterTransition()
        pageTitle = "review_write"

        setContent {
            // Transparent ripple so clicks show no visible indication
            CompositionLocalProvider(LocalIndication provides ripple(color = Color(0x00FFFFFF))) {
                SmartGalleryScreen(viewModel = viewModel)
            }

            // Only the latest event is held as state, and the initial null means nothing runs
            // before the first event; collection follows the lifecycle, so events are not read
            // while the activity is below STARTED.
            viewModel.events.collectAsStateWithLifecycle(initialValue = null)
                .value?.let { event ->
                    when (event) {
                        is StartedEvent -> finish()
                        is ImageTypeSelectedEvent -> {
                            // The index of the tapped add slot is logged before the gallery is
                            // opened.
                            logPhotoAddClick(event.index)
                            openGallery(event.type.typeName)
                        }

                        is StoppedEvent -> {
                            logGuideCompleteClick()
                            returnSelectedImages()
                        }

                        is ImageSelectedEvent -> {
                            // event.timestamp is passed as the key, so events that repeat the same
                            // maxCount still differ from one another.
                            ReviewWriteUploadLimitSnackBar(
                                key = event.timestamp,
                                show = true,
                                maxCount = event.maxCount
                            )
                        }
                    }
                }
        }

        // Runs after setContent, and the result callback is registered afterwards; both happen
        // before any gallery result can arrive.
        handleIntent(intent)

        registerActivityResult()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A missing maximum becomes 0 and a missing image list becomes empty.
        viewModel.dispatchIntent(
            InitDataIntent(
                maxSelected = intent.getIntExtra(EXTRA_MAX_SELECTION, 0),
                originalSmartImage = intent.getParcelableArrayListExtra<ReviewWriteImage>(EXTRA_SELECTED_IMAGES)
                    ?: listOf()
            )
        )
    }

    private fun openGallery(
        imageType: String
    ) {
        // permission check
        if (ContextCompat.checkSelfPermission(this, readMediaPermission()) == PackageManager.PERMISSION_GRANTED) {
            galleryHelper.openGalleryForFolder(this, imageType, ReviewWriteMode.SMART_REVIEW_WRITE)
        } else {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, permissionHelper.permission
                )
            ) {
                showPermissionDialog()
            } else {
                requestMediaPermission()
            }
        }
    }

    private fun logPhotoAddClick(index: Int) {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "photo_add_btn",
                "index" to index
            )
        )
    }

    private fun logGuideCompleteClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "guide_review_photo_add_completed")
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission was granted, open the gallery for the selected image type
                    viewModel.selectedImageType?.let { openGallery(it.typeName) }
                } else {
                    // permission denied, explain and offer the app settings
                    showPermissionDialog()
                }
                return
            }

            else -> {
                // Ignore all other requests.
            }
        }
    }

    private fun overrideEnterTransition() {
        // API 34 and later use overrideActivityTransition; older versions fall back to
        // overridePendingTransition. Either way the screen slides up while the screen below it
        // does not animate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                AnimResources.slide_in_up,
                AnimResources.no_anim
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(AnimResources.slide_in_up, AnimResources.no_anim)
        }
    }

    private fun overrideExitTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                AnimResources.no_anim,
                AnimResources.slide_out_down
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(AnimResources.no_anim, AnimResources.slide_out_down)
        }
    }

    private fun registerActivityResult() {
        // Null results and results other than RESULT_OK are ignored before the request code is
        // looked at.
        galleryHelper.setBitmapResultCallback { _, requestCode, resultCode, result ->

            if (result == null || resultCode != RESULT_OK) {
                return@setBitmapResultCallback
            }

            when (requestCode) {
                // smart gallery image result
                101 -> {
                    // The outer code 101 marks a smart gallery result, and its inner "requestCode"
                    // extra picks the source. Inner 101 reads a Uri list, and inner 102 uses the
                    // temporary camera Uri as a one-element list. A missing camera Uri or any
                    // other code gives an empty list, and that list still goes to the editor.
                    val requestCode = result.getIntExtra("requestCode", -1)
                    val imageType = result.getStringExtra("smartPhotoType")
                    val photoPathArray = when (requestCode) {
                        // gallery image
                        101 -> {
                            result.getParcelableArrayListExtra<Uri>("photoPathArray")
                        }

                        // camera image
                        102 -> {
                            ImagePicker.getTempCameraUri()?.let {
                                arrayListOf<Uri>(it)
                            } ?: arrayListOf()
                        }

                        else -> arrayListOf<Uri>()
                    }
                    galleryHelper.openSmartPhotoEditor(this, photoPathArray, imageType)
                }

                // photo editor result
                104 -> {
                    val photoEditArray =
                        result.getStringArrayExtra("photoEditArray") ?: return@setBitmapResultCallback
                    // Only the first edited path is added to the view model; a missing array ends
                    // the callback, and an empty array adds nothing.
                    photoEditArray.getOrNull(0)?.let { viewModel.dispatchIntent(AddToImageIntent(it)) }
                }

            }
        }
    }

    private fun returnSelectedImages() {
        // The view model's current images are copied into an ArrayList for the parcelable extra;
        // finishing afterwards also runs the slide-down exit animation.
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "photoSmartArray",
            ArrayList(viewModel.images.value)
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showPermissionDialog() {
        // The negative button's callback is empty, while the positive button dismisses the dialog
        // and then calls openAppSettings.
        AlertDialogBuilder(this).apply {
            setTitle(getString(StringRes.review_write_read_media_permission_title))
            setMessage(getString(StringRes.review_write_read_media_permission_description))
            setNegativeButton(getString(StringRes.review_write_read_media_permission_no)) { _, _, _ ->

            }
            setPositiveButton(getString(StringRes.review_write_read_media_permission_yes)) { dialog, _, _ ->
                dialog.dismiss()
                openAppSettings()
            }
            show()
        }
    }

    private fun requestMediaPermission() {
        // Uses the helper's permission and the request code it was built with, so the answer
        // arrives under MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(permissionHelper.permission),
            permissionHelper.requestCode
        )
    }

    companion object {
        /**
         * These keys are shared by ActivityIntentFactory, which writes them, and handleIntent,
         * which reads them.
         */
        const val EXTRA_SELECTED_IMAGES = "extra_selected_images"
        const val EXTRA_MAX_SELECTION = "extra_max_selection"

        private const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1
    }


    class ActivityIntentFactory @Inject constructor() : ProductPagerIntentFactory {
        override fun createIntent(
            context: Context,
            maxSelection: Int,
            selectedImages: List<*>
        ): Intent {
            return Intent(context, SmartGalleryActivity::class.java).apply {
                putExtra(EXTRA_MAX_SELECTION, maxSelection)
                // selectedImages is untyped, so only ReviewWriteImage elements are kept; for
                // example, two ReviewWriteImage entries and one String yield a list of two.
                putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, ArrayList(selectedImages.filterIsInstance<ReviewWriteImage>()))
            }
        }

    }

}
