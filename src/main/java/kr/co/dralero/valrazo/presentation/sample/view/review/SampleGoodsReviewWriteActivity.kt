/*
 * Hosts the screen where each product of a sample item gets a satisfaction choice before a review
 * is submitted. onCreate reads the sample item id from the launching intent into the view model.
 * It then wires the toolbar, a list made of a header plus one satisfaction row per product, and
 * the submit button, and registers observers before asking the view model to load products. Every
 * satisfaction change re-checks whether all items are answered. Submission results arrive as
 * one-shot events that either show a toast or, on success, return RESULT_OK and close the screen.
 */
package kr.co.dralero.valrazo.presentation.sample.view.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ConcatAdapter
import app.databinding.SampleBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showToast
import base.LoadingViewModel
import app.navigation.RoutineIntentFactory

class SampleGoodsReviewWriteActivity : SampleGoodsReviewBaseActivity() {

    private val viewModel: GoodsReviewViewModel by viewModels()
    /**
     * Returned as pageTitle; nothing in this class changes it.
     */
    private var screenName = "sample_review_write"

    private val satisfactionAdapter: SampleGoodsSatisfactionAdapter by lazy {
        SampleGoodsSatisfactionAdapter { updateSubmitEnabled() } // 만족도 선택 시 등록 버튼 상태 갱신
    }

    lateinit var binding: SampleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: binding is lateinit and every later setup step reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sample_goods_review_write)
        loadGoodsFromIntent()
        initViews()
        observeViewModel()
        requestReviewData()
    }

    /**
     * The setter discards assignments, so pageTitle always reads screenName.
     */
    override var pageTitle: String?
        get() = screenName
        set(value) {}

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    private fun requestReviewData() {
        viewModel.loadProducts()
    }

    private fun loadGoodsFromIntent() {
        // Uses the same "sampleGoodsId" key that IntentCreator writes; a launch without that extra
        // leaves selectedIndex at -1.
        viewModel.selectedIndex = intent.getIntExtra("sampleGoodsId", -1)
    }

    private fun initViews() {
        bindViewModel()
        setupToolbar()
        setupRecyclerView()
        setupSubmitClick()
    }

    private fun bindViewModel() {
        binding.viewModel = viewModel
        // With a lifecycle owner set, the layout's bound expressions follow LiveData in the view
        // model while this activity is alive.
        binding.lifecycleOwner = this
    }

    private fun setupToolbar() {
        binding.toolbar.addBackButton()
        binding.toolbar.setTitle(R.string.sample_goods_review_write)
    }

    private fun setupSubmitClick() {
        binding.button.setOnClickListener {
            logSubmitClick()
            viewModel.submitReview()
        }
    }

    private fun observeViewModel() {
        // An empty list is treated as a failed load and shows the data-receive alert; otherwise
        // the rows are shown and the submit state is recomputed for the new list.
        viewModel.products.observe(this) { products ->
            if (products.isEmpty()) {
                showDataReceiveFailAlert()
            } else {
                satisfactionAdapter.submitList(products)
                updateSubmitEnabled()
            }
        }

        // Each event is consumed once. NothingSelectedEvent asks for every product to be rated,
        // ReviewPostedEvent and NoErrorInfo both show the generic retry toast, and any other value
        // shows nothing.
        viewModel.error.observe(this) { errorEvent ->
            when(val errorInfo = errorEvent.consume()) {
                is GoodsReviewViewModel.NothingSelectedEvent -> {
                    showToast(R.string.select_all_sample_goods_product_satisfaction)
                }
                is GoodsReviewViewModel.ReviewPostedEvent ,
                is LoadingViewModel.NoErrorInfo -> showToast(R.string.network_request_error_try_again)
            }
        }

        viewModel.submitting.observe(this) { submitEvent ->
            if (submitEvent.consume() == true) {
                showToast(R.string.sample_goods_review_write_success_toast)
                setResult(RESULT_OK)
                finish()
                return@observe
            }
        }
    }

    private fun setupRecyclerView() {
        // The header adapter comes first, so the single header row sits above all satisfaction
        // rows.
        binding.list.adapter = ConcatAdapter(SampleGoodsReviewHeaderAdapter(), satisfactionAdapter)
    }

    /**
     * Asks the view model whether every item has a satisfaction choice and writes that flag into
     * the layout's loading variable. The Boolean is returned, but both callers here ignore it.
     */
    private fun updateSubmitEnabled(): Boolean {
        val allChecksCompleted = viewModel.allItemsChecked()
        binding.loading = allChecksCompleted
        return allChecksCompleted
    }

    private fun logSubmitClick() {
        // The logged item id is -1 when the intent carried no sample item id.
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "post_sample_review_btn",
            "item_id" to viewModel.selectedIndex,
        ))
    }

    companion object

    /**
     * Injectable factory for the launch intent; it stores the id under the key that
     * loadGoodsFromIntent reads.
     */
    class IntentCreator @Inject constructor() : RoutineIntentFactory {
        override fun createIntent(context: Context, sampleGoodsId: Int): Intent {
            val intent = Intent(context, SampleGoodsReviewWriteActivity::class.java)
            intent.putExtra("sampleGoodsId", sampleGoodsId)
            return intent
        }
    }

}
