/*
 * Runs the text step of a pigment review: a one-to-five star rating plus two text fields, written
 * for products chosen earlier in the same activity. Typed text goes from the two EditTexts into
 * reviewViewModel through syncEditTexts. From there it goes to pigmentViewModel.submitReview for a
 * temporary save, or, with the selected product, to reviewViewModel.submitReview when the review
 * is posted. The submitEnabledLiveData observer builds the write screen and registers the back
 * handler when it turns true, and removes the handler when it turns false. Rating and text changes
 * recompute the submit state and set the editing flag, which the back prompt and the temporary
 * save both read.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPigmentTextReviewBinding
import databinding.IncludeReviewEditBinding
import app.databinding.SelectedPigmentImageBinding
import app.image2.ImageLoader
import corner.CornerType
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import kr.co.dralero.valrazo.presentation.review.view.ReviewBottomSheetDialog
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.postSmoothScrollToViewTop
import kr.co.dralero.valrazo.R

/**
 * Hilt supplies applicationUtil. The three view models are activity-scoped, so their state is
 * shared with the host activity and outlives this fragment when it is replaced.
 */
@AndroidEntryPoint
class PigmentTextReviewFragment : Hilt_PigmentTextReviewFragment() {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentPigmentTextReviewBinding

    /**
     * Holds the selected product, the editing flags, the draft and the save results.
     */
    private val pigmentViewModel: SyroRexWriteViewModel by activityViewModels()
    /**
     * Holds the categories, the selected categories, the rating, the text rules and the good and
     * bad text.
     */
    private val reviewViewModel: SyroRexViewModel by activityViewModels()
    private val skinToneViewModel: SelectSkinToneViewModel by activityViewModels()

    /**
     * Created on first use and tied to the main thread. Only the delayed truncation in
     * ReviewTextWatcher posts to it, and onDetach clears whatever is still pending.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Supplies the device info sent with a posted review.
     */
    @Inject
    lateinit var applicationUtil: ApplicationUtil

    /**
     * 작성한 리뷰가 있는 경우 임시저장 여부 알럿 표시
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Texts are synced first so any later save reads the current input. The callback is
        // enabled, so a press while submitEnabledLiveData is not true is consumed without effect.
        override fun handleOnBackPressed() {
            syncEditTexts()
            // Comparing with true treats a null LiveData value as false.
            if (true == pigmentViewModel.submitEnabledLiveData.value) {
                // The prompt appears only with selected products and the editing flag set, meaning
                // something changed since the last save. Yes goes through onTempSaveConfirmed, No
                // finishes the activity, and the neutral button just dismisses.
                if (hasProductsInList() && pigmentViewModel.isEditingFlag) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.temp_pigment_review_save_info)
                        .setPositiveButton(R.string.valrazo_yes) { _, _ -> onTempSaveConfirmed() }
                        .setNegativeButton(R.string.valrazo_no) { _, _ ->
                            finishActivity()
                        }
                        .setNeutralButton(R.string.cancel) { _, _ -> }
                        .show()
                } else {
                    finishActivity()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the fragment system adds the returned root to the container.
        binding = FragmentPigmentTextReviewBinding.inflate(inflater, container, false)
        // The lifecycle owner lets binding expressions observe LiveData; here it is the fragment
        // rather than viewLifecycleOwner.
        binding.setLifecycleOwner(this)
        return binding.root
    }


    /**
     * Removes the back callback and drops pending truncation posts so neither runs after the
     * fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Static text and listeners are set up before the observers. LiveData delivers its current
     * value on registration, and those observers call code that expects the counters and listeners
     * to be in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRatingTitle()
        hideDivider()
        bindAddProduct()
        initSubmitButton()
        bindEditButton()
        bindRatingClicks()
        bindCounters()
        bindFocusListeners()
        observeEditState()
        observeRating()
        observeLoadingState()
        observeSaveCompletion()
    }

    /**
     * Maps the tapped star to its rating, so star3 gives 3. Any other view yields 0, which clears
     * the rating.
     */
    private fun onRatingClick(view: View) {
        val rating = when (view) {
            binding.ratingBinding.star1 -> 1
            binding.ratingBinding.star2 -> 2
            binding.ratingBinding.star3 -> 3
            binding.ratingBinding.star4 -> 4
            binding.ratingBinding.star5 -> 5
            else -> 0
        }
        setRating(rating)
    }

