/*
 * Runs the screen where a user attaches one photo per pigment category and adds a rating and text
 * for the product chosen in the shared review view model. onViewCreated wires the permission
 * helper, result launchers and click handlers, then registers observers on three activity-scoped
 * view models; those observers redraw the upload views and drive submit, temp save and exit. A
 * category tap stores selectedCategory, gets storage permission, then opens the picker; the picker
 * result comes back through imageUtil as code 101 and opens the editor, whose result comes back as
 * 104 and adds the image. The back handler is attached only while photoUploadingLiveData is true
 * and offers to temp-save unsaved input.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import base.LoadingViewModel
import databinding.PigmentImageReviewBinding
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.activity.BaseActivity
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ConfirmDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import kr.co.dralero.valrazo.presentation.util.ImagePicker
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import app.syrorex.PointEntity
import app.syrorex.SyroRexImageEntity
import model.PigmentReviewProgress
import permission.PermissionHelper
import permission.MediaPermissions
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.R
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class PigmentImageReviewFragment : Hilt_PigmentImageReviewFragment() {

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PigmentImageReviewBinding

    // region private members

    private val reviewViewModel: SyroRexWriteViewModel by activityViewModels()
    /**
     * Activity-scoped, so skin tone, category selection and draft state are shared with the host
     * and outlive this fragment's view.
     */
    private val skinToneViewModel: SelectSkinToneViewModel by activityViewModels()
    private val pigmentViewModel: SyroRexViewModel by activityViewModels()

    /**
     * One instance both launches the picker and editor and receives their results, so the callback
     * set in registerImageEditCallback must live on this same object.
     */
    private val imageUtil by lazy {
        ImagePicker()
    }
    /**
     * Both launchers are assigned in registerLaunchers and feed their results back into imageUtil.
     */
    private lateinit var getSelectImageResult: ActivityResultLauncher<Intent>
    private lateinit var getEditImageResult: ActivityResultLauncher<Intent>

    private lateinit var requestPermissionHelper: PermissionHelper
    /**
     * Becomes true after a denial with no rationale to show; openGalleryForCategory then goes
     * through the helper's requestPermission instead of asking the system again.
     */
    private var permissionRationaleShown = false

    // endregion

    // region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PigmentImageReviewBinding.inflate(inflater, container, false)
        // Lets LiveData-backed binding expressions update, and stop, with the view's lifecycle
        // rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Detaches the handler from the dispatcher so back presses after the fragment leaves its
        // activity no longer reach it.
        backCallback.remove()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 제품 발라본 스크린 노출 시
        trackImpression()

        // Reset on every new view, so the first request on a recreated view goes to the system
        // dialog.
        permissionRationaleShown = false
        createPermissionHelper()

        bindWriteMode()
        bindReviewState()
        // registerForActivityResult must be called before the fragment reaches STARTED, which
        // holds during onViewCreated.
        registerLaunchers()
        bindChangeButton()
        // The result callback is set here, before any launcher can deliver a result.
        registerImageEditCallback()
        bindAddButton()

        binding.photoGuideButton.setOnClickListener {
            // The tap only sets the shared loading flag to true and logs a click with ui_name
            // pigment_photo_guide.
            reviewViewModel.setLoadingFlag(true)
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "pigment_photo_guide")
            )
        }

        // Every observer below uses viewLifecycleOwner, so each is dropped when the view is
        // destroyed and registered again on a new view.
        observeProduct()
        observeCategories()
        observeReviewImages()
        observeUploadError()
        observeSkinTone()
        observeSelectedCount()
        observeReviewInfo()
        observeSubmitRequest()
        observeStartEditing()
        observeBackPressEnabled()
        observeTempSave()
        observeMyPoint()
    }
    // endregion

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With no value yet, or a false one, the press is consumed and nothing happens, since
            // an enabled callback stops the default back action.
            val isUploadEnabled =
                reviewViewModel.photoUploadingLiveData.value ?: return
            if (isUploadEnabled.not()) {
              return
            }
            // Three outcomes: with input while isEditingFlag is set, ask Yes (temp-save, toast,
            // finish), No (finish) or Cancel (stay). With nothing entered, drop the draft and
            // finish. Otherwise, for example one photo selected while isEditingFlag is false,
            // finish without prompting or discarding.
            if (hasUnsavedChanges() && reviewViewModel.isEditingFlag) {
                // 임시저장
                ConfirmDialog(requireContext())
                    .setMessage(R.string.temp_pigment_review_save_info)
                    .setPositiveButton(R.string.valrazo_yes) { _, _, _ ->
                        submitReview()
                        showTempSaveComplete()
                        finishActivity()
                    }
                    .setNegativeButton(R.string.valrazo_no) { _, _, _ ->
                        finishActivity()
                    }
                    .setNeutralButton(R.string.cancel) { _, _, _ -> }
                    .show()
            } else if (canExitWithoutPrompt()) {
                // Only reached when canExitWithoutPrompt holds, so no photo, point or text is lost
                // here.
                reviewViewModel.discardDraft()
                finishActivity()
            } else {
                finishActivity()
            }
        }
    }

    private val permissionCallback = object : PermissionHelper.Listener {
        override fun onDismiss() {
            // A dismissed rationale falls back to the helper's own request flow.
            requestPermissionHelper.requestPermission()
        }

        override fun onResult(permission: String?) {
            // A null permission does nothing; openGalleryForCategory relies on this when it passes
            // null.
            permission?.let {
                // Fragment.requestPermissions routes the answer to onRequestPermissionsResult
                // below, which only handles code 1, the value given to the helper's constructor.
                requestPermissions(arrayOf(it), requestPermissionHelper.requestCode)
            }
        }
    }

    private fun createPermissionHelper() {
        // Called from onViewCreated, when activity is attached; the helper requests the storage
        // permission chosen by MediaPermissions with code 1.
        requestPermissionHelper = PermissionHelper(
            activity,
            MediaPermissions.storagePermission(),
            1
        )
    }

    private fun bindWriteMode() {
        // Read once when the view is bound; a later change to isEditing does not rebind.
        binding.setWriteMode(reviewViewModel.isEditing)
    }

    private fun bindReviewState() {
        // Like the write mode, this feature flag is copied into the binding once and not observed.
        binding.isFeatureEnable = reviewViewModel.isFeatureEnabled
    }

    private fun registerLaunchers() {
        // The codes 101 and 104 passed here are the ones registerImageEditCallback switches on to
        // tell a picker result from an editor result.
        getSelectImageResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            imageUtil.onActivityResult(101, result.resultCode, result.data)
        }
        getEditImageResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            imageUtil.onActivityResult(104, result.resultCode, result.data)
        }
    }

    private fun bindChangeButton() {
        binding.setChangeProductClickListener { onChangeProductClick() }
    }

    private fun onChangeProductClick() {
        // Confirms only when at least one photo is selected; the dialog cannot be dismissed by
        // tapping outside, so the user must pick discard or keep. With no photos the draft is
        // discarded at once.
        if ((pigmentViewModel.selectedCategories.value?.size ?: 0) > 0) {
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setMessage(getString(R.string.change_product_review_notice))
                .setPositiveButton(R.string.change_product_review_complete) { _, _ ->
                    reviewViewModel.discardDraft()
                }
                .setNegativeButton(R.string.valrazo_no) { _, _ -> }
                .show()
        } else {
            reviewViewModel.discardDraft()
        }
    }

    private fun bindAddButton() {
        binding.setAddTextClickListener { onAddTextClick() }
    }

    private fun onAddTextClick() {
        val context = requireContext()
        val bundle = bundleOf("ui_name" to "pigment_review_add_text_btn")
        // In editing mode the click event carries an extra hint and the tap checks photo coverage
        // instead of loading points.
        if (reviewViewModel.isEditing) {
            bundle.putString("event_name_hint", "random_color_product_event")
        }
        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_CLICK, bundle)
        if (reviewViewModel.isEditing) {
            val selectedCount = pigmentViewModel.selectedCategories.value?.size ?: 0
            val categoryCount = pigmentViewModel.categories.value?.size ?: 0
            // With 3 categories and 2 photos the difference is 1, so setImagesMissing fires; if
            // neither list has a value both sizes read 0 and setAllImagesUploaded fires.
            if (categoryCount - selectedCount == 0) {
                reviewViewModel.setAllImagesUploaded(true)
            } else {
                reviewViewModel.setImagesMissing(true)
            }
        } else {
            // Outside editing mode the points load, and observeMyPoint turns the result into a
            // PointEntity.
            resumeUpload()
        }
    }

    private fun trackImpression() {
        binding.root.setImpressionListener {
            // Editing mode logs an impression of the write UI with the event hint; otherwise a
            // write-begin event is logged.
            if (reviewViewModel.isEditing) {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_IMPRESSION,
                    bundleOf(
                        "ui_name" to "pigment_review_write",
                        "event_name_hint" to "random_color_product_event"
                    )
                )
            } else {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PIGMENT_WRITE_BEGIN
                )
            }
        }
    }

    private fun showTempSaveComplete() {
        // No toast is shown once the fragment has no context, as when this runs after the activity
        // has begun finishing.
        context?.let { ToastUtil.showToast(it, R.string.pigment_review_temp_save_complete) }
    }

    /**
     * Sets the review view model's submit flag, not the pigment view model's flag that
     * showImageLimitDialog sets.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        reviewViewModel.setSubmitEnabled(enabled)
    }

    private fun openGalleryForCategory(selected: PigmentCategoryGuideEntity) {
        // Returns silently when detached, because permission checks and the launcher need both
        // context and activity.
        val context = context ?: return
        val activity = activity ?: return
        val permission = requestPermissionHelper.permission
        when {
            // Granted: open the gallery for the category through getSelectImageResult, whose
            // result comes back through imageUtil as code 101.
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> {
                imageUtil.openGalleryForPigment(requireActivity(), selected, getSelectImageResult)
            }
            // A rationale is due: the host shows it only when it is a BaseActivity, with
            // permissionCallback handling dismiss and result.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> {
                (activity as? BaseActivity)?.showPermissionRationale(permission, permissionCallback)
            }
            else -> {
                // No rationale due. Once a denial has set the flag, the system dialog is skipped
                // and the helper's request flow runs; onResult(null) does nothing. Otherwise the
                // system dialog is requested.
                if (permissionRationaleShown) {
                    permissionCallback.onResult(null)
                    requestPermissionHelper.requestPermission()
                } else {
                    permissionCallback.onResult(permission)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only code 1 is handled, the code used for the storage request.
        if (requestCode == 1) {
            // Only one permission is requested, so exactly one granted result means success; the
            // stored selectedCategory lets the tap that asked for permission go on to the gallery.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pigmentViewModel.selectedCategory?.let { openGalleryForCategory(it) }
            } else {
                // 다시 묻지 않음 상태에서는 권한 요청 대신 안내를 띄운다
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), MediaPermissions.storagePermission())) {
                    // The system reports no rationale after "don't ask again", so later taps take
                    // the helper path in openGalleryForCategory.
                    permissionRationaleShown = true
                }
                requestPermissionHelper.requestPermission()
            }
        }
    }

    /**
     * Called when the product is deselected: clears both view models' drafts and empties the
     * upload container.
     */
    private fun resetReviewState() {
        clearReviewDraft()
        clearUploadViews()
    }

    private fun hasSelectedImages(): Boolean =
        (pigmentViewModel.selectedCategories.value?.size ?: 0) > 0

    private fun clearReviewDraft() {
        pigmentViewModel.clearSelection()
        reviewViewModel.clearDraft()
    }

    private fun clearUploadViews() {
        // observeCategories only appends views, so the container must be emptied here before a new
        // product's categories arrive.
        binding.layoutUpload.removeAllViews()
        binding.setHasUploads(false)
    }

    /**
     * Exactly the negation of hasUnsavedChanges: true only when there are no photos, no points and
     * no text.
     */
    private fun canExitWithoutPrompt(): Boolean =
        !hasSelectedImages() && !pigmentViewModel.hasPoints() && !pigmentViewModel.hasAnyText()

    private fun resumeUpload() {
        pigmentViewModel.loadMyPoint()
    }

    private fun hasUnsavedChanges(): Boolean =
        hasSelectedImages() || pigmentViewModel.hasPoints() || pigmentViewModel.hasAnyText()

    private fun finishActivity() {
        activity?.finish()
    }

    private fun registerImageEditCallback() {
        imageUtil.setBitmapResultCallback { _, requestCode, resultCode, data ->
            data ?: return@setBitmapResultCallback
            when (requestCode) {
                // Picker result: the requestCode extra tells the source, 101 for gallery paths and
                // 102 for the camera's temp URI; any other value is ignored. Both open the editor
                // through getEditImageResult, so its answer comes back as 104.
                101 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        val sourceRequestCode = data.getIntExtra("requestCode", -1)
                        val pigmentPhotoCategory = data.getParcelableExtra<PigmentCategoryGuideEntity>("pigmentPhotoCategory")
                        when (sourceRequestCode) {
                            101 -> {
                                val paths = data.getParcelableArrayListExtra<Uri>("photoPathArray")
                                imageUtil.openPigmentPhotoEditor(
                                    requireActivity(),
                                    paths,
                                    pigmentPhotoCategory,
                                    getEditImageResult
                                )
                            }
                            102 -> {
                                val list = ArrayList<Uri>()
                                // If there is no temp camera URI the list stays empty and the
                                // editor still opens with it.
                                ImagePicker.getTempCameraUri()?.let { uri -> list.add(uri) }

                                imageUtil.openPigmentPhotoEditor(
                                    requireActivity(),
                                    list,
                                    pigmentPhotoCategory,
                                    getEditImageResult
                                )
                            }
                        }
                    }
                }
                104 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // A missing path array or category ends the callback without any message.
                        val pathArray = data.getStringArrayExtra("photoEditArray") ?: return@setBitmapResultCallback
                        val pigmentCategory = data.getParcelableExtra<PigmentCategoryGuideEntity>("pigmentPhotoCategory") ?: return@setBitmapResultCallback
                        if (pathArray.isNotEmpty()) {
                            // Only the first edited path is kept, one image per category; an empty
                            // array shows the upload error dialog instead.
                            pigmentViewModel.addCategory(pigmentCategory, pathArray[0])
                        } else {
                            activity?.resources?.getString(R.string.image_upload_error)?.let { message ->
                                MessageDialog.showMessage(requireContext(), message)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeProduct() {
        // A selected product fetches the category and review guides for its id, and the categories
        // arrive through observeCategories; no product resets every draft and view.
        reviewViewModel.selectedProductLiveData.observe(viewLifecycleOwner) { product ->
            if (reviewViewModel.hasSelectedProduct()) {
                binding.product = product
                pigmentViewModel.fetchCategoryGuides(product.productId)
                pigmentViewModel.fetchReviewGuide(product.productId)
            } else {
                resetReviewState()
            }
        }
    }

    private fun observeCategories() {
        // Each emission adds views to layoutUpload without removing the old ones, so the container
        // is only emptied through resetReviewState.
        pigmentViewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (reviewViewModel.isFeatureEnabled) {
                // With the feature on, one PigmentUploadLayout holds every category.
                // Otherwise there is one PigmentImageUploadView per category. observeReviewImages
                // casts every child of layoutUpload to the type that matches isFeatureEnabled.
                val uploadView = PigmentUploadLayout(requireContext())
                uploadView.bindCategories(
                    categories,
                    { category ->
                        pigmentViewModel.selectedCategory = category
                        // selectedCategory is stored first because onRequestPermissionsResult and
                        // observeReviewImages read it after the gallery flow.
                        openGalleryForCategory(category)
                    },
                    { category ->
                        pigmentViewModel.selectedCategory = category
                        // Setting selectedCategory before removal tells observeReviewImages which
                        // view to clear.
                        pigmentViewModel.removeCategory(category)
                    },
                    { reviewViewModel.setLoadingFlag(true) }
                )
                // 필수가 아닌 카테고리 이름을 ", "로 이어 붙인다
                val builder = StringBuilder()
                // Category id 1 is left out of the joined text.
                val optionalCategories = categories.filter { it.id != 1 }
                optionalCategories.forEachIndexed { index, category ->
                    builder.append(category.name)
                    // With optional names B and C, index 0 appends ", " and index 1, the last,
                    // does not, giving "B, C"; an empty list gives an empty string.
                    if (index != optionalCategories.size - 1) {
                        builder.append(", ")
                    }
                }
                uploadView.setShowMoreText(builder.toString())
                binding.layoutUpload.addView(uploadView)
                // Runs after the views exist, so restored images have a view to land in when
                // selectedCategories emits.
                restoreTempReview()
            } else {
                categories.forEach { category ->
                    val uploadView = SyroRexImageView(requireContext())
                    uploadView.setCategory(category)
                    uploadView.setUploadClickListener {
                        // The category is read at tap time; a view without one ignores the tap.
                        uploadView.getCategory()?.let { selected ->
                            pigmentViewModel.selectedCategory = selected
                            openGalleryForCategory(selected)
                        }
                    }
                    uploadView.setDeleteClickListener {
                        uploadView.getCategory()?.let { selected ->
                            pigmentViewModel.selectedCategory = selected
                            pigmentViewModel.removeCategory(selected)
                        }
                    }
                    binding.layoutUpload.addView(uploadView)
                }
                restoreTempReview()
            }
        }
    }

    private fun observeReviewImages() {
        // Every emission first updates the submit flag and the has-uploads binding, then redraws
        // whichever view type isFeatureEnabled selects.
        pigmentViewModel.selectedCategories.observe(viewLifecycleOwner) { entities ->
            updateUploadState(entities)
            binding.setHasUploads(entities.isNotEmpty())
            if (reviewViewModel.isFeatureEnabled) {
                // The guide for the last touched category is updated in each layout with its
                // matching image, or null after a removal.
                pigmentViewModel.selectedCategory?.let { category ->
                    val image = entities.firstOrNull { it.category == category }
                    val layoutUpload = binding.layoutUpload
                    val childCount = layoutUpload.childCount
                    for (i in 0 until childCount) {
                        (layoutUpload.getChildAt(i) as PigmentUploadLayout).updateCategoryGuide(category, image)
                    }
                }
                // In temp_insert mode each layout gets the full list; when a draft value exists
                // the layout is first cleared with an empty list.
                if (pigmentViewModel.mode == "temp_insert") {
                    val layoutUpload = binding.layoutUpload
                    val childCount = layoutUpload.childCount
                    for (i in 0 until childCount) {
                        val uploadView = layoutUpload.getChildAt(i) as PigmentUploadLayout
                        if ((reviewViewModel.draftClearedLiveData.value != null)) {
                            uploadView.setPigmentImages(emptyList())
                        }
                        uploadView.setPigmentImages(entities)
                    }
                }
            } else {
                pigmentViewModel.selectedCategory?.let { category ->
                    if (pigmentViewModel.mode == "insert") {
                        val layoutUpload = binding.layoutUpload
                        val childCount = layoutUpload.childCount
                        for (i in 0 until childCount) {
                            val uploadView = layoutUpload.getChildAt(i) as SyroRexImageView
                            if (uploadView.getCategory() == category) {
                                entities.firstOrNull { it.category == category }?.let {
                                    uploadView.setSyroRexImage(it)
                                }
                            }
                        }
                    } else {
                        val layoutUpload = binding.layoutUpload
                        val childCount = layoutUpload.childCount
                        for (i in 0 until childCount) {
                            val uploadView = layoutUpload.getChildAt(i) as SyroRexImageView
                            if (uploadView.getCategory() == category) {
                                uploadView.resetImage()
                            }
                        }
                    }
                }
                // In temp_insert the selected view was just reset above, and this loop fills every
                // view, that one included, from the restored entities.
                if (pigmentViewModel.mode == "temp_insert") {
                    entities.forEach { entity ->
                        val layoutUpload = binding.layoutUpload
                        val childCount = layoutUpload.childCount
                        for (i in 0 until childCount) {
                            val uploadView = layoutUpload.getChildAt(i) as SyroRexImageView
                            if (uploadView.getCategory() == entity.category) {
                                uploadView.setSyroRexImage(entity)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateUploadState(entities: List<SyroRexImageEntity>) {
        // Submit turns on when there is any photo, point or text, but only while isEditingFlag is
        // false; with nothing entered it turns off whatever the flag.
        when {
            entities.isNotEmpty() ||
                pigmentViewModel.hasPoints() ||
                pigmentViewModel.hasAnyText() -> {
                if (!reviewViewModel.isEditingFlag) {
                    setSubmitEnabled(true)
                }
            }
            else -> setSubmitEnabled(false)
        }
    }

    private fun restoreTempReview() {
        val images = ArrayList<SyroRexImageEntity>()
        // Each draft image of a known category is written to "<code>_temp.jpg" in the temp dir,
        // replacing an earlier file for the same code. With codes 2 and 5 where 5 is unknown, one
        // file 2_temp.jpg and one entity result.
        reviewViewModel.draftClearedLiveData.value?.let { tempReview ->
            tempReview.images.forEach { tempImage ->
                val category = pigmentViewModel.findCategoryById(tempImage.categoryTypeCode)
                if (category != null) {
                    val directory = ImagePicker.getOrCreateDir(requireContext(), "temp")
                    val file = File(directory, "${tempImage.categoryTypeCode}_temp.jpg")
                    try {
                        // use closes the stream even when write throws; an IOException skips only
                        // that image.
                        FileOutputStream(file.path).use { stream ->
                            stream.write(tempImage.imageData)
                        }
                        images.add(SyroRexImageEntity(category, file.path))
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                }
            }
            // Rating and texts are restored even when no image could be restored.
            pigmentViewModel.setPointCount(tempReview.rating)
            pigmentViewModel.goodText = tempReview.goodText
            pigmentViewModel.badText = tempReview.badText
        }
        if (images.size > 0) {
            // Nothing is added when no image survived, so an empty draft triggers no selection
            // emission.
            pigmentViewModel.addCategories(images)
        }
    }

    private fun observeSkinTone() {
        skinToneViewModel.skinTone.observe(viewLifecycleOwner) { entity ->
            initUserSkinTone(entity)
        }
    }

    private fun initUserSkinTone(entity: SkinToneEntity?) {
        pigmentViewModel.skinTone = entity
        // A null skin tone marks it empty; submitReview returns without saving while the skin tone
        // has no value.
        pigmentViewModel.setSkinToneEmpty(entity == null)
    }

    private fun observeSelectedCount() {
        pigmentViewModel.selectedCountLiveData.observe(viewLifecycleOwner) { count ->
            val currentStep = reviewViewModel.currentStep.value ?: return@observe
            val selectedSize = pigmentViewModel.selectedCategories.value?.size ?: return@observe
            val categorySize = pigmentViewModel.categories.value?.size ?: return@observe
            val reviewSource = pigmentViewModel.reviewSource
            reviewViewModel.updateReviewProgress(
                PigmentReviewProgress(currentStep, selectedSize, categorySize - selectedSize, count, reviewSource)
            )
        }
    }

    private fun observeReviewInfo() {
        pigmentViewModel.pointCount.observe(viewLifecycleOwner) { binding.reviewInfo = it }
    }

    private fun observeSubmitRequest() {
        reviewViewModel.bannerVisibleLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // Only a true value runs the size check: on pass the pigment view model's submit
                // flag turns on, on fail a size message is shown.
                showImageLimitDialog()
            }
        }
    }

    private fun observeBackPressEnabled() {
        reviewViewModel.photoUploadingLiveData.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                // Added with viewLifecycleOwner, so the dispatcher also drops it when the view is
                // destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            } else {
                // startEditing sets this flag false, which removes the back handler.
                backCallback.remove()
            }
        }
    }

    // The add-text tap loads the user's points: with the photo counts they make the point the host shows.
    private fun observeMyPoint() {
        // With 5 categories and 2 selected the entity carries 2 uploaded and 3 missing; points per
        // image come from validationMessageLiveData, or 0 with no value.
        pigmentViewModel.pointCountView.observe(viewLifecycleOwner) { myPoint ->
            val selectedCount = pigmentViewModel.selectedCategories.value?.size ?: 0
            val categoryCount = pigmentViewModel.categories.value?.size ?: 0
            reviewViewModel.selectPoint(
                PointEntity(
                    pointPerImage = reviewViewModel.validationMessageLiveData.value ?: 0,
                    uploadImageCount = selectedCount,
                    notUploadImageCount = categoryCount - selectedCount,
                    myPoint = myPoint,
                    notUploadCategories = pigmentViewModel.getUnselectedCategoryNames()
                )
            )
        }
    }

    private fun observeTempSave() {
        // Any emission triggers a temp save, but only while uploading is on and something has been
        // entered; submit is then turned off.
        reviewViewModel.tempExistsLiveData.observe(viewLifecycleOwner) {
            if (reviewViewModel.photoUploadingLiveData.value == true && hasUnsavedChanges()) {
                submitReview()
                showTempSaveComplete()
                setSubmitEnabled(false)
            }
        }
    }

    private fun observeUploadError() {
        pigmentViewModel.error.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                is LoadingViewModel.NoErrorInfo -> {
                    val message = activity?.resources?.getString(R.string.image_upload_error)
                    if (message != null) {
                        // The message dialog's callback closes the activity.
                        MessageDialog.showMessageWithCallback(requireContext(), message) { finishActivity() }
                    } else {
                        activity?.showDataReceiveFailAlert()
                    }
                }

                is SyroRexViewModel.ShowResultEvent -> {
                    // Shows the error code and message stored on the pigment view model.
                    AlertDialogBuilder(requireContext())
                        .setTitle(pigmentViewModel.errorCode)
                        .setMessage(pigmentViewModel.errorMessage)
                        .setPositiveButton(R.string.check) { _, _, _ -> }
                        .show()
                }
                else -> {

                }
            }
        }
    }

    private fun observeStartEditing() {
        // A true value turns submit on and uploading off, which also removes the back handler.
        pigmentViewModel.submitEnabledView.observe(viewLifecycleOwner) {
            if (it) {
                startEditing()
            }
        }
    }

    private fun startEditing() {
        reviewViewModel.setSubmitEnabled(true)
        reviewViewModel.setPhotoUploading(false)
    }

    private fun showImageLimitDialog() {
        // The first lambda runs when the photo sizes pass, the second shows the size message.
        pigmentViewModel.checkPhotoSize(
            {pigmentViewModel.setSubmitEnabled(true)},
            {
                MessageDialog.showMessage(requireContext(), R.string.image_size_check)
            }
        )
    }

    private fun submitReview() {
        // Saving needs both a selection list and a skin tone value; without either it returns and
        // nothing is sent.
        val selectedCategoriesLiveData = pigmentViewModel.selectedCategories.value
        if (selectedCategoriesLiveData == null) {
            return;
        }
        val skinToneType = skinToneViewModel.skinTone.value ?: return
        // The skin tone is sent as its code and a missing point value as 0.
        reviewViewModel.submitReview(
            selectedCategoriesLiveData,
            skinToneType.code,
            pigmentViewModel.pointValueView.value ?: 0,
            pigmentViewModel.goodText,
            pigmentViewModel.badText
            )
    }

}
