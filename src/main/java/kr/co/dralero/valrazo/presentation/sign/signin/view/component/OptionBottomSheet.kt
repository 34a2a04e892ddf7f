/*
 * A full-height bottom sheet dialog that lists string options for the caller to pick from.
 * newInstance packs the title, options and a scroll position into the arguments bundle, and
 * onCreate reads them back. onViewCreated then builds the list with an OptionListAdapter, fills in
 * the title and wires the cancel button. The caller must set listener and the selected position
 * before the view is created, since both live only in fields. Picks go straight from the adapter
 * to listener, and cancels from the button or the dialog reach listener.onCancel.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view.component

import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.OptionBottomSheetBinding
import app.res.DrawableRes
import app.res.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import compat.ColorResolver
import kr.co.dralero.valrazo.presentation.common.adapter.OptionListAdapter

class OptionBottomSheet : BottomSheetDialogFragment() {
    private var title: String? = null
    private var options: List<String>? = null
    private var visiblePosition = -1
    /**
     * Kept outside the bundle, so it reaches the adapter only if it is set before onViewCreated
     * runs.
     */
    private var selectedPosition = -1
    private lateinit var binding: OptionBottomSheetBinding

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Handed to the adapter in onViewCreated and cleared in onDetach.
     */
    var listener: OptionListAdapter.OptionClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Without arguments the fields keep their defaults: no title, no list and no scroll.
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE)
            options = bundle.getStringArrayList(KEY_OPTIONS)
            visiblePosition = bundle.getInt(KEY_VISIBLE_POSITION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog fragment places the returned root itself.
        binding = OptionBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no options the list gets no adapter and stays empty.
        if (options != null) {
            val adapter = OptionListAdapter(options!!, selectedPosition, listener)
            binding.rvOptions.adapter = adapter
        }

        val decoration = DividerItemDecoration(binding.rvOptions.context, DividerItemDecoration.VERTICAL)
        val drawable = ColorResolver.getDrawable(binding.rvOptions.context, DrawableRes.divider_common_vertical)
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        if (drawable != null) decoration.setDrawable(drawable)
        binding.rvOptions.addItemDecoration(decoration)
        binding.rvOptions.setHasFixedSize(true)

        // A value of -1 means no scroll; otherwise the list opens with that row in view.
        if (visiblePosition != -1) binding.rvOptions.scrollToPosition(visiblePosition)
        if (title != null) binding.tvTitle.text = title
        binding.btnCancel.setOnClickListener { onCancelClick(this, it) }

        // The bottom sheet container exists only once the dialog is shown, so the resize waits for
        // the show event.
        dialog?.setOnShowListener { dialog -> configureSheet(this, dialog) }
    }

    /**
     * Runs on back press or a touch outside the sheet; it notifies the listener before the base
     * class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (listener != null) listener!!.onCancel()
        super.onCancel(dialog)
    }

    override fun onDetach() {
        // Drops the reference to the caller when the fragment detaches; Dropdown sets it again on
        // each showOptions.
        listener = null
        super.onDetach()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_OPTIONS = "options"
        private const val KEY_VISIBLE_POSITION = "visiblePosition"

        // Stretches the bottom sheet to the full screen height once the dialog is shown.
        private fun configureSheet(sheet: OptionBottomSheet, di: DialogInterface) {
            // Leaves the sheet unchanged if the dialog is not a BottomSheetDialog or has no bottom
            // sheet container.
            val dialog = di as? BottomSheetDialog
            val view = dialog?.findViewById<View>(ViewIds.design_bottom_sheet)

            if (view != null) {
                val parentView = view.parent as CoordinatorLayout
                val behavior = BottomSheetBehavior.from(view)
                behavior.isFitToContents = true
                val activity = sheet.activity
                if (activity != null) {
                    val point = Point()
                    activity.windowManager.defaultDisplay.getSize(point)
                    // The peek height equals the full display height, so the first visible state
                    // already shows the whole sheet; for example, a 1920-pixel-tall display gives
                    // a 1920-pixel peek.
                    behavior.peekHeight = point.y
                }
                behavior.setBottomSheetCallback(OptionBottomSheetCallback(sheet))
                // The container is made MATCH_PARENT, and layout is requested from its grandparent
                // so the new height applies.
                view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                parentView.parent.requestLayout()
            }
        }

        /**
         * Notifies the listener before dismissing; dismiss does not call onCancel, so the listener
         * hears one cancel.
         */
        private fun onCancelClick(sheet: OptionBottomSheet, view: View) {
            if (sheet.listener != null) sheet.listener!!.onCancel()
            sheet.dismiss()
        }

        /**
         * Options are copied into an ArrayList because the bundle stores only that list type; a
         * visiblePosition of -1 means no initial scroll.
         */
        fun newInstance(title: String?, options: List<String>, visiblePosition: Int): OptionBottomSheet {
            val fragment = OptionBottomSheet()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putStringArrayList(KEY_OPTIONS, ArrayList(options))
            bundle.putInt(KEY_VISIBLE_POSITION, visiblePosition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
