/*
 * Shows one award as a screen of pages. The award id from the launching intent goes to the view
 * model, and each award the view model publishes rebuilds the toolbar title, the pager and its
 * tabs. The award's children become the pages, or the award alone when it has none, and the tab
 * row is shown only when there are children. IntentBuilder writes the same extra keys that
 * readIntentExtras reads. The toolbar share button and tab selections send analytics events.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.databinding.AwardDetailBinding
import app.databinding.AwardDetailTabBackgroundBinding
import app.navigation.ShareIntentFactory
import app.res.StringRes
import app.share.IntentLinkFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper

class AwardDetailActivity : Hilt_AwardDetailActivity(), MainActivityCallback {
    private val binding by lazy {
        AwardDetailBinding.inflate(layoutInflater)
    }

    private val viewModel: AwardDetailViewModel by viewModels()

    /**
     * -1 marks an id absent from the intent. readIntentExtras fills both ids before loadAward
     * sends awardId to the view model.
     */
    private var awardId: Int = -1
    private var leafAwardId = -1

    private var categoryFullName: String? = null

    override var pageTitle: String? = "award"

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * A new adapter replaces this on every award emission. The tab listener reads its awards list
     * to map a tab position back to an award.
     */
    private var pagerAdapter: AwardDetailPagerAdapter? = null
    /**
     * It is lazy so that the same listener instance is added in observeAward and later removed in
     * onDestroy.
     */
    private val tabSelectedListener by lazy { AwardDetailTabSelectedListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras must be read first, because loadAward sends awardId and the observer uses
        // leafAwardId and categoryFullName. The observer is registered before the load so that the
        // first result reaches it.
        readIntentExtras()
        setContentView(binding.root)
        setupViews()
        observeAward()
        loadAward()
    }

    override fun onDestroy() {
        // Removal mirrors the add in observeAward, which happens only while the tab row is
        // visible.
        if (binding.tabLayout.isVisible) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        }
        super.onDestroy()
    }

    private fun loadAward() {
        viewModel.loadAward(awardId)
    }

    private fun setupViews() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.toolbarWrapper.run {
            addBackButton()
            addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                logShareClick()
                shareAward()
            }
        }

        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun shareAward() {
        val award = viewModel.award.value
        // Nothing happens when no award has arrived yet or the award has no oneLinkUrl, so the
        // share button does nothing until then.
        if (award != null) {
            val oneLinkUrl = award.oneLinkUrl

            if (oneLinkUrl != null) {
                val message = getString(StringRes.award_deep_link_message)
                startActivity(shareOSMessage.createIntent(oneLinkUrl, message))
            }
        }
    }

    private fun readIntentExtras() {
        // A missing id reads as -1 and a missing category name as null. IntentBuilder leaves out
        // the leaf id and the name when they are null.
        awardId = intent.getIntExtra(KEY_AWARD_ID, -1)
        leafAwardId = intent.getIntExtra(KEY_AWARD_LEAF_ID, -1)
        categoryFullName = intent.getStringExtra(KEY_AWARD_CATEGORY_FULLNAME)
    }

    private fun logShareClick() {
        EventTracker.logEnumEvent(this, EventName.UI_CLICK, bundleOf("ui_name" to "award_share_btn"))
    }

    private fun logFilterEvent(award: Award) {
        // Only awards flagged isParentOfFunctionality are logged, with their name; other tabs send
        // no event.
        if (award.isParentOfFunctionality) {
            EventTracker.logEnumEvent(this, EventName.AWARD_FILTER_AND_SORT,
                bundleOf("ui_name" to "cosmedical_filter_option", "item_name" to award.name))
        }
    }

    /**
     * Expands the app bar at once, without animation.
     */
    override fun onDataReady() {
        binding.appBar.setExpanded(true, false)
    }

    override val toolbar: Toolbar? get() = binding.toolbarWrapper.getToolbar()

    private fun observeAward() {
        viewModel.award.observe(this) { award ->
            binding.toolbarWrapper.setTitle(award.name)
            binding.gradationDrawable = ContextCompat.getDrawable(this, award.colorGradation2)

            // With no children the award itself becomes the only page, so the page list is never
            // empty.
            val childAwards = award.children.ifEmpty { listOf(award) }
            // Each styling value the parent sets overrides the child's. For example, a non-null
            // parent uiType replaces every child's uiType, while a null parent uiType or an empty
            // parent bannerImageUrl leaves the child's own value. The copies keep all other child
            // fields.
            val awards = childAwards
                .map { if (award.uiType != null) it.copy(uiType = award.uiType) else it }
                .map { if (award.colorType != null) it.copy(colorType = award.colorType) else it }
                .map { if (award.bgBannerColor != null) it.copy(bgBannerColor = award.bgBannerColor) else it }
                .map { if (award.bannerImageUrl.isNotEmpty()) it.copy(bannerImageUrl = award.bannerImageUrl) else it }
                .map { if (award.bannerContentImageUrls.isNotEmpty()) it.copy(bannerContentImageUrls = award.bannerContentImageUrls) else it }
            // This index goes to setCurrentItem below, so the pager opens at the position that
            // indexOfChildWithLeaf gives for leafAwardId.
            val selectedAward = award.indexOfChildWithLeaf(leafAwardId)
            // The header fields come from the parent award, and the sub-award and category fields
            // are blank. existMainTab is true only when the award has children.
            val awardHeader = AwardHeader(
                id = award.id,
                detailName = award.detailName,
                detailDesc = award.detailDesc,
                iconImageUrl = award.iconImageUrl,
                backgroundImageUrl = award.backgroundImageUrls.firstOrNull().orEmpty(),
                startAggregatedAt = award.startAggregatedAt,
                endAggregatedAt = award.endAggregatedAt,
                aggregateDesc = award.aggregateDesc,
                existMainTab = award.children.isNotEmpty(),
                subAwardDetailName = "",
                subAwardDetailTabName = "",
                existCategoryName = false,
                categoryName = "",
                colorType = award.colorType,
                icon = award.icon
            )
            pagerAdapter = AwardDetailPagerAdapter(
                this,
                awards,
                awardHeader,
                leafAwardId,
                categoryFullName
            ).also {
                binding.viewPager.adapter = it
            }
            binding.viewPager.setCurrentItem(selectedAward)

            // Tabs appear only for child pages; the single self page gets no tab row.
            binding.tabLayout.visibility = if (award.children.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (binding.tabLayout.isVisible) {
                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }

            // The mediator builds the tabs from the pager's pages and titles each one with the
            // name of the award at its position.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = awards[position].name
            }.attach()

            // The custom views follow the tab index, not the selection: tab 0 shows its bottom
            // background, every other tab shows its top background, and each tab repeats its award
            // name.
            for (i in 0 until binding.tabLayout.tabCount) {
                val tabView = AwardDetailTabBackgroundBinding.inflate(
                    layoutInflater, binding.tabLayout, false
                ).apply {
                    bottomBackground.setVisibility(if (i == 0) View.VISIBLE else View.GONE)
                    topBackground.setVisibility(if (i == 0) View.GONE else View.VISIBLE)
                    titleText.text = awards[i].name
                }

                binding.tabLayout.getTabAt(i)?.customView = tabView.root
            }
        }
    }

    /**
     * Tab listener of the award pages: a picked tab logs the filter event of its award.
     */
    private class AwardDetailTabSelectedListener(private val activity: AwardDetailActivity) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Returns when no adapter is set yet; getOrNull skips positions outside the list.
            val awards = activity.pagerAdapter?.awards ?: return
            awards.getOrNull(tab.position)?.let { activity.logFilterEvent(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    companion object {
        private const val KEY_AWARD_ID = "extra_award_id"
        private const val KEY_AWARD_LEAF_ID = "extra_leaf_award_id"
        private const val KEY_AWARD_CATEGORY_FULLNAME = "extra_category_full_name"
    }

    /**
     * Writes the extras under the same companion keys that readIntentExtras reads.
     */
    class IntentBuilder @Inject constructor() : ShareIntentFactory {
        override fun createIntent(context: Context, awardId: Int, leafAwardId: Int?, categoryFullName: String?): Intent {
            return Intent(context, AwardDetailActivity::class.java).also { intent ->
                intent.putExtra(KEY_AWARD_ID, awardId)
                // Null optional values are not written, so the activity reads them back as -1 and
                // null.
                leafAwardId?.let { intent.putExtra(KEY_AWARD_LEAF_ID, it) }
                categoryFullName?.let { intent.putExtra(KEY_AWARD_CATEGORY_FULLNAME, it)}
            }
        }
    }
}
