/*
 * Image view that overrides measurement to keep a width:height ratio read from XML attributes. The
 * constructor reads the mode and the two ratio parts once. onMeasure then takes the incoming spec
 * sizes, derives one dimension from the other or fits the ratio inside both, and measures the view
 * to exactly that size.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kr.co.dralero.valrazo.R

/**
 * ImageView that sizes itself to the ratio given by the ratioWidth and ratioHeight attributes.
 */
class AspectRatioImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var ratioMode = 0
    private var ratioWidth = 0
    private var ratioHeight = 0

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView)
        try {
            // The mode defaults to width-driven and both ratio parts default to 1, giving a square
            // view when the attributes are absent.
            ratioMode = typedArray.getInt(R.styleable.AspectRatioImageView_ratioFixed, RATIO_MODE_WIDTH)
            ratioWidth = typedArray.getInt(R.styleable.AspectRatioImageView_ratioWidth, 1)
            ratioHeight = typedArray.getInt(R.styleable.AspectRatioImageView_ratioHeight, 1)

        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Width mode with 300 px and a 4:3 ratio gives a height of 300 * 3 / 4 = 225, because it
        // multiplies before the integer division. An unknown mode leaves both spec sizes
        // unchanged.
        if (ratioMode == RATIO_MODE_WIDTH) {
            // height = width * ratio
            measuredHeight = measuredWidth * ratioHeight / ratioWidth
        } else if (ratioMode == RATIO_MODE_HEIGHT) {
            // width = height * ratio
            measuredWidth = measuredHeight * ratioWidth / ratioHeight
        } else if (ratioMode == RATIO_MODE_ADJUST_HEIGHT) {
            // fit the ratio inside both measured bounds
            if (measuredHeight == 0) {
                // A zero height bound forces zero width, so the derived height is 0 and the view
                // measures 0 x 0.
                measuredWidth = 0
            }
            val ratioHeightByWidth = measuredWidth * ratioHeight / ratioWidth
            // Example: bounds of 400 x 200 with a 16:9 ratio give 225 > 200, so the height stays
            // 200 and the width becomes 200 * 16 / 9 = 355.
            if (ratioHeightByWidth > measuredHeight) {
                measuredWidth = measuredHeight * ratioWidth / ratioHeight
            } else {
                measuredHeight = ratioHeightByWidth
            }
        }

        // Both sizes are passed as EXACTLY specs, so the result ignores the original spec modes.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    companion object {

        private const val RATIO_MODE_WIDTH = 0
        private const val RATIO_MODE_HEIGHT = 1
        private const val RATIO_MODE_ADJUST_HEIGHT = 2
    }
}
