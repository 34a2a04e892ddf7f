/*
 * Turns each UI intent into a one-shot effect on a shared flow, mostly navigation or dialog
 * signals, and for the agreement intent also stores the event-benefit agreement through the policy
 * use case. The pop-up check refreshes the user's subscriptions and reports on a separate boolean
 * flow. Both flows are created without replay or buffer, so a value emitted while nothing is
 * collecting is dropped. Every branch launches in viewModelScope, so its work is cancelled when
 * the ViewModel is cleared.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import base.BaseViewModel
import javax.inject.Inject
import logging.Logger2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.PutUserOptionalPolicyUseCase
import kr.co.dralero.valrazo.domain.user.usecase.RefreshUserUseCase

@HiltViewModel
class MarketingAgreementViewModel @Inject constructor(
    private val putEventBenefitAgreedPolicyUseCase: PutUserOptionalPolicyUseCase,
    private val getAllPushSubscriptionUseCase: RefreshUserUseCase,
) : BaseViewModel<MarketingAgreementViewModel.MarketingAgreementIntent>() {

    /**
     * One-shot signals for the screen to act on; each is an object, so repeated emissions are
     * identical values.
     */
    sealed class MarketingAgreementEffect {
        data object GoToHome : MarketingAgreementEffect()
        data object GoToReviewWrite : MarketingAgreementEffect()
        data object GoToUserOptionSelect : MarketingAgreementEffect()
        data object ClickMarketingAgreementConfirm : MarketingAgreementEffect()

        data object OnShowMarketingAgreementDialog : MarketingAgreementEffect()
    }
    /**
     * Emitting suspends only while collectors are slow to receive, and delivers nothing to
     * collectors that subscribe later.
     */
    private val effectsChannel = MutableSharedFlow<MarketingAgreementEffect>()
    val effects = effectsChannel.asSharedFlow()

    sealed class MarketingAgreementIntent : UiIntent {
        data object Skipped : MarketingAgreementIntent()
        data object GoToReviewWrite : MarketingAgreementIntent()
        data object GoToUserOptionSelect : MarketingAgreementIntent()
        data object ShouldOptionalPoliciesPopUp : MarketingAgreementIntent()

        data object OnShowMarketingAgreementDialog : MarketingAgreementIntent()
        data object PostMarketingAgreement : MarketingAgreementIntent()
    }

    /**
     * Every intent is handled asynchronously, so the matching effect arrives after this call
     * returns.
     */
    override fun handleIntent(intent: MarketingAgreementIntent) {
        when (intent) {
            MarketingAgreementIntent.GoToUserOptionSelect -> {
                viewModelScope.launch {
                    effectsChannel.emit(MarketingAgreementEffect.GoToUserOptionSelect)
                }
            }
            MarketingAgreementIntent.GoToReviewWrite -> {
                viewModelScope.launch {
                    effectsChannel.emit(
                        MarketingAgreementEffect.GoToReviewWrite,
                    )
                }
            }
            // Skipping leads straight home and saves no agreement.
            MarketingAgreementIntent.Skipped -> {
                viewModelScope.launch {
                    effectsChannel.emit(
                        MarketingAgreementEffect.GoToHome,
                    )
                }
            }
            MarketingAgreementIntent.PostMarketingAgreement -> {
                viewModelScope.launch {
                    try {
                        // The confirm effect goes out before the save, so collectors get it
                        // whether or not the save later fails.
                        effectsChannel.emit(MarketingAgreementEffect.ClickMarketingAgreementConfirm)
                        putEventBenefitAgreedPolicyUseCase.saveEventBenefitAgreement(true)
                    } catch (e: Throwable) {
                        // Failures from the save or the emit are only logged; no error effect
                        // reaches the screen.
                        Logger2.e(e)
                    }
                }
            }

            // Unlike the other branches, this emits nothing on the effects flow; its result
            // appears only on agreementCompleted.
            MarketingAgreementIntent.ShouldOptionalPoliciesPopUp -> {
                checkAgreements()
            }

            MarketingAgreementIntent.OnShowMarketingAgreementDialog -> {
                viewModelScope.launch {
                    effectsChannel.emit(MarketingAgreementEffect.OnShowMarketingAgreementDialog)
                }
            }
        }
    }

    /**
     * Carries only true; a case that does not qualify emits nothing rather than false.
     */
    private val agreementCompletedChannel = MutableSharedFlow<Boolean>()
    val agreementCompleted = agreementCompletedChannel.asSharedFlow()

    // Emits true when a personal-info subscription is agreed but no marketing one is.
    fun checkAgreements() {
        viewModelScope.launch {
            try {
                val allPushes = getAllPushSubscriptionUseCase.refreshUser()

                // A subscription counts only if it is also agreed. For example, one entry with
                // personal info flagged and agreed, and no agreed marketing entry, makes the check
                // below emit true.
                val isPersonalInfoAgreed = allPushes.any { it.isPersonalInfoAgreed && it.isAgreed }
                val isMarketingInfoAgreed = allPushes.any { it.isMarketingInfoAgreed && it.isAgreed }

                if (isPersonalInfoAgreed && !isMarketingInfoAgreed) {
                    agreementCompletedChannel.emit(true)
                }
            } catch (e: Throwable) {
                Logger2.e(e)
            }
        }
    }
}
