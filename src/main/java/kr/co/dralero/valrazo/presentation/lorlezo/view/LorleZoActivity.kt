/*
 * Shows a paged list of editorial contents for one collection, with a banner pager above it and a
 * picker that switches the collection. onCreate turns the intent's editor and theme extras into a
 * collection through collectionOf and inflates the data-bound layout. It then wires the toolbar,
 * list and banners, and starts the first page, the banners and the picker's collections. Paging
 * runs through loadContents, whose isLoadingContents flag keeps just one page request open; the
 * scroll listener and a collection switch both go through it. Picking a collection drops the
 * pending load's observer, empties the view model's items and the adapter, and loads again from
 * offset 0, while IntentFactory writes the same extras that onCreate reads.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.dao.UserEditor
import app.databinding.LorleZoBinding
import app.lorlezo.Entity
import app.lorlezo.LorleZo
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoVideoBanner
import app.navigation.CreateLorleZoIntent
import app.navigation.LorleZoContentIntent
import app.navigation.SplashIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import javax.inject.Inject
import kr.co.dralero.valrazo.data.lorlezo.model.AllCollection
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection
import kr.co.dralero.valrazo.presentation.common.custom.PagingScrollListener
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import player.analytics.PlayerAnalyticsListener

/**
 * The LorleZo (editorial content) screen, opened on one collection: one editor, one theme, or all
 * contents. Fields are written by LorleZoActivityFieldInjector.
 */
class LorleZoActivity : LorleZoActivityBase() {

    /**
     * The top bar's shopping bag opens the intent this factory builds.
     */
    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    /**
     * Builds the article intent for a tapped content.
     */
    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    /**
     * Opens the link of a tapped image banner.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var uriEventParser: DeepLinkMapper

    @Inject
    lateinit var userDao: UserEditor

    /** The collection the screen shows; read from the intent in onCreate. */
    lateinit var collection: LorleZoCollection
        /**
         * Only this class writes it: once in onCreate, and again whenever the picker chooses a
         * collection.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras read as 0; for example editor 0 and theme 12 gives a ThemeCollection for
        // theme 12.
        collection = collectionOf(
            editorId = intent.getIntExtra(EXTRA_EDITOR_ID, 0),
            themeId = intent.getIntExtra(EXTRA_THEME_ID, 0)
        )
        collection.setSelected(true)

        // The binding must exist before the setup calls below, since each of them reaches its
        // views through it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_lorlezo)
        binding.setTitleText(getString(StringRes.hometitle_beautyon))
        setupToolbar()
        setupContentList()
        setupBanner()
        binding.setViewModel(viewModel)
        binding.spanner.setOnClickListener { showCollectionPopup() }

        // The offset is the number of items the view model already holds, which is 0 on a fresh
        // start.
        loadContents()
        // A result with a value replaces the banner adapter's items with the view model's banners;
        // one without a value leaves them as they were.
        viewModel.loadBanners().observe(this) { result ->
            result.getOrNull()?.let { bannerAdapter.clearItems(); bannerAdapter.addItems(viewModel.banners); bannerAdapter.notifyDataSetChanged() }
        }
        // The picker's list is replaced only when the result holds a List; any other result keeps
        // the list it had.
        viewModel.loadUserProfile().observe(this) { result ->
            @Suppress("UNCHECKED_CAST")
            (result.getOrNull() as? List<LorleZoCollection>)?.let { collections = ArrayList(it) }
        }
    }

    private val viewModel by viewModels<LorleZoViewModel>()

    lateinit var binding: LorleZoBinding
        private set

    private lateinit var listAdapter: LorleZoListAdapter
    /**
     * Both adapters are set by onCreate's setup calls; onDestroy checks bannerAdapter before using
     * it, in case onCreate never reached setupBanner.
     */
    private lateinit var bannerAdapter: LorleZoBannerAdapter

    /** The themes and editors the collection picker offers (empty until they are loaded). */
    private var collections = ArrayList<LorleZoCollection>()
    /**
     * Kept so the selection handler can clear the picker's selection and dismiss it.
     */
    private var collectionPopup: CollectionPopup? = null
    /**
     * True from the start of loadContents until its LiveData first answers, success or not; it
     * blocks the scroll listener and repeated calls.
     */
    private var isLoadingContents = false
    /**
     * The pending page load, kept so a collection switch can stop observing it.
     */
    private var contentsLoad: LiveData<*>? = null

    /** The top bar: back, and the shopping bag with the cart count, which opens the cart. */
    private fun setupToolbar() {
        // Starts the cart count that cartCountState exposes to the badge below.
        viewModel.observeCartCount()
        binding.composeToolbar.setContent {
            // Collected only while the activity is at least started, so the badge follows the
            // count while the screen is visible.
            val cartCount by viewModel.cartCountState.collectAsStateWithLifecycle()
            HDSTopBar(
                leftItem = TopBarItem.IconButton.BackButton(onBack = { finish() }),
                rightItem = TopBarItem.Action.ShoppingBagAction(
                    cartCount.badge,
                    onClickRightIcon = { startActivity(createCartIntent.createIntent(this@LorleZoActivity)) }
                )
            )
        }
    }

