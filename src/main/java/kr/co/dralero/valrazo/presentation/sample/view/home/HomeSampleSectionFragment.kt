/*
 * Shows a Compose section inside a fragment and shares its view model with the parent fragment, so
 * state and events come from the parent's scope. onViewCreated observes the view model's error and
 * event streams and turns each event into an analytics log, and some events also start an activity
 * or show a dialog. Once the view exists, a touch listener goes on the RecyclerView inside the
 * nearest ancestor ViewPager2, so gestures that begin over cached section bounds are not taken by
 * the pager. onDestroyView removes that listener and clears both stored references.
 */
package kr.co.dralero.valrazo.presentation.sample.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import app.ui.listener.SaleGoods
import app.product3.HomeSampleSectionTopicEntity
import app.navigation.ListNavigator
import app.navigation.Tracker
import base.LoadingViewModel
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sample.view.HomeSampleSection
import kr.co.dralero.valrazo.presentation.sample.view.SampleEmptyKey
import kr.co.dralero.valrazo.presentation.sample.view.SampleRouteKey
import kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.ClickGoods
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.HomeSampleSectionEmptyKey
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.ImpressionGoods
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.SampleSectionEvent
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.TopicClickEvent

@AndroidEntryPoint
class HomeSampleSectionFragment : Hilt_HomeSampleSectionFragment() {

    @Inject
    internal lateinit var createSampleGoodsRequestIntent: Tracker

    @Inject
    internal lateinit var createProductDetailIntent: ListNavigator

