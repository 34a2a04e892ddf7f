package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that zooms by pinch and double tap (between [minimumScale], [mediumScale] and
 * [maximumScale], the PhotoView defaults 1, 1.75 and 3) and pans while zoomed. The image is fitted
 * and centred at scale 1. Listeners hear single taps (position as a fraction of the view) and
 * each change between zoomed (scale above minimumScale) and not zoomed.
 */
class ZoomablePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val minimumScale = 1f
    val mediumScale = 1.75f
    val maximumScale = 3f

    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private var onScaleImageListener: ((Boolean) -> Unit)? = null
    private var onPhotoTapListener: ((View, Float, Float) -> Unit)? = null

    /**
     * The zoom factor over the fitted image; values outside minimumScale..maximumScale are clamped.
     */
    var scale: Float = minimumScale
        set(value) {
            val wasZoomed = field > minimumScale
            val scaled = value.coerceIn(minimumScale, maximumScale)
            val factor = scaled / field
            field = scaled
            zoomMatrix.postScale(factor, factor, width / 2f, height / 2f)
            if (scaled == minimumScale) zoomMatrix.reset()
            applyMatrix()
            val zoomed = scaled > minimumScale
            if (zoomed != wasZoomed) onScaleImageListener?.invoke(zoomed)
        }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onPhotoTapListener?.invoke(this@ZoomablePhotoView, e.x / width.coerceAtLeast(1), e.y / height.coerceAtLeast(1))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = when {
                scale < mediumScale -> mediumScale
                scale < maximumScale -> maximumScale
                else -> minimumScale
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= minimumScale) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnScaleImageListener(listener: ((Boolean) -> Unit)?) {
        onScaleImageListener = listener
    }

    fun setOnPhotoTapListener(listener: ((View, Float, Float) -> Unit)?) {
        onPhotoTapListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMatrix()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        applyMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the view keeps the gesture, so a pager around it does not swipe.
        parent?.requestDisallowInterceptTouchEvent(scale > minimumScale)
        return true
    }

    /**
     * Fit-centre base matrix followed by the zoom, with the translation kept so the zoomed image
     * never leaves a gap at an edge it covers.
     */
    private fun applyMatrix() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val base = Matrix()
        base.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        drawMatrix.set(base)
        drawMatrix.postConcat(zoomMatrix)
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        val dx = when {
            rect.width() <= width -> (width - rect.width()) / 2 - rect.left
            rect.left > 0 -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= height -> (height - rect.height()) / 2 - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }
}
