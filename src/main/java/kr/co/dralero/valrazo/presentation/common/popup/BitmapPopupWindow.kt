/*
 * Shows a bitmap in a dimmed popup sized to the activity's decor view. showBitmap sets the image
 * and then calls showAtBottom. A tap anywhere on the content dismisses the popup.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import databinding.BitmapPopupBinding
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow

/**
 * 화면에 비트맵을 띄워주는 동작을 혼자서 알아서 잘 해야 하는 클래스.
 */
class BitmapPopupWindow(private val activity: Activity) : DimmedPopupWindow(activity) {
    /**
     * Touching init forces inflation when the popup is constructed, and the root's click handler
     * dismisses it.
     */
    val binding: BitmapPopupBinding by lazy {
        BitmapPopupBinding.inflate(LayoutInflater.from(activity)).apply {
            root.setOnClickListener { dismiss() }
        }
    }

    init {
        isOutsideTouchable = true
        // The transparent background drawable is set together with isOutsideTouchable.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    fun showAtBottom() {
        val decorView = activity.window.decorView
        val rect = Rect()
        // rect.top is where the visible frame begins inside the window. For example, with a decor
        // height of 2400 and a top of 80, the popup height becomes 2320 and 80 is passed as the y
        // offset.
        decorView.getWindowVisibleDisplayFrame(rect)
        val top = rect.top
        width = decorView.width
        height = decorView.height - top
        showAtLocation(decorView, Gravity.CENTER, 0, top)
    }


    fun showBitmap(bitmap: Bitmap) {
        binding.bitmapImage.setImageBitmap(bitmap)
        showAtBottom()
    }
}
