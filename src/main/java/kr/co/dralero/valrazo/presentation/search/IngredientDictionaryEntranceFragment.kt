/*
 * Shows the ingredient dictionary entrance screen: two tabs that swap what one shared list view
 * displays, either a fixed menu of five dictionary topics or the user's recent ingredient
 * searches. onViewCreated builds the tabs, the topic adapter and the clear-all footer, loads
 * stored keywords from UserDataManager, then shows the info tab. Later tab changes go through
 * showTabContent, which swaps the list's adapter, footer and empty view. Picking a topic opens its
 * activity, picking a recent query asks the hosting IngredientDictionaryActivity to search it, and
 * both log an analytics event.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TabHost
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import kr.co.dralero.valrazo.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.IngredientDictionaryEntranceBinding
import databinding.IngredientDictionaryItemBinding
import databinding.TabIndicatorBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.data.model.SearchQuery
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.presentation.common.adapter.ClearableListAdapter
import kr.co.dralero.valrazo.presentation.dictionary.DICContentAllergyActivity
import kr.co.dralero.valrazo.presentation.dictionary.DICContentCosmedicalActivity
import kr.co.dralero.valrazo.presentation.dictionary.DICContentEWGActivity
import kr.co.dralero.valrazo.presentation.dictionary.DICContentSkinTypeActivity
import kr.co.dralero.valrazo.presentation.dictionary.DICContentTwentyActivity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.view.IngredientDictionaryActivity
import kr.co.dralero.valrazo.presentation.util.DimenUtil

@AndroidEntryPoint
class IngredientDictionaryEntranceFragment : Hilt_IngredientDictionaryEntranceFragment() {

    /**
     * Source of the stored recent keywords read by refreshRecentQueries and cleared by the
     * clear-all footer.
     */
    @Inject
    lateinit var userDataManager: UserDataManager
    private lateinit var binding: IngredientDictionaryEntranceBinding
    /**
     * Built in createClearAllFooter and added to the list only while the recent tab shows at least
     * one query.
     */
    private var clearAllFooter: TextView? = null
    private var emptyView: TextView? = null
    /**
     * Built once in setupInfoAdapter; it also serves as the list's item click listener on the info
     * tab.
     */
    private var infoAdapter: DictionaryItemAdapter? = null

    /**
     * These titles are lazy because requireContext only works once the fragment is attached. They
     * are the labels of the topic rows and also the keys that map a clicked row to its analytics
     * ui_name.
     */
    private val ewgTitle by lazy { requireContext().getString(R.string.ewg_grade) }

    private val twentyTitle by lazy { requireContext().getString(R.string.twenty) }

    private val allergyTitle by lazy { requireContext().getString(R.string.ingredient_allergy) }

    private val skinTypeTitle by lazy { requireContext().getString(R.string.skin_type_ingredient) }

    private val functionalTitle by lazy { requireContext().getString(R.string.functional_ingredient) }

    /**
     * Does nothing when the fragment is detached (context is null), so no search is started and no
     * event is logged.
     */
    private val recentQueryClickListener = object : SearchQueryAdapter.RecentQueryClickListener {
        override fun onRecentQueryClicked(searchQuery: SearchQuery, position: Int) {
            context?.let { context ->
                (activity as? IngredientDictionaryActivity)?.search(searchQuery.text)
                // The event carries the clicked query text as item_name.
                val params = bundleOf(
                    "ui_name" to "search_term_history_item",
                    "item_name" to searchQuery.text,
                )
                EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.INGREDIENT_SEARCH_RESULT_VIEW, params)
            }
        }
    }

    /**
     * Lazy because it needs an attached context; it is first touched by refreshRecentQueries in
     * onViewCreated. The change listener is given both this adapter and the fragment.
     */
    private val recentAdapter by lazy {
        RecentQueryAdapter(requireContext(), R.layout.item_search_query_recent)
            .apply {
                setClickListener(recentQueryClickListener)
                setChangeListener(RecentQueryListener(this, this@IngredientDictionaryEntranceFragment))
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = IngredientDictionaryEntranceBinding.inflate(inflater, container, false)
        binding.root.setBackgroundColor(Color.parseColor("#EBEBEB"))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: showTabContent reads infoAdapter, clearAllFooter and emptyView, so they
        // must exist before the first tab is shown.
        setupTabs()
        setupInfoAdapter()
        createClearAllFooter()
        refreshRecentQueries()
        showTabContent(INFO)
    }

    /**
     * Clears the stored keywords, empties recentAdapter through refreshRecentQueries, then assigns
     * the adapter again so the list redraws from the now empty data.
     */
    private fun onClearAllClicked(view: View) {
        userDataManager.clearRecentKeywords()
        refreshRecentQueries()
        binding.listView.adapter = recentAdapter
    }

    private fun createClearAllFooter() {

        clearAllFooter = TextView(context).apply {
            setBackgroundColor(Color.parseColor("#ffffff"))
            text = "전체삭제"
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // 40 dp is converted to pixels for the footer height.
            height = DimenUtil.dpToPx(requireContext(), 40)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setOnClickListener { onClearAllClicked(it) }
        }

        // Reuses the layout's emptyMessage view. The grey colour comes from the HTML font tag, and
        // legacy mode turns the br tag into a line break.
        emptyView = binding.emptyMessage.apply {
            text = HtmlCompat.fromHtml(
                "<font color='#999999'>" +
                    "최근 검색한 성분이 없어요.<br>" +
                    "궁금한 성분명을 검색해 보세요</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    /**
     * The order of the adds is the order in which the five topics appear on screen.
     */
    private fun setupInfoAdapter() {
        val list = ArrayList<DictionaryItem>()
        val adapter = DictionaryItemAdapter(context, list)
        adapter.add(DictionaryItem(ewgTitle, R.drawable.ewg_content_icon, DICContentEWGActivity::class.java))
        adapter.add(DictionaryItem(twentyTitle, R.drawable.twenty_content_icon, DICContentTwentyActivity::class.java))
        adapter.add(DictionaryItem(allergyTitle, R.drawable.allergy_content_icon, DICContentAllergyActivity::class.java))
        adapter.add(DictionaryItem(skinTypeTitle, R.drawable.skintype_content_icon, DICContentSkinTypeActivity::class.java))
        adapter.add(DictionaryItem(functionalTitle, R.drawable.cosmedical_content_icon, DICContentCosmedicalActivity::class.java))
        infoAdapter = adapter
    }

    /**
     * Clears first, so repeated calls never duplicate entries. An empty keyword collection leaves
     * the adapter empty, which later shows emptyView on the recent tab.
     */
    private fun refreshRecentQueries() {
        recentAdapter.clear()
        val queries = userDataManager.recentSearchKeywords
        for (value in queries) {
            val item = SearchQuery(value)
            recentAdapter.add(item)
        }
    }

    private fun setupTabs() {

        val tabHost = binding.tabHost
        tabHost.run {
            // A TabHost taken from a layout needs setup() before any tab is added.
            setup()
            tabWidget.dividerPadding = 0
            tabWidget.showDividers = 0b10

            // The tab tags must equal INFO and RECENT, because the change listener passes the tag
            // to showTabContent, which ignores any other value.
            newTabSpec("info")
                .setIndicator(TabIndicatorView(requireContext(), "화해 성분 정보"))
                .setContent(TabContentProvider(requireContext()))
                .let { addTab(it) }

            newTabSpec("recent")
                .setIndicator(TabIndicatorView(requireContext(), "최근 검색 성분"))
                .setContent(TabContentProvider(requireContext()))
                .let { addTab(it) }
        }
        // The listener is attached only after both tabs are added, so the first content comes from
        // the explicit showTabContent(INFO) call in onViewCreated, not from a tab-change callback.
        tabHost.setOnTabChangedListener(createTabChangeListener())
    }

    private fun showTabContent(id: String) {
        val listView = binding.listView
        // Recent tab: the footer is added only when there are queries, so an empty list still
        // shows emptyView instead of a lone clear-all row.
        if (RECENT == id) {
            if (recentAdapter.count > 0) {
                listView.addFooterView(clearAllFooter)
            } else {
                listView.removeFooterView(clearAllFooter)
            }
            recentAdapter.setClickListener(recentQueryClickListener)
            listView.adapter = recentAdapter
            listView.emptyView = emptyView
        } else if (INFO == id) {
            // Info tab: the footer is removed and emptyView is cleared, so neither appears under
            // the topic menu.
            listView.removeFooterView(clearAllFooter)
            listView.adapter = infoAdapter
            listView.onItemClickListener = infoAdapter
            listView.emptyView = null
        }
    }

    private fun createTabChangeListener(): TabHost.OnTabChangeListener {
        return TabHost.OnTabChangeListener { id -> onTabChanged(id) }
    }

    /**
     * Also asks the host to hide the keyboard, but only when the host is an
     * IngredientDictionaryActivity.
     */
    private fun onTabChanged(id: String) {
        showTabContent(id)
        (activity as? IngredientDictionaryActivity)?.hideKeyboard()
    }

    inner class DictionaryItemAdapter(
        private val context: Context?,
        array: ArrayList<DictionaryItem>
    ) : ClearableListAdapter<DictionaryItem>(array), AdapterView.OnItemClickListener {

        /**
         * Binds one topic row. A null item leaves the row's recycled icon and label unchanged.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuse the binding of a recycled row, otherwise inflate a new one
            val binding = convertView?.let { view ->
                IngredientDictionaryItemBinding.bind(view)
            } ?: IngredientDictionaryItemBinding.inflate(LayoutInflater.from(context), parent, false)

            (getItem(position) as DictionaryItem?)?.let { item ->
                binding.run {
                    icon.setImageResource(item.iconRes)
                    label.text = item.text
                }
            }
            return binding.root
        }

        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            // Positions at or beyond the item count, such as a footer row, are ignored.
            if (count > position) {
                (getItem(position) as DictionaryItem?)?.let { item ->
                    startActivity(Intent(context, item.className))
                    // The event name is chosen by comparing the row text with the lazy titles.
                    // Text that matches none gives a null ui_name, and the event is still logged.
                    val uiName = when (item.text) {
                        ewgTitle -> "ewg_btn"
                        twentyTitle -> "twenty_btn"
                        allergyTitle -> "allergy_btn"
                        skinTypeTitle -> "skintype_btn"
                        functionalTitle -> "cosmedical_btn"
                        else -> null
                    }
                    val params = bundleOf("ui_name" to uiName)
                    EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, params)
                }
            }
        }
    }

    /**
     * className is the activity class launched when the row is clicked.
     */
    inner class DictionaryItem(var text: String, var iconRes: Int, var className: Class<*>)

    /**
     * Tab indicator whose title colours follow selection. TabWidget calls setSelected on the
     * indicator when its tab becomes current or stops being current.
     */
    inner class TabIndicatorView(context: Context, title: String) : FrameLayout(context) {

        private val binding: TabIndicatorBinding
        private var activeTextColor: Int = 0
        private var activeBackgroundColor: Int = 0
        private var inactiveTextColor: Int = 0
        private var inactiveBackground: Drawable? = null

        /**
         * loadColors must run before bindTitle, which applies the inactive colours. In the reverse
         * order the text colour would still be 0, which is fully transparent, and the background
         * would be null.
         */
        init {
            binding = TabIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
            loadColors()
            bindTitle(context, title)
        }

        private fun bindTitle(context: Context, title: String) {
            binding.title.run {
                text = title
                setTextColor(inactiveTextColor)
                background = inactiveBackground
            }
        }

        private fun loadColors() {
            activeTextColor = Color.parseColor("#1cbaba")
            activeBackgroundColor = Color.parseColor("#ffffff")
            inactiveTextColor = Color.parseColor("#333333")
            inactiveBackground = ContextCompat.getDrawable(context, R.drawable.border_bottom_gray_e6_solid_fa)
        }

        /**
         * When selected, a solid colour replaces the background drawable. When deselected, the
         * text colour and the drawable are restored.
         */
        override fun setSelected(selected: Boolean) {
            if (selected) {
                binding.title.run {
                    setTextColor(activeTextColor)
                    setBackgroundColor(activeBackgroundColor)
                }
            } else {
                binding.title.run {
                    setTextColor(inactiveTextColor)
                    background = inactiveBackground
                }
            }
        }
    }

    /**
     * setupTabs creates a new instance of this provider for each tab.
     */
    inner class TabContentProvider(private val mContext: Context) : TabHost.TabContentFactory {
        // Tabs only switch the shared list view, so each tab's own content is an empty view
        override fun createTabContent(tag: String): View {
            return View(mContext).apply {
                minimumWidth = 0
                minimumHeight = 0
            }
        }
    }

    companion object {
        /**
         * Tab tags shared by setupTabs and showTabContent.
         */
        private const val INFO = "info"
        private const val RECENT = "recent"
    }
}
