/*
 * Collects a user's correction request for one product: a category, free text and an optional
 * photo, then hands them to ProductCorrectionViewModel for submission. The product id, brand, name
 * and image arrive as intent extras, which bindIntent reads on creation and again in onNewIntent
 * after resetForm clears the form. A photo comes from the camera or the gallery through
 * ImagePicker: onActivityResult forwards to it, its callback routes the result to cacheImage, and
 * that writes a PNG to the cache dir and stores its file URI in the view model. submitRequest
 * validates the form, pushes values into the view model and asks for confirmation before
 * submitCorrection runs, while two LiveData observers show the outcome dialog and the loading
 * spinner.
 */
package kr.co.dralero.valrazo.presentation.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import databinding.ActivityRequestCorrectBinding
import app.image2.ImageLoader
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes
import app.res.ViewIds
import logging.Logger2
import image.ImageUrlResizer
import image2.ImageSize
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder as ErrorDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.ProductCorrectionViewModel
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ImagePicker
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import permission.PermissionHelper
import permission.MediaPermissions as PermissionNames
import java.util.regex.Pattern

class RequestCorrectActivity : RequestCorrectActivityBase() {
    companion object {
        /**
         * Builds the launch intent; the extra keys must match the ones read back in bindIntent.
         * The "fromActivityName" extra is only added when fromIngredientDetail is true, so its
         * absence means no preselected category.
         */
        fun createIntent(
            context: Context,
            encryptedProductId: Int,
            brand: String?,
            name: String?,
            imageUrl: String,
            fromIngredientDetail: Boolean = false
        ): Intent {
            val intent = Intent(context, RequestCorrectActivity::class.java)
            intent.putExtra("encryptedProductId", encryptedProductId)
            intent.putExtra("brand", brand)
            intent.putExtra("name", name)
            intent.putExtra("imageUrl", imageUrl)
            if (fromIngredientDetail) {
                intent.putExtra("fromActivityName", "ingredientDetail")
            }
            return intent
        }
    }

    @Inject
    lateinit var userRepository: UserRepositoryImpl

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    private val viewModel by viewModels<ProductCorrectionViewModel>()

    private val imagePicker by lazy {
        ImagePicker()
    }

    private var loadingSpinner: LoadingSpinnerDialog? = null

    private val binding by lazy {
        ActivityRequestCorrectBinding.inflate(layoutInflater)
    }

    /**
     * Product image URL from the intent, kept as an empty string when the extra is missing.
     */
    private var imageUrl: String = ""

    /**
     * Full-screen preview of the attached bitmap, built on first use; tapping anywhere on its
     * content dismisses it, and onBackPressed closes it before leaving the screen.
     */
    private val imagePopup: PopupWindow by lazy {
        val view = View.inflate(this, LayoutIds.popup_image, null)
        view.setOnClickListener { imagePopup.dismiss() }
        PopupWindow(view).apply {
            isOutsideTouchable = false
        }
    }

    private var fromActivityName: String? = null

    override val toolbar: Toolbar
        get() = binding.toolbarWrapper.getToolbar()

    /**
     * Both listeners keep the content field visible above the keyboard by scrolling when it gains
     * focus or is tapped while already focused.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) scrollToFocusedField()
    }

    private val clickListener = View.OnClickListener { view ->
        if (view.hasFocus()) scrollToFocusedField()
    }

    /**
     * Passed to PermissionHelper on the next storage request; onCreate resets it to false and
     * onRequestPermissionsResult sets it to true after a denial for which the system reports no
     * rationale should be shown.
     */
    private var shouldShowRationale = false

    /**
     * Request code 1 here is the same value onRequestPermissionsResult filters on.
     */
    private val permissionHelper by lazy {
        PermissionHelper(this@RequestCorrectActivity, PermissionNames.storagePermission(), 1)
    }

    override var pageTitle: String? = "product_correct_request"

    private fun onCameraClick(view: View) {
        // Capture goes to a "correctImage" file in the "temp" dir, shared through the FileProvider
        // authority built from the application id; if the dir cannot be obtained, nothing happens.
        ImagePicker.getOrCreateDir(this, "temp")?.let {
            val photoUri = FileProvider.getUriForFile(
                this, "${applicationUtil.applicationId}.provider", File(it, "correctImage")
            )
            imagePicker.captureFromCamera(this, photoUri)
        }
    }

