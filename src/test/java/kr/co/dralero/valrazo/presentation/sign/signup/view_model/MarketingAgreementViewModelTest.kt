/*
 * Checks when MarketingAgreementViewModel decides to show the optional-policy pop-up. It uses a
 * repository built with java.lang.reflect.Proxy that answers only getUserOptionalPolicies, with a
 * fixed list. The completes helper dispatches the pop-up intent and reports whether
 * agreementCompleted emitted true.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import android.os.Looper
import app.remote.UserRepository
import app.user.OptionalPolicyEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kr.co.dralero.valrazo.domain.user.usecase.PutUserOptionalPolicyUseCase
import kr.co.dralero.valrazo.domain.user.usecase.RefreshUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SetUserOptionalFlagUseCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarketingAgreementViewModelTest {

    private fun viewModel(policies: List<OptionalPolicyEntity>): MarketingAgreementViewModel {
        // Any other repository method fails the check with its own name, so a call the test does
        // not expect shows up at once.
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            check(method.name == "getUserOptionalPolicies") { method.name }
            policies
        } as UserRepository
        return MarketingAgreementViewModel(
            PutUserOptionalPolicyUseCase(SetUserOptionalFlagUseCase(repository)),
            RefreshUserUseCase(repository),
        )
    }

    private fun completes(viewModel: MarketingAgreementViewModel): Boolean {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Started UNDISPATCHED on an Unconfined scope, the collector is already waiting on
        // agreementCompleted before the intent on the next line is sent.
        val completed = scope.async(start = CoroutineStart.UNDISPATCHED) { viewModel.agreementCompleted.first() }
        viewModel.dispatchIntent(MarketingAgreementViewModel.MarketingAgreementIntent.ShouldOptionalPoliciesPopUp)
        shadowOf(Looper.getMainLooper()).idle()
        // isCompleted guards getCompleted, which throws on an unfinished Deferred; no emission and
        // an emitted false both give false.
        val result = completed.isCompleted && completed.getCompleted()
        // Cancelling the scope ends a collector that never received a value.
        scope.cancel()
        return result
    }

    @Test
    fun popUpOnlyWhenPersonalInfoIsAgreedButMarketingIsNot() {
        // Personal info agreed with marketing not agreed must trigger the pop-up, while both
        // agreed must not.
        assertTrue(completes(viewModel(listOf(
            OptionalPolicyEntity(1, "is_personal_info_agreed", true),
            OptionalPolicyEntity(2, "is_marketing_info_agreed", false),
        ))))
        assertFalse(completes(viewModel(listOf(
            OptionalPolicyEntity(1, "is_personal_info_agreed", true),
            OptionalPolicyEntity(2, "is_marketing_info_agreed", true),
        ))))
    }
}
