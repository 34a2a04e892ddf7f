/*
 * Turns bridge intents into one-shot effects on a shared flow. The screen collects that flow to
 * navigate or share, and the view model keeps no other state.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.BridgeAction
import app.bridge.UiIntent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import base.BaseViewModel
import org.json.JSONObject

@HiltViewModel
class PickViewModel @Inject constructor(): BaseViewModel<UiIntent>() {
    /**
     * The flow has no replay or buffer, so an effect emitted while nothing is collecting is
     * dropped.
     */
    private val events = MutableSharedFlow<PickEffect>()
    val eventFlow: SharedFlow<PickEffect> = events.asSharedFlow()

    override fun onIntent(intent: UiIntent) {
        // Intents of any other type do nothing.
        when (intent) {
            is BridgeAction.OsShareLink -> {
                shareProduct(
                    intent.shareLink.title,
                    intent.shareLink.url,
                )
            }

            is BridgeAction.GoToIngredientDetail -> {
                navigateToIngredientDetail(intent.result)
            }
        }
    }

    fun navigateToIngredientDetail(result: String) {
        // The result is a JSON string. Its product ids are read with getInt, which throws when a
        // key is missing or not numeric.
        val json = JSONObject(result)
        // A missing product_id becomes 0. For example, {"sub_product_id":3} gives productId 0 and
        // subProductId 3.
        val productId = runCatching { json.getInt("product_id") }.getOrDefault(0)
        // A missing sub_product_id becomes null, not 0, so the effect can tell it is absent.
        val subProductId = runCatching { json.getInt("sub_product_id") }.getOrNull()

        viewModelScope.launch {
            events.emit(
                PickEffect.NavigateToIngredientDetail(
                    productId = productId,
                    subProductId = subProductId,
                ),
            )
        }
    }

    fun shareProduct(
        title: String,
        url: String,
    ) {
        // The emit is launched in viewModelScope, so it can run from a non-suspending call and
        // stops if the view model is cleared.
        viewModelScope.launch {
            events.emit(
                PickEffect.Share(
                    title = title,
                    url = url,
                ),
            )
        }
    }
}