    /**
     * 작성 중인 리뷰 임시 저장
     */
    private fun syncReviewData() {
        // Nothing is saved when either the selected categories or the skin tone is null. The
        // rating falls back to 0, and the texts come from reviewViewModel, so syncEditTexts must
        // run first.
        reviewViewModel.selectedCategories.value?.let { productReviews ->
            skinToneViewModel.skinTone.value?.let { skinTone ->
                pigmentViewModel.submitReview(
                    productReviews = productReviews,
                    skinToneId = skinTone.code,
                    rating = reviewViewModel.pointValueView.value ?: 0,
                    goodText = reviewViewModel.goodText,
                    badText = reviewViewModel.badText
                )
            }
        }
    }

    /**
     * 상품 추가 > 수정 버튼
     */
    private fun onEditClick(view: View) {
        hideKeyboard()
        // Setting false makes the observeEditState observer remove the back callback.
        pigmentViewModel.setSubmitEnabled(false)
        pigmentViewModel.isEditing = true
        syncEditTexts()
    }

    /**
     * Routes the first field's focus change with its own include binding.
     */
    private fun onFirstEditFocusChange(v: View?, hasFocus: Boolean) {
        onEditFocusChange(binding.firstReviewBinding, v, hasFocus)
    }

    /**
     * Same for the second field.
     */
    private fun onSecondEditFocusChange(v: View?, hasFocus: Boolean) {
        onEditFocusChange(binding.secondReviewBinding, v, hasFocus)
    }

    /**
     * 포커스를 얻으면 입력창으로 스크롤, 포커스를 잃을 때 글자 수가 부족하면 토스트 표시
     */
    private fun onEditFocusChange(
        section: IncludeReviewEditBinding,
        v: View?,
        hasFocus: Boolean,
    ) {
        // On gaining focus, the section's top is scrolled into view after 100 ms and the field
        // counts as valid. On losing focus, the field's text is checked against the minimum. The
        // toast needs non-empty text, so leaving an empty field stays silent; for example, with a
        // minimum of 20, leaving after typing 5 characters shows it.
        val editText = (v as? EditText)
        val textLength = editText?.length() ?: 0
        val isEnoughLength = if (hasFocus) {
            binding.scrollView.postSmoothScrollToViewTop(section.root, 100L)
            true
        } else {
            reviewViewModel.isTextLongEnough(section.contentEdit.text.toString())
        }
        if (!isEnoughLength && textLength > 0) {
            showInvalidLengthToast()
        }
    }