    /** A tapped content opens its article. */
    private fun setupContentList() {
        listAdapter = LorleZoListAdapter(object : ContentClickListener {
            override fun onItemClick(item: LorleZo, position: Int) {
                // The null comment id leaves the intent without a comment to scroll to.
                startActivity(createLorleZoContentIntent.createIntent(this@LorleZoActivity, item.contentId, null))
            }
        }, null)
        binding.contentList.layoutManager = LinearLayoutManager(this)
        binding.contentList.adapter = listAdapter
        // canLoadMore reports false while a page is loading, so scrolling cannot start a second
        // request.
        binding.contentList.addOnScrollListener(object : PagingScrollListener(3) {
            override fun canLoadMore() = !isLoadingContents

            // The passed count is not used; loadContents takes its offset from the view model's
            // items.
            override fun loadNext(currentItemCount: Int) = loadContents()
        })
    }

    /** One page of the collection's contents after those already loaded (the view model appends them to its items). */
    private fun loadContents() {
        if (isLoadingContents) return
        isLoadingContents = true
        // For example, with 20 items loaded the next page is requested from offset 20 of the
        // current collection.
        val load = viewModel.loadCollection(viewModel.collectionItems.size, collection)
        contentsLoad = load
        // Any emission ends the loading state, so after a failed page, scrolling can try again.
        load.observe(this) {
            isLoadingContents = false
        }
    }

    /** The banners' pager; an image banner opens its link. */
    private fun setupBanner() {
        bannerAdapter = LorleZoBannerAdapter(object : LorleZoBannerAdapter.OnLorleZoBannerListener {
            override fun onImageBannerClick(view: View, image: LorleZoImageBanner, position: Int) {
                // The banner's link string is parsed as a URI and handed to the internal link
                // manager.
                internalLinkManager.internalLinkAndActionView(this@LorleZoActivity, Uri.parse(image.link))
            }
            // Video banners get no handling here: every video callback does nothing.
            override fun onVideoBannerClick(view: View, videoBanner: LorleZoVideoBanner, position: Int) = Unit
            override fun onVideoStarted(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoResumed(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoReleased(view: View, videoBanner: LorleZoVideoBanner, position: Int) = Unit
            override fun onVideoDisposed(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoMuted(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoCreated() = Unit
            override fun onVideoPrepared(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoEnded(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoPaused(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
            override fun onVideoStateChanged(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, isPlaying: Boolean, position: Int) = Unit
            override fun onBannerBound(view: View, item: Entity, position: Int) = Unit
        })
        binding.banner.adapter = bannerAdapter
    }

    /** The collection picker: a chosen theme or editor replaces the list with its contents. */
    private fun showCollectionPopup() {
        // A new popup is built on each tap from the current collections, which stay empty until
        // loadUserProfile answers.
        val popup = CollectionPopup(this, collections, object : FilterPopupListener {
            override fun onItemSelected(view: View, collection: LorleZoCollection, position: Int) {
                // Clears the picker's selection before marking the chosen one.
                collectionPopup?.clearSelection()
                collection.setSelected(true)
                collectionPopup?.dismiss()
                // The qualified name is needed because the parameter shadows the property.
                this@LorleZoActivity.collection = collection
                // Order matters: the old load's observer is dropped and the items are emptied,
                // then the flag is reset. The dropped observer will never clear the flag, so
                // without the reset loadContents would return at once.
                contentsLoad?.removeObservers(this@LorleZoActivity)
                viewModel.collectionItems.clear()
                listAdapter.clearItems()
                listAdapter.notifyDataSetChanged()
                isLoadingContents = false
                // With the items emptied, the new collection loads from offset 0.
                loadContents()
            }

            override fun onDismiss() {
                collectionPopup?.dismiss()
            }
        })
        collectionPopup = popup
        popup.showPopup()
    }

    override fun onDestroy() {
        // Skipped when onCreate ended before setupBanner built the adapter.
        if (::bannerAdapter.isInitialized) {
            bannerAdapter.releaseAllVideos()
        }
        super.onDestroy()
    }

    /** Builds the intent for [CreateLorleZoIntent]; the collection travels as its editor or theme id. */
    class IntentFactory @Inject constructor() : CreateLorleZoIntent {
        override fun createIntent(context: Context, collection: LorleZoCollection?): Intent {
            val intent = Intent(context, LorleZoActivity::class.java)
            // An AllCollection or null adds neither extra, so onCreate reads both as 0 and shows
            // every content.
            when (collection) {
                is EditorCollection -> intent.putExtra(EXTRA_EDITOR_ID, collection.editorId)
                is ThemeCollection -> intent.putExtra(EXTRA_THEME_ID, collection.themeId)
                else -> Unit
            }
            return intent
        }
    }

    /** Told when a collection of the collection picker is chosen, or the picker is closed. */
    interface FilterPopupListener {
        fun onItemSelected(view: View, collection: LorleZoCollection, position: Int)
        fun onDismiss()
    }

    /** Told when a content of the list is tapped, with its adapter position. */
    interface ContentClickListener {
        fun onItemClick(item: LorleZo, position: Int)
    }

    companion object {
        /**
         * The keys that IntentFactory writes and onCreate reads.
         */
        const val EXTRA_EDITOR_ID = "editor"
        const val EXTRA_THEME_ID = "theme"

        /**
         * Same rule as the LorleZo deep link: 0 counts as absent, an editor id wins over a theme id,
         * and with neither every content is shown.
         */
        fun collectionOf(editorId: Int, themeId: Int): LorleZoCollection = when {
            // For example editor 5 and theme 7 gives EditorCollection(5), and the theme id is
            // dropped.
            editorId != 0 -> EditorCollection(editorId = editorId)
            themeId != 0 -> ThemeCollection(themeId = themeId)
            else -> AllCollection()
        }
    }
}
