/*
 * Shows the goods a coupon can be used on. The coupon id arrives in the "id" extra, which
 * CouponIntentFactory sets. Each delivered intent reloads /coupon/applicable-goods with that id.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation.CategoryNavigator
import javax.inject.Inject

/**
 *
 *
 * 사용 가능 상품 화면이다.
 */
class CouponApplicableGoodsActivity : BaseCouponApplicableGoodsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val query = intent.getStringExtra("id")
            // The id goes into the query unencoded. If the extra is absent, the template writes
            // "id=null".
            loadShoppingUrl("/coupon/applicable-goods", "id=$query")
        }
    }

    class CouponIntentFactory @Inject constructor() : CategoryNavigator {
        override fun openCategory(context: Context, couponId: String): Intent {
            return Intent(context, CouponApplicableGoodsActivity::class.java).apply {
                // A blank id leaves the extra out, so handleIntent then sends "id=null".
                if (couponId.isNotBlank()) {
                    putExtra("id", couponId)
                }
            }
        }
    }

    companion object {

    }
}
