/*
 * Checks that DealEventShare.parse reads snake_case keys together with a camelCase callbackId from
 * one object, and returns null rather than throwing on malformed JSON.
 */
package deal.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DealEventShareTest {
    @Test fun parsesSnakeCaseKeysAndCamelCaseCallbackId() {
        val share = DealEventShare.parse("""{"deal_event_id":3,"title":"t","image":"i","description":"d","callbackId":"cb"}""")!!
        assertEquals(3, share.dealEventId)
        assertEquals("cb", share.callbackId)
    }

    @Test fun malformedJsonGivesNull() {
        assertNull(DealEventShare.parse("{not json"))
    }
}
