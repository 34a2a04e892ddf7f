package kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor

import app.profile.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsAdapterTest {

    @Test
    fun gradientTargetIsTheFirstDebugRowOrNone() {
        val adapter = SettingsAdapter {}
        adapter.submitList(listOf(SettingsItem.AlarmItem, SettingsItem.LogoutItem))
        assertEquals(-1, adapter.findTargetPosition())

        val withDebug = SettingsAdapter {}
        withDebug.submitList(listOf(SettingsItem.AlarmItem, SettingsItem.TermsItem, SettingsItem.DebugInfoItem))
        assertEquals(2, withDebug.findTargetPosition())
    }

}
