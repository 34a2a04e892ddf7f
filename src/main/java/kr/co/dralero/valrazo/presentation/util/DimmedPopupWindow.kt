/*
 * A PopupWindow base class that dims the whole activity while shown. It adds a translucent overlay
 * to the window's decor view before showing and removes it on dismiss. Neither path touches the
 * overlay once the activity is finishing or destroyed, and exceptions are logged rather than
 * thrown.
 */
package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import logging.Logger2

abstract class DimmedPopupWindow(private val activity: Activity) : PopupWindow(activity) {

    /**
     * One FrameLayout is reused across shows; as a decor view child it draws over all activity
     * content.
     */
    private var dimLayer: FrameLayout = FrameLayout(activity).apply {
        foreground = ColorDrawable(-0x56000000)
    }

    private val decorView: View = activity.window.decorView

    override fun dismiss() {
        try {
            super.dismiss()
            if (!activity.isFinishing && !activity.isDestroyed) {
                (decorView as ViewGroup).removeView(dimLayer)
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        try {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            (decorView as ViewGroup).let {
                // Prevents a second addView when the popup is shown again without a dismiss, which
                // would throw because the layer already has a parent.
                if (it.indexOfChild(dimLayer) == -1) {
                    it.addView(dimLayer)
                }
            }
            super.showAtLocation(parent, gravity, x, y)
        } catch (e: Exception) {
            Logger2.e(e)
            // If showing failed, the layer is removed so the screen is not left dimmed with no
            // popup.
            if (!isShowing) {
                (decorView as ViewGroup).removeView(dimLayer)
            }
        }
    }
}
