/*
 * Shows paged ingredient search results for the current keyword in a list, loads more as the user
 * nears the end, and opens an ingredient's detail screen when an item is tapped. loadSearchResults
 * asks the repository for results starting at the adapter's current item count, and either
 * replaces the list or appends to it. The scroll listener installed by setupResultList calls it
 * again for later pages. The loading flag is shared by both so that a new page is not requested
 * while one is pending, and it stays set after an empty page so paging stops.
 */
package kr.co.dralero.valrazo.presentation.search

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.navigation.MessageNavigator
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds
import app.search2.SearchRepository
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.dictionary.IngredientCheckAdapter
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.search.view.IngredientDictionaryActivity
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

@AndroidEntryPoint
class IngredientSearchResultFragment : Hilt_IngredientSearchResultFragment() {

    @Inject
    lateinit var ingredientRepository: SearchRepository

    @Inject
    lateinit var createIngredientInfoIntent: MessageNavigator

    private val viewModel: IngredientHistoryViewModel by viewModels()

    /**
     * Search term sent with every request and shown in the no-result message; it is read at each
     * call, so callers set it before loading.
     */
    var keyword: String = ""

    /**
     * True while a request is pending, and left true after an empty page so the scroll listener
     * stops asking for more.
     */
    private var loading: Boolean = false
    /**
     * Records whether the most recent request replaced the list rather than appending to it.
     */
    private var deleteLastResult: Boolean = false


    /**
     * Pass true for a new search, which clears the list first, and false to append the next page.
     */
    fun loadSearchResults(deleteLastResult: Boolean) {
        // Nothing happens until onCreateView has returned the view and setupResultList has
        // installed the adapter.
        view?.findViewById<ListView>(ViewIds.ingre_dic_search_result)
            ?.adapter
            ?.run {
                (this as? IngredientCheckAdapter)
                    ?.run {
                        this@IngredientSearchResultFragment.loading = true
                        this@IngredientSearchResultFragment.deleteLastResult = deleteLastResult
                        if (deleteLastResult)
                            clearItems()
                        activity?.run {
                            val dialog = LoadingSpinnerDialog.show(this)
                            // The adapter's count is the offset. After clearItems a new search
                            // starts at 0, and with 20 items shown an append asks for results
                            // after those 20.
                            ingredientRepository.search(
                                keyword,
                                count
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally { dialog.dismiss() }
                                .subscribeResult({
                                    // A non-empty page clears the flag so scrolling can load
                                    // again. An empty page keeps it set, which marks the end of
                                    // the results.
                                    loading = it.isEmpty()
                                    // Only an empty first page shows the no-result message. An
                                    // empty appended page goes to the else branch, hides the
                                    // container and adds nothing.
                                    if (it.isEmpty() && deleteLastResult) {
                                        // The keyword is escaped so that it shows as typed inside the HTML text
                                        view?.findViewById<TextView>(ViewIds.ingre_dic_search_no_result_text)
                                            ?.text = Html.fromHtml(
                                            "<font color='#1cbaba'><b>${TextUtils.htmlEncode(keyword)}</b></font> " +
                                                    "에 대한 검색결과가 없어요:("
                                        )
                                        view?.findViewById<LinearLayout>(ViewIds.ingre_dic_search_no_result_container)
                                            ?.run {
                                                visibility = View.VISIBLE
                                            }
                                    } else {
                                        view?.findViewById<LinearLayout>(ViewIds.ingre_dic_search_no_result_container)
                                            ?.visibility = View.GONE
                                        view?.findViewById<ListView>(ViewIds.ingre_dic_search_result)
                                            ?.adapter
                                            ?.let { it as? IngredientCheckAdapter }
                                            ?.run {
                                                addItems(it)
                                                notifyDataSetChanged()
                                            }
                                    }
                                }) { _ ->
                                    loading = false
                                    this@IngredientSearchResultFragment.context?.let { ctx ->
                                        MessageDialog(ctx)
                                            .setMessage(ctx.getString(StringRes.data_receive_fail))
                                            .show()
                                    }
                                }
                        }
                    }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_search_ingredient_result, container, false)
        setupResultList(view)
        return view
    }

    fun setupResultList(view: View) {
        view.findViewById<ListView>(ViewIds.ingre_dic_search_result)?.apply {
            setOnItemClickListener { parent, _, position, _ ->
                val ingred = parent.adapter.getItem(position) as LegacyIngredientDto
                // The tap is recorded in the view model's history before the detail screen opens.
                viewModel.submitHistory(ingred.index)
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.INGREDIENT_VIEW,
                    bundleOf("item_id" to ingred.index)
                )
                (activity as? IngredientDictionaryActivity)?.hideKeyboard()
                // The navigator builds the intent from the ingredient's index and names, and this
                // fragment starts it.
                context.run { createIngredientInfoIntent.openMessage(this, ingred.index, ingred.joinKoreanNames) }.also { startActivity(it) }
            }
            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                    // Loads when the last visible row reaches the end and the list does not fit on
                    // screen. For example, first 10 plus 8 visible against 18 total triggers a
                    // load, while 5 visible of 5 total does not.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount &&
                        visibleItemCount != totalItemCount &&
                        view.adapter.count > 0 && !loading
                    ) {
                        loadSearchResults(false)
                    }
                }

                // Any change of scroll state hides the keyboard.
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                    (activity as? IngredientDictionaryActivity)?.hideKeyboard()
                }
            })
            // The adapter starts empty and is set after the listeners, and loadSearchResults fills
            // it later.
            adapter = IngredientCheckAdapter(mutableListOf())
        }
    }
}
