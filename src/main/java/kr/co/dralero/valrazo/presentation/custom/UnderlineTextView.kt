/*
 * Draws a filled bar under each laid-out line of text, with color, vertical offset and height read
 * from XML attributes and changeable at runtime. Each property setter stores the value and redraws
 * only when it actually changed. onDraw walks the layout's lines and paints the bars before the
 * text, so the glyphs sit on top.
 */
package kr.co.dralero.valrazo.presentation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kr.co.dralero.valrazo.R

class UnderlineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * FILL paints the rectangle's interior; strokeWidth on this paint only stores the bar height
     * that onDraw reads back.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    var lineColor: Int
        get() = linePaint.color
        set(value) {
            if (linePaint.color != value) {
                linePaint.color = value
                invalidate()
            }
        }

    var lineTopOffset: Float = 0.0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var lineHeight: Float
        get() = linePaint.strokeWidth
        set(value) {
            if (linePaint.strokeWidth != value) {
                linePaint.strokeWidth = value
                invalidate()
            }
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView, defStyleAttr, 0)

        // Color falls back to the current text color; offset and height fall back to 0, so with no
        // height attribute each bar is an empty rectangle.
        lineColor = typedArray.getColor(R.styleable.UnderlineTextView_underlineColor, currentTextColor)
        lineTopOffset = typedArray.getDimension(R.styleable.UnderlineTextView_underlineOffset, 0f)
        lineHeight = typedArray.getDimension(R.styleable.UnderlineTextView_underlineHeight, 0f)

        typedArray.recycle()
    }

    /**
     * Reused for every line on every draw instead of allocating one per call.
     */
    private val textBounds = Rect()

    // Draws a filled bar under each laid-out line, offset from the line's top bound.
    override fun onDraw(canvas: Canvas) {
        if (!text.isNullOrEmpty()) {
            canvas.let {
                val lineCount = lineCount
                val layout = layout
                for (i in 0 until lineCount) {
                    val baseline = getLineBounds(i, textBounds)
                    val start = layout.getPrimaryHorizontal(layout.getLineStart(i)) + textBounds.left
                    val end = start + (layout.getLineMax(i))

                    // getLineBounds returned the baseline, so baseline 40, offset 4 and height 2
                    // give a bar from y 44 to 46.
                    val lineY = baseline + lineTopOffset
                    canvas.drawRect(start, lineY, end, lineY + lineHeight, linePaint)
                }
            }
        }
        // Runs after the bars so the text is drawn over them.
        super.onDraw(canvas)
    }
}