    /**
     * 로딩 중에는 완료 버튼 클릭 막기
     */
    private fun observeLoadingState() {
        // The view model's loading state also reaches the layout through setLoading.
        reviewViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.submitBinding.submitButton.isClickable = !isLoading
            binding.setLoading(isLoading)
        }
    }

    /**
     * 작성 화면 구성 및 뒤로가기 콜백 등록
     */
    private fun observeEditState() {
        // Each true emission re-runs the whole setup, so the bind methods must be safe to repeat.
        pigmentViewModel.submitEnabledLiveData.observe(viewLifecycleOwner) { isEnable ->
            if (isEnable) {
                bindProductInfo()
                // Thumbnail width depends on measured width, so building waits for layout; it runs
                // at once if the container is already laid out.
                binding.thumbnailContainer.doOnLayout { bindProductThumbnails() }
                bindGuide()
                bindSummaryTexts()
                bindCharacterLimit()
                // Restores a saved draft after the placeholders and limits are bound.
                bindSavedReview()
                // Registered with viewLifecycleOwner, so the dispatcher drops the callback when
                // the view is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
                bindWriteButton()
            } else {
                backPressedCallback.remove()
            }
        }
    }

    /**
     * 상품 추가 > 상품 선택 bottom sheet
     */
    private fun bindAddProduct() {
        // Opens the product picker.
        binding.addProductButton.setOnClickListener { view ->
            onAddProductClick(view)
        }
    }

    private fun onAddProductClick(view: View) {
        hideKeyboard()
        // showNow shows the sheet synchronously on the activity's fragment manager.
        ReviewBottomSheetDialog().showNow(requireActivity().supportFragmentManager, null)
    }

    /**
     * Maps save availability onto the view model's editing flag, which gates the back prompt.
     */
    private fun setSaveEnabled(isEnable: Boolean) {
        pigmentViewModel.setEditingFlag(isEnable)
    }

    /**
     * 작성 내용 초기화
     */
    private fun initSubmitButton() {
        // Despite the name, this button clears the written review.
        binding.submitButton.setOnClickListener { view ->
            onSubmitClick(view)
        }
    }

    /**
     * With products selected, a non-cancelable dialog must confirm before the draft is discarded
     * and the inputs reset. With none selected, the reset happens immediately.
     */
    private fun onSubmitClick(view: View) {
        hideKeyboard()
        if ((reviewViewModel.selectedCategories.value?.size ?: 0) > 0) {
            AlertDialog
                .Builder(requireContext())
                .setCancelable(false)
                .setMessage(getString(R.string.change_product_review_notice))
                .setPositiveButton(
                    R.string.change_product_review_complete
                ) { _: DialogInterface?, _: Int ->
                    pigmentViewModel.discardDraft()
                    resetReview()
                }
                .setNegativeButton(
                    R.string.cancel
                ) { _: DialogInterface?, _: Int -> }
                .show()
        } else {
            pigmentViewModel.discardDraft()
            resetReview()
        }
    }

    /**
     * 완료 버튼
     */
    private fun onPostReviewClick(view: View) {
        hideKeyboard()

        // With isEditing set, the click event carries an extra hint; otherwise only ui_name is
        // logged.
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "post_pigment_review_btn").apply {
                if (pigmentViewModel.isEditing) {
                    putString("event_name_hint", "random_color_product_event")
                }
            }
        )

        // Nothing is sent when no product is selected. Both texts are trimmed, and isEditing is
        // passed as isColorSave.
        pigmentViewModel.selectedProductLiveData.value?.let { selectedProduct ->
            reviewViewModel.submitReview(
                product = selectedProduct,
                goodText = binding.firstReviewBinding.contentEdit.text.toString().trim(),
                badText = binding.secondReviewBinding.contentEdit.text.toString().trim(),
                applicationId = applicationUtil.getDeviceInfo(),
                isColorSave = pigmentViewModel.isEditing,
                onSuccess = {
                    bindRatingTitle()
                    // The review is sent: the completion step takes this step's place (the event's gift box when
                    // written for the event).
                    parentFragmentManager.beginTransaction()
                        .replace(id, if (activity is EventSyroRexWriteActivity) EventCompleteFragment() else SyroRexUploadCompleteFragment())
                        .commit()
                },
            )
        }
    }

    /**
     * 임시저장 완료 토스트 메세지
     */
    private fun showSaveCompleteToast() {
        // The context check skips the toast if the fragment is no longer attached.
        context?.let {
            ToastUtil.show(
                it,
                R.string.pigment_review_temp_save_complete
            )
        }
    }

    private fun finishActivity() {
        // Null-safe, so a detached fragment does nothing.
        activity?.finish()
    }

    /**
     * Clears the view model inputs and the draft, sets the rating to 0 through setRating so the
     * stars update too, and empties both fields.
     */
    private fun resetReview() {
        reviewViewModel.resetInputs()
        pigmentViewModel.clearDraft()
        setRating(0)
        binding.firstReviewBinding.setText("")
        binding.secondReviewBinding.setText("")
    }

    /**
     * 현재 후기 상품리스트 값 조회
     */
    private fun hasProductsInList(): Boolean {
        // A null category list counts as empty.
        return (reviewViewModel.selectedCategories.value?.size ?: 0) > 0
    }

    /**
     * Both fields are handled, because either may hold focus.
     */
    private fun hideKeyboard() {
        binding.firstReviewBinding.contentEdit.hideKeyboard(requireActivity())
        binding.secondReviewBinding.contentEdit.hideKeyboard(requireActivity())
    }

    fun updateSubmitEnabled() {
        // Submit is enabled only when the rating and both fields pass. It is called from the
        // rating observer and from every text change.
        binding.setSubmitEnabled(isRatingValid() && isFirstFieldValid() && isSecondFieldValid())
    }

    /**
     * 입력한 텍스트를 뷰모델에 저장
     */
    fun syncEditTexts() {
        // Trimmed, so leading and trailing spaces are never stored.
        reviewViewModel.goodText = binding.firstReviewBinding.contentEdit.text.toString().trim()
        reviewViewModel.badText = binding.secondReviewBinding.contentEdit.text.toString().trim()
    }

    /**
     * 상품 추가 > 수정 버튼
     */
    fun bindEditButton() {
        binding.editButton.setOnClickListener { view ->
            onEditClick(view)
        }
    }

    /**
     * Assigning replaces any focus listener already set on the fields.
     */
    fun bindFocusListeners() {
        binding.apply {
            firstReviewBinding.contentEdit.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    onFirstEditFocusChange(v, hasFocus)
                }
            secondReviewBinding.contentEdit.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    onSecondEditFocusChange(v, hasFocus)
                }
        }
    }

    fun bindSummaryTexts() {
        // Placeholders are null until pointCount has a value.
        binding.firstReviewBinding.setPlaceholder(reviewViewModel.pointCount.value?.placeholderGoodText)
        binding.secondReviewBinding.setPlaceholder(reviewViewModel.pointCount.value?.placeholderBadText)
    }

    /**
     * 텍스트 값이 변경 됐을 경우만 임시저장 가능하도록
     */
    fun enableSaveIfChanged() {
        // Writes the flag only when it is not already set, so repeated keystrokes do not rewrite
        // it.
        if (!pigmentViewModel.isEditingFlag) setSaveEnabled(true)
    }

    /**
     * 최소 글자 수 표시
     */
    fun bindCharacterLimit() {
        // The minimum length shown is the same one isTextLongEnough is expected to enforce.
        binding.setMinTextLength(reviewViewModel.minTextLength)
    }

    /**
     * 선택 혹은 입력 시 완료 버튼 및 임시 저장 가능 여부 갱신
     */
    fun observeRating() {
        // A rating of 0, as set by resetReview, refreshes the submit state without marking the
        // review as changed. Tapping star 4 gives 4, which sets the flag.
        reviewViewModel.pointValueView.observe(viewLifecycleOwner) { rating ->
            updateSubmitEnabled()
            if (rating > 0) {
                enableSaveIfChanged()
            }
        }
    }

    fun observeSaveCompletion() {
        pigmentViewModel.tempExistsLiveData.observe(viewLifecycleOwner) {
            // The toolbar's temp-save tap: acts only while the text step is active and products are
            // selected. The flag is then cleared so the next change re-enables saving.
            if (true == pigmentViewModel.submitEnabledLiveData.value && hasProductsInList()) {
                // Texts are synced before syncReviewData so the save carries what is on screen.
                syncEditTexts()
                syncReviewData()
                showSaveCompleteToast()
                setSaveEnabled(false)
            }
        }
    }

    /**
     * 상품정보 View
     */
    fun bindProductInfo() {
        // A null product is passed through to the binding unchanged.
        binding.setProduct(pigmentViewModel.selectedProductLiveData.value)
    }

    /**
     * 안내 문구 표시 여부와 내용 갱신
     */
    fun bindGuide() {
        // When editing, the guide shows while unselected categories remain; with 5 categories and
        // 2 selected, 5 - 2 = 3 > 0, so it shows. Otherwise it follows remainingUploadCount, and
        // with no save result the guide is left untouched.
        if (pigmentViewModel.isEditing) {
            val selectedCount = reviewViewModel.selectedCategories.value?.size ?: 0
            val categoryCount = reviewViewModel.categories.value?.size ?: 0
            binding.setGuideVisible(categoryCount - selectedCount > 0)
            reviewViewModel.pointCount.value?.let {
                binding.setGuideText(it.makeupGiveawayRewardText)
            }
        } else {
            pigmentViewModel.saveResultLiveData.value?.let { reviewCount ->
                binding.setGuideVisible(reviewCount.remainingUploadCount != 0)
                if (reviewCount.remainingUploadCount != 0) {
                    reviewViewModel.pointCount.value?.let {
                        binding.setGuideText(it.rewardPointMaxText)
                    }
                }
            }
        }
    }

    /**
     * Keeps the view model's rating and the star display in step.
     */
    fun setRating(rating: Int) {
        reviewViewModel.setPointCount(rating)
        binding.ratingBinding.setRating(rating)
    }

    fun bindSavedReview() {
        // The text is restored only when the LiveData holds a value; otherwise both fields keep
        // what they had.
        pigmentViewModel.draftClearedLiveData.value?.let {
            setRating(it.rating)
            binding.apply {
                firstReviewBinding.setText(it.goodText)
                secondReviewBinding.setText(it.badText)
            }
        }
    }

    /**
     * 평점 변경
     */
    fun bindRatingClicks() {
        // All five stars share one listener, which tells them apart by view identity.
        binding.apply {
            ratingBinding.star1.setOnClickListener(ratingClickListener)
            ratingBinding.star2.setOnClickListener(ratingClickListener)
            ratingBinding.star3.setOnClickListener(ratingClickListener)
            ratingBinding.star4.setOnClickListener(ratingClickListener)
            ratingBinding.star5.setOnClickListener(ratingClickListener)
        }
    }

    /**
     * 글자 수 카운터 표시
     */
    fun bindCounters() {
        // Each counter starts at zero against the maximum; its watcher keeps it updated after
        // that.
        binding.firstReviewBinding.counterText.setText(
            requireContext().getString(
                R.string.review_text_counter_format_zero,
                0, reviewViewModel.maxTextLength
            )
        )
        binding.firstReviewBinding.contentEdit.addTextChangedListener(
            ReviewTextWatcher(
                binding.firstReviewBinding.contentEdit,
                binding.firstReviewBinding.counterText
            )
        )
        binding.secondReviewBinding.counterText.setText(
            requireContext().getString(
                R.string.review_text_counter_format_zero,
                0, reviewViewModel.maxTextLength
            )
        )
        binding.secondReviewBinding.contentEdit.addTextChangedListener(
            ReviewTextWatcher(
                binding.secondReviewBinding.contentEdit,
                binding.secondReviewBinding.counterText
            )
        )
    }

    fun showRatingTitle() {
        // The rating heading comes from a resource.
        binding.ratingBinding.ratingText.setText(
            requireContext().getString(
                R.string.pigment_review_rating_title
            )
        )
    }

    /**
     * 작성하기 버튼 처리
     */
    fun bindWriteButton() {
        // The binding's write click posts the review.
        binding.setOnWriteClickListener { view ->
            onPostReviewClick(view)
        }
    }

    /**
     * 선택된 항목 썸네일로 표시
     */
    fun bindProductThumbnails() {
        // Clearing first keeps repeated true emissions from stacking duplicate thumbnails.
        binding.thumbnailContainer.removeAllViews()

        // Three thumbnails fit the root view's width minus padding on both sides and two gaps. At
        // density 3 with a 1080 px root, (1080 - 96 - 48) / 3 = 312 px.
        val thumbnailWidth =
            (binding.thumbnailContainer.rootView.measuredWidth - horizontalPadding * 2 - itemSpacing * 2) / 3
        val productReviews =
            reviewViewModel.categories.value
            // Walking the full category list shows selected items in category order, not in the
            // order they were selected.
            productReviews?.forEachIndexed { index, productReview ->


                    reviewViewModel.selectedCategories.value?.find {
                        // A selection matches its category by id; unselected categories add
                        // nothing.
                        it.category.id == productReview.id
                    }?.let {
                        val thumbnailBinding = SelectedPigmentImageBinding
                            .inflate(
                                LayoutInflater.from(
                                    requireContext()
                                )
                            )
                        thumbnailBinding.setText(it.category.name)
                        thumbnailBinding.image.scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        ImageLoader.load(
                            thumbnailBinding.image,
                            it.filePath,
                            CornerType.RoundedCorners(4.dp)
                        )
                        val layoutParams: ViewGroup.MarginLayoutParams =
                            ConstraintLayout.LayoutParams(
                                ViewGroup
                                    .LayoutParams(
                                        thumbnailWidth,
                                        thumbnailWidth
                                    )
                            )
                        // The right gap is decided by position in the full category list, not
                        // among the shown thumbnails.
                        if (index < productReviews.size - 1) {
                            layoutParams.setMargins(0, 0, itemSpacing, 0)
                        }
                        thumbnailBinding.root.layoutParams = layoutParams
                        binding.thumbnailContainer.addView(thumbnailBinding.root)
                    }
            }
    }

    /**
     * 작성 완료 이벤트 로그
     */
    fun bindRatingTitle() {
        // The completion event is logged only outside editing mode.
        if (!pigmentViewModel.isEditing) {
            EventTracker.logEnumEvent(
                requireContext(), AnalyticsLogger.EventName.PIGMENT_WRITE_COMPLETE,
            )
        }
    }

    fun hideDivider() {
        // Hidden because the second section is last.
        binding.secondReviewBinding.divider.isVisible = false
    }

    fun showInvalidLengthToast() {
        // The message includes the minimum length from the view model.
        ToastUtil.show(
            requireContext(),
            getString(
                R.string.review_text_invalid_more,
                reviewViewModel.minTextLength
            )
        )
    }

    fun isSecondFieldValid(): Boolean {
        // Same rule as the first field, applied to the second.
        return reviewViewModel.isTextLongEnough(binding.secondReviewBinding.contentEdit.text.toString())
    }

    fun isFirstFieldValid(): Boolean {
        return reviewViewModel.isTextLongEnough(binding.firstReviewBinding.contentEdit.text.toString())
    }
        fun isRatingValid(): Boolean {
            // A rating counts as valid when the view model reports points.
            return reviewViewModel.hasPoints()
        }

    companion object {

        /**
         * Converted to pixels once, when the companion object is initialized.
         */
        private val horizontalPadding = 16.dp
        private val itemSpacing = 8.dp

    }

    /**
     * There is one watcher per field, and only afterTextChanged does work.
     */
    inner class ReviewTextWatcher(
        private val editText: EditText,
        private val editCountView: TextView,
    ) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        /**
         * 입력 글자 수 제한 및 카운터 갱신
         */
        override fun afterTextChanged(editable: Editable?) {
            // Nothing is done for a null Editable.
            if (editable == null) return
            // Truncation is posted 50 ms later instead of editing the text inside this callback.
            // The resulting setText fires the watcher again, and by then the text is within the
            // limit. The runnable reads the field at run time, so characters typed during the
            // delay are cut too, and the cursor lands at the end of the kept text.
            if (reviewViewModel.isTextOverLimit(editable.toString())) {
                handler.postDelayed({
                    val lengthToKeep = reviewViewModel.calculateRemainingLength(editText.text.toString())
                    val truncatedText: String = editText.text.toString().substring(0, lengthToKeep)
                    editText.setText(truncatedText)
                    editText.setSelection(lengthToKeep)
                }, 50L)
            }
            // The count comes from the view model, so it need not equal the String length. Zero
            // uses the plain format; any other count is parsed as HTML.
            val _charSequenceCounter: Int = reviewViewModel.countTextCharacters(editable.toString())
            if (_charSequenceCounter == 0) {
                editCountView.setText(
                    getString(
                        R.string.review_text_counter_format_zero,
                        _charSequenceCounter,
                        reviewViewModel.maxTextLength
                    )
                )
                updateSubmitEnabled()
            } else {
                editCountView.setText(
                    HtmlCompat.fromHtml(
                        getString(
                            R.string.review_text_counter_format,
                            _charSequenceCounter, reviewViewModel.maxTextLength
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                updateSubmitEnabled()
            }
            // Only non-empty text marks the review as changed; clearing a field does not.
            if (editable.isNotEmpty()) {
                enableSaveIfChanged()
            }
        }
    }

    private fun onTempSaveConfirmed() {
      // A confirmed temporary save finishes the activity.
      finishActivity()
    }

    /**
     * Initialized when the fragment is constructed, so it is ready before bindRatingClicks runs in
     * onViewCreated.
     */
    private val ratingClickListener = View.OnClickListener { view -> onRatingClick(view) }


}
