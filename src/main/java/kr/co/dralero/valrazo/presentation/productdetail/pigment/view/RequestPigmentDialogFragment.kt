/*
 * Runs a dialog with one text input, a clear icon and register and cancel buttons, and logs
 * analytics events for it. newInstance stores a flag in the arguments. onCreateView reads the flag
 * before onViewCreated logs the impression, so the impression records "click" or "trigger" from
 * it. onViewCreated styles the window, wires the buttons and attaches a text watcher that enables
 * the register button only while the input is non-empty. Both buttons dismiss the dialog and log a
 * UI_CLICK event; register also shows a completion toast, and the typed text is never read.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.databinding.RequestPigmentDialogBinding
import kr.co.dralero.valrazo.common.extension.toPx
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.getWindowSize
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes

class RequestPigmentDialogFragment : HiltPigmentHostFragment() {

    private lateinit var binding: RequestPigmentDialogBinding
    /**
     * Defaults to false when no arguments are set; it is read in onCreateView, which runs before
     * onViewCreated calls logImpression.
     */
    private var isBtnClicked: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RequestPigmentDialogBinding.inflate(inflater, container, false)

        arguments?.let {
            isBtnClicked = it.getBoolean(IS_BTN_CLICKED)
        }

        return binding.root
    }

    /**
     * Resizing here rather than in onViewCreated reapplies the width each time the fragment
     * resumes, so the inherited dialog window gets the width every time it comes back.
     */
    override fun onResume() {
        super.onResume()

        // 피그먼트가 다이얼로그일 경우, 다이얼로그 가로길이를 늘려주기 위함
        resizeDialogWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialogWindow()
        setClearClickListener()
        setupTextWatcher()
        setRegisterClickListener()
        setCancelClickListener()
        logImpression()
    }

    private fun logCancelClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "cancel_popular_pigment_product"),
        )
    }

    private fun logRegisterClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "register_popular_pigment_product"),
        )
    }

    /**
     * Uses isBtnClicked, so it must run after onCreateView has read the arguments.
     */
    private fun logImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "register_popular_pigment_product_popup",
                "event_name_hint" to if (isBtnClicked) "click" else "trigger"
            ),
        )
    }

    /**
     * Every call is null-safe, so if no dialog or window exists, nothing changes and nothing
     * throws.
     */
    private fun setupDialogWindow() {
        // 배경 투명하게 변경
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 다이얼로그 바깥 배경 어둡게변경
        dialog?.window?.setDimAmount(0.4f)

        // 바깥 클릭으로 dismiss 방지
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * The dialog is dismissed first and the event is logged after it.
     */
    private fun setCancelClickListener() {
        binding.btnCancel.setOnClickListener {
            dismiss()
            logCancelClick()
        }
    }

    /**
     * Enabled only while the input holds text, through the watcher in setupTextWatcher.
     */
    private fun setRegisterClickListener() {
        binding.btnRegister.setOnClickListener {
            dismiss()
            logRegisterClick()
            ToastUtil.show(requireContext(), getString(StringRes.request_pigment_dialog_complete))
        }
    }

    /**
     * Clearing the text fires onTextChanged with empty text, which hides this icon and disables
     * the register button again.
     */
    private fun setClearClickListener() {
        binding.ivClear.setOnClickListener {
            binding.etInput.text.clear()
        }
    }

    /**
     * Stops early if there is no dialog or window. For a window 1080 wide where 60.toPx() gives
     * 180, the dialog width becomes 900.
     */
    private fun resizeDialogWidth() {
        dialog?.run {
            val params: WindowManager.LayoutParams = window?.attributes
                ?: return

            activity?.let {
                params.width = it.getWindowSize().width - 60.toPx()
                // Assigning the attributes back to the window is what applies the new width, since
                // changing params alone does not update the window.
                dialog?.window?.attributes = params
            }
        }
    }

    /**
     * The watcher reacts only to changes, so until the first edit the input, clear icon and
     * register button keep their layout-defined state.
     */
    private fun setupTextWatcher() {
        binding.etInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text.isNullOrEmpty()) {
                    binding.layoutInput.background = ContextCompat.getDrawable(requireContext(),
                        DrawableRes.background_gray9_line_corner_8)

                    binding.ivClear.visibility = View.GONE
                    binding.btnRegister.isEnabled = false
                    binding.btnRegister.background = ContextCompat.getDrawable(requireContext(),
                        DrawableRes.background_gray10_fill_corner_8)

                    binding.btnRegister.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.gray7))
                } else {
                    binding.layoutInput.background = ContextCompat.getDrawable(requireContext(),
                        DrawableRes.background_black_line_corner_8)

                    binding.ivClear.visibility = View.VISIBLE
                    binding.btnRegister.isEnabled = true
                    binding.btnRegister.background = ContextCompat.getDrawable(requireContext(),
                        DrawableRes.background_primary3_fill_corner_8)

                    binding.btnRegister.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.white))
                }
            }
        })
    }

    companion object {

        private const val IS_BTN_CLICKED = "is_btn_clicked"

        /**
         * Putting the flag in the arguments bundle lets it survive fragment recreation, which a
         * constructor parameter would not.
         */
        fun newInstance(isBtnClicked: Boolean = false) = RequestPigmentDialogFragment().apply {
            arguments = bundleOf(IS_BTN_CLICKED to isBtnClicked)
        }
    }
}
