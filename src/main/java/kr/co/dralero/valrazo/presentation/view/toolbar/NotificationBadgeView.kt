/*
 * A toolbar view that overlays a Compose badge on an optional icon. One constructor builds the
 * badge layer alone; the other also builds a tinted 44 dp icon beneath it. Badge text lives in a
 * StateFlow that the Compose content collects, so setNotificationText only updates the flow and
 * the badge recomposes itself. Digit-only text is turned into a capped count, other text is shown
 * unchanged, and null hides the badge.
 */
package kr.co.dralero.valrazo.presentation.view.toolbar

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import compat.ColorResolver
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.util.DimenUtil
import kr.co.valrazo.designsystem.component.badge.HDSBadge

class NotificationBadgeView : FrameLayout {

    private lateinit var imageView: ImageView
    private lateinit var notificationView: ComposeView
    /**
     * The private mutable source; badgeText exposes it read-only to the Compose content and to
     * callers.
     */
    private val _badgeText = MutableStateFlow<String?>(null)

    val badgeText: StateFlow<String?> = _badgeText

    constructor(context: Context) : super(context) {
        initBadgeView(context)
        // In the badge-only form, the badge is the sole child.
        addView(notificationView, 0)
    }

    constructor(context: Context, @DrawableRes resId: Int, @ColorRes tintColor: Int) : super(context) {
        initViews(context, resId, tintColor)
    }

    /**
     * The count is capped for display. For example, 7 becomes "7" and 150 becomes "99+", while
     * null or 0 gives null and hides the badge.
     */
    private fun formatBadgeCount(count: Int?): String? {
        if (count == null || count <= 0) {
            return null
        }
        return if (count > 99) {
            "99+"
        } else {
            count.toString()
        }
    }

    private fun initBadgeView(context: Context) {
        notificationView = ComposeView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The badge is pinned to the bottom-end corner; the padding below shifts it 2 dp
                // from the end and 8 dp up.
                gravity = Gravity.BOTTOM or Gravity.END
            }
            setContent {
                // Collecting the flow as state makes the badge recompose whenever _badgeText
                // changes.
                val badgeTextValue = badgeText.collectAsState().value
                Box(
                    modifier = androidx.compose.ui.Modifier.padding(
                        end = 2.dp,
                        bottom = 8.dp,
                    ),
                ) {
                    // A null value renders an empty Box, so nothing is drawn.
                    if (badgeTextValue != null) {
                        HDSBadge(
                            type = BadgeShape.CIRCLE,
                            size = BadgeSize.S,
                            color = BadgeColor.DEEP_RED,
                            modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.Center),
                            text = badgeTextValue,
                        )
                    }
                }
            }
        }
    }

    private fun initImageView(context: Context, @DrawableRes resId: Int, @ColorRes tintColor: Int) {
        imageView = ImageView(context).apply {
            setImageResource(resId)
            setColorFilter(ColorResolver.getColor(context, tintColor))
            // This is a fixed 44 dp square. The 10 dp padding on every side leaves a 24 dp area
            // for the drawable.
            layoutParams = FrameLayout.LayoutParams(dpToPx(44), dpToPx(44)).apply {
                gravity = Gravity.CENTER
            }
            setPadding(
                DimenUtil.toPixel(context, 10),
                DimenUtil.toPixel(context, 10),
                DimenUtil.toPixel(context, 10),
                DimenUtil.toPixel(context, 10),
            )
        }
    }

    private fun initViews(context: Context, @DrawableRes resId: Int, @ColorRes tintColor: Int) {
        initImageView(context, resId, tintColor)
        initBadgeView(context)
        // The icon goes in at index 0 and the badge at index 1, so FrameLayout draws the badge
        // over the icon.
        addView(imageView, 0)
        addView(notificationView, 1)
    }

    fun setNotificationText(text: String?) {
        // For digit-only text, a number too large for an Int makes toIntOrNull return null, which
        // hides the badge. Non-digit text such as a label is passed through as it is.
        if (text != null && TextUtils.isDigitsOnly(text)) {
            _badgeText.value = formatBadgeCount(text.toIntOrNull())
        } else {
            _badgeText.value = text
        }
    }
}
