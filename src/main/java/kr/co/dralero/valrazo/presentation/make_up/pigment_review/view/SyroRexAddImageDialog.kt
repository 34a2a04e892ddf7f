/*
 * Shows a bottom sheet that offers to add more pigment images or to add text. Adding images only
 * closes the sheet. Adding text closes it and sets the banner flag on the activity-scoped
 * SyroRexWriteViewModel. Each click and each impression of the dialog layout is logged with
 * event_name_hint "random_color_product_event". The add-more click and the impression share the
 * ui_name "add_more_pigment_image" and differ only in event name. Listeners are registered in
 * onViewCreated, once the binding exists.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.PigmentReviewAddImageDialogBinding
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import app.res.StyleRes

@AndroidEntryPoint
internal class SyroRexAddImageDialog : SyroRexBottomSheetBase() {
    private lateinit var binding: PigmentReviewAddImageDialogBinding

    private val viewModelHolder = activityViewModels<SyroRexWriteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so that the theme takes effect.
        setStyle(STYLE_NORMAL, StyleRes.SyroRexModalStyleBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // 1. binding 초기화
        binding = PigmentReviewAddImageDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 3. 버튼 클릭 리스너 등록
        bindAddMoreClick()
        bindAddTextClick()

        // 4. 노출 감지 리스너 등록
        setupImpressionTracking()
    }

    private fun getViewModel(): SyroRexWriteViewModel {
        return viewModelHolder.value
    }

    /**
     * Builds the UI_IMPRESSION event. It is reached only through the impression listener on
     * layoutDialog.
     */
    private fun trackImpression() {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "add_more_pigment_image",
                "event_name_hint" to "random_color_product_event",
            ),
        )
    }

    /*
     * 사진 더추가하기
     */
    private fun bindAddMoreClick() {
        binding.addMoreButton.setOnClickListener(::onAddMoreClick)
    }

    private fun onAddMoreClick(view: View) {
        // dismiss commits the removal asynchronously, so the fragment is still attached when
        // requireContext is called below.
        dismiss()

        // 클릭 로그
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "add_more_pigment_image",
                "event_name_hint" to "random_color_product_event",
            ),
        )
    }

    private fun bindAddTextClick() {
        binding.addTextButton.setOnClickListener(::onAddTextClick)
    }

    private fun onAddTextClick(view: View) {
        dismiss()
        // The flag goes to the activity-owned view model, so it outlives this dismissed sheet.
        enableTextMode()

        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "add_text_btn",
                "event_name_hint" to "random_color_product_event",
            ),
        )
    }

    private fun enableTextMode() {
        getViewModel().setBannerVisible(true)
    }

    private fun setupImpressionTracking() {
        binding.layoutDialog.setImpressionListener { onImpressionTracked() }
    }

    private fun onImpressionTracked() {
        trackImpression()
    }

    companion object {
        fun newInstance(): SyroRexAddImageDialog {
            return SyroRexAddImageDialog()
        }
    }
}
