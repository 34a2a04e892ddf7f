/*
 * Checks formatDepartmentLabel: null gives the all-departments label, and "003:스킨케어:클렌징" gives a
 * label with a prefix, built from the last colon-separated segment.
 */
package kr.co.dralero.valrazo.presentation.award.view

import org.junit.Assert.assertEquals
import org.junit.Test

class AwardProductListActivityTest {

    @Test
    fun missingCodeShowsAllDepartments() {
        assertEquals("전체 부문", AwardProductListActivity.formatDepartmentLabel(null))
    }

    @Test
    fun menRootGetsPrefixAndLastSegmentIsShown() {
        assertEquals("남성 클렌징 부문", AwardProductListActivity.formatDepartmentLabel("003:스킨케어:클렌징"))
    }
}
