/*
 * Runs a product registration request screen. On creation it wires the clicks, the photo grid and
 * the picker callback, then loadRequestState asks the product repository for a status string.
 * handleStatus uses that status to either reveal the open panel or lock the inputs through
 * applyRestrictedState. The user enters brand, product name and extra info, picks a category from
 * CategoryPopup and a purchase time from ListPopup, and attaches up to four edited photos through
 * ImagePicker. submitProductRequest checks the fields in a fixed order, asks for confirmation,
 * re-checks status with an "insert" fetch, and only on "validated" hands everything to
 * ProductRegistrationViewModel. The state shared between these steps is categoryCode, the grid
 * adapter's items and textRemainCount.
 */
package kr.co.dralero.valrazo.presentation.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import app.category.Category
import app.databinding.ProductRequestBinding
import app.navigation.NotificationIntentFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.presentation.common.popup.BitmapPopupWindow
import kr.co.dralero.valrazo.presentation.common.popup.CategoryPopup
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.common.popup.ProductRequestAlertPopup
import kr.co.dralero.valrazo.presentation.common.popup.RequestSamplePopup
import kr.co.dralero.valrazo.presentation.dialog.ConfirmDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.review.view.PhotoGridAdapter
import kr.co.dralero.valrazo.presentation.search.viewmodel.ProductRegistrationViewModel
import kr.co.dralero.valrazo.presentation.util.ImagePicker
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.showResourceDialog
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.GridViewWithItemsHeight
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import permission.PermissionHelper
import permission.MediaPermissions
import kr.co.dralero.valrazo.R
import timber.log.Timber

/**
 * pageTitle and toolbar are supplied to the base activity. The inputs, popups and grid all hang
 * off the binding created in onCreate, so nothing here may touch them earlier.
 */
class ProductRequestActivity : ProductRequestActivityBase() {

	companion object {
		/**
		 * tryPickPhotos refuses to open the picker at this count. launchPhotoPicker requests only
		 * the free slots: with 1 photo attached it asks for 4 - 1 = 3.
		 */
		private const val maxPictureCount = 4
	}

	private lateinit var binding: ProductRequestBinding
	private lateinit var gridAdapter: PhotoGridAdapter

	private val searchViewModel : ProductRegistrationViewModel by viewModels()
	private val userViewModel : UserInfoViewModel by viewModels()

	/**
	 * Passed to PermissionHelper.requestPermission. It starts false in onCreate and becomes true
	 * after a denial for which the system reports no rationale should be shown.
	 */
	private var shouldShowRationale = false
	/**
	 * categoryPopup's lazy initializer reads both repositories, so that popup must not be created
	 * before they are injected.
	 */
	@Inject
	lateinit var productRepository: ProductRepositoryImpl
	@Inject
	lateinit var categoryRepository: CategoryRepositoryImpl
	// Helpers
	private val photoPicker: ImagePicker by lazy { ImagePicker() }
	private val visibilityToggler by lazy { VisibilityToggler() }
	private val imagePreviewPopup by lazy { BitmapPopupWindow(this) }
	private val menuPopup by lazy { RequestSamplePopup(this) }
	private val categoryPopup by lazy {
		CategoryPopup(this, productRepository, categoryRepository)
	}
	private val buyTimePopup by lazy { ListPopup(this) }
	/**
	 * Lazily reads binding, so it is only valid after onCreate has assigned binding.
	 */
	private val pictureGrid: GridViewWithItemsHeight by lazy { binding.gridPictureReviewWrite }
	private var permissionHelper : PermissionHelper? = null
	// State
	private var focusedView: View? = null
	/**
	 * Set only when a category is chosen, to that category's code3. submitProductRequest treats
	 * null or empty as "no category chosen", and clearFields does not reset it.
	 */
	private var categoryCode: String? = null
	private var screenName = "product_request"
	/**
	 * Always reports screenName; assigned values are ignored.
	 */
	override var pageTitle: String?
		get() {
			return screenName
		}
		set(value) {}

