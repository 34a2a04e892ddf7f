/*
 * Lets the user keep a list of products they use: the list is refreshed on start, a product picked
 * in the product search is added, a row's delete removes it, and the complete button saves the
 * list. The screen only sends MyProductsIntent values to MyProductsViewModel and draws its
 * uiState. The view model's single effect is handled once in a LaunchedEffect and then cleared. A
 * successful save replaces this screen with the LoginNavigator's screen. A missing skin type opens
 * the profile editor.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.ChatIntentFactory
import app.navigation.LoginNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ReportIntentFactory
import app.res.StringRes
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.mypage.picktem.components.MyItemPickList
import kr.co.dralero.valrazo.presentation.mypage.picktem.components.PickCompleteButton
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsEffect
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsIntent
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsViewModel
import kr.co.dralero.valrazo.presentation.search.view.ProductSearchContract
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

/**
 * My page's item pick: the products the user registered as in use. Products are added through the
 * product search, removed from the list, and saved with the complete button, which then opens the
 * skin compatibility result.
 */
class MyItemPickActivity : HiltMyItemPickActivity() {

    @Inject
    lateinit var createCompatibilityResultIntent: LoginNavigator

    @Inject
    lateinit var createModifyUserInformationActivity: ChatIntentFactory

    @Inject
    lateinit var createPickActivityIntent: MainTabIntentFactory

    @Inject
    lateinit var myBraze: BrazeEventLogger

    private val viewModel: MyProductsViewModel by viewModels()

    /**
     * No view Toolbar is given to the base activity, because the top bar is drawn in compose as
     * HDSTopBar.
     */
    override val toolbar: Toolbar? get() = null

    // The picked product comes back as its encrypted id; null when the search was left without a pick.
    private val productSearchLauncher = registerForActivityResult(ProductSearchContract()) { encryptedId ->
        if (encryptedId != null) {
            // The view model turns the encrypted id into a product. A refused add comes back as an
            // effect, not as a return value.
            viewModel.handleIntent(MyProductsIntent.AddEncryptedProduct(encryptedId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = SCREEN_NAME
        setContent {
            val state = viewModel.uiState
            val effect = viewModel.effect
            // Keyed on the effect, so the block runs again only when the view model posts a
            // different effect.
            LaunchedEffect(effect) {
                handleEffect(effect)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    HDSTopBar(
                        modifier = Modifier.fillMaxWidth(),
                        leftItem = TopBarItem.IconButton.BackButton(onBack = { onBackPressedDispatcher.onBackPressed() }),
                        titleItem = TopBarItem.Title.TextTitle(stringResource(StringRes.my_item_pick)),
                    )
                    MyItemPickList(
                        products = state.products,
                        onClickAdd = { productSearchLauncher.launch(SELECTION_REQUEST) },
                        onClickDelete = { viewModel.handleIntent(MyProductsIntent.RemoveProduct(it)) },
                    )
                }
                // Placed after the Column inside the Box, so it is drawn over the list's bottom
                // edge.
                PickCompleteButton(
                    enabled = state.products.isNotEmpty() && !state.showLoading,
                    onClick = { viewModel.handleIntent(MyProductsIntent.SaveProducts) },
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
        // Sent once per onCreate. CheckNickname goes before Refresh, so a missing skin type is
        // reported even while the list loads.
        viewModel.handleIntent(MyProductsIntent.CheckNickname)
        viewModel.handleIntent(MyProductsIntent.Refresh)
        // Opened from a link with nothing below it, back leads to the my page tab instead of leaving the app.
        onBackPressedDispatcher.addCallback(this) {
            if (isTaskRoot) {
                startActivity(createPickActivityIntent.createTabIntent(this@MyItemPickActivity, MainTab.MY, false, false))
            }
            // Runs in both cases, so back always closes this screen. The tab intent is only added
            // when nothing lies below it.
            finish()
        }
    }

    private fun handleEffect(effect: MyProductsEffect) {
        // Idle and DialogHidden return before clearEffect, so only effects that did something are
        // cleared. Clearing Idle again would only set the same value.
        when (effect) {
            is MyProductsEffect.Idle, is MyProductsEffect.DialogHidden -> return
            // The comparison needs the user's skin type: the profile screen asks for it first.
            is MyProductsEffect.NicknameRequired -> {
                ToastUtil.show(this, StringRes.my_item_pick_skin_type_required)
                // The profile editor opens on top without finish, so returning from it comes back
                // to this list.
                startActivity(createModifyUserInformationActivity.createIntent(this))
            }
            is MyProductsEffect.Failed -> ToastUtil.show(this, StringRes.api_error_retry_later)
            is MyProductsEffect.ShowMessage -> ToastUtil.show(this, getString(StringRes.my_item_pick_not_addable, effect.productName))
            is MyProductsEffect.AlreadyAdded -> ToastUtil.show(this, StringRes.my_item_pick_already_added)
            is MyProductsEffect.Saved -> {
                startActivity(createCompatibilityResultIntent.openLogin(this))
                // Finishing after the start keeps back on the next screen from returning to an
                // already saved list.
                finish()
            }
        }
        viewModel.clearEffect()
    }

    /**
     * Starts the activity with no extras, so the list always comes from the view model's Refresh.
     */
    class IntentFactory @Inject constructor() : ReportIntentFactory {
        override fun createIntent(context: Context): Intent =
            Intent(context, MyItemPickActivity::class.java)
    }

    companion object {
        private const val SCREEN_NAME = "my_item_pick"

        // The product search's selection request for picking one product (as the review write screen asks).
        private const val SELECTION_REQUEST = 89
    }
}
