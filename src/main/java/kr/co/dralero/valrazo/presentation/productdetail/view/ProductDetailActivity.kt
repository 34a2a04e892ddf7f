package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.model.Goods
import app.model.Product
import app.model.ProductTab
import navigation.CreateMainIntent
import navigation.CreateSearchEntranceIntent

@AndroidEntryPoint
class ProductDetailActivity : ProductDetailActivityBase() {

    private val viewModel: ProductDetailViewModel by viewModels()

    @Inject
    lateinit var createMainIntent: CreateMainIntent

    @Inject
    lateinit var createSearchEntranceIntent: CreateSearchEntranceIntent

    @Inject
    lateinit var createCartIntent: CreateCartIntent


    /**
     * Each tab is inserted at its enum ordinal, so this list must follow ordinal order starting at
     * zero, or addTab gets a position past the current tab count.
     */
    private val tabs = listOf(ProductTab.INFO, ProductTab.REVIEW, ProductTab.RECOMMEND)


    override fun afterCreate() {
        with (binding.toolbar) {
            bindAction(NavigationAction.Back, ProductDetailTrackContent.NAV_BACK, ParamProduct) {
                // The back click is tracked before finish() closes the screen.
                trackBackClick()
                finish()
            }

            bindAction(NavigationAction.Home, ProductDetailTrackContent.NAV_HOME, ParamProduct) {
                startActivity(createMainIntent.createIntent(this@ProductDetailActivity))
            }

            bindAction(NavigationAction.Share, ProductDetailTrackContent.NAV_SHARE, ParamProduct) {
                // Shares whatever product detail the view model holds at click time.
                shareProduct(viewModel.productDetail.value)
            }

            bindAction(NavigationAction.ProductSearch, ProductDetailTrackContent.NAV_SEARCH, ParamProduct) {
                trackSearchClick()
                startActivity(createSearchEntranceIntent.createIntent(this@ProductDetailActivity))
            }

            bindAction(NavigationAction.Cart, ProductDetailTrackContent.NAV_CART, ParamProduct) {
                trackCartClick()
                startActivity(createCartIntent.createIntent(this@ProductDetailActivity))
            }
        }
        with (binding.bottomView) {
            // The bottom cart button repeats the toolbar cart action, with the same tracking
            // content.
            bindAction(NavigationAction.Cart, ProductDetailTrackContent.NAV_CART, ParamProduct) {
                trackCartClick()
                startActivity(createCartIntent.createIntent(this@ProductDetailActivity))
            }
        }
    }

    private fun addToCart(goods: Goods, amount: Int, product: Product) {
        viewModel.addCart(
            goods,
            amount,
            product,
            onSuccess = { _ ->
                onAddedToCart(goods, amount, product)
            },
            onFailure = { message ->
                // Empty messages are not shown to the user
                if (message.isNotEmpty()) {
                    showMessage(message)
                }
            }
        )
    }

    private fun resetTabLayout() {
        // Clears existing tabs first so that calling this again rebuilds the tabs rather than
        // appending duplicates.
        binding.tabLayout.removeAllTabs()
        tabs.forEach { tab ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tab.displayName), tab.ordinal)
        }
        binding.tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // A null tab is ignored, leaving the page unchanged.
                        if (tab != null) {
                            // Assumes the pager's adapter is a ProductDetailTabAdapter; any other
                            // adapter fails this cast. Tab positions are used directly as page
                            // positions.
                            val productTab = (binding.viewPager.adapter as ProductDetailTabAdapter).getProductTab(tab.position)
                            binding.viewPager.currentItem = tab.position
                            transitTab(productTab)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                }
        )
    }

    private fun showRemoveFromWishConfirm(product: Product) {
        showMessageDialog(
            message = "위시리스트에서 삭제하시겠어요?",
            negativeText = "닫기",
            onNegative = { dialog, _, _ -> dialog.dismiss() }
        ) {
            // Runs only when the first dialog is confirmed.
            showMessageDialog(
                message = "위시리스트에서 삭제되었어요",
                positiveText = "확인",
                onPositive = { dialog, _, _ -> dialog.dismiss() }
            )
        }
    }

}
