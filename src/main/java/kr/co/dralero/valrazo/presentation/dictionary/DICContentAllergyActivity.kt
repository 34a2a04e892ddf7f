/*
 * Lists the ingredients of the "allergy" group, fetched from the search repository, below an HTML
 * title and a non-selectable header holding an explanation. While the fetch runs a loading spinner
 * is shown, and it is dismissed on either outcome. Success installs the list adapter and sets
 * RESULT_OK, and failure shows a data-receive failure dialog instead. Tapping an ingredient row
 * records it in the view model's history, logs an INGREDIENT_VIEW analytics event with its index,
 * and starts the screen built by the injected navigator from the index and joinKoreanNames.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AllergyListBindingBase
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.MessageNavigator
import app.res.StringRes
import app.scheduling.observeOnMainThread
import app.search2.SearchRepository

@AndroidEntryPoint
class DICContentAllergyActivity : Hilt_DICContentAllergyActivity() {
    @JvmField
    @Inject
    var userRepository: UserRepositoryImpl? = null

    @Inject
    lateinit var ingredientRepository: SearchRepository

    @Inject
    lateinit var createIngredientInfoIntent: MessageNavigator

    override var pageTitle: String? = "ingredient_dictionary_allergy"

    private val binding by lazy {
        AllergyListBindingBase.inflate(layoutInflater)
    }

    override val toolbar: Toolbar
        get() = binding.toolbarWrapper.getToolbar()

    private val viewModel by viewModels<IngredientHistoryViewModel>()

    // Explanation shown as the list header
    private val headerView by lazy {
        TextView(this).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Adds 2dp of extra space between lines, converted to pixels for this screen, while
            // the multiplier of 1 keeps the normal line height.
            setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics), 1f)
            // 8dp on the left and right and 18dp below, with no top padding.
            setPadding(8.dp, 0, 8.dp, 18.dp)
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.toolbarWrapper) {
            addBackButton()
            setTitle(StringRes.ingredient_allergy)
        }

        with(binding.titleText) {
            setText(Html.fromHtml(getString(StringRes.ingredient_allergy_title)))
        }

        headerView.text = Html.fromHtml(getString(StringRes.ingredient_allergy_description))

        // The same spinner is dismissed in doFinally once the fetch ends in success or error.
        val spinnerDialog = LoadingSpinnerDialog.create(this)
        // The result is delivered on the main thread because the callbacks below touch views.
        ingredientRepository.fetchGroup("allergy")
            .observeOnMainThread()
            .doFinally { spinnerDialog.dismiss() }
            .subscribeSingle({ ingredients -> 
                binding.ingredientList.adapter = IngredientCheckAdapter(ingredients, true)
                // RESULT_OK is set only after a successful load, so a failed fetch leaves the
                // result the caller receives unchanged.
                setResult(RESULT_OK)
            }) {
                showDataReceiveFailDialog()
            }

        with(binding.ingredientList) {
            // Passing null data and false makes the header non-selectable, and its list item is
            // null.
            addHeaderView(headerView, null, false)

            // Position counts the header, so the list's adapter maps position 0 to the header's
            // null item and position 1 to the first ingredient. For the header the cast to
            // LegacyIngredientDto yields null and the tap does nothing.
            setOnItemClickListener { parent, _, position, _ ->
                val adapter = parent.adapter as? ListAdapter ?: return@setOnItemClickListener
                (adapter.getItem(position) as? LegacyIngredientDto)?.let {
                    viewModel.submitHistory(it.index)
                    // The analytics bundle identifies the ingredient by its index under "item_id".
                    val bundle = bundleOf("item_id" to it.index)
                    EventTracker.logEnumEvent(this@DICContentAllergyActivity, AnalyticsLogger.EventName.INGREDIENT_VIEW, bundle)


                    startActivity(
                        createIngredientInfoIntent.openMessage(
                            this@DICContentAllergyActivity,
                            it.index,
                            it.joinKoreanNames
                        )
                    )
                }
            }
        }
    }


}
