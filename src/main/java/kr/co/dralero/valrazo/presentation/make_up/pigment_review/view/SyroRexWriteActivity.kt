/*
 * Runs the pigment review writing screen. onCreate binds the layout, asks the write view model to
 * validate, then registers observers that turn LiveData from three activity-scoped view models
 * into dialogs, toolbar buttons and binding flags. A stored temporary review, when present, is
 * offered for restore before the skin tone dialog is shown. The toolbar's right button switches
 * between hidden, a gray temp-save label and a primary temp-save action, depending on product
 * selection and the editing flag. Error events end the screen through a confirm dialog, and
 * IntentFactory builds the intent that opens it.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.databinding.ActivitySyroRexWriteBinding
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SkinToneSelectDialogFragment
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import app.navigation.SettingsNavigator
import app.syrorex.PigmentProductEntity

class SyroRexWriteActivity : HiltSyroRexWriteActivity() {

    /**
     * Assigned in onCreate; the toolbar getter reads it, so the toolbar must not be requested
     * before setContentView runs.
     */
    private lateinit var binding: ActivitySyroRexWriteBinding

    /**
     * All three view models come from viewModels() and are scoped to this activity, so they live
     * across configuration changes.
     */
    private val syroRexViewModel: SyroRexWriteViewModel by viewModels()
    private val skinToneViewModel: SelectSkinToneViewModel by viewModels()
    private val reviewViewModel by viewModels<SyroRexViewModel>()

    private val screenName = "pigment_write"
    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    /**
     * Starts as screenName, so the page title and the screen name hold the same string.
     */
    override var pageTitle: String? = screenName

    /**
     * Lazy, so one dialog instance is reused; the isAdded checks below only work because every
     * call sees this same instance.
     */
    private val selectSkinToneDialog by lazy {
        SkinToneSelectDialogFragment.SkinToneDialogFactory.newInstance(
            bottomButtonText = getString(R.string.select_product_for_pigment_review),
            logBottomButtonClick = true,
            bottomButtonClickLogName = "select_product_pigment_review_btn"
        )
    }
    private val photoDialog by lazy { PointCheckBottomDialog() }
    private val guideDialog by lazy { PigmentImageRuleBottomSheet() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any observer is registered, since the observers write
        // straight into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pigment_review_write)
        binding.lifecycleOwner = this

        setupToolbar()
        // LiveData hands its latest value to each observer when it is registered, so results
        // already set by validateReview still reach the observers below.
        loadInitialData()
        observeTempStored()
        observeDraftState()
        observePhotoReady()
        observePhotoDialog()
        observeBackRequest()
        observeBindingLoading()
        observeBindingSaveState()
        observeSkinToneSelected()
        observeBlackListError()
        observeGuideDialog()
        observeSaveButtonState()
    }

    private fun setupToolbar() {
        binding.toolbarWrapper.setTitle(getString(R.string.pigment_review_write_title))
        binding.toolbarWrapper.addBackButton()
    }

    private fun loadInitialData() {
        syroRexViewModel.validateReview()
    }

    // Offers to restore a temporarily stored review, otherwise asks for the skin tone.
    private fun observeTempStored() {
        syroRexViewModel.draftClearedLiveData.observe(this) { temp ->
            if (temp != null) {
                // Dismisses the skin tone dialog first, so it is not left open under the restore
                // prompt.
                dismissSkinToneDialog()
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(
                        String.format(
                            getString(R.string.temp_pigment_review_check_title),
                            temp.productName
                        )
                    )
                    .setPositiveButton(R.string.valrazo_yes) { _, _ ->
                        syroRexViewModel.selectProduct(
                            PigmentProductEntity(
                                productId = temp.productId,
                                productName = temp.productName,
                                productBrand = temp.productBrand,
                                productImageUrl = temp.productImageUrl,
                            )
                        )
                        // Only the stored tone is restored; the second field of SkinToneEntity is
                        // passed as null.
                        skinToneViewModel.setSkinTone(SkinToneEntity(temp.skinTone, null))
                        EventTracker.logEnumEvent(
                            this,
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "load_temp_stored_pigment_review")
                        )
                    }
                    .setNegativeButton(R.string.valrazo_no) { _, _ ->
                        syroRexViewModel.deleteTempReview()
                        // The dialog opens here only if draftClearedLiveData already holds null,
                        // because showSkinToneDialogIfNeeded checks that value.
                        showSkinToneDialogIfNeeded()
                        resetWriteState()
                    }
                    .show()
            } else {
                showSkinToneDialogIfNeeded()
            }
        }
    }

    private fun observePhotoReady() {
        syroRexViewModel.showMoreCategoryLiveData.observe(this) { show ->
            if (show == true) {
                // Only a true value acts; false or null leaves the view and the upload and submit
                // flags unchanged.
                binding.setShowMoreCategoryVisible(true)
                syroRexViewModel.setPhotoUploading(false)
                syroRexViewModel.setSubmitEnabled(false)
            }
        }
    }

    private fun observePhotoDialog() {
        syroRexViewModel.selectedPointLiveData.observe(this) { point ->
            if (
                point.notUploadImageCount != 0 &&
                !syroRexViewModel.isFeatureEnabled &&
                !photoDialog.isAdded
            ) {
                photoDialog.showNow(supportFragmentManager, null)
            } else {
                syroRexViewModel.setBannerVisible(true)
            }
        }
    }

    private fun observeDraftState() {
        syroRexViewModel.selectedProductLiveData.observe(this) {
            // The emitted value is ignored; hasSelectedProduct() is asked each time and drives
            // both the binding and the flags.
            binding.setHasProduct(syroRexViewModel.hasSelectedProduct())
            if (!syroRexViewModel.hasSelectedProduct()) {
                syroRexViewModel.setPhotoUploading(false)
                syroRexViewModel.setSubmitEnabled(false)
                hideToolbarSubtitle()
            } else {
                syroRexViewModel.setPhotoUploading(true)
                showTempSaveToolbarButton()
            }
        }
    }

    fun hideToolbarSubtitle() {
        // An empty label with a no-op callback leaves the right toolbar button without text or
        // action.
        binding.toolbarWrapper.showRightTextButtonCallback("") {}
    }

    fun showTempSaveToolbarButton() {
        // Gray label at 14f with a no-op callback, so tapping it does nothing.
        binding.toolbarWrapper.showRightTextButtonCallback(
            getString(R.string.pigment_review_temp_save),
            ContextCompat.getColor(this, R.color.gray7),
            14f, {}
        )
    }

    private fun observeSaveButtonState() {
        syroRexViewModel.editingFlagLiveData.observe(this) { editing ->
            val isPhotoUploading = syroRexViewModel.photoUploadingLiveData.value == true
            val isSubmitReady = syroRexViewModel.submitEnabledLiveData.value == true
            if (isPhotoUploading || isSubmitReady) {
                if (editing == true) {
                    showPrimaryTempSaveButtonAction()
                } else {
                    showTempSaveToolbarButton()
                }
            }
        }
    }

    private fun showPrimaryTempSaveButtonAction() {
        binding.toolbarWrapper.showRightTextButtonCallback(
            getString(R.string.pigment_review_temp_save),
            ContextCompat.getColor(this, R.color.primary3),
            14f, {
                // Tapping the primary button sets the temp-exists flag to false, then logs the
                // save click.
                syroRexViewModel.setTempExists(false)
                logTempReviewSave()
            }
        )
    }

    fun logTempReviewSave() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "temp_review_save")
        )
    }

    private fun observeGuideDialog() {
        syroRexViewModel.loadingLiveData.observe(this) {
            // Each true loading value opens the image guide sheet unless it is already added, so
            // it is never stacked twice.
            if (it == true && !guideDialog.isAdded) guideDialog.showNow(
                supportFragmentManager, null
            )
        }
    }

    private fun observeBindingLoading() {
        syroRexViewModel.photoUploadingLiveData.observe(this) {
            // Mirrors the upload flag into the binding's loading state on every change.
            binding.setLoading(it)
        }
    }

    private fun observeBindingSaveState() {
        syroRexViewModel.submitEnabledLiveData.observe(this) {
            binding.setSubmitEnabled(it)
        }
    }

    private fun observeBackRequest() {
        reviewViewModel.loadingView.observe(this) { shouldGoBack ->
            if (shouldGoBack == true) {
                showSkinToneDialogIfNeeded()
            }
        }
    }

    private fun observeSkinToneSelected() {
        syroRexViewModel.saveResultLiveData.observe(this) { event ->
            event.skinTone?.let { skinToneViewModel.setSkinTone(it) }
            requestSave()
        }
    }

    private fun requestSave() {
        syroRexViewModel.loadTempReview()
    }

    private fun showSkinToneDialogIfNeeded() {
        // All three must hold: the dialog is not showing, no skin tone is chosen yet and no stored
        // temporary review is pending.
        if (!selectSkinToneDialog.isAdded &&
            skinToneViewModel.skinTone.value == null &&
            syroRexViewModel.draftClearedLiveData.value == null
        ) {
            selectSkinToneDialog.showNow(supportFragmentManager, null)
        }
    }

    private fun resetWriteState() {
        // Clears inputs in the review view model first, then the draft in the write view model.
        reviewViewModel.resetInputs()
        syroRexViewModel.clearDraft()
    }

    private fun dismissSkinToneDialog() {
        if (selectSkinToneDialog.isAdded) {
            // The dialog's finish flag is set to false before the dismiss, so the dismiss happens
            // with that flag off.
            selectSkinToneDialog.setShouldFinish(false)
            selectSkinToneDialog.dismiss()
        }
    }

    private fun observeBlackListError() {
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

    /**
     * Injectable factory that fulfils SettingsNavigator by returning an explicit intent for this
     * activity, with no extras.
     */
    class IntentFactory @Inject constructor() : SettingsNavigator {
        override fun openSettings(context: Context): Intent {
            return Intent(context, SyroRexWriteActivity::class.java)
        }
    }
}
