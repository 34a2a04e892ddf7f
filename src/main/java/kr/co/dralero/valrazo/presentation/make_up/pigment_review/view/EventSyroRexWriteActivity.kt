package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SkinToneSelectDialogFragment
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper

/**
 * The pigment review written for the make-up giveaway event. It hosts the same write steps as
 * SyroRexWriteActivity (photos, then text) on the event's draft: the write view model's isEditing
 * flag is what the repository reads as the event (temp_event_* tables) and what the text step
 * sends as is_makeup_giveaway.
 */
class EventSyroRexWriteActivity : EventSyroRexWriteInjectActivity() {

    private val syroRexViewModel: SyroRexWriteViewModel by viewModels()
    private val skinToneViewModel: SelectSkinToneViewModel by viewModels()
    private val reviewViewModel by viewModels<SyroRexViewModel>()

    private lateinit var toolbarWrapper: CustomToolbarWrapper

    private val screenName = "event_pigment_write"
    override val toolbar: Toolbar?
        get() = toolbarWrapper.getToolbar()

    override var pageTitle: String? = screenName

    private val addImageDialog by lazy { SyroRexAddImageDialog.newInstance() }

    private val selectSkinToneDialog by lazy {
        SkinToneSelectDialogFragment.SkinToneDialogFactory.newInstance(
            bottomButtonText = getString(R.string.select_product_for_pigment_review),
            logBottomButtonClick = true,
            bottomButtonClickLogName = "select_product_pigment_review_btn"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_pigment_review_write)
        toolbarWrapper = requireViewById<CustomToolbarWrapper>(R.id.event_pigment_review_write_toolbar)
        toolbarWrapper.setTitle(getString(R.string.toolbar_event_pigment_review))
        toolbarWrapper.addBackButton()

        // Set before any draft is read or saved: the draft and the upload are the event's.
        syroRexViewModel.isEditing = true
        syroRexViewModel.validateReview()

        observeTempStored()
        observeSkinToneSelected()
        observeAllImagesUploaded()
        observeImagesMissing()
        observePhotoStepDone()
        observeError()

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.event_pigment_review_write_container, PigmentImageReviewFragment())
                .commit()
        }
    }

    private fun observeTempStored() {
        syroRexViewModel.draftClearedLiveData.observe(this) { temp ->
            if (temp == null) showSkinToneDialogIfNeeded()
        }
    }

    private fun observeSkinToneSelected() {
        syroRexViewModel.saveResultLiveData.observe(this) { event ->
            event.skinTone?.let { skinToneViewModel.setSkinTone(it) }
            syroRexViewModel.loadTempReview()
        }
    }

    // The photo step's add-text tap with every category filled moves on to the text step.
    private fun observeAllImagesUploaded() {
        syroRexViewModel.allImagesUploaded.observe(this) { uploaded ->
            if (uploaded == true) showTextStep()
        }
    }

    private fun showTextStep() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.event_pigment_review_write_container, PigmentTextReviewFragment())
            .addToBackStack(null)
            .commit()
    }

    // The add-text tap with categories still empty: the sheet offers more photos or the text (its add-text
    // sets bannerVisible, which runs the photo step's size check and startEditing).
    private fun observeImagesMissing() {
        syroRexViewModel.imagesMissing.observe(this) { missing ->
            if (missing == true && !addImageDialog.isAdded) addImageDialog.showNow(supportFragmentManager, null)
        }
    }

    // The photo step's startEditing ends the photo upload: on to the text step.
    private fun observePhotoStepDone() {
        syroRexViewModel.photoUploadingLiveData.observe(this) { uploading ->
            if (uploading == false) showTextStep()
        }
    }

    private fun showSkinToneDialogIfNeeded() {
        if (!selectSkinToneDialog.isAdded &&
            skinToneViewModel.skinTone.value == null &&
            syroRexViewModel.draftClearedLiveData.value == null
        ) {
            selectSkinToneDialog.showNow(supportFragmentManager, null)
        }
    }

    private fun observeError() {
        syroRexViewModel.error.observe(this) { error ->
            when (error.consume()) {
                is SyroRexWriteViewModel.LoginRequiredEvent -> {
                    AlertDialogBuilder(this)
                        .setTitle(R.string.black_list_error_message_title)
                        .setMessage(R.string.black_list_error_message)
                        .setPositiveButton(
                            R.string.check,
                            { _, _, _ -> finish() }
                        )
                        .show()
                }
                is SyroRexWriteViewModel.ServerErrorEvent -> {
                    AlertDialogBuilder(this)
                        .setTitle(R.string.upload_count_error_message_title)
                        .setMessage(R.string.upload_count_error_message)
                        .setPositiveButton(
                            R.string.check,
                            { _, _, _ -> finish() }
                        )
                        .show()
                }
            }
        }
    }
}
