/*
 * Turns UI and web-bridge intents into actions and keeps the brand screen's state. Each intent is
 * mapped to an action by toAction, and handleAction applies it by updating StateFlows for the
 * toolbar, cart count, page URL and loading flag, or by emitting a one-off event on the effects
 * flow. Loading the toolbar subscribes to the sale-goods service's refresh stream and writes a
 * formatted cart badge into the toolbar state. A brand load builds the page URL from the injected
 * base URL, the brand id and a search query flag.
 */
package kr.co.dralero.valrazo.presentation.brand.viewmodel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.WebEvent
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import salegoods.SaleGoodsService
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

/**
 * The injected brandUrl is the base that buildPageKey joins to a brand id.
 */
@HiltViewModel
class BrandViewModel @Inject constructor(
    private val shoppingRepository: SaleGoodsService,
    @Named("brandUrl") private val brandUrl: String,
) : IntentViewModel() {

    /**
     * The starting brand id is -1 and share, search and badge are null, so a collector sees a
     * blank toolbar until a SetBrandToolbarAction or refresh response arrives.
     */
    private val mutableToolbarState = MutableStateFlow(BrandToolbarState(-1, null, null, null))
    val toolbarState: StateFlow<BrandToolbarState> = mutableToolbarState

    private val mutableCartCount = MutableStateFlow(-1)
    val cartCount: StateFlow<Int> = mutableCartCount

    /**
     * Starts with an empty url and timestamp 0 until the first BrandAction.Load.
     */
    private val mutableBrandState = MutableStateFlow(BrandState())
    val brandState: StateFlow<BrandState> = mutableBrandState

    /**
     * Only isLoading is stored; ShowBackgroundProgress sets it to true and Cancel sets it to
     * false.
     */
    private val mutableLoadingState = MutableStateFlow(LoadingState())
    val loadingState: StateFlow<LoadingState> = mutableLoadingState

    /**
     * With no replay and no buffer, emit suspends only while a collector is receiving, and an
     * event emitted while nothing is collecting is dropped. The flow carries both WebEvent and
     * ShareEffect values, so collectors must check the type.
     */
    private val mutableEffects = MutableSharedFlow<Any>()
    val effects: SharedFlow<Any> = mutableEffects

    /**
     * On every refresh response the badge text is recomputed from response.cartCount, and on a
     * stream error the badge is cleared. The returned disposable is added to the base class's
     * disposables so the subscription is tracked there.
     */
    private fun loadToolbar() {
        subscribe(
            shoppingRepository.observeRefresh(),
            { response ->
                mutableToolbarState.update { it.copy(cartCount = formatCartCount(response.cartCount)) }
            },
            {
                mutableToolbarState.update { it.copy(cartCount = null) }
            }
        ).addTo(disposables)
    }

    /**
     * Null, zero and negative counts give no badge, counts above 99 collapse to a fixed label, and
     * anything else is shown as its number. For example, 0 gives null, 7 gives "7" and 150 gives
     * "99+".
     */
    private fun formatCartCount(itemCount: Int?): String? {
        return when {
            itemCount == null || itemCount <= 0 -> null
            itemCount > 99 -> "99+"
            else -> itemCount.toString()
        }
    }

    /**
     * Each action goes one of two ways: state actions update a StateFlow synchronously, and event
     * actions launch a coroutine in viewModelScope to emit on effects. ShareAction.Ignore has no
     * branch, so it does nothing.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is BridgeCommand.Reload -> {
                viewModelScope.launch { mutableEffects.emit(WebEvent.Refresh) }
            }
            is BridgeCommand.ShowBackgroundProgress -> {
                // The allowsUserInteraction value carried by the command is not read here; any
                // ShowBackgroundProgress marks loading as true.
                mutableLoadingState.update { it.copy(isLoading = true) }
            }
            is BridgeCommand.Cancel -> {
                mutableLoadingState.update { it.copy(isLoading = false) }
            }
            is BridgeCommand.OsShareLink -> {
                viewModelScope.launch {
                    mutableEffects.emit(WebEvent.OsShareLink(action.shareLink))
                }
            }
            is BridgeCommand.GetLocation -> {
                viewModelScope.launch {
                    mutableEffects.emit(WebEvent.GetLocation(action.callbackId))
                }
            }
            is BridgeCommand.GetAppAlarmSetting -> {
                viewModelScope.launch {
                    mutableEffects.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
                }
            }
            is BridgeCommand.Close -> {
                viewModelScope.launch {
                    mutableEffects.emit(WebEvent.Close(action.callbackId))
                }
            }
            is BrandAction.LoadToolbar -> loadToolbar()
            is BrandAction.Load -> {
                // The loading flag is raised before the new URL is published, so the indicator is
                // already set when the page starts loading.
                handleIntent(BridgeAction.ShowBackgroundProgress(false))
                // A fresh timestamp makes each BrandState different from the last even when the
                // URL is the same. StateFlow skips values equal to the current one, so without it
                // a second load of the same brand would not reach collectors. For example, a brand
                // id of 42 gives "$brandUrl/42?is_support_goods_search=true".
                mutableBrandState.update {
                    it.copy(url = appendSearchFilter(buildPageKey(action.brandId)), timestamp = System.currentTimeMillis())
                }
            }
            is BrandAction.SendBrandLog -> mutableCartCount.value = action.brandId
            is SetBrandToolbarAction -> {
                // The cart count is kept; only brand id, share and search change.
                mutableToolbarState.update {
                    it.copy(
                        brandId = action.brandId,
                        share = action.share?.let { share ->
                            BrandToolbarState.BrandShare(
                                deepLink = share.deepLink,
                                osShareMessage = share.osShareMessage,
                                ogDescription = share.ogDescription,
                                ogTitle = share.ogTitle,
                                ogImage = share.ogImage
                            )
                        },
                        search = action.search?.let { BrandToolbarState.Search(deepLink = it.deepLink) }
                    )
                }
            }
            is ShareAction.Close -> {
                viewModelScope.launch {
                    mutableEffects.emit(ShareEffect.Close)
                }
            }
            is ShareAction.Share -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        ShareEffect.Share(
                            BrandToolbarState.BrandShare(
                                deepLink = action.brandShare.deepLink,
                                osShareMessage = action.brandShare.osShareMessage,
                                ogDescription = action.brandShare.ogDescription,
                                ogTitle = action.brandShare.ogTitle,
                                ogImage = action.brandShare.ogImage
                            )
                        )
                    )
                }
            }
            is ShareAction.DeepLink -> {
                viewModelScope.launch {
                    mutableEffects.emit(ShareEffect.DeepLink(action.deepLink))
                }
            }
            is ShareAction.Back -> {
                viewModelScope.launch {
                    mutableEffects.emit(ShareEffect.Back)
                }
            }
        }
    }

    /**
     * Mapping is one to one except for SetBrandToolbarIntent, which also triggers two more
     * intents. Any intent with no matching branch becomes ShareAction.Ignore, which handleAction
     * drops.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is SetBrandToolbarIntent -> {
                // Setting the toolbar also reloads the cart count and logs the brand.
                handleIntent(BrandIntent.Reload)
                handleIntent(BrandIntent.SendBrandLog(intent.brandId))
                // The share and search payloads are copied field by field into the action's own
                // nested types, because each layer declares separate but identical classes.
                SetBrandToolbarAction(
                    brandId = intent.brandId,
                    share = intent.share?.let { share ->
                        SetBrandToolbarAction.BrandShare(
                            deepLink = share.deepLink,
                            osShareMessage = share.osShareMessage,
                            ogDescription = share.ogDescription,
                            ogTitle = share.ogTitle,
                            ogImage = share.ogImage
                        )
                    },
                    search = intent.search?.let { SetBrandToolbarAction.Search(deepLink = it.deepLink) }
                )
            }
            is BrandIntent.Load -> BrandAction.Load(brandId = intent.brandId)
            is BrandIntent.SendBrandLog -> BrandAction.SendBrandLog(brandId = intent.brandId)
            is BrandIntent.Reload -> BrandAction.LoadToolbar
            is BridgeAction.Refresh -> BridgeCommand.Reload
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.OsShareLink -> BridgeCommand.OsShareLink(intent.shareLink)
            is BridgeAction.GetLocation -> BridgeCommand.GetLocation(intent.callbackId)
            is BridgeAction.GetAppAlarmSetting -> BridgeCommand.GetAppAlarmSetting(intent.callbackId)
            is BridgeAction.Close -> BridgeCommand.Close(intent.callbackId)
            is ShareIntent.Close -> ShareAction.Close
            is ShareIntent.Share -> ShareAction.Share(
                SetBrandToolbarAction.BrandShare(
                    deepLink = intent.brandShare.deepLink,
                    osShareMessage = intent.brandShare.osShareMessage,
                    ogDescription = intent.brandShare.ogDescription,
                    ogTitle = intent.brandShare.ogTitle,
                    ogImage = intent.brandShare.ogImage
                )
            )
            is ShareIntent.DeepLink -> ShareAction.DeepLink(intent.deepLink)
            is ShareIntent.Back -> ShareAction.Back
            else -> ShareAction.Ignore
        }
    }

    /**
     * The page key is the base URL and the brand id joined by a slash.
     */
    private fun buildPageKey(brandId: Int): String = "$brandUrl/$brandId"

    /**
     * Uri.Builder encodes the parameter, and it adds it with "&" if the URL already has a query
     * string.
     */
    private fun appendSearchFilter(brandUrl: String): String {
        return Uri.parse(brandUrl)
            .buildUpon()
            .appendQueryParameter("is_support_goods_search", "true")
            .build()
            .toString()
    }

    /**
     * Besides the toolbar's visible data, this holds the badge text already formatted by
     * formatCartCount, so a null cartCount means no badge is shown.
     */
    data class BrandToolbarState(
        val brandId: Int,
        val share: BrandShare?,
        val search: Search?,
        val cartCount: String?,
    ) : UiState {
        /**
         * ogDescription is the only optional field; the same shape is repeated in the intent and
         * action classes and converted between them by hand.
         */
        data class BrandShare(
            val deepLink: String,
            val osShareMessage: String,
            val ogDescription: String?,
            val ogTitle: String,
            val ogImage: String,
        )

        data class Search(val deepLink: String)

        companion object
    }

    /**
     * Load and SendBrandLog carry a brand id, while Reload carries nothing and maps to
     * LoadToolbar.
     */
    sealed class BrandIntent : UiIntent {
        data class Load(val brandId: Int) : BrandIntent()
        data class SendBrandLog(val brandId: Int) : BrandIntent()
        object Reload : BrandIntent()
    }

    /**
     * The incoming toolbar configuration. A null share or search stays null all the way to
     * BrandToolbarState.
     */
    data class SetBrandToolbarIntent(
        val brandId: Int,
        val share: BrandShare?,
        val search: Search?,
    ) : UiIntent {
        data class BrandShare(
            val deepLink: String,
            val osShareMessage: String,
            val ogDescription: String?,
            val ogTitle: String,
            val ogImage: String,
        )

        data class Search(val deepLink: String)
    }

    sealed class BrandAction : UiAction {
        data class Load(val brandId: Int) : BrandAction()
        data class SendBrandLog(val brandId: Int) : BrandAction()
        object LoadToolbar : BrandAction()
    }

    /**
     * Events from the share UI that toAction turns into ShareAction values of the same names.
     */
    sealed class ShareIntent : UiIntent {
        data class Share(
            val brandShare: SetBrandToolbarIntent.BrandShare
        ) : ShareIntent()

        data class DeepLink(val deepLink: String) : ShareIntent()
        object Back : ShareIntent()
        object Close : ShareIntent()
    }

    sealed class ShareAction : UiAction {
        data class Share(
            val brandShare: SetBrandToolbarAction.BrandShare
        ) : ShareAction()

        data class DeepLink(val deepLink: String) : ShareAction()
        object Back : ShareAction()
        object Close : ShareAction()
        /**
         * The fallback result of toAction for unrecognized intents; handleAction does nothing with
         * it.
         */
        object Ignore : ShareAction()
    }

    /**
     * One-off share events emitted on effects, not held in a StateFlow, so each is delivered once
     * to current collectors.
     */
    sealed class ShareEffect : UiState {
        data class Share(
            val brandShare: BrandToolbarState.BrandShare
        ) : ShareEffect()

        data class DeepLink(val deepLink: String) : ShareEffect()
        object Back : ShareEffect()
        object Close : ShareEffect()
    }

    /**
     * The url stays empty until the first load, and the timestamp is the only field that separates
     * reloads of the same URL.
     */
    data class BrandState(
        val url: String = "",
        val timestamp: Long = 0L,
    ) : UiState

    data class LoadingState(val isLoading: Boolean = false) : UiState

    /**
     * The Share action reuses this class's nested BrandShare, and handleAction copies it into
     * BrandToolbarState.BrandShare for the toolbar and for share effects.
     */
    data class SetBrandToolbarAction(
        val brandId: Int,
        val share: BrandShare?,
        val search: Search?,
    ) : UiAction {
        data class BrandShare(
            val deepLink: String,
            val osShareMessage: String,
            val ogDescription: String?,
            val ogTitle: String,
            val ogImage: String,
        )

        data class Search(val deepLink: String)
    }
}
