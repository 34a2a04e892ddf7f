/*
 * Shows an award's child awards as tab pages inside another screen. The pages are built from the
 * award, header, leaf id and category name that newInstance stores in the fragment's arguments.
 * onViewCreated derives the page list and a header merged with the award's own aggregation data.
 * It then hands both to AwardDetailMainTabPagerAdapter and ties the tab row to the pager.
 * Selecting a tab bolds its text and logs deeper awards, and onDataReady is passed on to the host
 * activity after this fragment's app bar is expanded.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import app.databinding.AwardDetailMainTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback

class AwardDetailMainTabFragment : Hilt_AwardDetailMainTabFragment(), MainActivityCallback {

    lateinit var binding: AwardDetailMainTabBinding

    private var pagerAdapter: AwardDetailMainTabPagerAdapter? = null
    /**
     * It is lazy so that the same instance is added in onViewCreated and removed in onDestroyView.
     */
    private val tabSelectedListener by lazy { AwardDetailMainTabSelectedListener(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AwardDetailMainTabBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Mirrors the add in onViewCreated, which happens only while the tab row is visible.
        if (binding.tabLayout.isVisible) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an award or a header in the arguments, the view is left unfilled.
        // requireArguments throws if no arguments were set at all.
        val award = requireArguments().getParcelable<Award>(KEY_ARG_AWARD) ?: return
        val awardHeader = requireArguments().getParcelable<AwardHeader>(KEY_ARG_AWARD_HEADER) ?: return
        // This is -1 when absent, but newInstance always writes it.
        val leafAwardId = requireArguments().getInt(KEY_ARG_LEAF_AWARD_ID, -1)
        val categoryFullName = requireArguments().getString(KEY_ARG_CATEGORY_FULLNAME)

        // As in AwardDetailActivity, a childless award becomes its own single page, and each
        // styling value the parent sets overrides the child's.
        val childAwards = award.children.ifEmpty { listOf(award) }
        val awards = childAwards
            .map { if (award.uiType != null) it.copy(uiType = award.uiType) else it }
            .map { if (award.colorType != null) it.copy(colorType = award.colorType) else it }
            .map { if (award.bgBannerColor != null) it.copy(bgBannerColor = award.bgBannerColor) else it }
            .map { if (award.bannerImageUrl.isNotEmpty()) it.copy(bannerImageUrl = award.bannerImageUrl) else it }
            .map { if (award.bannerContentImageUrls.isNotEmpty()) it.copy(bannerContentImageUrls = award.bannerContentImageUrls) else it }
        val selectedAward = award.indexOfChildWithLeaf(leafAwardId)
        if (awardHeader != null) {
            // The award's own aggregation period and text win when they are set. For example, a
            // null award.startAggregatedAt keeps the header's start, and an empty aggregateDesc
            // keeps the header's text.
            val awardDetailHeader = awardHeader.copy(
                startAggregatedAt = if (award.startAggregatedAt == null) awardHeader.startAggregatedAt else award.startAggregatedAt,
                endAggregatedAt = if (award.endAggregatedAt == null) awardHeader.endAggregatedAt else award.endAggregatedAt,
                aggregateDesc = if (award.aggregateDesc.isEmpty()) awardHeader.aggregateDesc else award.aggregateDesc
            )

            // The divider is shown only when the award has child tabs.
            binding.tabDivider.setVisibility(if (award.children.isEmpty()) View.GONE else View.VISIBLE)

            if (binding.tabLayout.isVisible) {
                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }

            // Swiping is off, so pages change only through tabs or setCurrentItem.
            binding.viewPager.isUserInputEnabled = false
            pagerAdapter =
                AwardDetailMainTabPagerAdapter(this, awards, awardDetailHeader, leafAwardId, categoryFullName).also {
                    binding.viewPager.adapter = it
                }

            binding.viewPager.setCurrentItem(selectedAward)

            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = awards[position].name
            }.attach()

            // Sets the starting typeface of every tab, because the listener restyles tabs only
            // when the selection changes.
            for (i in 0 until binding.tabLayout.tabCount) {
                binding.tabLayout.getTabAt(i)?.let(::boldSelectedTab) ?: continue
            }
        }
    }

    private fun boldSelectedTab(tab: TabLayout.Tab) {
        val tabGroup: ViewGroup = tab.view
        // Takes the first TextView in the tab's view; a tab without one is left as it is.
        val tabView = tabGroup.children.firstOrNull { it is TextView } ?: return
        (tabView as TextView).setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Expands this fragment's app bar without animation, then passes the call on to the host
     * activity when it implements MainActivityCallback.
     */
    override fun onDataReady() {
        binding.appBar.setExpanded(true, false)
        (activity as? MainActivityCallback)?.onDataReady()
    }

    private fun logFilterEvent(award: Award) {
        // Only awards at depth 4 or more are logged, and they are identified by id rather than by
        // name.
        if (award.depth >= 4) {
            EventTracker.logEnumEvent(requireContext(), EventName.AWARD_FILTER_AND_SORT,
                    bundleOf("ui_name" to "purpose_group_option", "item_id" to award.id))
        }
    }

    /**
     * Tab listener of the child award pages: the picked tab is bold (the others normal) and logs
     * the filter event of its award.
     */
    private class AwardDetailMainTabSelectedListener(private val fragment: AwardDetailMainTabFragment) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            fragment.boldSelectedTab(tab)
            // Returns when no adapter is set yet; getOrNull skips positions outside the list.
            val awards = fragment.pagerAdapter?.awards ?: return
            awards.getOrNull(tab.position)?.let { fragment.logFilterEvent(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            fragment.boldSelectedTab(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    companion object {
        private const val KEY_ARG_AWARD = "arg_award"
        private const val KEY_ARG_AWARD_HEADER = "arg_award_header"
        private const val KEY_ARG_LEAF_AWARD_ID = "arg_leaf_award_id"
        private const val KEY_ARG_CATEGORY_FULLNAME = "arg_category_full_name"

        /**
         * leafAwardId is always stored. categoryFullName is stored only when non-null, so
         * onViewCreated reads it back as null otherwise.
         */
        fun newInstance(
            award: Award, awardHeader: AwardHeader, leafAwardId: Int, categoryFullName: String?
        ) = AwardDetailMainTabFragment().apply {
            arguments = bundleOf(KEY_ARG_AWARD to award, KEY_ARG_AWARD_HEADER to awardHeader).also {
                it.putInt(KEY_ARG_LEAF_AWARD_ID, leafAwardId)
                if (categoryFullName != null) it.putString(KEY_ARG_CATEGORY_FULLNAME, categoryFullName)
            }
        }
    }
}