    /**
     * The view model is scoped to the parent fragment, so the parent's instance is used here;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel: HomeSampleViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * These two fields are set only when attachTouchListener finds a pager RecyclerView, and they
     * stay null otherwise; onDestroyView needs both to remove the same listener.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Providing null for the ripple configuration turns off Material ripples for
                // everything composed inside HomeSampleSection.
                CompositionLocalProvider(LocalRippleConfiguration provides null) {
                    HomeSampleSection(viewModel)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view is null only if onCreateView returned none; in that case no listener is
        // attached.
        view?.let { attachTouchListener(it) }
    }

    override fun onDestroyView() {
        // The listener is removed before the references are cleared because the pager's
        // RecyclerView can outlive this fragment's view and would keep calling a listener that
        // reads this fragment's view model.
        touchListener?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        touchListener = null
        pagerRecyclerView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // The cache path is handed to the view model before any observer is registered.
            cacheDirectory = requireContext().cacheDir.path

            // Each emission is consumed, and only a NoErrorInfo result shows a dialog; every other
            // result is ignored.
            error.observe(viewLifecycleOwner) { shot ->
                when (shot.consume()) {
                    is LoadingViewModel.NoErrorInfo -> {
                        // The context lookup skips the dialog if the fragment is no longer
                        // attached.
                        context?.let { ctx ->
                            MessageDialog(ctx)
                                .setMessage("서버와 연결하지 못하였습니다. 다시 한 번 시도해주세요.")
                                .show()
                        }
                    }
                }
            }

            eventsLive
                .observe(viewLifecycleOwner) { shot ->
                    when (val event = shot.consume()) {
                        is SampleEmptyKey -> {
                            trackSectionImpression()
                        }

                        is SampleRouteKey -> {
                            trackSectionTitleClick()
                            // If callback is set it receives the route event; only when it is null
                            // does the tracker intent start a new activity.
                            callback?.invoke(event) ?: run {
                                startActivity(createSampleGoodsRequestIntent.createIntent(requireContext()))
                            }
                        }

                        is ImpressionGoods -> {
                            trackProductImpression(event.goods, event.position)
                        }

                        is ClickGoods -> {
                            trackProductClick(event.goods, event.position)
                            // The detail screen is opened for the clicked goods id, with both
                            // optional arguments null and the flag false.
                            startActivity(createProductDetailIntent.openTypedList(requireContext(), event.goods.goodsId, null, null, false))
                        }

                        is HomeSampleSectionEmptyKey -> {
                            trackRelatedOptionClick()
                            // The dialog is shown through the parent's fragment manager under a
                            // fixed tag.
                            RelatedGoodsDialogFragment.newInstance().show(parentFragmentManager, "HomeSampleGoodsDialogFragment")
                        }

                        is TopicClickEvent -> {
                            trackTopicTagClick(event.data, event.position)
                        }

                        is SampleSectionEvent.SummaryClick -> {
                            trackBrandLogoClick(event.position)
                        }
                    }
                }
        }
    }

    private fun trackSectionImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "home_sample_section"
            )
        )
    }

    private fun trackSectionTitleClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "home_sample_section_title",
                "event_name_hint" to "sample_list_view"
            )
        )
    }

    /**
     * The logged value is the selected section's name at logging time, and it is null when no
     * section is selected.
     */
    private fun trackBrandLogoClick(index: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "sample_brand_navigation_logo",
                "index" to index,
                "value" to viewModel.selectedSectionLive.value?.name
            )
        )
    }

    private fun trackTopicTagClick(sampleSectionTopic: HomeSampleSectionTopicEntity, position: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "sample_topic_tag",
                "index" to position,
                "value" to sampleSectionTopic.name
            )
        )
    }

    /**
     * creative_name is a JSON array of badge values, for example badges with values A and B give
     * ["A","B"], and no badges give []. stamp_id is added only when the goods has a stamp.
     */
    private fun trackProductImpression(goods: SaleGoods, position: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "home_sample_section",
                "index" to position,
                "item_type" to if (goods.isSample) "sample" else "goods",
                "item_id" to goods.goodsId,
                "creative_name" to Gson().toJson(goods.badges.map { it.value })
            ).apply {
                goods.stamp?.let { stamp ->
                    putInt("stamp_id", stamp.id)
                }
            }
        )
    }

    /**
     * The bundle has the same shape as the impression bundle, and only the event name differs.
     */
    private fun trackProductClick(goods: SaleGoods, position: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "home_sample_section",
                "index" to position,
                "item_type" to if (goods.isSample) "sample" else "goods",
                "item_id" to goods.goodsId,
                "creative_name" to Gson().toJson(goods.badges.map { it.value })
            ).apply {
                goods.stamp?.let { stamp ->
                    putInt("stamp_id", stamp.id)
                }
            }
        )
    }

    private fun trackRelatedOptionClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "related_goods_option"
            )
        )
    }

    // Keeps the enclosing pager from taking over gestures that start inside the sample section.
    private fun attachTouchListener(view: View) {
        // Walks up to the nearest ViewPager2, takes its first RecyclerView child, and stores it.
        // If no pager or no RecyclerView is found, the chain stops and nothing is attached.
        view.findViewPager()
            ?.children
            ?.firstOrNull { it is RecyclerView }
            ?.let { it as? RecyclerView }
            ?.also { pagerRecyclerView = it }
            ?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

                override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                    var sampleSectionTouched = false

                    // Only entries whose layout is attached give window bounds, and detached ones
                    // are skipped. Only the vertical range is compared, so any horizontal position
                    // counts. For example, with top 400, bottom 900 and rawY 650, the flag becomes
                    // true.
                    viewModel.cacheMap.entries.forEach { entry ->
                        val coordinates = entry.value.takeIf {
                            it.isAttached
                        }?.boundsInWindow() ?: return@forEach

                        // Once a match is found, the remaining entries are still iterated but no
                        // longer checked.
                        if (!sampleSectionTouched) {
                            if ((coordinates.top <= event.rawY && event.rawY <= coordinates.bottom)) {
                                sampleSectionTouched = true
                            }
                        }
                    }

                    // On a down event over the section, the pager's RecyclerView and its ancestors
                    // stop intercepting for the rest of this gesture. The flag is cleared at the
                    // next ACTION_DOWN, so each gesture is checked again.
                    if (event.action == MotionEvent.ACTION_DOWN && sampleSectionTouched) {
                        rv.requestDisallowInterceptTouchEvent(true)
                    }

                    // Always returning false means this listener never claims the gesture, and
                    // child views still receive every event.
                    return false
                }

                // Left empty because onInterceptTouchEvent never returns true, so no events are
                // routed here.
                override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }.also { touchListener = it })
    }

    /**
     * Recurses through the parents until it finds a ViewPager2. It returns null at the top of the
     * hierarchy, or when a parent is not a View.
     */
    private fun View?.findViewPager(): ViewPager2? = if (this == null) null else {
        if (parent is ViewPager2) {
            parent as ViewPager2
        } else {
            (parent as? View).findViewPager()
        }
    }
}
