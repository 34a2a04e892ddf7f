/*
 * Shows a centred popup inflated from a layout, which closes through its confirm button or a touch
 * outside it. show() sizes the popup to its content and anchors it to the host's decor view. The
 * vertical offset comes from the visible display frame.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ViewIds
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow

class RequestSamplePopup(private val hostActivity: Activity) : DimmedPopupWindow(hostActivity) {

    init {
        layoutPopup()
        setViewListeners()
        setOutsideTouchable(true)
        setTransparentBackground()
    }

    private fun getStatusBarHeight(): Int {
        val activityContentView = hostActivity.window.decorView
        val hitRect = Rect()
        activityContentView.getWindowVisibleDisplayFrame(hitRect)
        // The visible frame's top is the first row below the status bar, for example 63 with a
        // 63-pixel bar, and 0 when no bar is shown.
        return hitRect.top
    }

    private fun layoutPopup() {
        setContentView(View.inflate(hostActivity, LayoutIds.popup_request_sample, null))
    }

    private fun setWrapContentSize() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun setViewListeners() {
        val confirmButton = contentView.findViewById<View>(ViewIds.yes_btn)!!
        // The confirm button is the only view given a listener here; tapping it dismisses the
        // popup.
        confirmButton.setOnClickListener { dismiss() }
    }

    private fun setTransparentBackground() {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        setWrapContentSize()
        // With CENTER gravity, the y value moves the popup down from the middle by the status bar
        // height.
        showAtLocation(hostActivity.window.decorView, Gravity.CENTER, 0, getStatusBarHeight())
    }
}
