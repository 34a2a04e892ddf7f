/*
 * Checks how FirstPurchaseDealRepositoryImpl turns ShopApi outcomes into flow values, using a
 * proxied ShopApi that returns one fixed value for every call, or throws it if it is a Throwable.
 * Robolectric supplies the application for the session-count data store. Dispatchers.Unconfined
 * lets single() collect the emission inside runBlocking.
 */
package kr.co.dralero.valrazo.firstpurchasedeal

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import app.dao.UserEditor
import deal.domain.DealUiState
import deal.domain.WelcomeDealEligibility
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirstPurchaseDealRepositoryImplTest {

    /** A ShopApi whose every call gives [answer]: the value, or the Throwable thrown. */
    private fun shopApi(answer: Any?): ShopApi =
        Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ ->
            if (answer is Throwable) throw answer else answer
        } as ShopApi

    /**
     * The UserEditor proxy throws on every call, so any path that reaches it fails the test.
     */
    private fun repository(answer: Any?): FirstPurchaseDealRepositoryImpl {
        val userEditor = Proxy.newProxyInstance(UserEditor::class.java.classLoader, arrayOf(UserEditor::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as UserEditor
        return FirstPurchaseDealRepositoryImpl(
            shopApi(answer),
            Dispatchers.Unconfined,
            WelcomeDealSessionCountDataStore(RuntimeEnvironment.getApplication(), userEditor),
        )
    }

    @Test
    fun eligibilityRequestFailureIsEmittedAsError() = runBlocking {
        val failure = IllegalStateException("offline")
        // single() reads the emission and also fails if the flow emits more or fewer than one
        // value.
        val result = repository(failure).fetchTargetSaleEligibility() as Flow<*>

        // The very exception that was thrown comes back wrapped in Error, compared by equality.
        assertEquals(WelcomeDealEligibility.Error(failure), result.single())
    }

    @Test
    fun eventWithoutDataIsEmpty() = runBlocking {
        // An envelope whose data is null, which the repository turns into DealUiState.Empty.
        val empty = BaseResponse<Any>(BaseMeta(1000, "ok", null), null, null)
        val result = repository(empty).updateEntity(null) as Flow<*>

        assertTrue(result.single() is DealUiState.Empty)
    }
}
