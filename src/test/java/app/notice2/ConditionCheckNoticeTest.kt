/*
 * Checks that ConditionCheckNotice.fromEntity copies the title and turns each entity description
 * into a notice description in the same order, keeping a null second value as null.
 */
package app.notice2

import app.type.ConditionCheckEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ConditionCheckNoticeTest {
    @Test fun entityDescriptionsAreCopiedInOrder() {
        val notice = ConditionCheckNotice.fromEntity(
            ConditionCheckEntity(
                "조건 확인",
                listOf(ConditionCheckEntity.Description("첫째", "굵게"), ConditionCheckEntity.Description("둘째", null)),
            )
        )
        assertEquals("조건 확인", notice.title)
        assertEquals(
            listOf(ConditionCheckNotice.Description("첫째", "굵게"), ConditionCheckNotice.Description("둘째", null)),
            notice.descriptions,
        )
    }
}
