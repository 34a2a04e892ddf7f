/*
 * Renders the shopping home shortcut section as a single RecyclerView row whose content is drawn
 * with Compose. The adapter hands the same StateFlow and three click callbacks to its one view
 * holder, which collects the flow and redraws on every emission. Shortcuts flagged isCollapse are
 * dropped, the first ten remaining ones go into one grid, and any later ones go into a second,
 * animated grid with a collapse button under it. Item clicks report the shortcut and its position
 * among the shown shortcuts, while "more" and collapse taps call argument-free callbacks.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import image2.ImageSize
import kotlinx.coroutines.flow.StateFlow
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.view.compose.VerticalGrid
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.model.more.ShoppingShortcut
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The StateFlow is held, not copied, so list changes reach the screen through collection inside
 * the composition rather than through notify calls on this adapter.
 */
class ShoppingHomeShortcutAdapter(
    private val shortcuts: StateFlow<List<ShoppingShortcut>>,
    private val shoppingCategoryOnItemClickListener: (ShoppingShortcut, Int) -> Unit,
    private val shoppingCategoryOnMoreClickListener: () -> Unit,
    private val shoppingCategoryOnCollapseClickListener: () -> Unit,
) : RecyclerView.Adapter<ShoppingHomeShortcutAdapter.ShoppingHomeShortcutViewHolder>() {

    /**
     * Each holder owns one ComposeView, and every bind replaces that view's whole composition.
     */
    class ShoppingHomeShortcutViewHolder(
        val composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * With this strategy the composition survives RecyclerView detaching and reattaching the
         * row, and is disposed when the holder is released from the recycled pool or the view
         * detaches outside a pooling container.
         */
        init {
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
        }

        /**
         * Takes the flow itself rather than a list snapshot, so later emissions recompose the
         * content without the adapter rebinding.
         */
        fun bind(
            liveDataShortcuts: StateFlow<List<ShoppingShortcut>>,
            shoppingCategoryOnItemClickListener: (ShoppingShortcut, Int) -> Unit,
            shoppingCategoryOnMoreClickListener: () -> Unit,
            shoppingCategoryOnCollapseClickListener: () -> Unit,
        ) {
            // Calling setContent again on a rebind discards the previous composition and starts a
            // new one from these arguments.
            composeView.setContent {
                // Recomposes whenever the flow emits a new list; the first frame uses the flow's
                // current value.
                val allShortcuts by liveDataShortcuts.collectAsState()
                // Shortcuts with isCollapse set are never drawn, so they matter only to the any()
                // check on the next line. Positions reported to the click listener count within
                // this filtered list.
                val shortcuts = allShortcuts.filter { shortcut -> !shortcut.isCollapse }
                // The extra rows are only offered when more than ten shortcuts are visible
                val showCollapseButton = shortcuts.size > 10 && allShortcuts.any { shortcut -> shortcut.isCollapse }

                // With no visible shortcuts nothing is composed, so the row is still present but
                // draws nothing.
                if (shortcuts.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = ValrazoColors.surface,
                            ),
                    ) {
                        // take(10) is safe for shorter lists; for example, seven visible shortcuts
                        // give a first grid of seven and an empty remainder.
                        Shortcusts(
                            shortcuts = shortcuts.take(10),
                            shoppingCategoryOnItemClickListener = shoppingCategoryOnItemClickListener,
                            shoppingCategoryOnMoreClickListener = shoppingCategoryOnMoreClickListener,
                        )
                        // When showCollapseButton is false, visible shortcuts beyond the tenth are
                        // not shown at all, even if more than ten exist.
                        AnimatedVisibility(showCollapseButton) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // coerceAtMost keeps the subList start within bounds. While the
                                // block animates out, the list may have ten or fewer items; with
                                // seven it becomes subList(7, 7), an empty list, instead of
                                // throwing.
                                Shortcusts(
                                    shortcuts = shortcuts.subList(10.coerceAtMost(shortcuts.size), shortcuts.size),
                                    shoppingCategoryOnItemClickListener = { shortcut, position ->
                                        shoppingCategoryOnItemClickListener(shortcut, position + 10)
                                    },
                                    shoppingCategoryOnMoreClickListener = shoppingCategoryOnMoreClickListener,
                                )
                                // Inside AnimatedVisibility this check reads the current value, so
                                // during the exit animation it is already false and the button
                                // disappears at once while the grid above it animates out.
                                if (showCollapseButton) {
                                    HDSLineButton(
                                        priority = ButtonPriority.Secondary,
                                        size = ButtonSize.M,
                                        state = LineButtonState.Enabled,
                                        modifier = Modifier
                                            .padding(
                                                top = 32.dp,
                                            ),
                                        text = stringResource(StringRes.collapse),
                                        icon = IconChangeSetting.Right(HdsIcon.GeneralIcon.ArrowUp),
                                        onClick = { shoppingCategoryOnCollapseClickListener() },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Lays out whatever list it is given. Callers do the slicing and any position offset.
         */
        @Composable
        private fun Shortcusts(
            shortcuts: List<ShoppingShortcut>,
            shoppingCategoryOnItemClickListener: (ShoppingShortcut, Int) -> Unit,
            shoppingCategoryOnMoreClickListener: () -> Unit,
        ) {
            // The fixed column count means ten shortcuts fill two rows of five, and the horizontal
            // padding insets the whole grid from the row edges.
            VerticalGrid(
                columns = 5,
                modifier = Modifier
                    .padding(horizontal = 12.dp),
            ) {
                // Every entry gets the same 16dp top spacing. The index counts "more" entries too,
                // so a shortcut placed after a "more" entry at index 3 reports position 4.
                shortcuts.forEachIndexed { index, item ->
                    if (item.isMore) {
                        MoreItem(
                            shortcut = item,
                            modifier = Modifier
                                .padding(top = 16.dp),
                            shoppingCategoryOnMoreClickListener = shoppingCategoryOnMoreClickListener,
                        )
                    } else {
                        // The position is the index within the list handed to this grid, not
                        // within all shortcuts. The caller of the second grid adds ten, so the
                        // eleventh visible shortcut reports 10.
                        ShortcutItem(
                            shortcut = item,
                            position = index,
                            modifier = Modifier
                                .padding(top = 16.dp),
                            shoppingCategoryOnItemClickListener = shoppingCategoryOnItemClickListener,
                        )
                    }
                }
            }
        }

        /**
         * Draws the "more" tile. Only its title comes from the shortcut, and a tap passes no
         * shortcut or position to the callback.
         */
        @Composable
        private fun MoreItem(
            shortcut: ShoppingShortcut,
            modifier: Modifier = Modifier,
            shoppingCategoryOnMoreClickListener: () -> Unit,
        ) {
            Column(
                modifier = modifier
                    .clickable { shoppingCategoryOnMoreClickListener() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Modifier order matters here: the outer 4dp padding sits outside the 52dp circle,
                // and the inner 14dp padding is applied after the background and border. This
                // leaves the tinted plus icon a 24dp area (52 − 2×14) inside the outlined circle.
                Image(
                    painter = painterResource(DrawableRes.plus),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                            end = 4.dp,
                        )
                        .size(52.dp)
                        .background(
                            color = ValrazoColors.surface,
                            shape = CircleShape,
                        )
                        .border(
                            width = 1.dp,
                            color = ValrazoColors.border,
                            shape = CircleShape,
                        )
                        .padding(14.dp),
                    colorFilter = ColorFilter.tint(ValrazoColors.icon),
                )
                // The title uses the same style as a regular shortcut and is cut to one line with
                // an ellipsis, so long titles keep every grid cell the same height.
                Text(
                    text = shortcut.title,
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                        )
                        .fillMaxWidth(),
                    style = TypographyTokens.body.toTextStyle(
                        color = TextColors.primary,
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        /**
         * Draws one tappable shortcut: a circular remote image, an optional badge, and a one-line
         * title.
         */
        @Composable
        private fun ShortcutItem(
            shortcut: ShoppingShortcut,
            position: Int,
            modifier: Modifier = Modifier,
            shoppingCategoryOnItemClickListener: (ShoppingShortcut, Int) -> Unit,
        ) {
            // The whole column is the click target, so tapping the title counts the same as
            // tapping the image.
            Column(
                modifier = modifier
                    .clickable {
                        shoppingCategoryOnItemClickListener(shortcut, position)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                ) {
                    // The placeholder drawable is fetched and converted to a bitmap on each
                    // composition of this item. If the resource cannot be resolved the value is
                    // null, and the image is given no placeholder or error painter.
                    val placeholderBitmap = ContextCompat
                        .getDrawable(
                            LocalContext.current,
                            DrawableRes.ic_placeholder_shoppinghome_shortcut,
                        )?.toBitmap()?.asImageBitmap()
                    // The same bitmap serves as both the loading placeholder and the error image.
                    // The 4dp padding comes before size and clip, so the circle stays 52dp while
                    // leaving room at the top and sides for the badge.
                    ValraZoAsyncImage(
                        model = shortcut.imageUrl,
                        contentDescription = null,
                        imageSize = ImageSize.ORIGINAL,
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                                top = 4.dp,
                                end = 4.dp,
                            )
                            .size(52.dp)
                            .clip(
                                shape = CircleShape,
                            )
                            .align(Alignment.Center),
                        placeholder = placeholderBitmap?.let { BitmapPainter(it) },
                        error = placeholderBitmap?.let { BitmapPainter(it) },
                    )
                    // The badge appears only for a non-empty string. Because the Box wraps its
                    // content, TopEnd places it on the padded image's top-right corner, over the
                    // image.
                    if (shortcut.badge.isNotEmpty()) {
                        HDSBadge(
                            type = BadgeShape.CAPSULE,
                            size = BadgeSize.S,
                            color = BadgeColor.DEEP_RED,
                            modifier = Modifier
                                .align(Alignment.TopEnd),
                            text = shortcut.badge,
                        )
                    }
                }
                Text(
                    text = shortcut.title,
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                        )
                        .fillMaxWidth(),
                    style = TypographyTokens.body.toTextStyle(
                        color = TextColors.primary,
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * The viewType is ignored, since this adapter creates a single kind of holder, each with a
     * fresh ComposeView built from the parent's context.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ShoppingHomeShortcutViewHolder(
        composeView = ComposeView(
            context = parent.context,
        ),
    )

    /**
     * The adapter always reports exactly one row, even when the shortcut list is empty; in that
     * case the row's content is simply blank.
     */
    override fun getItemCount() = 1

    /**
     * The position is not used because there is only one row. Every bind passes the same flow and
     * callbacks that were given to the constructor.
     */
    override fun onBindViewHolder(
        holder: ShoppingHomeShortcutViewHolder,
        position: Int,
    ) = holder.bind(
        liveDataShortcuts = shortcuts,
        shoppingCategoryOnItemClickListener = shoppingCategoryOnItemClickListener,
        shoppingCategoryOnMoreClickListener = shoppingCategoryOnMoreClickListener,
        shoppingCategoryOnCollapseClickListener = shoppingCategoryOnCollapseClickListener,
    )
}
