/*
 * Lets the user check ingredients from one source and returns the checked ones as the activity
 * result. The folderId extra picks the source: a history flow, a repository group fetch, or a
 * view-model folder load whose ingredient, error and loading streams are observed from onCreate.
 * Every loaded list goes through showIngredients, which replaces the adapter and wires its
 * all-checked callback back to the all-check box. The syncingAllCheck flag stops that callback
 * from making the box's own listener clear the selection.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.IngredientFilterBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.dictionary.IngredientCheckAdapter
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteIngredientViewModel
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithHandlers
import kr.co.dralero.valrazo.presentation.util.putHeldExtra
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.res.StringRes
import app.scheduling.observeOnMainThread
import app.search2.SearchRepository
import app.usecase2.ObserveIngredientsUseCase

class IngredientFilterActivity : IngredientFilterActivityBase() {

    companion object
    
    private val screenName = "product_search_ingredient_filter_option_list"
    
    /**
     * Always reports screenName; the setter discards any assigned value.
     */
    override var pageTitle: String?
        get() {
            return screenName
        }
        set(value) {}

    @Inject
    lateinit var ingredientRepository: SearchRepository
    @Inject
    lateinit var getIngredientsHistoryUseCase: ObserveIngredientsUseCase
    @Inject
    lateinit var getUserNameUseCase: GetUserNameUseCase

    private val binding by lazy { IngredientFilterBinding.inflate(layoutInflater) }
    
    /**
     * Stays 0 when the intent has no extras, which loads folder 0; negative values select the
     * special sources in loadIngredients.
     */
    private var folderId: Int = 0
    private var folderName: String? = null
    private var packGroupName: String? = null
    
    private var ingredientAdapter: IngredientCheckAdapter? = null
    private var loadingSpinner: LoadingSpinnerDialog? = null
    private var errorDialog: ValraZoDialog? = null
    /**
     * True only while showIngredients' callback is pushing adapter state into the all-check box,
     * so the box listener can tell that update apart from a user tap.
     */
    private var syncingAllCheck = false

    private val favoriteViewModel: FavoriteIngredientViewModel by viewModels()

    override val toolbar: Toolbar get() = binding.toolbarWrapper.getToolbar()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.getRoot())

        binding.toolbarWrapper.addBackButton()
        
        binding.allCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                ingredientAdapter?.selectAll()
            } else {
                // Without the flag, deselecting one item would clear everything. With 3 items
                // checked, the user unchecks one, the adapter reports false, and the box unchecks
                // with the flag set, so the other 2 stay selected.
                if (!syncingAllCheck && ingredientAdapter?.isAnySelected() == true) {
                    ingredientAdapter?.clearSelection()
                }
            }
        }

        binding.completeButton.setOnClickListener { view: View? ->
            val intent = Intent()
            // If nothing has loaded yet, there is no adapter and the result intent carries no
            // "ingredients" extra.
            ingredientAdapter?.let { adapter ->
                intent.putHeldExtra("ingredients", adapter.getSelectedItems())
            }
            setResult(RESULT_OK, intent)
            finish()
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "complete_btn"
                )
            )
        }

        val bundle = intent.extras
        if (bundle != null) {
            folderName = bundle.getString("folderName")
            this.binding.toolbarWrapper.setTitle(folderName)
            // getInt yields 0 when the key is absent.
            folderId = bundle.getInt("folderId")
            packGroupName = bundle.getString("packGroupName")
        } else {
            folderName = null
            folderId = 0
            packGroupName = null
        }

        // Observers are attached before loading starts so the first view-model emissions are
        // collected.
        observeViewModel()
        loadIngredients()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            favoriteViewModel.ingredients.collect { dtoList ->
                val map = dtoList.map { LegacyIngredientDto.fromEntity(it) }
                // Each emission rebuilds the adapter, so any checks made on an earlier list are
                // lost.
                showIngredients(map)
            }
        }

        lifecycleScope.launch {
            favoriteViewModel.error.asFlow().collect {
                // At most one error dialog shows at a time. Once it is dismissed, isShowing is
                // false and a later error may open a new one.
                if (errorDialog?.isShowing() == true) {
                    return@collect
                }

                MessageDialog(this@IngredientFilterActivity).apply {
                    setMessage(getString(StringRes.data_receive_fail))
                    // Closing this dialog also closes the screen, unlike the group and history
                    // error dialogs.
                    setOnDismissListener {
                        finish()
                    }
                    show()
                    errorDialog = this
                }
            }
        }

        lifecycleScope.launch {
            favoriteViewModel.loading.asFlow().collect { isLoading ->
                if (isLoading) {
                    // A new spinner is created for each true value; false dismisses the current
                    // one and drops the reference.
                    loadingSpinner = LoadingSpinnerDialog.create(this@IngredientFilterActivity)
                    loadingSpinner?.show()
                } else {
                    loadingSpinner?.dismiss()
                    loadingSpinner = null
                }
            }
        }
    }

    private fun loadIngredients() {
        // -1 loads history, -2 the allergy group, -3 and -4 the group named by packGroupName, and
        // any other value that folder through the view model.
        when (folderId) {
            -1 -> loadHistory()
            -2 -> loadGroup("allergy")
            -3 -> loadGroup(packGroupName)
            -4 -> loadGroup(packGroupName)
            else -> favoriteViewModel.loadFolderIngredients(folderId)
        }
    }

    private fun loadGroup(group: String?) {
        // With no group name, nothing loads and no adapter is set, so completing returns an empty
        // result.
        if (group == null) return

        val progress = LoadingSpinnerDialog.show(this)

        ingredientRepository.fetchGroup(group)
            .observeOnMainThread()
            .doFinally {
                // Runs after success or error, so the spinner is dismissed either way.
                progress.dismiss()
            }
            .subscribeWithHandlers({ ingredients ->
                showIngredients(ingredients)
            }, {
                MessageDialog(this@IngredientFilterActivity).apply {
                    setMessage(getString(StringRes.data_receive_fail))
                    show()
                }
            })
    }

    private fun loadHistory() {
        lifecycleScope.launch {
            // Collection restarts each time the activity returns to STARTED, with a fresh spinner
            // per run. It is cancelled when the activity drops below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val progress = LoadingSpinnerDialog.create(this@IngredientFilterActivity)

                getIngredientsHistoryUseCase()
                    .catch {
                        MessageDialog(this@IngredientFilterActivity).apply {
                            setMessage(getString(StringRes.data_receive_fail))
                            show()
                        }
                    }.onStart {
                        progress.show()
                    }.onCompletion {
                        // Runs after a failure handled by catch as well as after cancellation, so
                        // the spinner never outlives the run.
                        progress.dismiss()
                    }.collect { ingredients ->
                        val map = ingredients.map { LegacyIngredientDto.fromEntity(it) }
                        showIngredients(map)
                    }
            }
        }
    }

    private fun showIngredients(ingredients: List<LegacyIngredientDto>) {
        // A fresh adapter per list means the all-check box state comes only from its callback.
        val adapter = IngredientCheckAdapter(ingredients)
        adapter.setOnAllCheckedChange { checked: Boolean ->
            syncingAllCheck = true
            binding.allCheckBox.setChecked(checked)
            syncingAllCheck = false
        }
        adapter.hideBadges(true)
        ingredientAdapter = adapter
        binding.recyclerView.setAdapter(adapter)
    }
}
