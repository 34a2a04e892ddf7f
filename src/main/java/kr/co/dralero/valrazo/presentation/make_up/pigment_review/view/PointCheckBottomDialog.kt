/*
 * Shows a bottom sheet with the point currently selected in the activity-wide
 * SyroRexWriteViewModel and offers two actions. Adding more photos only closes the sheet. Adding
 * text closes it and sets the view model's banner flag. Each action also sends a UI_CLICK
 * analytics event tagged with its own ui_name. The flag is set on the shared view model, so it
 * stays in place after the sheet is gone.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.PointCheckBottomDialogBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import app.res.LayoutIds
import app.res.StyleRes

@AndroidEntryPoint
internal class PointCheckBottomDialog : HiltPigmentUploadBottomSheet() {

    private lateinit var binding: PointCheckBottomDialogBinding

    /**
     * activityViewModels scopes the view model to the host activity, so this sheet gets the same
     * instance as the other fragments of that activity.
     */
    private val viewModelHolder = activityViewModels<SyroRexWriteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.SyroRexModalStyleBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_point_check_bottom_dialog,
            container,
            false,
        )
        // Let the root view take focus
        binding.root.isFocusableInTouchMode = true
        // requestFocus succeeds in touch mode only if the view is focusable in touch mode, which
        // is why the line above is needed.
        binding.root.requestFocus()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindPointData()
        bindAddMorePhotoClick()
        bindAddTextClick()
    }

    private fun getViewModel(): SyroRexWriteViewModel {
        return viewModelHolder.value
    }

    private fun bindPointData() {
        // Reads the current value once instead of observing it. If nothing is selected yet,
        // binding.point stays unset, and later selections are not shown.
        getViewModel().selectedPointLiveData.value?.let { point ->
            binding.point = point
        }
    }

    /*
     * 사진 더 추가하기
     */
    private fun bindAddMorePhotoClick() {
        binding.addMorePhotoButton.setOnClickListener(::onAddMorePhotoClick)
    }

    private fun onAddMorePhotoClick(view: View) {
        // dismiss commits the removal asynchronously, so the fragment is still attached and
        // requireContext works for the log below.
        dismiss()

        // 클릭 로그
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "pigment_review_add_more_photo_btn"),
        )
    }

    private fun bindAddTextClick() {
        binding.addTextButton.setOnClickListener(::onAddTextClick)
    }

    private fun onAddTextClick(view: View) {
        dismiss()
        // Runs after dismiss and still works, because the view model belongs to the activity, not
        // to this sheet.
        enableTextMode()

        // 클릭 로그
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "pigment_review_add_text_btn"),
        )
    }

    private fun enableTextMode() {
        getViewModel().setBannerVisible(true)
    }

    companion object {
        fun newInstance(): PointCheckBottomDialog {
            return PointCheckBottomDialog()
        }
    }
}
