/*
 * Shows a bottom sheet where the user picks a sort order and toggles image-type categories for
 * review photos. Each choice goes two ways: it is reported to the host activity through
 * OnFilterListener, and it is written into the activity-scoped ReviewPhotoViewModel, which also
 * supplies the binding's initial values. Sort texts and Reset update the binding variables
 * directly. The six category toggles send their clicks to onClick through the binding's
 * clickListener variable. The sheet can close through Close, Apply, dragging it hidden, or
 * cancelling. Every path except Apply reports onDismissed.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import compat.ColorResolver
import app.databinding.BaseReviewFilterBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.review.FilterCategory
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel
import app.common.SortOrder

/**
 * The fragment is its own View.OnClickListener, so the layout's category toggles share one handler
 * that tells them apart by view id.
 */
class FilterImagesBottomDialog : BaseReviewBottomSheetFragment(), View.OnClickListener {
    /**
     * In every handler the listener is called before the view model is updated. A host that reads
     * the view model inside a callback therefore still sees the previous selection.
     */
    interface OnFilterListener {
        fun onReset()
        fun onSortOrderSelected(sortOrder: SortOrder)
        fun onImageTypeSelected(imageType: FilterCategory)
        fun onApply()
        fun onDismissed()
    }

    /**
     * This is assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseReviewFilterBinding
    /**
     * The host is stored in onAttach and cleared in onDetach. After detaching, the safe calls do
     * nothing.
     */
    private var listener: OnFilterListener? = null
    /**
     * activityViewModels returns the host activity's instance. Selections therefore outlive this
     * dialog and show up again when it is reopened.
     */
    private val viewModel: ReviewPhotoViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_images_bottom_dialog, container, false)
        with(binding) {
            clickListener = this@FilterImagesBottomDialog
            // Initial state comes from the view model, so a reopened sheet shows the last sort
            // order and tags.
            sortType = this@FilterImagesBottomDialog.viewModel.selectedFilter
            selectedTags = this@FilterImagesBottomDialog.viewModel.selectedImageTypes

            // Reset restores SortOrder.defaultOrder() and clears the image types. It then
            // reassigns both binding variables so the layout redraws with the reset values.
            btnReset.setOnClickListener {
                listener?.onReset()
                this@FilterImagesBottomDialog.viewModel.selectedFilter = SortOrder.defaultOrder()
                binding.sortType = this@FilterImagesBottomDialog.viewModel.selectedFilter
                this@FilterImagesBottomDialog.viewModel.clearImageTypes()
                binding.selectedTags = this@FilterImagesBottomDialog.viewModel.selectedImageTypes
            }
            btnClose.setOnClickListener {
                listener?.onDismissed()
                dismiss()
            }
            // Inside with(binding), this.sortType sets the binding variable, so the highlight
            // changes at once. The view model then stores the same order.
            sortUsefulText.setOnClickListener {
                val sortOrder = SortOrder.USEFUL
                listener?.onSortOrderSelected(sortOrder)
                this.sortType = sortOrder
                this@FilterImagesBottomDialog.viewModel.selectedFilter = sortOrder
            }
            sortTimeText.setOnClickListener {
                val sortOrder = SortOrder.TIME_LEGACY
                listener?.onSortOrderSelected(sortOrder)
                this.sortType = sortOrder
                this@FilterImagesBottomDialog.viewModel.selectedFilter = sortOrder
            }
            // Apply reports only onApply, not onDismissed, before closing.
            btnApply.setOnClickListener{
                listener?.onApply()
                dismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs once the dialog is shown, after the sheet view has a measured height.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as? BottomSheetDialog

            val bottomSheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                // This assumes the material design_bottom_sheet view's direct parent is a
                // CoordinatorLayout. Any other parent makes this cast throw.
                val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
                val behaviour = BottomSheetBehavior.from(bottomSheet)

                // Setting the peek height to the sheet's full height makes the collapsed state
                // show the whole content. For example, a 900px sheet peeks at 900px instead of
                // opening partway.
                behaviour.peekHeight = bottomSheet.height
                coordinatorLayout.parent.requestLayout()
                behaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dragging the sheet fully down reports onDismissed and dismisses, the
                        // same as the Close button.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            listener?.onDismissed()
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the activity context is checked. Attaching to a host that does not implement
        // OnFilterListener fails immediately with IllegalArgumentException.
        if (context is OnFilterListener) {
            listener = context
        } else {
            throw IllegalArgumentException("$context must implement OnFilterListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Back presses or outside touches cancel the dialog. They come through here rather than
     * through the Close button, which calls dismiss() and reports onDismissed itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissed()
    }

    companion object {
        fun newInstance(): FilterImagesBottomDialog {
            return FilterImagesBottomDialog()
        }

        @JvmStatic
        fun bindToggle(toggleButton: ToggleButton, imageType: FilterCategory, selected: Boolean) {
            val context = toggleButton.context
            toggleButton.text = if (imageType == FilterCategory.BEFORE_AFTER) "사용전/후" else imageType.value
            toggleButton.textOn = toggleButton.text
            toggleButton.textOff = toggleButton.text
            toggleButton.isChecked = selected
            toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, ColorResolver.getDrawable(context, imageType.getImageResource(selected)), null, null)
        }
    }

    /**
     * A CompoundButton flips its checked state before click listeners run, so isChecked is already
     * the new state here. For example, tapping an unchecked FORMULATION toggle gives selected
     * true, shows the selected icon and calls addImageType.
     */
    override fun onClick(view: View?) {
        if (view == null) return

        // Views whose id is not one of the six category ids return here without notifying anyone.
        val imageType = findImageType(view.id) ?: return
        listener?.onImageTypeSelected(imageType)

        // This assumes every mapped id belongs to a CompoundButton.
        val button = view as CompoundButton
        val selected = button.isChecked
        button.setCompoundDrawablesWithIntrinsicBounds(null, ColorResolver.getDrawable(button.context, imageType.getImageResource(selected)), null, null)

        if (selected) {
            viewModel.addImageType(imageType)
        } else {
            viewModel.removeImageType(imageType)
        }
    }

    /**
     * Maps the layout's six toggle ids, image_0 to image_5, to their categories in order. Any
     * other id yields null.
     */
    fun findImageType(id: Int): FilterCategory? {
        return when (id) {
            R.id.image_filter_type_image_0 -> FilterCategory.BEFORE_AFTER
            R.id.image_filter_type_image_1 -> FilterCategory.FORMULATION
            R.id.image_filter_type_image_2 -> FilterCategory.SPREAD
            R.id.image_filter_type_image_3 -> FilterCategory.COLOR
            R.id.image_filter_type_image_4 -> FilterCategory.PACKAGE
            R.id.image_filter_type_image_5 -> FilterCategory.ETC
            else -> null
        }
    }
}
