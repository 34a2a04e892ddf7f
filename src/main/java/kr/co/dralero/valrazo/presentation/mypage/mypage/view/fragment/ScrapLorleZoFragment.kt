/*
 * Shows the user's scrapped content as a list that can be opened item by item. onCreateView sets
 * up row clicks and observes three LiveData streams from plusViewModel (items, empty flag, loading
 * flag), then asks it to load. onResume calls retryLoadItems on every resume. The list adapter is
 * built on the first delivered list and reused after that, with its contents replaced in place.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentScrapHwahaeplusBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.BeautyOnReadViewModel
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoItemsViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.ScrapListAdapter
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.LorleZoContentIntent
import kr.co.dralero.valrazo.R
import app.scrap.LorleZoScrapEntity
import app.dao.UserEditor

@AndroidEntryPoint
class ScrapLorleZoFragment : Hilt_ScrapLorleZoFragment() {

    override val screenName: String? = "scrap/content_list"

    private lateinit var binding: FragmentScrapHwahaeplusBinding
    private var adapter: ScrapListAdapter? = null
    private var loadingDialog: LoadingSpinnerDialog? = null

    @Inject
    lateinit var scrapTracker: UserEditor

    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    private val scrapViewModel: BeautyOnReadViewModel by viewModels()

    val plusViewModel: LorleZoItemsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScrapHwahaeplusBinding.inflate(layoutInflater)
        // The inflated view is not used; the binding's root is returned instead.
        inflater.inflate(R.layout.fragment_scrap_lorlezo, container, false)

        binding.scrapListView.setOnItemClickListener { parent, view, position, id ->
            EventTracker.logEnumEvent(parent.context, AnalyticsLogger.EventName.CONTENT_VIEW)

            val item = parent.adapter.getItem(position)
            // Clicks on rows that are not LorleZoScrapEntity do nothing.
            if (item is LorleZoScrapEntity) {
                // The tapped item is reported to scrapViewModel by its id before the content
                // screen opens for that same id.
                scrapViewModel.handleIntent(
                    BeautyOnReadViewModel.BeautyOnReadIntent.BeautyOnRead(
                        item.id
                    )
                )
                val intent = createLorleZoContentIntent.createIntent(parent.context, item.id, null)
                // Assigning flags replaces any flags that createIntent set. REORDER_TO_FRONT
                // brings an existing instance of the target activity forward rather than stacking
                // a new one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
        }
        plusViewModel.items.observe(viewLifecycleOwner) { items ->
            showScrapList(items)
        }
        plusViewModel.empty.observe(viewLifecycleOwner) { empty ->
            toggleEmptyView(empty)
        }
        // The spinner is shown or dismissed only while the fragment has an activity. Each true
        // value stores a new dialog in loadingDialog, and a false value dismisses only the most
        // recently stored one.
        plusViewModel.loading.observe(viewLifecycleOwner) { loading ->
            activity?.let {
                if (loading) {
                    loadingDialog = LoadingSpinnerDialog.show(it)
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }
        // This call is made once per view creation. On the first display, onResume then also calls
        // retryLoadItems, so both calls run.
        plusViewModel.loadItems()

        return binding.root
    }

    override fun onResume() {
        plusViewModel.retryLoadItems()
        super.onResume()
    }

    private fun showScrapList(scrapList: List<LorleZoScrapEntity>) {
        // The field is copied to a local so the null check and the later calls use the same
        // reference.
        val tempAdapter = adapter
        if (tempAdapter == null) {
            adapter = ScrapListAdapter(context, scrapList)
            binding.scrapListView.adapter = adapter
        } else {
            // With change notification off, clear and addAll do not each refresh the list. The
            // single notifyDataSetChanged call redraws the list once with the new contents.
            tempAdapter.setNotifyOnChange(false)
            tempAdapter.clear()
            tempAdapter.addAll(scrapList)
            tempAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The empty view and the list are never visible at the same time.
     */
    private fun toggleEmptyView(empty: Boolean) {
        if (empty) {
            binding.emptyView.visibility = View.VISIBLE
            binding.scrapListView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.scrapListView.visibility = View.VISIBLE
        }
    }

    companion object
}
