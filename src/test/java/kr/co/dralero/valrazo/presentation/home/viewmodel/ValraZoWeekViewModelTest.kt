/*
 * Runs ValraZoWeekViewModel under Robolectric with a PeriodChecker whose answer the test flips.
 * weekVisible starts false while the campaign is inactive, and a ShowValraZoWeek intent sent after
 * activation makes it true.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import campaign.PeriodChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValraZoWeekViewModelTest {

    @Test
    fun weekIsShownOnlyWhileTheCampaignRuns() {
        // The checker captures this variable, so changing it later changes what isCampaignActive
        // returns.
        var active = false
        val viewModel = ValraZoWeekViewModel(object : PeriodChecker {
            override fun isCampaignActive() = active
        })
        assertEquals(false, viewModel.weekVisible.value)
        active = true
        viewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
        assertEquals(true, viewModel.weekVisible.value)
    }
}
