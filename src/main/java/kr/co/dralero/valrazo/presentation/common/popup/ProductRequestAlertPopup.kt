/*
 * Shows a centred popup with a formatted notice that closes on the first touch. The constructor
 * inflates the layout and fills the message text as HTML. It shrinks the text on low-density
 * screens and makes the background transparent. The host activity supplies the inflation context,
 * the display metrics and the decor view that show() anchors to.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutIds
import app.res.ViewIds
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow

class ProductRequestAlertPopup(private val hostActivity: Activity) : DimmedPopupWindow(hostActivity) {

    /**
     * initView must run first, because every later step reads contentView, which stays unset until
     * the layout is inflated.
     */
    init {
        initView()
        initTextView()
        resolveLineSpacingForDevices()
        prepareTouchAction()
        setFocusable(true)
        setOutsideTouchable(true)
        setTransparentBackground()
    }

    private fun prepareTouchAction() {
        setTouchable(true)
        // Any touch closes the popup
        setTouchInterceptor { v, event ->
            this@ProductRequestAlertPopup.dismiss()
            // Returning true consumes the event, so no view inside the popup ever receives the
            // touch.
            true
        }
        // A click that comes without a touch (accessibility, the confirm word) closes it too
        contentView.setOnClickListener { dismiss() }
    }

    private fun initView() {
        val layoutResId = LayoutIds.popup_product_request_alert
        contentView = View.inflate(this.hostActivity, layoutResId, null)
    }

    private fun initTextView() {
        // The non-null assertion throws at construction if the layout has no alert_content view.
        val alertText = contentView.findViewById<TextView>(ViewIds.alert_content)!!
        val text = "등록 요청하실 제품의<br>" +
                "브랜드명, 제품명, 선택사항을 <b>정확하게</b><br>" +
                "입력해주셔야 등록가능해요!"
        // fromHtml turns the br tags into line breaks and renders the b tag as one bold phrase.
        alertText.text = Html.fromHtml(text)
    }

    private fun resolveLineSpacingForDevices() {
        val alertText = contentView.findViewById<TextView>(ViewIds.alert_content)!!
        val metrics = DisplayMetrics()
        this.hostActivity.windowManager.defaultDisplay.getMetrics(metrics)
        // densityDpi is dots per inch: for example, 240 takes the branch below, while 320 and
        // above keep the layout's own text size.
        val density = metrics.densityDpi
        // Smaller text on screens below 320 dpi
        if (density < 320) {
            alertText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // The first argument adds 2 pixels between lines; the multiplier of 1 leaves the
            // normal line height unchanged.
            alertText.setLineSpacing(2f, 1f)
        }
    }

    private fun setTransparentBackground() {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        val view = this.hostActivity.window.decorView
        val screenHeight = Rect()
        view.getWindowVisibleDisplayFrame(screenHeight)

        val metrics = DisplayMetrics()
        this.hostActivity.windowManager.defaultDisplay.getMetrics(metrics)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Gravity.CENTER with zero offsets places the wrapped content in the middle of the host
        // window.
        this.showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
