/*
 * Shows the other first-purchase-deal goods as a Compose list inside a fragment and logs analytics
 * for it. The list is drawn from the activity-scoped view model's noticeState. Whenever
 * productDetailState carries goods, the fragment sends an OtherGoods intent with that goods id
 * back to the view model. Tapping the title opens its deep link through InternalLinkManager, and
 * the callback may log a shopping-event view. Tapping a goods item logs a click, then starts the
 * product detail screen for that goods id.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.ListNavigator
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

@AndroidEntryPoint
class FirstPurchaseDealOtherGoodsListFragment : Hilt_FirstPurchaseDealOtherGoodsListFragment() {
    /**
     * Scoped to the host activity, so state set by other screens of that activity, such as
     * productDetailState, is visible here.
     */
    private val viewModel by activityViewModels<FirstPurchaseDealViewModel>()

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so state collection stops when the
            // view is destroyed rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val otherGoods by viewModel.noticeState.collectAsStateWithLifecycle()
                val productDetail by viewModel.productDetailState.collectAsStateWithLifecycle()
                // Nothing is drawn until noticeState is non-null. The lambdas re-read the
                // delegated state when invoked, hence the repeated !!.
                if (otherGoods != null) {
                    OtherFirstPurchaseDealGoodsList(
                        goods = otherGoods!!.goodsList.map { item -> SaleGoods.fromDetail(item) },
                        modifier = Modifier
                            .padding(bottom = 24.dp),
                        onTitleClick = {
                            openLink(otherGoods!!.deepLink)
                        },
                        onGoodsClick = { item, data ->
                            logProductClick(item, data)
                            openProductDetail(data.goodsId)
                        },
                        onImpressionEvent = { item, data ->
                            logProductImpression(item, data)
                        },
                    )
                }
                // Restarts each time productDetail changes. A null detail or null goods sends
                // nothing; detail goods with id 10 sends OtherGoods(10).
                LaunchedEffect(productDetail) {
                    productDetail?.goods?.let {
                        viewModel.handleIntent(
                            intent = FirstPurchaseDealIntent.OtherGoods(it.id)
                        )
                    }
                }
            }
        }
    }

    private fun openLink(link: String) {
        // Skipped silently when the fragment has no context, for example after detaching.
        context?.run {
            val uri = Uri.parse(link)
            // The callback reuses the same parsed uri, so handleDealEventUri sees exactly the link
            // that was opened.
            internalLinkManager.internalLinkAndActionView(
                context = this,
                uri = uri,
                callback = { handleDealEventUri(uri) }
            )
        }
    }

    /**
     * Puts up to six keys. stamp_id is added only when a stamp exists, and creative_name is a JSON
     * array of the badge values, so two badges give a two-element array.
     */
    private fun logProductImpression(index: Int, saleGoods: SaleGoods) {
        // Throws if the fragment is not attached, unlike the context?. guards used for navigation.
        requireContext().let {
            val eventExtraData = Bundle(6).apply {
                putString("ui_name", "other_first_deal_items")
                putInt("item_id", saleGoods.goodsId)
                putString("item_type", "goods")
                putInt("index", index)
                putString(
                    "creative_name",
                    Gson().toJson(saleGoods.badges.map { badge -> badge.value })
                )
                saleGoods.stamp?.let { stamp ->
                    putInt("stamp_id", stamp.id)
                }
            }
            EventTracker.logEnumEvent(it, AnalyticsLogger.EventName.PRODUCT_IMPRESSION, eventExtraData)
        }
    }

    /**
     * Builds the same keys as logProductImpression and differs only in event name, so changes to
     * one bundle should be mirrored in the other.
     */
    private fun logProductClick(index: Int, saleGoods: SaleGoods) {
        requireContext().let {
            val eventExtraData = Bundle(6).apply {
                putString("ui_name", "other_first_deal_items")
                putInt("item_id", saleGoods.goodsId)
                putString("item_type", "goods")
                putInt("index", index)
                putString(
                    "creative_name",
                    Gson().toJson(saleGoods.badges.map { badge -> badge.value })
                )
                saleGoods.stamp?.let { stamp ->
                    putInt("stamp_id", stamp.id)
                }
            }
            EventTracker.logEnumEvent(it, AnalyticsLogger.EventName.PRODUCT_CLICK, eventExtraData)
        }
    }

    private fun handleDealEventUri(uri: Uri) {
        // Only links whose host maps to DEAL_EVENT are logged.
        if (DeepLinkHost.findByValue(uri.host) != DeepLinkHost.DEAL_EVENT) return
        // A missing or non-numeric id such as "abc" logs nothing. Inside, this@apply is the parsed
        // id.
        uri.getQueryParameter("id")?.toIntOrNull()?.apply {
            requireContext().run context@{
                Bundle(2).run {
                    putString("ui_name", "other_first_deal_items_title")
                    putString("event_name_hint", "shopping_promotion_view")
                    putInt("item_id", this@apply)
                    EventTracker.logEnumEvent(
                        this@context,
                        AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW,
                        this
                    )
                }
            }
        }
    }

    private fun openProductDetail(goodsId: Int) {
        context?.let {
            // Passes only the goods id; the two nulls and false are the navigator's remaining
            // arguments.
            startActivity(
                createProductDetailIntent.openTypedList(it, goodsId, null, null, false)
            )
        }
    }

    companion object
}
