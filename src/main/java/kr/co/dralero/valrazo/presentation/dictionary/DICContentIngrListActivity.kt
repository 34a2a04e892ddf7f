/*
 * Lists the ingredients of one group and opens an ingredient's detail screen when a row is tapped.
 * onCreate reads the content type and group tags from the intent, fetches that group from the
 * repository behind a loading spinner, and then either sets an IngredientCheckAdapter on the list
 * or shows a failure dialog. Tapping a LegacyIngredientDto row records it in the history view
 * model, logs a view event and starts the intent built by the navigator. The fetch's dispose
 * handle is kept so that onDestroy can cancel it.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DicContentIngrListBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.MessageNavigator
import app.res.StringRes
import app.scheduling.observeOnMainThread
import app.search2.SearchRepository

/**
 * 그룹핑된 성분 리스트를 보여주는 Activity
 */
@AndroidEntryPoint
internal class DICContentIngrListActivity : Hilt_DICContentIngrListActivity() {

    companion object

    @Inject
    internal lateinit var ingredientRepository: SearchRepository

    @Inject
    internal lateinit var createIngredientInfoIntent: MessageNavigator

    private val viewModel by viewModels<IngredientHistoryViewModel>()

    override var pageTitle: String? = "ingredient_dictionary_ingredient_list"

    /**
     * Set in doOnSubscribe to the subscription's dispose function; it is null before the fetch
     * starts and after onDestroy.
     */
    private var disposeFetch: (() -> Unit)? = null

    private val binding by lazy { DicContentIngrListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both tags are required: if either extra is missing, onCreate returns here with the
        // layout shown but with no toolbar setup, no fetch and no click listener.
        val contentTypeTag: String = intent.getStringExtra("contentTypeTag") ?: return
        val selectedGroupTag: String = intent.getStringExtra("selectedGroupTag") ?: return

        // For example, contentTypeTag "skintype" with selectedGroupTag "oily_good" gives the
        // screen_type "skintype_oily_good".
        extras = (
            bundleOf(
                "screen_type" to "${contentTypeTag}_${selectedGroupTag}"
            )
        )

        binding.toolbar.apply {
            addBackButton()
            setTitle(intent.getStringExtra("activityTitle"))
        }

        val progressBar = LoadingSpinnerDialog.create(this)
        // The adapter's second argument is true only when the caller passed contentTypeTag
        // "twenty", as DICContentTwentyActivity does for group rows.
        ingredientRepository.fetchGroup(selectedGroupTag)
        .observeOnMainThread()
        .doFinally {
            // doFinally runs after success, error or disposal, so the spinner is dismissed in each
            // of these cases.
            progressBar.dismiss()
        }
        .doOnSubscribe { disposeFetch = it::dispose }
        .subscribeResult(
            onSuccess = { list ->
                binding.listView.adapter = IngredientCheckAdapter(list, contentTypeTag == "twenty")
            },
            onError = {
                MessageDialog(this@DICContentIngrListActivity)
                    .setMessage(StringRes.data_receive_fail)
                    .show()
            }
        )

        binding.listView.setOnItemClickListener { parent: AdapterView<*>,
                                       _: View, position: Int, _: Long ->
            (parent.adapter as? ListAdapter)?.getItem(position)?.run {
                // Rows whose item is not a LegacyIngredientDto, or taps when the adapter is not a
                // ListAdapter, do nothing.
                if (this is LegacyIngredientDto) {
                    viewModel.submitHistory(index)
                    logEnumEvent(
                        EventName.INGREDIENT_VIEW,
                        bundleOf("item_id" to index)
                    )
                    startActivity(
                        createIngredientInfoIntent.openMessage(
                            this@DICContentIngrListActivity,
                            index,
                            joinKoreanNames
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposes an in-flight fetch so that its callbacks do not set an adapter or show a dialog
        // on the destroyed activity. Clearing the field means a later call has nothing to dispose.
        disposeFetch?.invoke()
        disposeFetch = null
        super.onDestroy()
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()
}
