/*
 * Checks BenefitRepositoryImpl.hasUnmetCondition against a proxied ValrazoApi whose condition list
 * is fixed per test. An empty list gives true, as does a completed condition_check, while an open
 * one gives false.
 */
package kr.co.dralero.valrazo.data.benefit.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ValrazoApi
import app.dto.BenefitPointDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class BenefitRepositoryImplTest {

    /**
     * Builds one condition_check benefit; the completed flag is the only field the tests vary.
     */
    private fun condition(completed: Boolean) =
        BenefitPointDto(1, "img", "출석", "매일", "valrazo://benefit", completed, null, "condition_check")

    private fun repository(conditions: List<BenefitPointDto>) = BenefitRepositoryImpl(
        Proxy.newProxyInstance(ValrazoApi::class.java.classLoader, arrayOf(ValrazoApi::class.java)) { _, method, _ ->
            check(method.name == "getBenefitConditionList")
            BaseResponse(BaseMeta(1000, "ok", null), conditions, null)
        } as ValrazoApi,
        Dispatchers.Unconfined,
    )

    @Test
    fun `no condition benefit counts as met`() = runBlocking {
        assertTrue(repository(emptyList()).hasUnmetCondition())
    }

    @Test
    fun `an open condition check is reported`() = runBlocking {
        assertFalse(repository(listOf(condition(completed = false))).hasUnmetCondition())
    }

    @Test
    fun `a completed condition check is reported`() = runBlocking {
        assertTrue(repository(listOf(condition(completed = true))).hasUnmetCondition())
    }
}
