package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

/**
 * The buttons of the product detail toolbar and bottom bar, each with its icon and description.
 */
enum class NavigationAction(val icon: Int, val description: String) {
    Back(R.drawable.arrow_left, "뒤로가기"),
    Home(R.drawable.home_inactive, "홈"),
    Share(R.drawable.share, "공유하기"),
    ProductSearch(R.drawable.ic_search, "검색"),
    Cart(R.drawable.shoppingbag, "장바구니"),
}

/**
 * The ui_name each product detail navigation button is logged with.
 */
enum class ProductDetailTrackContent(val uiName: String) {
    NAV_BACK("nav_back"),
    NAV_HOME("nav_home"),
    NAV_SHARE("nav_share"),
    NAV_SEARCH("nav_search"),
    NAV_CART("nav_cart"),
}

/**
 * Tracking parameter naming the page the navigation buttons sit on.
 */
object ParamProduct {
    const val PAGE = "product_detail"
}

/**
 * Adds the button of [action] to this bar; a click logs the [content] ui_click for [param]'s
 * page, then runs [onClick].
 */
fun ViewGroup.bindAction(
    action: NavigationAction,
    content: ProductDetailTrackContent,
    param: ParamProduct,
    onClick: () -> Unit,
) {
    val button = ImageButton(context).apply {
        setImageResource(action.icon)
        contentDescription = action.description
        background = null
        setOnClickListener {
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to content.uiName, "page" to ParamProduct.PAGE)
            )
            onClick()
        }
    }
    addView(button)
}