    private fun onGalleryClick(view: View) {
        // With storage permission already granted the gallery opens at once; otherwise the
        // permission is requested and the gallery is opened from onRequestPermissionsResult on a
        // grant.
        if (ContextCompat.checkSelfPermission(this, PermissionNames.storagePermission()) == PackageManager.PERMISSION_GRANTED) {
            imagePicker.openSingleSelectGallery(this)
        } else {
            permissionHelper.requestPermission(shouldShowRationale)
        }
    }

    private fun onClearImageClick(view: View) {
        // A missing bitmap means nothing is attached, so the user gets a message instead of a
        // silent no-op.
        if ((binding.attachedImage.drawable as? BitmapDrawable)?.bitmap == null) {
            MessageDialog(this).setMessage("사진이 첨부되지 않았습니다.").show()
            return
        }

        // The bitmap is recycled before the view drops it, and the view model's image URL is
        // cleared so submitRequest treats the request as having no photo.
        ImagePicker.recycleImageViewBitmap(binding.attachedImage)
        binding.attachedImage.setImageBitmap(null)

        viewModel.setImageUrl(null)
        binding.imageHint.visibility = View.VISIBLE
    }

    private fun onImagePreviewClick(view: View) {
        // The top of the visible display frame is taken as the status bar height. The popup is
        // sized to the window minus that height and shown offset by it, so it covers the screen
        // just below the status bar.
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        val bitmap = ((view as ImageView).drawable as? BitmapDrawable)?.bitmap ?: return
        imagePopup.width = window.decorView.width
        imagePopup.height = window.decorView.height - statusBarHeight

        imagePopup.contentView.findViewById<ImageView>(ViewIds.bitmap_image)?.setImageBitmap(bitmap)
        imagePopup.showAtLocation(window.decorView, Gravity.CENTER, 0, statusBarHeight)
    }

