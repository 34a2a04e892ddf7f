/*
 * Shows a bottom sheet with a custom top-radius theme and a close button. Once the dialog is
 * shown, its peek height is set to the sheet's full height, so the sheet opens fully expanded.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ReviewBottomSheetBinding
import kr.co.dralero.valrazo.R

class ReviewBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * This is inflated once, on first access, from the fragment's own layoutInflater. The
     * container passed to onCreateView is not used.
     */
    val binding by lazy {
        ReviewBottomSheetBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.WriteBottomSheetTopRadius16DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Click listeners are wired when the binding is first returned as the view.
        bindClickListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addShowListener()
    }

    private fun addShowListener() {
        // The sheet's height is only known after the dialog is shown, so the resize waits for the
        // show event.
        dialog?.setOnShowListener {
            dialog?.let {
                val bottomSheet = it.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    val target = BottomSheetBehavior.from(it)
                    // The peek height equals the measured height, so a 600px sheet peeks at 600px
                    // and shows all of its content.
                    target.peekHeight = bottomSheet.height
                    bottomSheet.parent.requestLayout()
                }
            }
        }
    }

    fun bindClickListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
