/*
 * A toolbar view that inflates its own layout, reads a barStyle attribute once at construction,
 * and uses that style to pick the background, text colors and icon drawables of every child view
 * it later creates. Callers build the bar up on demand: back and home buttons go into homeWrapper
 * at index 0, the title and an optional right image into titleWrapper, icon buttons are appended
 * to buttonWrapper, and a single text button lives in filterButtonContainer. Most slots are
 * remembered in nullable fields, so repeated calls are ignored or update the existing view. Cart
 * and search clicks log an analytics event and start an activity through injected navigators.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import app.databinding.ToolbarWrapperBinding
import app.navigation.SearchNavigator
import app.navigation.SplashIntentFactory
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StyleableRes
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.activity.BackPressHandler
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.toolbar.NotificationBadgeView

class CustomToolbarWrapper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : CustomToolbarViewBase(context, attrs, defStyleAttr), BackPressHandler {

    /**
     * Must be injected before a SEARCH button is clicked, or reading this lateinit property
     * throws.
     */
    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    /**
     * Set by addBackButton and setBackButtonImageResource and read by logBackPressed to choose the
     * event; while null, logBackPressed logs SCREEN_BACK.
     */
    private var backButtonType: BackButtonType? = null
    /**
     * The back button uses this when addBackButton received no callback, so a click with neither
     * set throws because the property was never initialized.
     */
    override lateinit var backPressedCallback: () -> Unit

    /**
     * Each of these fields holds the view placed in one slot and stays null until that slot is
     * created.
     */
    private var backButton: ImageView? = null
    private var title: TextView? = null
    private var titleRightImage: ImageView? = null
    private var shareButton: ImageView? = null
    private var faqButton: ImageView? = null
    private var searchButton: ImageView? = null
    private var modifyButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var cartButton: NotificationBadgeView? = null
    private var moreButton: ImageView? = null
    private var rightTextButton: TextView? = null

    /**
     * Must be injected before a CART button is clicked; its createIntent result is started
     * directly.
     */
    @Inject
    lateinit var createCartIntent: SplashIntentFactory
    /**
     * These hold color resource ids, not color ints; they are resolved through
     * ContextCompat.getColor each time a view is styled.
     */
    private val primaryColor = ColorRes.primary91
    private val whiteColor = ColorRes.white
    private val warmGrayColor = ColorRes.warm_gray_6
    /**
     * Used for text and icons on the MINT background.
     */
    private val contrastTextColor = whiteColor

    private val binding: ToolbarWrapperBinding
    /**
     * Fixed at construction; views created later read it, so the style cannot change after
     * inflation.
     */
    val barStyle: BarStyle
    /**
     * When false, logBackPressed records nothing.
     */
    var needsBackPressedLog = true
        set

    init {
        // Passing true attaches the inflated root to this view, and getToolbar later casts that
        // root to Toolbar.
        binding=DataBindingUtil.inflate<ToolbarWrapperBinding>(LayoutInflater.from(context), LayoutIds.layout_custom_toolbar_wrapper,this,true)
        binding.root.setPadding(0, 0, 0, 0)
        // The typed array is recycled in finally, so it is released even if reading the attribute
        // throws.
        val a = context.obtainStyledAttributes(attrs, StyleableRes.CustomToolbarWrapper)
        try {
            // barStyle attribute values: 0 default, 1 white, 2 mint, 3 shop
            barStyle = when (a.getInt(StyleableRes.CustomToolbarWrapper_barStyle, 0)) {
                0 -> BarStyle.DEFAULT
                1 -> BarStyle.WHITE
                2 -> BarStyle.MINT
                3 -> BarStyle.SHOP
                else -> BarStyle.DEFAULT
            }
        } finally {
            a.recycle()
        }
        // Runs after barStyle is assigned because applyBarBackground reads it.
        applyBarBackground()
    }

    /**
     * A CLOSE_BUTTON back button logs a UI_CLICK with close_btn; every other type, including no
     * back button at all, logs SCREEN_BACK with back_btn.
     */
    override fun logBackPressed() {
        if (needsBackPressedLog) {
            if (backButtonType === BackButtonType.CLOSE_BUTTON) {
                EventTracker.logEnumEvent(
                        context, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                        "ui_name" to "close_btn"))
            } else {
                EventTracker.logEnumEvent(
                        context, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf(
                        "ui_name" to "back_btn"))
            }
        }
    }

    /**
     * Returns null until setTitle has created the title view.
     */
    fun getTitle(): String? {
        return title?.text?.toString()
    }

    /**
     * Throws if the layout root is not a Toolbar.
     */
    fun getToolbar(): Toolbar {
        return binding.root as Toolbar
    }

    /**
     * A second addButton for the same button is ignored only while the stored view still has a
     * parent. For example, adding CART twice keeps one view, but if that view was removed from
     * buttonWrapper, a new one is created and replaces the stored reference.
     */
    fun addButton(button: ToolbarButton, onButtonClickCallback: Function1<View,Unit>?= null) {
        val buttonView = getButtonView(button)
        if (buttonView?.parent != null) {
            return
        }
        val view = createButtonView(button)
        // The caller's callback runs first; CART and SEARCH then also log and navigate, and the
        // other buttons do only the callback.
        view.setOnClickListener{
            onButtonClickCallback?.invoke(it)
            if (button==ToolbarButton.CART) {
                EventTracker.logEnumEvent(view.context, AnalyticsLogger.EventName.VIEW_CART, bundleOf(
                        "ui_name" to "actionbar_cart_btn"))
                view.context.startActivity(createCartIntent.createIntent(view.context))
            } else if(button==ToolbarButton.SEARCH) {
                EventTracker.logEnumEvent(view.context, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                        "event_name_hint" to "product_search_begin",
                        "ui_name" to "actionbar_search_btn"))
                view.context.startActivity(createSearchEntranceIntent.openSearch(view.context, false, false, null, SearchNavigator.ContentType.Text))
            }

        }
        // Stored before being added, so getButtonView sees it at once and a repeated addButton is
        // skipped.
        assignButtonView(button, view)
        binding.buttonWrapper.addView(view)
    }

    /**
     * Only MINT uses the primary color; the other three styles get white. Since barStyle never
     * changes, calling this again gives the same color.
     */
    fun applyBarBackground() {
        val toolbar = getToolbar()
        when (barStyle) {
            BarStyle.MINT -> toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, primaryColor))
            BarStyle.DEFAULT, BarStyle.WHITE, BarStyle.SHOP -> toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, whiteColor))
        }
    }

    /**
     * A 44dp square with 10dp padding on each side leaves 24dp for the icon; the 2dp left margin
     * offsets it from the edge.
     */
    private fun createBackButtonView(type: BackButtonType): ImageView {
        val button = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(dpToPx(44), dpToPx(44))
        layoutParams.setMargins(dpToPx(2), 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        button.layoutParams = layoutParams
        val dp10 = dpToPx(10)
        button.setPadding(dp10, dp10, dp10, dp10)
        button.setImageResource(getBackIconRes(type))
        return button
    }

    /**
     * MODIFY and CLOSE replace the 44dp params with wrap_content and set the drawable as the
     * background, so their size follows the drawable; MODIFY has a 10dp right margin and CLOSE a
     * 4dp one. The other icon buttons keep the 44dp square with the icon as the image.
     */
    private fun createButtonView(button: ToolbarButton): View {
        val iconRes = getButtonIconRes(button)
        val view: View
        when (button) {
            ToolbarButton.SHARE, ToolbarButton.FAQ, ToolbarButton.SEARCH, ToolbarButton.MORE -> {
                view = createIconView()
                view.setImageResource(iconRes)
            }
            ToolbarButton.MODIFY -> {
                view = createIconView()
                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.setMargins(0, 0, dpToPx(10), 0)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                view.layoutParams = layoutParams
                view.setBackgroundResource(iconRes)
            }
            ToolbarButton.CLOSE -> {
                view = createIconView()
                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.setMargins(0, 0, dpToPx(4), 0)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                view.layoutParams = layoutParams
                view.setBackgroundResource(iconRes)
            }
            // On MINT the cart icon is tinted white; the other styles use the default black tint.
            ToolbarButton.CART -> when (barStyle) {
                BarStyle.MINT -> view = createBadgeButton(iconRes, ColorRes.white)
                BarStyle.DEFAULT, BarStyle.WHITE, BarStyle.SHOP -> view = createBadgeButton(iconRes)
            }
        }
        return view
    }

    private fun createIconView():ImageView {
        val imageView = ImageView(context)
        // Marked clickable here, before any listener is attached.
        imageView.isClickable = true
        val layoutParams = LinearLayout.LayoutParams(dpToPx(44), dpToPx(44))
        layoutParams.setMargins(0, 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        imageView.layoutParams = layoutParams
        val dp10 = dpToPx(10)
        imageView.setPadding(dp10, dp10, dp10, dp10)
        return imageView
    }

    private fun createBadgeButton(iconRes: Int, tint:Int=ColorRes.black): NotificationBadgeView {
        val button = NotificationBadgeView(context,iconRes,tint)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        button.layoutParams = layoutParams
        return button
    }

    fun addBackButton(type: BackButtonType = BackButtonType.BACK_BUTTON, onBackPressedCallback: (() -> Unit)? = null) {
        if (backButton != null) {
            return // exists
        }
        backButtonType = type
        val button = createBackButtonView(type)
        binding.homeWrapper.addView(button, 0)
        // falls back to the shared back-pressed callback when no own callback is given
        button.setOnClickListener{onBackPressedCallback?.invoke() ?: backPressedCallback()}
        backButton = button
    }

    /**
     * The title fills the wrapper's height and centers its text at 17dp bold. MINT uses white,
     * DEFAULT and WHITE use warm gray, and SHOP uses black. The tag lets other code find the view
     * with findViewWithTag.
     */
    private fun createTitleView(): TextView {
        val titleTextView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        titleTextView.gravity = Gravity.CENTER
        titleTextView.layoutParams = layoutParams
        titleTextView.includeFontPadding = false
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        when (barStyle) {
            BarStyle.MINT -> titleTextView.setTextColor(ContextCompat.getColor(titleTextView.context, contrastTextColor))
            BarStyle.DEFAULT, BarStyle.WHITE -> titleTextView.setTextColor(ContextCompat.getColor(titleTextView.context, warmGrayColor))
            BarStyle.SHOP -> titleTextView.setTextColor(ContextCompat.getColor(titleTextView.context, ColorRes.black))
        }
        titleTextView.setTypeface(null, Typeface.BOLD)
        titleTextView.tag = "toolbar_wrapper_title"
        return titleTextView
    }

    /**
     * Only the first non-null image is kept; later calls do nothing. It is appended after the
     * title, and setTitle inserts the title at index 0, so the title stays first whichever is
     * called first.
     */
    fun setTitleRightImage(rightImage: ImageView?) {
        if (titleRightImage == null) {
            if (rightImage != null) {
                titleRightImage = rightImage
                binding.titleWrapper.addView(titleRightImage)
            }
        }
    }

    private fun createRightTextView(text: String, textSize: Float, textColor: Int?): TextView {
        val rightTextView = TextView(context)
        // The left, top and bottom padding are raw pixels; only the right padding is converted
        // from dp.
        rightTextView.setPadding(20, 15, dpToPx(13), 15)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        rightTextView.layoutParams = layoutParams
        rightTextView.text = text
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        rightTextView.setTypeface(null, Typeface.BOLD)
        // textColor is a resolved color int, not a resource id. Without it, MINT gets white and
        // every other style gets warm gray.
        if (textColor != null) {
            rightTextView.setTextColor(textColor)
        } else {
            rightTextView.setTextColor(if (barStyle != BarStyle.MINT)
                ContextCompat.getColor(rightTextView.context, warmGrayColor)
            else
                ContextCompat.getColor(rightTextView.context, contrastTextColor))
        }
        return rightTextView
    }

    /**
     * The white back arrow is used only on MINT, while the white close icon is used on MINT and
     * SHOP. The home icon is the same for every style.
     */
    private fun getBackIconRes(type: BackButtonType): Int {
        return when (type) {
            CustomToolbarWrapper.BackButtonType.BACK_BUTTON -> when (barStyle) {
                BarStyle.DEFAULT, BarStyle.WHITE, BarStyle.SHOP -> DrawableRes.icon_global_back
                BarStyle.MINT->  DrawableRes.icon_global_back_white
            }
            CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON -> when (barStyle) {
                BarStyle.DEFAULT, BarStyle.WHITE ->  DrawableRes.icon_global_close
                else ->  DrawableRes.icon_global_close_white
            }
            CustomToolbarWrapper.BackButtonType.HOME_BUTTON -> DrawableRes.home_inactive
        }
    }

    /**
     * Only SHARE and FAQ change with the style, taking a white variant on MINT; every other button
     * uses one drawable for all styles.
     */
    private fun getButtonIconRes(button: ToolbarButton): Int {
        return when (button) {
            ToolbarButton.SHARE -> when (barStyle) {
                BarStyle.MINT -> DrawableRes.icon_global_share_white
                BarStyle.DEFAULT, BarStyle.SHOP -> DrawableRes.icon_global_share
                else -> DrawableRes.icon_global_share
            }
            CustomToolbarWrapper.ToolbarButton.FAQ -> when (barStyle) {
                BarStyle.MINT -> DrawableRes.icon_global_info_white
                else -> DrawableRes.icon_global_info
            }
            CustomToolbarWrapper.ToolbarButton.SEARCH -> DrawableRes.icon_global_search

            CustomToolbarWrapper.ToolbarButton.MODIFY -> DrawableRes.modify_btn_review_detail

            CustomToolbarWrapper.ToolbarButton.CLOSE -> DrawableRes.icon_global_close

            CustomToolbarWrapper.ToolbarButton.CART->DrawableRes.shoppingbag

            CustomToolbarWrapper.ToolbarButton.MORE -> DrawableRes.icon_global_more
        }
    }

    /**
     * Does nothing when no back button exists. It also updates backButtonType, so the logged event
     * follows the new icon type.
     */
    fun setBackButtonImageResource(leftButtonType: BackButtonType) {
        if (backButton == null)
            return
        backButtonType = leftButtonType
        backButton!!.setImageResource(getBackIconRes(leftButtonType))
    }

    /**
     * Does nothing before addBackButton; the home button from setHomeButton is not affected.
     */
    fun setBackButtonVisibility(visibility: Int) {
        if (backButton != null) {
            backButton!!.visibility = visibility
        }
    }

    /**
     * Has no guard and is not stored in backButton. Each call inserts another home button at index
     * 0, ahead of any back button.
     */
    fun setHomeButton(onHomeClickCallback: () -> Unit) {

        val button = createBackButtonView(BackButtonType.HOME_BUTTON)
        binding.homeWrapper.addView(button, 0)
        button.setOnClickListener{onHomeClickCallback()}
    }


    /**
     * Returns null for a button that has never been added.
     */
    fun getButtonView(button: ToolbarButton): View? {
        return when (button) {
            CustomToolbarWrapper.ToolbarButton.SHARE -> shareButton
            CustomToolbarWrapper.ToolbarButton.FAQ -> faqButton
            CustomToolbarWrapper.ToolbarButton.SEARCH -> searchButton
            CustomToolbarWrapper.ToolbarButton.MODIFY -> modifyButton
            CustomToolbarWrapper.ToolbarButton.CLOSE -> closeButton
            CustomToolbarWrapper.ToolbarButton.CART -> cartButton
            CustomToolbarWrapper.ToolbarButton.MORE -> moreButton
        }
    }

    /**
     * The view must match the slot type: CART needs a NotificationBadgeView and the others an
     * ImageView, or the cast throws.
     */
    fun assignButtonView(button: ToolbarButton, view: View) {
        when (button) {
            CustomToolbarWrapper.ToolbarButton.SHARE -> shareButton = view as ImageView
            CustomToolbarWrapper.ToolbarButton.FAQ -> faqButton = view as ImageView
            CustomToolbarWrapper.ToolbarButton.SEARCH -> searchButton = view as ImageView
            CustomToolbarWrapper.ToolbarButton.MODIFY -> modifyButton = view as ImageView
            CustomToolbarWrapper.ToolbarButton.CLOSE -> closeButton = view as ImageView
            CustomToolbarWrapper.ToolbarButton.CART -> cartButton = view as NotificationBadgeView
            CustomToolbarWrapper.ToolbarButton.MORE -> moreButton = view as ImageView
        }
    }

    /**
     * Resolves the string, then delegates; see showRightTextButton for how repeated calls behave.
     */
    fun addTextButton(textResId:Int,
                      textColor: Int? = null, textSize: Float = 16f, listener:View.OnClickListener) {
        val text = context.getString(textResId)
        showRightTextButton(text, textColor, textSize,listener)
    }

    fun addTextButtonCallback(textResId:Int, textColor: Int? = null, textSize: Float = 16f, listener: (View) -> Unit) {
        val text = context.getString(textResId)
        showRightTextButton(text, textColor, textSize,View.OnClickListener(listener))
    }

    /**
     * The first call creates the TextView and puts the listener on the wrapper. Later calls reuse
     * child 0, update its text, update its color only when one is given, and set the listener on
     * the TextView itself; textSize is ignored after the first call. The reuse branch assumes
     * child 0 of the wrapper is a TextView.
     */
    fun showRightTextButton(text:String, textColor: Int? = null,
                                    textSize:Float=16f,listener:View.OnClickListener){
        val rightTextButtonWrapper = binding.filterButtonContainer
        if (rightTextButtonWrapper.childCount == 0 && rightTextButton == null) {
            rightTextButton= createRightTextView(text,textSize,textColor)
            rightTextButtonWrapper .addView(rightTextButton, 0)
            rightTextButtonWrapper .isClickable=true
            rightTextButtonWrapper .setOnClickListener(listener)
        } else {
            val tv = rightTextButtonWrapper .getChildAt(0) as TextView
            tv.text = text
            textColor?.let {
                tv.setTextColor(it)
            }
            tv.setOnClickListener(listener)
            rightTextButton =tv
        }
    }

    /**
     * Same as showRightTextButton, with the lambda wrapped as a View.OnClickListener.
     */
    fun showRightTextButtonCallback(text:String, textColor: Int? = null,
                                    textSize:Float=16f,listener:(View) ->Unit){
        showRightTextButton(text,textColor,textSize,View.OnClickListener(listener))
    }

    /**
     * Same as addBackButton with no own callback, so clicks go to backPressedCallback.
     */
    fun setBackButton(type: BackButtonType) {
        addBackButton(type)
    }

    /**
     * Does nothing until a text button has been shown.
     */
    fun setRightTextButtonText(textResId:Int) {
        rightTextButton?.text = context.getString(textResId)
    }

    fun setRightTextButtonVisibility(visibility: Int) {
        rightTextButton?.visibility = visibility
    }

    /**
     * The first call creates the title view at index 0 of titleWrapper; later calls only change
     * its text, and null clears it.
     */
    fun setTitle(text: String?) {
        if (title == null) {
            title = createTitleView()
            binding.titleWrapper.addView(title, 0)
        }
        title!!.text = text
    }

    fun setTitle(textRes:Int) {
        setTitle(context.getString(textRes))
    }

    /**
     * Attaches only to the views that exist at call time, so it must follow setTitle and
     * setTitleRightImage to cover both.
     */
    fun setTitleClickListener(clickListener: View.OnClickListener) {
        title?.setOnClickListener(clickListener)
        titleRightImage?.setOnClickListener(clickListener)
    }

    /**
     * The declaration order does not match the attribute numbers; init maps the numbers with an
     * explicit when rather than by ordinal.
     */
    enum class BarStyle {
        DEFAULT,
        MINT,
        SHOP,
        WHITE
    }

    enum class BackButtonType {
        BACK_BUTTON,
        CLOSE_BUTTON,
        HOME_BUTTON
    }

    enum class ToolbarButton {
        SHARE,
        FAQ,
        SEARCH,
        MODIFY,
        CLOSE,
        CART,
        MORE,
    }
}
