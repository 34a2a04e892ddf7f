/*
 * Shows the award category picker as a bottom sheet whose content is drawn by a Compose route
 * inside a data-bound layout. The sheet shares AwardDetailViewModel with its parent fragment, so
 * choices made here reach the parent's state. onCreate sets the style, onCreateDialog forces the
 * sheet open, onCreateView sets the Compose content, and a show listener added in onViewCreated
 * fixes the peek height. The route closes the sheet through onDismiss and reports load failures
 * through onError.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentAwardCategoryBottomBinding
import kr.co.dralero.valrazo.presentation.award.view.compose.AwardCategoryBottomSheetRoute
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import app.res.StringRes
import app.res.StyleRes
import app.res.ViewIds

@AndroidEntryPoint
class AwardCategoryBottomDialogFragment : Hilt_AwardFilterBottomSheetFragment() {
    private lateinit var binding : FragmentAwardCategoryBottomBinding
    /**
     * The view model is scoped to requireParentFragment(), so this sheet must be shown as a child
     * of the fragment that owns it. Otherwise the first access throws.
     */
    private val viewModel : AwardDetailViewModel by viewModels({requireParentFragment()})

    companion object {
        fun create(): AwardCategoryBottomDialogFragment {
            return AwardCategoryBottomDialogFragment()
        }
    }

    private fun showLoadError(throwable: Throwable) {
        // A failure that arrives while the activity is finishing or destroyed shows nothing.
        // Otherwise the message dialog appears, and the sheet is dismissed once the user
        // acknowledges it.
        if (requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }

        MessageDialog.showMessageWithCallback(requireContext(), getString(StringRes.data_receive_fail)) {
                dismiss()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, which builds the dialog with this theme.
        setStyle(STYLE_NORMAL, StyleRes.AwardBottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAwardCategoryBottomBinding.inflate(inflater).apply {
            composeView.setContent {
                AwardCategoryBottomSheetRoute(
                    viewModel = viewModel,
                    onDismiss = { dismiss() },
                    onError = { showLoadError(it) }
                )
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
    }

    // Once shown, let the sheet peek at its full height.
    private fun setupBottomSheet() {
        dialog?.setOnShowListener {
            dialog?.findViewById<View>(ViewIds.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    peekHeight = bottomSheet.height
                    bottomSheet.parent.requestLayout()
                }
            }
        }
    }
}
