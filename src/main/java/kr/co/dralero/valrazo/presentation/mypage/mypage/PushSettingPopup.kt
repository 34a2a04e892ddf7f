/*
 * Shows a dimmed popup of switches for optional policy agreements, each keyed by a policy code
 * string. When the user toggles a switch, changeListener is called with that key and the new
 * state. showSubscription first sets one switch from a UserOptionalPolicy without reporting it,
 * then shows the popup centred at 80% of the window width.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.SwitchRowBinding
import app.profile.UserOptionalPolicy
import app.res.LayoutIds
import app.res.ViewIds
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow

class PushSettingPopup(
    private val activity: Activity,
    private val changeListener: (String, Boolean) -> Unit) :
    DimmedPopupWindow(activity) {
    companion object

    private val binding: SwitchRowBinding =
        DataBindingUtil.inflate(
            activity.layoutInflater,
            LayoutIds.popup_push_setting, null, false
        ) as SwitchRowBinding


    private val rootView: View = binding.root

    /**
     * The keys must equal UserOptionalPolicy.optionalPolicyCode values. The map holds one entry,
     * and the !! throws during construction if that switch is missing from the layout.
     */
    private val switchMap: Map<String,CompoundButton> = mapOf(
        "is_event_benefit_agreed" to (rootView.findViewById<CompoundButton>(ViewIds.btn_event_benefit_agree_policy )!!),
    )

    init {

        rootView.findViewById<View>(ViewIds.iv_close)!!.setOnClickListener {
            onCloseClick(it)
        }
        switchMap.forEach { (key, button) ->
            button.setOnCheckedChangeListener{ view, isChecked -> onSwitchChanged(key, view, isChecked) }
        }
        contentView = rootView
        // Touching outside the popup can dismiss it, and the transparent background drawable lets
        // the popup's own layout show.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSwitchChanged(key: String, v: CompoundButton, isChecked: Boolean) {
        changeListener(key, isChecked)
    }

    private fun onSubscriptionSwitchChanged(type: String, v: CompoundButton, isChecked: Boolean) {
        changeListener(type, isChecked)
    }

    /**
     * The listener is removed while isChecked is set, so a programmatic change does not reach
     * changeListener. It is then reattached through onSubscriptionSwitchChanged, which forwards
     * user toggles the same way. A code not in switchMap does nothing.
     */
    private fun setSwitchChecked(type: String, isChecked: Boolean) {
        switchMap[type]?.apply {
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener { view, isChecked -> onSubscriptionSwitchChanged(type, view, isChecked) }
        }
    }

    fun showSubscription(subscription: UserOptionalPolicy) {
        setSwitchChecked(subscription.optionalPolicyCode, subscription.isAgreed)

        val targetView = activity.window.decorView
        val rect = android.graphics.Rect()
        targetView.getWindowVisibleDisplayFrame(rect)
        // The width is 80% of the decor view width; for example, 1080 px gives 864.
        width = (targetView.width * 0.8).toInt()
        height = WindowManager.LayoutParams.WRAP_CONTENT
        showAtLocation(targetView, Gravity.CENTER, 0, 0)
    }
}
