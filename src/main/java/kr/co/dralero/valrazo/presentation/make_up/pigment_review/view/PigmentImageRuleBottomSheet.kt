/*
 * Shows a modal bottom sheet whose single button closes it. The theme is applied in onCreate, the
 * layout is inflated through data binding in onCreateView, and the button is wired in
 * onViewCreated, so the binding already exists when the listener is attached.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProductInfoBinding2
import app.res.LayoutIds
import app.res.StyleRes

@AndroidEntryPoint
internal class PigmentImageRuleBottomSheet : HiltPigmentSearchBottomSheet() {

    private lateinit var binding: ProductInfoBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate, so that
        // the theme applies to this sheet.
        setStyle(STYLE_NORMAL, StyleRes.SyroRexModalStyleBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_pigment_image_rule_bottom_dialog,
            container,
            false,
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.button.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * No arguments bundle is set, so the caller passes nothing to the sheet.
         */
        fun newInstance(): PigmentImageRuleBottomSheet {
            return PigmentImageRuleBottomSheet()
        }
    }
}
