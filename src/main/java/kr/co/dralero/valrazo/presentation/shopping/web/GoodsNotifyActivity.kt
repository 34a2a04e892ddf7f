/*
 * Shows a product's information provision notice page in a web view, with back and cart buttons in
 * the toolbar. Each delivered intent loads the notice path with its "query" extra and stores the
 * query's "no" value as screen_item_id. NotificationCollector gathers cart count strings from
 * HomeStatusViewModel.cartCountFlow for the activity's lifecycle and writes them onto the cart
 * button's badge. Each onResume sends HomeStateLoading to the view model.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.view.toolbar.NotificationBadgeView

/**
 *
 *
 * 상품 정보 제공 고시 화면이다.
 */
class GoodsNotifyActivity : BaseGoodsNotifyActivity() {

    override var pageTitle: String? = "goods_notify"

    private val viewModel: HomeStatusViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarWrapper = toolbarWrapper
        toolbarWrapper.apply {
            addBackButton()
            // The CART button must be added here, because NotificationCollector later looks it up
            // by the same enum value.
            addButton(CustomToolbarWrapper.ToolbarButton.CART)
        }

        handleIntent(intent)

        setOverrideUrlLoadingListener(DefaultWebListener())

        // lifecycleScope ends this collection when the activity is destroyed, so the collector's
        // reference to the activity does not outlive it.
        lifecycleScope.launch {
            viewModel.cartCountFlow
                    .collect(NotificationCollector(this@GoodsNotifyActivity))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first, while the collection started in
        // onCreate is already running.
        viewModel.handleIntent(HomeStateLoading.INSTANCE)
    }


    fun handleIntent(intent: Intent?) {
        intent?.let {
            val query = intent.getStringExtra("query")
            loadShoppingUrl("/goods/view/information-provision-notice", query)
            extras = (bundleOf(
                    "screen_item_id" to Uri.parse("?" + query).getQueryParameter("no")
            ))
        }
    }

    class NotificationCollector(private val activity: GoodsNotifyActivity) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            setNotificationText(value)
        }

        private suspend fun setNotificationText(notifyText: String?) {
            // If the cart button is missing or is not a NotificationBadgeView, the safe calls drop
            // the value without error.
            activity.toolbarWrapper
                    .getButtonView(CustomToolbarWrapper.ToolbarButton.CART)
                    ?.let { it as? NotificationBadgeView }
                    ?.setNotificationText(notifyText)
        }
    }

    class DefaultWebListener : ValraZoWebView.OverrideUrlLoadingListener {
        override fun shouldOverrideUrl(url: String): Boolean {
            return false
        }

        override fun onUrlLoaded(url: String) {
        }

        override fun shouldOverrideDeepLink(url: String): Boolean {
            return false
        }
    }

    companion object {

        fun createIntent(context: Context, query: String): Intent {
            return Intent(context,
                    GoodsNotifyActivity::class.java).apply {
                // REORDER_TO_FRONT reuses an instance already in the task, which then reloads
                // through onNewIntent.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("query", query)
            }
        }
    }
}
