/*
 * Shows one sale goods item inside a FrameLayout by inflating a data-bound layout and handing it a
 * ViewStateHolder. setGoodsInfo stores the item in that holder, then builds the styled price text
 * and the brand-plus-name text directly on two TextViews. setIndex writes to the same holder, and
 * setBadgeVisible toggles a badge container on its own. The binding gets its lifecycle owner once
 * the view reaches a window, so from then on it has an owner for observing the holder's state.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.databinding.GoodsInfoBinding
import app.res.ColorRes
import app.res.StringRes
import app.ui.listener.SaleGoods
import app.ui.listener.ViewStateHolder
import compat.ColorResolver
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class GoodsInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    var maxBadgeCount: Int = Int.MAX_VALUE,
    private var carouselItem: Boolean = false
) : FrameLayout(context, attrs) {
    private val binding: GoodsInfoBinding
    /**
     * Shared state given to the binding as viewState: itemsState holds the current goods and
     * countState holds the index.
     */
    private val goodsState = ViewStateHolder()

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = GoodsInfoBinding.inflate(layoutInflater, this, true).also {
            it.viewState = goodsState

            // findViewTreeLifecycleOwner only resolves once the view is in a window hierarchy, so
            // a view that is not yet attached defers the lookup to its first attach.
            if (it.root.isAttachedToWindow) {
                it.lifecycleOwner = this@GoodsInfoView.findViewTreeLifecycleOwner()
            } else {
                it.root.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // The listener removes itself before doing its work, so the owner is
                            // looked up on the first attach only, not again on later re-attaches.
                            it.root.removeOnAttachStateChangeListener(this)
                            it.lifecycleOwner = this@GoodsInfoView.findViewTreeLifecycleOwner()
                        }

                        override fun onViewDetachedFromWindow(v: View) = Unit
                    }
                )
            }

            // These are copied into the binding here. setCarouselItem pushes its value to the
            // binding as well; later maxBadgeCount assignments change this view's field only.
            it.carouselItem = carouselItem
            it.maxBadgeCount = maxBadgeCount
        }
    }

    fun setCarouselItem(carouselItem: Boolean) {
        this.carouselItem = carouselItem
        binding.carouselItem = carouselItem
    }

    fun setGoodsInfo(goodsInfo: SaleGoods) {
        // The item goes into the holder first so that getGoodsInfo can return it; the price shown
        // is taken from discountPrice.
        goodsState.itemsState.value = goodsInfo
        setGoodsPrice(goodsInfo.discountPrice)
        setNameAndSubtitle(goodsInfo.brandName, goodsInfo.goodsName)
    }

    private fun setGoodsPrice(price: Int) {
        // The integer is formatted into the planningsummary_price string resource, and the spans
        // below are indexed against this formatted text.
        val priceAsString = context.getString(StringRes.planningsummary_price, price)
        val spannable = SpannableString(priceAsString)
        // Bold runs from index 0 up to, but not including, lastIndex, so every character except
        // the last is bold; for a 7-character string, indices 0 to 5 are bold.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            priceAsString.lastIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )

        // AbsoluteSizeSpan(Int) takes pixels, so 15 dp is converted for the current screen
        // density.
        val wonSize = context.dpToPixels(15)

        // Only the final character, the range lastIndex to lastIndex + 1, gets the 15 dp size.
        spannable.setSpan(
            AbsoluteSizeSpan(wonSize),
            priceAsString.lastIndex,
            priceAsString.lastIndex + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        binding.tvGoodsPrice.text = spannable
    }

    private fun setNameAndSubtitle(brandName: String, goodsName: String) {
        binding.tvNameAndSubtitle.apply {
            text = SpannableStringBuilder().apply {
                append(
                    SpannableString(brandName).apply {
                        // Each span is set on its own part before that part is appended, so
                        // 0..length is relative to that part; the brand is gray4, and after a
                        // single space the goods name is gray2.
                        setSpan(
                            ForegroundColorSpan(ColorResolver.getColor(this@GoodsInfoView.context, ColorRes.gray4)),
                            0,
                            brandName.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                )

                append(" ")

                append(
                    SpannableString(goodsName).apply {
                        setSpan(
                            ForegroundColorSpan(ColorResolver.getColor(this@GoodsInfoView.context, ColorRes.gray2)),
                            0,
                            goodsName.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                )
            }
        }
    }

    /**
     * Reads back whatever setGoodsInfo last stored, cast to a nullable SaleGoods.
     */
    fun getGoodsInfo(): SaleGoods? = goodsState.itemsState.value as SaleGoods?

    fun setBadgeVisible(visible: Boolean) {
        binding.flSecondaryBadges.isVisible = visible
    }

    fun setIndex(index: Int) {
        // The index is only stored in the holder; nothing in this class reads it.
        goodsState.countState.value = index
    }
}
