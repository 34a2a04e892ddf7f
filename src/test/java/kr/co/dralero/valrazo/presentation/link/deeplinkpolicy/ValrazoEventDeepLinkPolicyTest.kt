/*
 * Checks how the event deep link policy turns its category parameter into a main tab, a benefit
 * tab and an optional sub tab. The injected MainTabIntentFactory fake records only the arguments
 * of createIntentWithTab, so the extras show that this method is the one used. A null category
 * index reads as -1, and a null sub tab leaves the "sub" extra absent.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.category.model.BenefitTab
import app.category.model.EventCategory
import app.category.model.FreeTrialType
import app.category.model.ValrazoEventType
import app.navigation.MainTabIntentFactory
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValrazoEventDeepLinkPolicyTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val policy = ValrazoEventDeepLinkPolicy().apply {
        mainIntent = object : MainTabIntentFactory {
            override fun createIntent(context: Context, categoryIndex: Int?, productIndex: Int?, showLoginForward: Boolean) =
                Intent("main")
            override fun createIntentWithTab(context: Context, categoryIndex: Int?, productIndex: Int?, tabIndex: Int,
                                             expiredRegistrationCode: Int?) =
                Intent("main").putExtra("main", categoryIndex ?: -1).putExtra("tab", tabIndex).apply {
                    // The sub extra is put only for a non-null value, which lets the
                    // missing-category test check that no sub tab was passed.
                    expiredRegistrationCode?.let { putExtra("sub", it) }
                }
            override fun createTabIntent(context: Context, tabType: MainTab, signUpDeepLink: Boolean,
                                         productAddedSuccessfully: Boolean) = Intent("main")
        }
    }

    /**
     * Returns the nullable intent, so unknown categories can be checked as null.
     */
    private fun open(link: String) = policy.createIntent(context, Uri.parse(link), LinkChannel.DEEPLINK)

    @Test fun categoryOpensItsBenefitTabAndSubTab() {
        val intent = open("valrazo.link://valrazo-event?category=${EventCategory.SURVEY.categoryId}")!!
        // The matched categories open the EVENT_BENEFIT position of the main tabs.
        assertEquals(MainTab.EVENT_BENEFIT.position, intent.getIntExtra("main", -1))
        assertEquals(BenefitTab.FREE_TRIAL.id, intent.getIntExtra("tab", -1))
        // The survey category opens the free trial tab with the survey sub tab. The GGULTIP
        // category below opens the event tab with the ETC_EVENT sub tab.
        assertEquals(FreeTrialType.SURVEY.id, intent.getIntExtra("sub", -1))

        val event = open("valrazo.link://valrazo-event?category=${EventCategory.GGULTIP.categoryId}")!!
        assertEquals(BenefitTab.EVENT.id, event.getIntExtra("tab", -1))
        assertEquals(ValrazoEventType.ETC_EVENT.id, event.getIntExtra("sub", -1))
    }

    @Test fun missingCategoryOpensTheWholeTabWithoutSubTab() {
        val intent = open("valrazo.link://valrazo-event")!!
        // A link with no category opens the TOTAL benefit tab and passes no sub tab.
        assertEquals(BenefitTab.TOTAL.id, intent.getIntExtra("tab", -1))
        assertFalse(intent.hasExtra("sub"))
    }

    @Test fun unknownCategoryOpensNothing() {
        // 99 is not a known category id, and the policy returns null rather than falling back to
        // the TOTAL tab.
        assertNull(open("valrazo.link://valrazo-event?category=99"))
    }
}
