/*
 * Provides the base for product detail bottom sheets. onCreate applies the dialog theme, and
 * onCreateView inflates the shared layout into the lateinit binding. onViewCreated then draws a
 * Compose title from the subclass's title, stretches the sheet container to full height and tunes
 * the sheet behavior. Subclasses fill the rest of the layout after calling super.onViewCreated,
 * and a tap on the root view dismisses the sheet.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.titleBackgroundColor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ProductActionSheetBinding
import kr.co.dralero.valrazo.presentation.util.getBottomInset
import kr.co.dralero.valrazo.presentation.util.getRealDisplayMetrics
import kr.co.dralero.valrazo.presentation.util.getStatusBarHeight
import kr.co.valrazo.designsystem.component.title.HDSTitle
import app.res.StyleRes
import app.model.size.GarmentSize

abstract class ProductActionSheetDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: ProductActionSheetBinding

    abstract val title: String

    /**
     * Returns the real display height minus the status bar height and the bottom inset. For
     * example, a 2400 px display with an 80 px status bar and a 120 px inset gives 2200 px, which
     * becomes the peek height.
     */
    private fun computeHalfExpandView(): Int {
        val screenWindowHeight = requireContext().getRealDisplayMetrics().heightPixels
        val statusBarHeight = requireContext().getStatusBarHeight()
        val bottomInsetPoint = requireContext().getBottomInset()
        return screenWindowHeight - bottomInsetPoint - statusBarHeight
    }

    private fun initViews() {
        with(binding) {
            composeContent.setContent {
                HDSTitle(
                    title = title,
                    titleSize = GarmentSize.M,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .background(titleBackgroundColor),
                )
            }

            // Only taps that reach the root itself dismiss the sheet, because child views that
            // handle a click keep it.
            root.setOnClickListener { dismissOnClick(it) }

            (root.parent as? View)?.layoutParams?.let { layoutParams ->
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    (root.parent as View).layoutParams = this
                }
            }

        }

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog by default.
        val behavior = (dialog as BottomSheetDialog).behavior
        with(behavior) {
            // Not fitting to contents lets expandedOffset 0 place the expanded sheet at the top of
            // the full-height container.
            isFitToContents = false
            // A downward drag from the expanded state hides the sheet instead of stopping at the
            // collapsed state.
            skipCollapsed = true
            halfExpandedRatio = 0.01f
            expandedOffset = 0
            // The collapsed state uses the usable screen height computed above.
            peekHeight = computeHalfExpandView()
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the theme to apply to it.
        setStyle(
            STYLE_NORMAL,
            StyleRes.ProductDetailBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a container because the dialog places the root in its
        // own sheet. Reading binding before this point throws.
        binding = ProductActionSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


}
