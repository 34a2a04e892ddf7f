/*
 * Resolves an event deep link to a main screen intent opened on the EVENT_BENEFIT tab.
 * createIntent reads the category parameter. createIntentForCategory maps that number to a benefit
 * tab id and an optional sub-tab id, and createEventIntent builds the intent through
 * MainTabIntentFactory. Both helpers are public, so other code can open a category without a URI.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.category.model.BenefitTab
import app.category.model.EventCategory
import app.category.model.FreeTrialType
import app.category.model.ValrazoEventType
import app.navigation.MainTabIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class ValrazoEventDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_EVENT

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        // 0 is the fallback when category is read. It only produces an intent if some
        // EventCategory has categoryId 0.
        val category = uri.getIntQueryParameter("category", 0)

        return createIntentForCategory(context, category)
    }

    fun createIntentForCategory(context: Context, category: Int): Intent? {
        // Each branch compares against an EventCategory's categoryId, and any number that matches
        // none returns null. TOTAL and SHOPPING leave the sub-tab unset. For example, the GGOM id
        // yields benefit tab FREE_TRIAL with sub-tab FreeTrialType.GGUM.
        return when (category) {
            EventCategory.TOTAL.categoryId -> {
                createEventIntent(context, BenefitTab.TOTAL.id)
            }
            EventCategory.HWAHAES.categoryId -> {
                createEventIntent(
                    context = context,
                    eventTabIndex = BenefitTab.EVENT.id,
                    subTabIndex = ValrazoEventType.VALRAZO_EVENT.id
                )
            }
            EventCategory.GGOM.categoryId -> {
                createEventIntent(
                    context = context,
                    eventTabIndex = BenefitTab.FREE_TRIAL.id,
                    subTabIndex = FreeTrialType.GGUM.id
                )
            }
            EventCategory.GGULTIP.categoryId -> {
                createEventIntent(
                    context = context,
                    eventTabIndex = BenefitTab.EVENT.id,
                    subTabIndex = ValrazoEventType.ETC_EVENT.id
                )
            }
            EventCategory.SHOPPING.categoryId -> {
                createEventIntent(context, BenefitTab.PROMOTION.id)
            }
            EventCategory.SURVEY.categoryId -> {
                createEventIntent(
                    context = context,
                    eventTabIndex = BenefitTab.FREE_TRIAL.id,
                    subTabIndex = FreeTrialType.SURVEY.id
                )
            }
            else -> null
        }
    }

    /**
     * Always targets MainTab.EVENT_BENEFIT by position and passes null as the third argument.
     * subTabIndex is forwarded as given and defaults to null.
     */
    fun createEventIntent(context: Context, eventTabIndex: Int, subTabIndex: Int? = null): Intent? {
        return mainIntent.createIntentWithTab(
            context,
            MainTab.EVENT_BENEFIT.position,
            null,
            eventTabIndex,
            subTabIndex
        )
    }
}