	/**
	 * Hides the soft keyboard if an EditText has focus.
	 */
	private fun hideKeyboard() {
		// Copied to a local so the null and EditText checks can smart-cast it.
		val currentFocus = currentFocus
		if (currentFocus != null && currentFocus is EditText) currentFocus.hideKeyboard(this)
	}

	/**
	 * Toggles visibility between the two service status panels.
	 */
	private inner class VisibilityToggler {
		val isFirstPanelVisible: Boolean
			get() = binding.layoutServiceClosed.visibility == View.VISIBLE

		val isSecondPanelVisible: Boolean
			get() = binding.layoutServiceOpen.visibility == View.VISIBLE

		/**
		 * Returns if the open panel already shows. It swaps only when the closed panel is visible,
		 * so with neither visible the call is a no-op.
		 */
		fun showSecondPanel() {
			if (isSecondPanelVisible) return
			if (isFirstPanelVisible) {
				binding.layoutServiceOpen.visibility = View.VISIBLE
				binding.layoutServiceClosed.visibility = View.GONE
			}
		}

		/**
		 * Acts only when the open panel is visible and the closed one is not.
		 */
		fun showFirstPanel() {
			if (isSecondPanelVisible) {
				if (isFirstPanelVisible) return
				binding.layoutServiceOpen.visibility = View.GONE
				binding.layoutServiceClosed.visibility = View.VISIBLE
			}
		}
	}
	/**
	 * Looked up by id on every access; the !! throws if the layout has no view with that id.
	 */
	private val customToolbar: CustomToolbarWrapper
		get() = findViewById<CustomToolbarWrapper>(R.id.toolbar_wrapper)!!

	override val toolbar: Toolbar? get() {
		return customToolbar.getToolbar()
	}


	/**
	 * The count limit is checked before the permission. Without the permission the helper asks for
	 * it, and onRequestPermissionsResult opens the picker once it is granted. If onCreate has not
	 * yet created the helper, nothing happens.
	 */
	private fun tryPickPhotos() {
		if (gridAdapter.count >= maxPictureCount) {
			MessageDialog(this).setMessage("사진은 최대 4개까지 등록할 수 있습니다.").show()
		} else {
			if (ContextCompat.checkSelfPermission(this, MediaPermissions.storagePermission()) == PackageManager.PERMISSION_GRANTED) {
				launchPhotoPicker()
			} else {
				permissionHelper?.requestPermission(shouldShowRationale)
			}
		}
	}
	private fun launchPhotoPicker() {
		photoPicker.openMultiSelectGallery(this, maxPictureCount - gridAdapter.count)
	}

	@SuppressLint("CheckResult")
	private fun loadRequestState() {
		clearFields()
		binding.emptyPictureView.visibility = View.VISIBLE
		pictureGrid.visibility = View.GONE

		val progress = LoadingSpinnerDialog.show(this)
		productRepository.fetchProductsByMode("")
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally {
				if (progress.isShowing) progress.dismiss()
			}
			.subscribeResult(
				{ response ->
					handleStatus(response.result)
					binding.textConstraints.text = response.constraintsMessage
					binding.textSubConstraints.text = response.subConstraintsMessage

					// Only these three results write text. "validated" fills textRemainCount,
					// which submitProductRequest requires to be non-empty. Any other result leaves
					// the previous texts in place.
					when (response.result) {
						"no_service_time" -> {
							binding.textClosedMessage.text = response.closedText
							binding.textOpenMessage.text = response.openText
						}
						"no_person_remain" -> {
							binding.textClosedMessage.text = response.closedText
							binding.textOpenMessage.text = response.openText
						}
						"validated" -> {
							binding.textRemainCount.text = response.serviceRemainCount
						}
					}
				},
				{
					showResourceDialog(R.string.network_error_message)
				}
			)
	}
	/**
	 * Resets the five text inputs only; categoryCode and the grid's photos are left as they are.
	 */
	private fun clearFields() {
		binding.editBrandName.setText("")
		binding.editProductName.setText("")
		binding.editExtraInfo.setText("")
		binding.btnCategoryProductRequest.setText("")
		binding.btnBuytimeProductRequest.setText("")
	}

