package deal.dto

import com.google.gson.Gson
import deal.domain.WelcomeDealEligibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WelcomeDealEligibilityDtoTest {
    @Test fun targetUserWithCondition() {
        val dto = Gson().fromJson(
            """{"is_target_user":true,"purchase_condition":{"order_min_purchase_price":15000}}""",
            WelcomeDealEligibilityDto::class.java
        )
        val target = dto.toDomain() as WelcomeDealEligibility.Target
        assertTrue(target.isEligible)
        assertEquals(15000, target.purchaseCondition?.minPurchasePrice)
    }

    @Test fun missingConditionStaysNull() {
        // A non-target user still maps to Target here, since the cast would throw otherwise.
        val dto = Gson().fromJson("""{"is_target_user":false}""", WelcomeDealEligibilityDto::class.java)
        assertNull((dto.toDomain() as WelcomeDealEligibility.Target).purchaseCondition)
    }
}