    private fun onSubmitClick(view: View) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "product_correct_request_btn"
            )
        )
        submitRequest()
    }

    /**
     * Clears the text, the attached image and the category back to position 0, and shows the image
     * hint again.
     */
    private fun resetForm() {
        binding.contentInput.setText("")

        ImagePicker.recycleImageViewBitmap(binding.attachedImage)
        binding.attachedImage.setImageBitmap(null)

        binding.categorySpinner.setSelection(0)
        binding.imageHint.visibility = View.VISIBLE
    }

    private fun submitRequest() {
        val content = binding.contentInput.text.toString()
        val category = binding.categorySpinner.selectedItem.toString()

        // Newlines are stripped because "." in the pattern does not match line breaks, so
        // multi-line text would otherwise fail the whole-string match. The pattern requires at
        // least one ASCII letter or a character in U+3131–U+D7A3; for example "123\n!!" becomes
        // "123!!", fails, and the user is asked for content.
        val emptyTextContent = content.replace("\n".toRegex(), "")
        val pattern = Pattern.compile(".*[a-zA-Z\u3131-\ud7a3]+.*")

        // Checks run in order: category, then text, then image; each failure shows a message and
        // stops, and only values that passed are pushed into the view model.
        if ("카테고리를 선택해주세요" == category) {
            MessageDialog(this).setMessage("카테고리를 선택해주세요").show()
            return
        }

        viewModel.setCategory(category)

        if (!pattern.matcher(emptyTextContent).matches()) {
            MessageDialog(this).setMessage("내용을 입력해주세요").show()
            binding.contentInput.requestFocus()
            return
        }

        viewModel.setContent(content)

        // Both paths end in the same confirmation dialog; only its wording differs when no photo
        // is attached.
        if (viewModel.hasNoImage()) {
            showConfirmDialog("사진이 첨부되지 않았어요. 이대로 문의 내용을 보낼까요?")
            return
        }

        showConfirmDialog("문의 내용을 보낼까요?")
    }

    private fun loadCapturedImage() {
        try {
            // The camera temp URI is deleted once its image has been cached, so only the cache
            // copy remains; an IOException from either step is logged and the form is left
            // unchanged.
            ImagePicker.getTempCameraUri()?.let { uri ->
                cacheImage(uri)
                contentResolver.delete(uri, null, null)
            }
        } catch (exception: IOException) {
            Logger2.logError(exception)
        }
    }

    @Throws(IOException::class)
    private fun cacheImage(uri: Uri) {
        // Every attachment overwrites the same "correct_image.png" in the cache dir, so only the
        // latest photo is kept. The file URI, not the original content URI, is what the view model
        // stores.
        val bitmap = ImagePicker.decodeScaledBitmap(this, uri)
        val file = File(cacheDir, "correct_image.png")

        if (!file.exists()) {
            file.createNewFile()
        }

        FileOutputStream(file).use { fileOutputStream ->
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        }

        viewModel.setImageUrl(Uri.fromFile(file).toString())
        binding.imageHint.visibility = View.GONE
        binding.attachedImage.setImageBitmap(bitmap)
    }

    private fun bindIntent(intent: Intent?) {
        // Defaults make a missing intent take the same error path as missing extras.
        var encryptedProductId = 0
        var productBrand: String? = null
        var productName: String? = null

        if (intent != null) {
            encryptedProductId = intent.getIntExtra("encryptedProductId", 0)
            productBrand = intent.getStringExtra("brand")
            productName = intent.getStringExtra("name")
            imageUrl = intent.getStringExtra("imageUrl") ?: ""
            fromActivityName = intent.getStringExtra("fromActivityName")
        }

        // Without a non-zero id, a brand and a name, only the error dialog is shown and
        // startCorrection is never called.
        if (encryptedProductId == 0 || productBrand == null || productName == null) {
            ErrorDialogBuilder(this)
                .setMessage("제품의 정보를 가져오지 못했습니다. 다시 시도해 주세요.")
                .create().show()
            return
        }

        viewModel.startCorrection(encryptedProductId, productBrand, productName)

        // The product thumbnail is loaded at the S size through the resizer.
        val url = ImageUrlResizer.buildResizedUrl(this, imageUrl, ImageSize.S)
        ImageLoader.load(binding.imageProductCorrectRequestActivity, url)
        binding.brandText.text = productBrand
        binding.nameText.text = productName

        // Coming from the ingredient detail screen preselects spinner entry 7.
        if ("ingredientDetail" == fromActivityName) {
            binding.categorySpinner.setSelection(7)
        }
    }

    private fun scrollToFocusedField() {
        val focusedField = currentFocus ?: return
        // scroll is the bottom edge of the visible scroll area; focusField is the focused view's
        // bottom offset by its parent's top plus a 50px margin. For example scrollY 200 and height
        // 800 give 1000, parent top 900 and bottom 180 give 1130, so the view scrolls to 330. A
        // zero scroll value, before layout, is skipped.
        val scroll = binding.scrollView.scrollY + binding.scrollView.height
        val focusField = focusedField.parent.let { it as View }.top + focusedField.bottom + 50

        if (1 <= scroll && scroll < focusField) {
            binding.scrollView.smoothScrollTo(0, binding.scrollView.scrollY + (focusField - scroll))
        }
    }

    /**
     * Only the positive button submits; it dismisses the dialog first, and the negative button
     * just closes it.
     */
    private fun showConfirmDialog(msg: String) {
        AlertDialogBuilder(this)
            .setMessage(msg)
            .setPositiveButton("예") { dialogInterface, _, _ ->
                dialogInterface.dismiss()
                viewModel.submitCorrection()
            }
            .setNegativeButton("아니요") { _, _, _ -> }
            .show()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ImagePicker gets the result first so its bitmap callback, set in onCreate, handles
        // camera and gallery results.
        imagePicker.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (imagePopup.isShowing) {
            imagePopup.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbarWrapper.apply {
            addBackButton()
            setTitle(StringRes.requestcorrect_title)
        }

        // Runs on every layout pass, such as when the keyboard resizes the window, to keep the
        // focused field in view.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener { scrollToFocusedField() }

        binding.descriptionText.text = getText(StringRes.requestcorrect_description)

        val spinner = binding.categorySpinner
        ArrayAdapter.createFromResource(
            this,
            ResourceIds.correct_cate,
            android.R.layout.simple_spinner_item
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }.let { adapter ->
            spinner.adapter = adapter
        }

        spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // A null view is ignored because the text of the selected item is read from it
                    // below.
                    if (view == null) {
                        return
                    }

                    // Position 1 is treated specially only when its label contains "단종": a dialog
                    // appears and choosing no resets the spinner to position 0. The return skips
                    // the keyboard prompt below for that case.
                    if (position == 1 && (view as TextView).text?.contains("단종", false) == true) {
                        AlertDialogBuilder(this@RequestCorrectActivity).apply {
                            setMessage(getString(StringRes.obsolete_popup_msg))
                            setPositiveButton(StringRes.valrazo_yes) { dialogInterface, _, _ ->
                                dialogInterface.dismiss()
                            }
                            setNegativeButton(StringRes.valrazo_no) { dialogInterface, _, _ ->
                                dialogInterface.dismiss()
                                spinner.setSelection(0)
                            }
                        }.show()
                        return
                    }

                    // Any other entry past the first moves focus to the content field and opens
                    // the keyboard.
                    if (position > 0) {
                        binding.contentInput.requestFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                            binding.contentInput,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }

        binding.imageHint.text = getText(StringRes.requestcorrect_inputimagehint)
        binding.contentInput.onFocusChangeListener = focusChangeListener
        binding.contentInput.setOnClickListener(clickListener)

        shouldShowRationale = false
        // Only RESULT_OK results are handled; any other result code leaves the form untouched.
        imagePicker.setBitmapResultCallback { _, requestCode, resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    // The result of 101 carries its own request code: 102 for a camera capture, 101 for picked photos.
                    101 -> {
                        val resultRequestCode = data?.getIntExtra("requestCode", -1)
                        if (resultRequestCode == 102) {
                            loadCapturedImage()
                        } else if (resultRequestCode == 101 && data != null) {
                            try {
                                // Only the first URI of the picked photos is attached; an empty or
                                // missing list attaches nothing.
                                data.getParcelableArrayListExtra<Uri>("photoPathArray")
                                    ?.firstOrNull()?.let { uri ->
                                        cacheImage(uri)
                                    }
                            } catch (exception: IOException) {
                                Logger2.logError(exception)
                            }
                        }
                    }

                    102 -> loadCapturedImage()
                    else -> {}
                }
            }
        }

        binding.cameraButton.setOnClickListener {
            onCameraClick(it)
        }

        binding.galleryButton.setOnClickListener {
            onGalleryClick(it)
        }

        binding.deleteImageButton.setOnClickListener {
            onClearImageClick(it)
        }

        binding.attachedImage.setOnClickListener {
            onImagePreviewClick(it)
        }

        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

        bindIntent(intent)

        // A true value means the submission went through: a thank-you dialog finishes the activity
        // when closed and the form is reset. A false value shows the data-receive failure dialog.
        viewModel.loadingStateView.observe(this) { isShowing: Boolean ->
            if (isShowing) {
                MessageDialog(this).setListener { _, _, _ ->
                        finish()
                    }.setMessage("알려주셔서 감사합니다!").show()
                resetForm()
                return@observe
            }
            showDataReceiveFailDialog()
        }

        // The spinner dialog is created on the first emission and reused after that.
        viewModel.submitStateView.observe(this) { showingState: Boolean ->
            if (loadingSpinner == null) {
                loadingSpinner = LoadingSpinnerDialog(this)
            }

            if (showingState) {
                loadingSpinner?.show()
            } else {
                loadingSpinner?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        // Open dialogs and the popup are dismissed and the attached bitmap recycled before the
        // activity goes away.
        imagePopup.dismiss()
        loadingSpinner?.dismiss()
        ImagePicker.recycleImageViewBitmap(binding.attachedImage)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // The previous input is cleared first, then the new product is bound.
        resetForm()
        // bindIntent overwrites imageUrl and fromActivityName from the new intent, so a missing
        // extra resets them to empty and null.
        bindIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the storage request issued by permissionHelper with code 1 is handled here.
        if (requestCode != 1) {
            return
        }

        // A grant reports exactly one result, and then the gallery opens as if the button had been
        // pressed with permission already held.
        if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.openSingleSelectGallery(this)
            return
        }

        // When the system says no rationale should be shown after this denial, the flag is set so
        // the next request passes true to PermissionHelper.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionNames.storagePermission())) {
            shouldShowRationale = true
        }

        permissionHelper.onPermissionDenied()
    }
}
