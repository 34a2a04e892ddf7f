/*
 * Shows the ingredients of the fixed "twenty" group and opens either a sub-group list or an
 * ingredient detail screen when a row is tapped. onCreate fetches the group behind a loading
 * spinner, sets an IngredientCheckAdapter with true as its second argument and sets the result to
 * RESULT_OK once the list arrives. A failed fetch shows the data-receive-fail dialog instead. A
 * tapped row with a groupType opens DICContentIngrListActivity for that group, while a row without
 * one is recorded in the history view model and opened through the navigator. onDestroy disposes
 * the fetch through the handle saved at subscribe time.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DicContentTwentyBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.MessageNavigator
import app.res.StringRes
import app.scheduling.observeOnMainThread
import app.search2.SearchRepository

/**
 * twenty 그룹의 성분 리스트
 */
@AndroidEntryPoint
internal class DICContentTwentyActivity : Hilt_DICContentTwentyActivity() {

    @Inject
    internal lateinit var ingredientRepository: SearchRepository

    @Inject
    internal lateinit var createIngredientInfoIntent: MessageNavigator

    private val viewModel by viewModels<IngredientHistoryViewModel>()

    override var pageTitle: String? = "ingredient_dictionary_twenty"

    private var items: List<LegacyIngredientDto> = emptyList()

    /**
     * Holds the subscription's dispose function from doOnSubscribe; it is null before subscription
     * and after onDestroy.
     */
    private var disposeFetch: (() -> Unit)? = null

    private val binding by lazy { DicContentTwentyBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.apply {
            addBackButton()
            setTitle(StringRes.twenty)
        }
        binding.titleTextView.text = Html.fromHtml(getString(StringRes.twenty_title))

        val progressBar = LoadingSpinnerDialog.create(this)

        // RESULT_OK is set only inside onSuccess, so a caller gets it only when the list has
        // loaded. On error, no result is set here.
        ingredientRepository.fetchGroup("twenty")
            .observeOnMainThread()
            .doFinally {
                // Runs on success, error or disposal, so the spinner never outlives the fetch.
                progressBar.dismiss()
            }
            .doOnSubscribe { disposeFetch = it::dispose }
            .subscribeResult(
                onSuccess = { list ->
                    val adapter = IngredientCheckAdapter(list, true)
                    binding.listView.adapter = adapter
                    setResult(Activity.RESULT_OK)
                },
                onError = { showDataReceiveFailDialog() }
            )

        binding.listView.setOnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
            (parent.adapter as? ListAdapter)?.run {
                getItem(position) as? LegacyIngredientDto
            }?.let {
                // The view event is logged for both kinds of row, before the branch.
                logEnumEvent(
                    EventName.INGREDIENT_VIEW,
                    bundleOf("item_id" to it.index)
                )
                // A non-null groupType marks a row that stands for a group. Its tag becomes
                // selectedGroupTag and its name becomes the title, and "twenty" makes the list
                // screen pass true to its adapter. History is not submitted for these rows.
                if (it.groupType != null) {
                    val intent = Intent(this@DICContentTwentyActivity, DICContentIngrListActivity::class.java)
                    intent.putExtra("contentTypeTag", "twenty")
                    intent.putExtra("activityTitle", it.joinKoreanNames)
                    intent.putExtra("selectedGroupTag", it.groupType)
                    startActivity(intent)
                } else {
                    // Only rows without a groupType are added to history before the detail screen
                    // opens.
                    viewModel.submitHistory(it.index)
                    startActivity(
                        createIngredientInfoIntent.openMessage(
                            this@DICContentTwentyActivity,
                            it.index,
                            it.joinKoreanNames
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels a fetch that is still running so that onSuccess cannot set an adapter or a
        // result on the destroyed activity.
        disposeFetch?.invoke()
        disposeFetch = null
        super.onDestroy()
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()
}
