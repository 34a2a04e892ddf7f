/*
 * Lists the current user's product requests in a ListView fed by ProductRequestHistoryViewModel.
 * onCreate sets up the toolbar and a header with the user's name, attaches an adapter that reports
 * impressions, and observes productRequests and loading. It calls loadProductRequests last, so the
 * observers are registered before any result arrives. Tapping a row opens the product only when
 * its status is "R", and both taps and impressions go to EventTracker.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.ProductRequestHistoryViewModel
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.CouponIntentFactory
import app.navigation.ListNavigator
import app.res.LayoutIds
import app.res.ViewIds

class ProductRequestHistoryActivity : HiltProductRequestHistoryActivity() {

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Runs findViewById on every access and throws if the wrapper is absent, so it works only
     * after setContentView.
     */
    private val findToolbarWrapper: CustomToolbarWrapper
        get() = findViewById<CustomToolbarWrapper>(ViewIds.toolbar_wrapper)!!

    override val toolbar: Toolbar?
        get() = findToolbarWrapper.getToolbar()

    private var adapter: ProductRequestHistoryAdapter? = null
    private var listView: ListView? = null
    private var loadingSpinner: LoadingSpinnerDialog? = null
    val viewModel: ProductRequestHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_product_request_history)

        findToolbarWrapper.run {
            addBackButton()
            setTitle("요청한 제품")
        }
        pageTitle = "product_request_history"


        // onCreate does not return here, so the header, list and loading still run without a user.
        if (viewModel.user == null) {
            showNoUserKillAlert()
        }

        val headerProductRequestHistory = findViewById<TextView>(ViewIds.header_product_request_history)!!
        // Mode 0 parses the markup so the user name is drawn in the font color, followed by the
        // fixed suffix.
        headerProductRequestHistory.text = HtmlCompat.fromHtml("<font color='#58d1d5'>${viewModel.userName}</font> 님이 요청한 제품", 0)

        listView = findViewById(ViewIds.list_product_request_history)

        // Starts with an empty list so the list is attached before data arrives; the lambda
        // forwards each row's position and id to logProductImpression.
        adapter =
            ProductRequestHistoryAdapter(this, ArrayList()) { position, productId -> logProductImpression(position, productId) }

        listView?.setAdapter(adapter)

        listView?.setOnItemClickListener { _, _, position, _ ->
            val history = adapter?.getItem(position)

            // A null item or any status other than "R" ignores the tap.
            if (history?.status == "R") {
                val intent = createProductDetailIntent.openNamedList(this, history.encryptedProductId, null, null, false)
                // Brings an existing instance of the target activity to the front instead of
                // stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.PRODUCT_CLICK,
                    bundleOf("item_type" to "product", "item_id" to history.encryptedProductId)
                )
            }
        }


        viewModel.productRequests.observe(this) { productRequests ->
            if (adapter != null) {
                adapter!!.clear()
                adapter!!.addAll(productRequests)
            } else {
                // An adapter made here has no impression callback, so its rows report through the
                // default no-op.
                adapter = ProductRequestHistoryAdapter(this@ProductRequestHistoryActivity, productRequests)
                listView?.setAdapter(adapter)
            }
            val emptyView = findViewById<TextView>(ViewIds.empty_product_request_history)!!
            // Exactly one of the empty message and the list is shown: an empty result shows the
            // message and hides the list.
            emptyView.setVisibility(if (productRequests.isEmpty()) View.VISIBLE else View.GONE)
            listView?.setVisibility(if (productRequests.isNotEmpty()) View.VISIBLE else View.GONE)
        }

        viewModel.loading.observe(this) { isLoading ->
            if (loadingSpinner == null) {
                loadingSpinner = LoadingSpinnerDialog(this@ProductRequestHistoryActivity)
            }
            if (isLoading) {
                loadingSpinner?.show()
            } else {
                loadingSpinner?.dismiss()
            }
        }

        viewModel.loadProductRequests()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to the
        // destroyed activity.
        loadingSpinner?.dismiss()
        loadingSpinner = null
        super.onDestroy()
    }

    /**
     * index is the adapter position passed by the row's impression callback.
     */
    private fun logProductImpression(index: Int, encryptedProductId: String?) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf("item_type" to "product", "item_id" to encryptedProductId, "index" to index)
        )
    }

    /**
     * Supplies the launch Intent through the CouponIntentFactory interface so it can be injected.
     */
    class ProductRequestHistoryIntentFactory @Inject constructor() : CouponIntentFactory {

        override fun createIntent(context: Context): Intent {
            return Intent(context, ProductRequestHistoryActivity::class.java)
        }
    }
}
