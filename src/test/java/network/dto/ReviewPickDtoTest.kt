/*
 * Parses a ReviewPickDto carrying only ids, a rating and a product name, and checks that toEntity
 * turns every absent text or image URL into an empty string. That includes the empty user object's
 * fields and the missing brand name, while encrypted_id carries over.
 */
package network.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ReviewPickDtoTest {
    @Test fun `missing texts and image urls become empty strings`() {
        val json = """{"review": {"id": 4, "rating": 5}, "user": {}, "product": {"id": 2, "encrypted_id": "e2", "name": "토너"}}"""
        val entity = Gson().fromJson(json, ReviewPickDto::class.java).toEntity()
        assertEquals(listOf("", "", "", "", "", ""), listOf(entity.review.reviewTitle, entity.review.reviewSummary, entity.review.reviewImageUrl,
            entity.user.userNickname, entity.user.userImageUrl, entity.product.productBrandName))
        assertEquals("e2", entity.product.encryptedProductId)
    }
}
