/*
 * A one-line tooltip label whose background is a layered drawable, recolored for the chosen color
 * set and pointer position, with a slide-and-fade entrance. The constructor reads XML attributes
 * into the public fields. It then calls updateBackground, which builds the background and sets the
 * text from customTooltipText, and finally adds the highlight span. Changing a field later has no
 * effect until updateBackground or applyHighlightSpan runs again, and updateBackground must come
 * first because it resets the text. startAnimation keeps its running AnimatorSet so that
 * cancelAnimator and hide can stop it.
 */
package kr.co.dralero.valrazo.presentation.view.toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StyleableRes
import app.res.ViewIds
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.dpToPxFloat

class CustomTooltipView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  /**
   * Chooses which pointer layer is recolored and the animation's start offset; it is read only by
   * updateBackground and startAnimation.
   */
  var pointPosition: PointPosition = PointPosition.CENTER_TOP
  /**
   * Chooses the body and pointer colors; it is read only by updateBackground.
   */
  var colorSet: ColorSet = ColorSet.PRIMARY_GRADIENT
  /**
   * When false, the animation also slides back and fades out after a 6000 ms delay, and the view
   * ends GONE; when true it stays shown after fading in.
   */
  var animationAtEndVisible = true
  /**
   * Copied into text only by updateBackground; setTooltipText does not update it, so a later
   * updateBackground brings this value back.
   */
  var customTooltipText: String = ""
  /**
   * First occurrence of this substring in the text gets highlightsColor; the constructor skips
   * highlighting when it is empty.
   */
  var highlightsText = ""
  /**
   * Resolved only from XML attributes, so it stays 0 for a view built without attributes unless
   * assigned.
   */
  var highlightsColor: Int = 0
  /**
   * The last AnimatorSet started, kept so a new start or hide can cancel it; null until
   * startAnimation runs.
   */
  private var animator: Animator? = null

  init {
    if (attrs != null) {
      // The TypedArray from this call is recycled at the end of the block and must not be read
      // after that.
      context.obtainStyledAttributes(attrs, StyleableRes.CustomTooltipView)?.let { style ->

        colorSet = when (style.getInt(StyleableRes.CustomTooltipView_colorSet, 0)) {
          1 -> ColorSet.ACCENT_GRADIENT
          2 -> ColorSet.GRAY
          3 -> ColorSet.TERTIARY
          4 -> ColorSet.PRIMARY
          else -> ColorSet.PRIMARY_GRADIENT
        }

        // Values 0–5 match the PointPosition ordinals; the default 1 and any value outside 0–5
        // give CENTER_TOP.
        pointPosition =
          when (style.getInt(StyleableRes.CustomTooltipView_pointPosition, 1)) {
            0 -> PointPosition.LEFT_TOP
            2 -> PointPosition.RIGHT_TOP
            3 -> PointPosition.LEFT_BOTTOM
            4 -> PointPosition.CENTER_BOTTOM
            5 -> PointPosition.RIGHT_BOTTOM
            else -> PointPosition.CENTER_TOP
          }

        // The default 1 gives primary3; 0 and every other value give primary4.
        highlightsColor = when (style.getInt(StyleableRes.CustomTooltipView_highlightColor, 1)) {
          0 -> ContextCompat.getColor(context, ColorRes.primary4)
          1 -> ContextCompat.getColor(context, ColorRes.primary3)
          else -> ContextCompat.getColor(context, ColorRes.primary4)
        }

        animationAtEndVisible =
          style.getBoolean(StyleableRes.CustomTooltipView_animationAtEndVisible, true)

        // getString returns null when the attribute is absent, and the field then keeps its empty
        // default.
        style.getString(StyleableRes.CustomTooltipView_customTooltipText)?.let {
          customTooltipText = it
        }

        style.getString(StyleableRes.CustomTooltipView_highlightText)?.let {
          highlightsText = it
        }

        // Returns the TypedArray to the framework's pool.
        style.recycle()
      }
    }

    // Has to run after the attributes are read, because it uses colorSet, pointPosition and
    // customTooltipText and overwrites text.
    updateBackground()

    // Long tooltip text stays on one line and ends in an ellipsis.
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END

    setTextColor(ContextCompat.getColor(context, ColorRes.white))
    // The size is in dip rather than sp, so it does not follow the user's font-scale setting.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)

    // 텍스트 하이라이트 처리
    if (highlightsText.isNotEmpty()) {
      // Runs after updateBackground so that the span goes on the text that call just set.
      applyHighlightSpan()
    }
  }

  /**
   * Does nothing if no animation has been started yet.
   */
  fun cancelAnimator() {
    animator?.cancel()
  }

  /**
   * Cancelling first stops a pending fade-in, whose start listener would otherwise set VISIBLE
   * again after this GONE.
   */
  fun hide() {
    cancelAnimator()
    visibility = GONE
  }

  /**
   * Copies the current text, spans included, and colors only the first match. For example, text
   * "Tap here now" with highlight "here" gives startIndex 4 and endIndex 8, so characters 4 to 7
   * are colored. Spans already on the text are carried over by the copy, so earlier highlights
   * remain.
   */
  fun applyHighlightSpan() {
    val spannableString = SpannableString(text)
    val startIndex = text.indexOf(highlightsText)
    // Nothing to highlight when the text does not contain the highlight
    if (startIndex < 0) return
    val endIndex = startIndex + highlightsText.length
    val colorSpan = ForegroundColorSpan(highlightsColor)
    spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
  }

  /**
   * Raises ClassCastException if the bg_tool_tip resource is missing or its layers are not the
   * expected drawable types. mutate gives this view its own drawable state, so the recoloring does
   * not reach other drawables loaded from the same resource.
   */
  fun updateBackground() {
    val layerDrawable =
      ContextCompat.getDrawable(context, DrawableRes.bg_tool_tip)?.mutate() as LayerDrawable
    val tooltipDrawable =
      layerDrawable.findDrawableByLayerId(ViewIds.tooltip) as GradientDrawable
    // Index 0 is the gradient's start color and index 1 its end; the flat color sets put the same
    // color in both.
    val tooltipGradientColors = IntArray(2)
    val pointViewGradientColor = IntArray(2)

    // Replaces the text with a plain copy of customTooltipText, which drops any highlight span and
    // any text set through setTooltipText.
    text = customTooltipText

    // Only the two gradient sets use two different colors; GRAY, TERTIARY and PRIMARY repeat one
    // color and give a flat body.
    if (colorSet == ColorSet.PRIMARY_GRADIENT) {
      tooltipGradientColors[0] =
        ContextCompat.getColor(context, ColorRes.primary_gradient_1)
      tooltipGradientColors[1] =
        ContextCompat.getColor(context, ColorRes.primary_gradient_2)
    } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
      tooltipGradientColors[0] =
        ContextCompat.getColor(context, ColorRes.accent3)
      tooltipGradientColors[1] =
        ContextCompat.getColor(context, ColorRes.accent1)
    } else if (colorSet == ColorSet.GRAY) {
      tooltipGradientColors[0] =
        ContextCompat.getColor(context, ColorRes.gray3)
      tooltipGradientColors[1] =
        ContextCompat.getColor(context, ColorRes.gray3)
    } else if (colorSet == ColorSet.TERTIARY) {
      tooltipGradientColors[0] =
        ContextCompat.getColor(context, ColorRes.tertiary1)
      tooltipGradientColors[1] =
        ContextCompat.getColor(context, ColorRes.tertiary1)
    } else if (colorSet == ColorSet.PRIMARY) {
      tooltipGradientColors[0] =
        ContextCompat.getColor(context, ColorRes.primary2)
      tooltipGradientColors[1] =
        ContextCompat.getColor(context, ColorRes.primary2)
    }

    tooltipDrawable.colors = tooltipGradientColors

    // Only the pointer layer for the current position is recolored; the other pointer layers stay
    // as the resource defines them. Left pointers take the gradient's start color as a flat fill,
    // right pointers take the end color, and center pointers take both colors.
    when (pointPosition) {
      // For PRIMARY_GRADIENT this gives primary_gradient_1 twice, and for ACCENT_GRADIENT accent3
      // twice.
      PointPosition.LEFT_TOP -> {
        val pointView =
          layerDrawable.findDrawableByLayerId(ViewIds.point_left_top) as RotateDrawable
        val pointViewDrawable = pointView.drawable as GradientDrawable
        if (colorSet == ColorSet.PRIMARY_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_1)
        } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.accent3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.accent3)
        } else if (colorSet == ColorSet.GRAY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.gray3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.gray3)
        } else if (colorSet == ColorSet.TERTIARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
        } else if (colorSet == ColorSet.PRIMARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary2)
        }
        pointViewDrawable.colors = pointViewGradientColor
      }

      // Center pointers get the same two colors as the body, in a direction set below.
      PointPosition.CENTER_TOP -> {
        val pointView =
          layerDrawable.findDrawableByLayerId(ViewIds.point_center_top) as RotateDrawable
        val pointViewDrawable = pointView.drawable as GradientDrawable
        if (colorSet == ColorSet.PRIMARY_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_2)
        } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.accent3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.accent1)
        } else if (colorSet == ColorSet.GRAY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.gray3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.gray3)
        } else if (colorSet == ColorSet.TERTIARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
        } else if (colorSet == ColorSet.PRIMARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary2)
        }
        pointViewDrawable.colors = pointViewGradientColor
        // Runs the pointer's gradient from bottom-left to top-right inside the rotated layer's own
        // frame.
        pointViewDrawable.orientation = GradientDrawable.Orientation.BL_TR
      }

      // For PRIMARY_GRADIENT this gives primary_gradient_2 twice, and for ACCENT_GRADIENT accent1
      // twice.
      PointPosition.RIGHT_TOP -> {
        val pointView =
          layerDrawable.findDrawableByLayerId(ViewIds.point_right_top) as RotateDrawable
        val pointViewDrawable = pointView.drawable as GradientDrawable
        if (colorSet == ColorSet.PRIMARY_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_2)
        } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.accent1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.accent1)
        } else if (colorSet == ColorSet.GRAY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.gray3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.gray3)
        } else if (colorSet == ColorSet.TERTIARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
        } else if (colorSet == ColorSet.PRIMARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary2)
        }
        pointViewDrawable.colors = pointViewGradientColor
      }

      // Uses the same colors as LEFT_TOP.
      PointPosition.LEFT_BOTTOM -> {
        val pointView =
          layerDrawable.findDrawableByLayerId(ViewIds.point_left_bottom) as RotateDrawable
        val pointViewDrawable = pointView.drawable as GradientDrawable
        if (colorSet == ColorSet.PRIMARY_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_1)
        } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.accent3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.accent3)
        } else if (colorSet == ColorSet.GRAY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.gray3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.gray3)
        } else if (colorSet == ColorSet.TERTIARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
        } else if (colorSet == ColorSet.PRIMARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary2)
        }
        pointViewDrawable.colors = pointViewGradientColor
      }

      // Uses the same colors and orientation as CENTER_TOP.
      PointPosition.CENTER_BOTTOM -> {
        val pointView =
          layerDrawable.findDrawableByLayerId(ViewIds.point_center_bottom) as RotateDrawable
        val pointViewDrawable = pointView.drawable as GradientDrawable
        if (colorSet == ColorSet.PRIMARY_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_2)
        } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.accent3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.accent1)
        } else if (colorSet == ColorSet.GRAY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.gray3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.gray3)
        } else if (colorSet == ColorSet.TERTIARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
        } else if (colorSet == ColorSet.PRIMARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary2)
        }
        pointViewDrawable.colors = pointViewGradientColor
        pointViewDrawable.orientation = GradientDrawable.Orientation.BL_TR
      }

      // Uses the same colors as RIGHT_TOP.
      PointPosition.RIGHT_BOTTOM -> {
        val pointView =
          layerDrawable.findDrawableByLayerId(ViewIds.point_right_bottom) as RotateDrawable
        val pointViewDrawable = pointView.drawable as GradientDrawable
        if (colorSet == ColorSet.PRIMARY_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary_gradient_2)
        } else if (colorSet == ColorSet.ACCENT_GRADIENT) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.accent1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.accent1)
        } else if (colorSet == ColorSet.GRAY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.gray3)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.gray3)
        } else if (colorSet == ColorSet.TERTIARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.tertiary1)
        } else if (colorSet == ColorSet.PRIMARY) {
          pointViewGradientColor[0] =
            ContextCompat.getColor(context, ColorRes.primary2)
          pointViewGradientColor[1] =
            ContextCompat.getColor(context, ColorRes.primary2)
        }
        pointViewDrawable.colors = pointViewGradientColor
      }
    }
    // Assigning a background can replace the view's padding with the drawable's own padding, which
    // is why the padding is set after this line.
    background = layerDrawable

    // 16 dp on the left, top and right, and none at the bottom.
    setPadding(
      context.dpToPixels(16),
      context.dpToPixels(16),
      context.dpToPixels(16),
      0,
    )
  }

  fun startAnimation() {
    // Stops any earlier set so that two animators never drive translationY and alpha at the same
    // time.
    cancelAnimator()
    val animationOffset = context.dpToPxFloat(28)
    // The start value is the view's layout position. Bottom-pointer tooltips start 28dp higher, so after the
    // same 28dp slide they end where top-pointer ones begin.
    val initYPosition = when (pointPosition) {
      PointPosition.LEFT_TOP, PointPosition.CENTER_TOP, PointPosition.RIGHT_TOP -> 0f // 팁 이미지가 위에 위치했을 때 시작 위치
      PointPosition.LEFT_BOTTOM, PointPosition.CENTER_BOTTOM, PointPosition.RIGHT_BOTTOM -> -context.dpToPxFloat(28) // 팁 이미지가 아래에 위치했을 때 시작 위치
    }

    // The end value is always 28 dp below the start. Top pointers go from 0 to 28 dp; bottom
    // pointers go from -28 dp to 0. At density 3 these are 0 to 84 px and -84 to 0 px.
    val initYPositionOffset = initYPosition + animationOffset

    val objectAnimatorIn =
      ObjectAnimator.ofFloat(this, "translationY", initYPosition, initYPositionOffset)
    // The slide lasts 1000 ms and starts with the set.
    objectAnimatorIn.duration = 1000

    // The fade-in runs from 400 ms to 1000 ms, so it finishes together with the slide.
    val objectAnimatorAlphaIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
      startDelay = 400
      duration = 600

      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
          // Makes a GONE or INVISIBLE view visible when the fade begins, 400 ms after start.
          this@CustomTooltipView.visibility = VISIBLE
        }
      })
    }
    // Inside playTogether, delays count from the start of the set, so the slide back runs from
    // 6000 ms to 6200 ms. That is 5000 ms after the entrance ends.
    val objectAnimatorOut =
      ObjectAnimator.ofFloat(this, "translationY", initYPositionOffset, initYPosition).apply {
        startDelay = 6000
        duration = 200
      }

    val objectAnimatorAlphaOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
      startDelay = 6000
      duration = 200

      addListener(object : AnimatorListenerAdapter() {
        // Runs when the fade-out ends at about 6200 ms, so the tooltip takes no layout space
        // afterwards.
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
          this@CustomTooltipView.visibility = GONE
        }
      })
    }
    val animatorSet = AnimatorSet()
    // playTogether starts every child at once, and each child then waits for its own startDelay.
    if (animationAtEndVisible) {
      animatorSet.playTogether(objectAnimatorAlphaIn, objectAnimatorIn)
    } else {
      animatorSet.playTogether(
        objectAnimatorAlphaIn, objectAnimatorIn, objectAnimatorOut, objectAnimatorAlphaOut
      )
    }
    // Stored before start so cancelAnimator can reach the set while it is running.
    this.animator = animatorSet
    animatorSet.start()
  }

  /**
   * Colors the match in whatever text is current; a later updateBackground or setTooltipText
   * removes the span.
   */
  fun setHighlights(highlightsText: String) {
    this.highlightsText = highlightsText
    applyHighlightSpan()
  }

  /**
   * Writes only the displayed text. It leaves customTooltipText and highlights unchanged, so call
   * setHighlights afterwards to color the new text.
   */
  fun setTooltipText(customTooltipText: String) {
    this.text = customTooltipText
  }

  /**
   * The declaration order matches the pointPosition attribute values 0–5 read in the constructor.
   */
  enum class PointPosition {
    LEFT_TOP, CENTER_TOP, RIGHT_TOP, LEFT_BOTTOM, CENTER_BOTTOM, RIGHT_BOTTOM
  }

  /**
   * The declaration order matches the colorSet attribute values 0–4 read in the constructor.
   */
  enum class ColorSet {
    PRIMARY_GRADIENT, ACCENT_GRADIENT, GRAY, TERTIARY, PRIMARY
  }
}
