/*
 * Shows the first-purchase deal guide listing the other goods from the activity-scoped
 * FirstPurchaseDealViewModel, and reports the current product to it. The guide is drawn only while
 * otherGoodsState is non-empty. A LaunchedEffect keyed on productDetailState sends a Notice intent
 * carrying the goods id whenever that detail changes to one with an id.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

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
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FirstPurchaseDealGoodsGuideFragment : Hilt_FirstPurchaseDealGoodsGuideFragment() {

    /**
     * Shared at activity scope, so the product detail and other-goods lists come from the same
     * view model that the entrance fragment uses.
     */
    private val viewModel: FirstPurchaseDealViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val otherGoods by viewModel.otherGoodsState.collectAsStateWithLifecycle()
                val productDetail by viewModel.productDetailState.collectAsStateWithLifecycle()
                // An empty list leaves the guide out entirely instead of rendering an empty
                // section.
                if (otherGoods.isNotEmpty()) {
                    FirstPurchaseDealGuide(
                        otherGoods,
                        modifier = Modifier.padding(vertical = 24.dp)
                    )
                }

                // The effect restarts only when productDetail changes, so each distinct detail
                // sends one Notice; a null detail, goods or id sends nothing.
                LaunchedEffect(productDetail) {
                    productDetail?.goods?.id?.let {
                        viewModel.handleIntent(FirstPurchaseDealIntent.Notice(it))
                    }
                }
            }
        }
    }
}
