/*
 * Shows the ingredient details as a bottom-sheet dialog whose content is drawn with Compose. It
 * shares the activity-scoped CompareViewModel, so it reads the same state the compare screen
 * wrote. The style is set in onCreate, the Compose content is built in onCreateView, and once the
 * dialog is shown the sheet's peek height is set to its measured height.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.res.StyleRes
import app.res.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel

class MaterialIngredientBottomSheetFragment : HiltFoodCompareSheet() {

    /**
     * Scoped to the activity rather than the fragment, so this sheet and the screen that opened it
     * use the same view model instance.
     */
    private val viewModel: CompareViewModel by activityViewModels()

    companion object {
        fun newInstance(): MaterialIngredientBottomSheetFragment {
            return MaterialIngredientBottomSheetFragment()
        }
    }

    /**
     * setStyle must run here, before the dialog is built, or the bottom-sheet theme will not
     * apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            StyleRes.SimpleTextBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    MaterialIngredientBottomSheetContentRoute(
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogShowListener()
    }

    /**
     * The work is done in a show listener because the sheet view has no measured height until the
     * dialog is shown. If either the dialog or the sheet view is missing, nothing happens.
     */
    private fun setupDialogShowListener() {
        dialog?.setOnShowListener {
            val bottomSheet = dialog?.findViewById<View>(ViewIds.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // Making the peek height equal the sheet's own height means the collapsed state
                // shows all the content; for example, a 600 px sheet peeks at 600 px.
                behavior.peekHeight = sheet.height
                // A new layout pass is requested so the changed peek height takes effect right
                // away.
                sheet.parent.requestLayout()
            }
        }
    }
}