	private fun scrollToTop() {
		binding.scrollviewProductrequest.run {
			scrollTo(top, left)
		}
	}

	/**
	 * Remembers the view, then after 300 ms smooth-scrolls so that its top sits 24.dp below the
	 * viewport top. For example, a row at top 800 px scrolls to 800 - 24.dp.
	 */
	private fun scrollToFocusedView(focusedView: View?) {
		this.focusedView = focusedView
		if (focusedView != null) {
			binding.scrollviewProductrequest.postDelayed( { binding.scrollviewProductrequest.smoothScrollTo(0, focusedView.top - 24.dp) }, 300)
		}
	}

	/**
	 * Scrolls to the parent of the focused field rather than the field itself. The cast throws if
	 * that parent is not a View.
	 */
	private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
		if (hasFocus) scrollToFocusedView(v.parent as View)
	}
	/**
	 * Builds a new listener on each call. Each one just runs copyBrandName.
	 */
	private fun createFieldClickListener(): View.OnClickListener {
		return View.OnClickListener { copyBrandName() }
	}
	/**
	 * Shows the current closed-panel message in a toast; does nothing while that message is empty.
	 */
	private fun copyBrandName() {
		val value = binding.textClosedMessage.text.toString()
		if (value.isEmpty()) {
			return
		}
		ToastUtil.show(this, value)
	}
	/**
	 * Switches to the closed panel, clears and greys the inputs, and makes the edit texts
	 * non-focusable so that taps reach their click listeners. It then replaces every input, photo
	 * and submit listener with the toast listener and hides the add-picture container. No method
	 * in this class puts the original listeners back.
	 */
	private fun applyRestrictedState(response: String?) {
		visibilityToggler.showFirstPanel()
		clearFields()
		val color = Color.parseColor("#cccccc")
		binding.editBrandName.setHintTextColor(color)
		binding.editBrandName.isFocusable = false
		binding.editBrandName.setOnClickListener(createFieldClickListener())
		binding.editProductName.setHintTextColor(color)
		binding.editProductName.isFocusable = false
		binding.editProductName.setOnClickListener(createFieldClickListener())
		binding.editExtraInfo.setHintTextColor(color)
		binding.editExtraInfo.isFocusable = false
		binding.editExtraInfo.setOnClickListener(createFieldClickListener())
		binding.btnCategoryProductRequest.setHintTextColor(color)
		binding.btnCategoryProductRequest.setOnClickListener(createFieldClickListener())
		binding.btnBuytimeProductRequest.setHintTextColor(color)
		binding.btnBuytimeProductRequest.setOnClickListener(createFieldClickListener())
		binding.textRequestGuide.setTextColor(color)
		binding.textRequestGuide.setTextColor(color)
		binding.imageAddPicture.setOnClickListener(createFieldClickListener())
		binding.addPictureContainer.visibility = View.GONE
		// "no_person_remain" gets the completed label; "no_service_time" and "has_banished_text"
		// get the restricted label.
		if (response == "no_person_remain") {
			binding.btnProductRequest.text = getString(R.string.productrequestbutton_completed)
		} else {
			binding.btnProductRequest.text = getString(R.string.productrequestbutton_restricted)
		}
		binding.btnProductRequest.setOnClickListener(createFieldClickListener())
	}

	/**
	 * Shared by the category and purchase-time buttons. The keyboard is hidden first so the popup
	 * is not covered.
	 */
	private inner class ProductRequestClickHandler : View.OnClickListener {
		override fun onClick(view: View) {
			hideKeyboard()
			when (view.id) {
				R.id.btn_category_product_request -> {
					categoryPopup.run {
						// Replaces the popup's listener on every open. A selection writes the
						// display name to the button, stores code3, then shows the request alert
						// popup.
						setListener(object : CategoryPopup.CategorySelectListener {
							override fun onCategorySelected(category: Category) {
								binding.btnCategoryProductRequest.setText(category.displayName)
								categoryCode = category.code3
								ProductRequestAlertPopup(this@ProductRequestActivity).show()
							}
						})
						setSelectAllEnabled(false)
						hideKeyboard()
						show()
					}
				}
				R.id.btn_buytime_product_request -> {
					buyTimePopup.run {
						// Size, title and items are set again on every open. The chosen item's
						// text becomes the button text, which submitProductRequest later reads as
						// the purchase time.
						setPopupSize(ListPopup.PopupSize.SIZE_FILL_90, ListPopup.PopupSize.SIZE_FILL_80)
						setTitle("구매시기 선택")
						setItems(resources.getStringArray(R.array.buy_time).toCollection(ArrayList()))
						setListener { listPopup, _, position ->
							listPopup.dismiss()
							val buyTime = listPopup.getItemText(position)
							binding.btnBuytimeProductRequest.setText(buyTime)
						}
						show()
					}
				}
			}
		}
	}

	/**
	 * "has_banished_text" is handled like the other two restricted results. Null or unknown
	 * results leave both the panels and the listeners unchanged.
	 */
	private fun handleStatus(response: String?) {
		when (response) {
			"validated" -> {
				visibilityToggler.showSecondPanel()
			}
			"no_service_time",
			"has_banished_text",
			"no_person_remain"-> {
				applyRestrictedState(response)
			}
		}
	}
	private fun showImagePreview(imgView: ImageView) {
		imagePreviewPopup.showBitmap(imgView.drawable.toBitmap())
	}
	/**
	 * The add-picture buttons pass tryPickPhotos, so picking starts when this menu closes. The
	 * empty placeholder passes null, so closing the menu does nothing further.
	 */
	private fun showMenuPopup(dismissListener: PopupWindow.OnDismissListener?) {
		menuPopup.run {
			setOnDismissListener(dismissListener)
			show()
		}
	}
	@SuppressLint("CheckResult")
	private fun submitProductRequest() {
		hideKeyboard()
		if (userViewModel.userId.isEmpty()) {
			MessageDialog(this)
				.setMessage("사용자 정보를 읽지 못하였습니다. 다시 시도해주세요. 문제가 계속 될 경우 앱을 완전히 종료한 후 재실행해주세요.")
				.show()
			return
		}
		val brand = binding.editBrandName.text.toString()
		if (!InputValidator.isValid(brand)) {
			MessageDialog(this).setMessage("브랜드를 입력해주세요").show()
			binding.editBrandName.requestFocus()
			return
		}
		val productName = binding.editProductName.text.toString()
		if (!InputValidator.isValid(productName)) {
			MessageDialog(this).setMessage("제품명을 입력해주세요").show()
			binding.editProductName.requestFocus()
			return
		}
		val description = binding.editExtraInfo.text.toString()
		val category = categoryCode ?: ""
		if (category.isEmpty()) {
			MessageDialog(this).setMessage("카테고리를 선택해주세요").show()
			return
		}
		val buyTime = binding.btnBuytimeProductRequest.text.toString()
		if (buyTime.isEmpty()) {
			MessageDialog(this).setMessage("구매시기를 선택해주세요").show()
			return
		}
		val images = ArrayList<String>()
		// Collects only the non-null String items from the adapter.
		for (index in 0 until gridAdapter.count) {
			val item = gridAdapter.getItem(index) as String?
			if (item != null) {
				images.add(item)
			}
		}
		// True only when no photo is attached.
		if (1 > images.size) {
			MessageDialog(this).setMessage("사진을 첨부해주세요").show()
			return
		}
		// textRemainCount is filled only by a "validated" status, so this check blocks submission
		// until such a status has been received.
		if (binding.textRemainCount.text.toString().isEmpty()) {
			MessageDialog(this)
				.setMessage("요청에 필요한 서비스 상태 정보가 누락되었습니다. 다시 시도해주세요.")
				.show()
			return
		}
		ConfirmDialog(this)
			.setMessage("등록 요청은 취소할 수 없습니다.\n입력하신 제품을 요청하시겠어요?")
			.setPositiveButton("예") { dlg, _, _ ->
				val dialog = LoadingSpinnerDialog.show(this)
				// Status is re-checked with the entered brand and product name before anything is
				// registered. Only "validated" goes on to submitRequest.
				productRepository.fetchProductsByMode("insert", brand, productName)
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally {
						if (dialog.isShowing) dialog.dismiss()
					}
					.subscribeResult(
						{ response ->
							when (response.result) {
								"validated" -> {
									submitRequest(brand, category, productName, description, buyTime, images)
									scrollToTop()
								}
								"no_service_time",
								"has_banished_text",
								"no_person_remain" -> {
									MessageDialog(this).setMessage(response.alertText.orEmpty()).show()
								}
							}
							// Runs for every result, including the restricted ones, so the
							// constraint texts always reflect the latest response.
							binding.textConstraints.text = response.constraintsMessage
							binding.textSubConstraints.text = response.subConstraintsMessage
							when (response.result) {
								"no_service_time" -> {
									binding.textClosedMessage.text = response.closedText
									binding.textOpenMessage.text = response.openText
								}
								"no_person_remain" -> {
									binding.textClosedMessage.text = response.closedText
									binding.textOpenMessage.text = response.openText
								}
								"validated" -> {
									binding.textRemainCount.text = response.serviceRemainCount
								}
							}
						},
						{
							showResourceDialog(R.string.network_error_message)
						}
					)
				// Closes the confirmation right after subscribing, without waiting for the
				// response.
				dlg.dismiss()
			}
			.setNegativeButton("아니요") { dlg, _, _ -> dlg.dismiss() }
			.show()
	}

	/**
	 * Shows a spinner at once and passes four callbacks to the view model, which decides when each
	 * runs. They re-show the spinner, dismiss it if it is showing, report a network error, or
	 * report success. On success a dialog is shown whose listener finishes the activity, and the
	 * screen state is reloaded behind it.
	 */
	private fun submitRequest(brand: String, category: String, productName: String, description: String, buyTime: String, images: List<String>) {
		val dialog = LoadingSpinnerDialog.show(this)

		searchViewModel.requestRegistration(
			brand,
			category,
			productName,
			description,
			buyTime,
			images,
			{ dialog.show() },
			{ if (dialog.isShowing) dialog.dismiss() },
			{
				MessageDialog(this).setMessage(getString(R.string.network_request_error_try_again)).show()
			},
			{
				MessageDialog(this)
					.setListener { _, _, _ -> finish() }
					.setTitle(R.string.productrequest_completetitle)
					.setMessage(R.string.productrequest_completemessage)
					.show()
				loadRequestState()
			}
		)

	}

	/**
	 * Forwarded to photoPicker first, so the bitmap callback registered in onCreate sees request
	 * codes 101 and 104.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		photoPicker.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Back closes the preview, menu and category popups in that order, one per press. Each
	 * isShowing access creates its lazy popup if it does not exist yet.
	 */
	override fun onBackPressed() {
		if (imagePreviewPopup.isShowing) {
			imagePreviewPopup.dismiss()
		} else if (menuPopup.isShowing) {
			menuPopup.dismiss()
		} else if (categoryPopup.isShowing) {
			categoryPopup.dismiss()
		} else {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run before anything that reads binding or pictureGrid.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_product_request)

		customToolbar.run {
			addBackButton()
			setTitle(getString(R.string.productrequest_title))
		}
		// Request code 1 here must match the check in onRequestPermissionsResult.
		permissionHelper = PermissionHelper(this, MediaPermissions.storagePermission(), 1)
		shouldShowRationale = false

		binding.textFixBrandMessage.setText(R.string.fix_brand_message)
		binding.textResultGuide.text = getText(R.string.productrequest_resultguide)

		// Clicks
		val clickHandler = ProductRequestClickHandler()
		binding.btnCategoryProductRequest.setOnClickListener(clickHandler)
		binding.btnBuytimeProductRequest.setOnClickListener(clickHandler)
		binding.btnAddPicture.setOnClickListener {
			showMenuPopup { tryPickPhotos() }
		}
		binding.imageAddPicture.setOnClickListener {
			showMenuPopup { tryPickPhotos() }
		}

		// The grid starts empty. When the adapter reports it is empty again, only the placeholder
		// is re-shown; the grid keeps its visibility.
		gridAdapter = PhotoGridAdapter(this, ArrayList())
		gridAdapter.setOnEmptyListener(object : PhotoGridAdapter.OnEmptyListener {
			override fun onEmpty() {
				binding.emptyPictureView.visibility = View.VISIBLE
			}
		})
		pictureGrid.run {
			adapter = gridAdapter
			// Previews the image shown in the tapped cell; the !! throws if the cell has no such
			// ImageView.
			setOnItemClickListener { _, view, _, _ ->
				val imgView = view.findViewById<ImageView>(R.id.image_item_gridview_with_delete)!!
				showImagePreview(imgView)
			}
		}

		binding.emptyPictureView.setOnClickListener { showMenuPopup(null) }
		// Logs a UI_CLICK event with ui_name before validating. applyRestrictedState later
		// replaces this listener.
		binding.btnProductRequest.setOnClickListener {
			val bundle = Bundle()
			bundle.putString("ui_name", "product_request_btn")
			EventTracker.logEnumEvent(this@ProductRequestActivity, AnalyticsLogger.EventName.UI_CLICK, bundle)
			submitProductRequest()
		}

		binding.editBrandName.onFocusChangeListener = focusListener
		binding.editProductName.onFocusChangeListener = focusListener
		binding.editExtraInfo.onFocusChangeListener = focusListener
		// Code 101 with RESULT_OK branches on the "requestCode" extra. Extra value 102 sends the
		// temporary camera URI, if any, to the photo editor; extra value 101 sends the
		// "photoPathArray" list instead. Code 104 with RESULT_OK appends the "photoEditArray"
		// paths to the grid and shows it.
		photoPicker.setBitmapResultCallback { _, requestCode, resultCode, intent ->
			if (requestCode == 101) {
				if (resultCode == Activity.RESULT_OK) {
					// Defaults to -1 when the extra is missing, which matches neither branch, so
					// nothing happens.
					val requestCodeOnPopup = intent?.getIntExtra("requestCode", -1)
					if (requestCodeOnPopup != null && requestCodeOnPopup == 102) {
						val imageUriList = ArrayList<Uri?>()
						val imageUri = ImagePicker.getTempCameraUri()
						if (imageUri != null) {
							imageUriList.add(imageUri)
						}
						Timber.tag("ProductRequest").d("image from camera")
						photoPicker.openPhotoEditor(this, imageUriList)
					} else if (requestCodeOnPopup != null && requestCodeOnPopup == 101) {
						val imageUriList: ArrayList<Uri?>? = intent!!.getParcelableArrayListExtra("photoPathArray")
						Timber.tag("ProductRequest").d("image from gallery")
						photoPicker.openPhotoEditor(this, imageUriList)
					}
				}
			} else if (requestCode == 104) {
				if (resultCode == Activity.RESULT_OK) {
					val files = intent?.getStringArrayExtra("photoEditArray")
					files?.let{ gridAdapter.addAll(it.toList()) }

					pictureGrid.visibility = View.VISIBLE
					binding.emptyPictureView.visibility = View.INVISIBLE
					// A one-shot listener: after the next layout it scrolls to the grid's bottom
					// 500 ms later, then removes itself so each added batch scrolls only once.
					pictureGrid.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
						override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
							val bottom = v.bottom
							binding.scrollviewProductrequest.postDelayed( { binding.scrollviewProductrequest.smoothScrollTo(0, bottom) }, 500)
							v.removeOnLayoutChangeListener(this)
						}
					})
				}
			}
		}

		loadRequestState()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		// Counts as granted only when exactly one result is returned and it is granted. Otherwise,
		// if the system says no rationale is due, the next tryPickPhotos passes true to the
		// helper.
		if (requestCode == 1) {
			if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				launchPhotoPicker()
			} else {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, MediaPermissions.storagePermission())) {
					shouldShowRationale = true
				}
				permissionHelper?.onPermissionDenied()
			}
		}
	}

	/**
	 * Builds a plain intent for this screen with no extras.
	 */
	class IntentFactory @Inject constructor() : NotificationIntentFactory {
		override fun createIntent(context: Context): Intent {
			return Intent(context, ProductRequestActivity::class.java)
		}
	}
}
