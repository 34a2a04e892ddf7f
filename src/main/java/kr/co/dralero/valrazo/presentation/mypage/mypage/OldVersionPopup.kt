/*
 * Shows a dimmed, focusable popup that displays the given version name and a button that opens the
 * Play Store through openPlayStore. The layout is inflated lazily when init first reads binding,
 * and init then calls setContentVisible(false), so the popup starts with contentLayout shown and
 * the button hidden. Nothing appears until showAtCenter is called.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import databinding.OldVersionBinding
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow
import kr.co.dralero.valrazo.presentation.util.openPlayStore
import app.res.StringRes

class OldVersionPopup(
    private val activity: Activity,
    private val currentVersionName: String
) : DimmedPopupWindow(activity) {

    val binding by lazy { OldVersionBinding.inflate(LayoutInflater.from(activity), null, false) }

    init {
        contentView = binding.root

        binding.versionStateButton.text = activity.getString(StringRes.version_state_old)
        binding.versionNameText.text = currentVersionName
        binding.versionStateButton.setOnClickListener {
            activity.openPlayStore()
        }

        setContentVisible(false)

        isOutsideTouchable = true
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
    }

    fun showAtCenter() {
        val decorView = activity.window.decorView
        // Sizes the popup from the decor view on each call. A 1080 px wide window gives (1080 *
        // 0.8).toInt() = 864 px; a decor view not yet laid out gives 0.
        width = (decorView.width * 0.8).toInt()
        height = WindowManager.LayoutParams.WRAP_CONTENT
        showAtLocation(decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Exactly one of the two views is visible: true shows versionStateButton and hides
     * contentLayout, and false does the reverse.
     */
    fun setContentVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.versionStateButton.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.versionStateButton.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }
}
