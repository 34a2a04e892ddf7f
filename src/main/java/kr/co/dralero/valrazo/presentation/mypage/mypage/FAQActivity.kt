/*
 * Shows the FAQ screen by collecting the view model's faqState and rebuilding the whole list of
 * question and answer rows on each emission. onCreate starts that collection before calling
 * observeFaqs, and onNewIntent calls observeFaqs again. That path is reached when IntentFactory's
 * REORDER_TO_FRONT intent brings an existing instance forward. Tapping a row toggles its answer,
 * swaps the arrow icon, logs a click with the question text and scrolls the row to the top after
 * the next layout pass.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import databinding.ActivityFaqBinding
import databinding.ItemFaqBinding
import app.faq.FaqEntity
import app.navigation.HistoryIntentFactory
import app.res.DrawableRes
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FaqViewModel
import androidx.core.text.HtmlCompat

class FAQActivity : HiltFaqActivity() {

    private val viewModel: FaqViewModel by viewModels()
    private val binding by lazy { ActivityFaqBinding.inflate(layoutInflater) }
    private val faqToolbar: Toolbar by lazy { binding.toolbar.getToolbar() }

    override var pageTitle: String? = "faq_list"

    override val toolbar: Toolbar?
        get() = faqToolbar

    private fun showFaqs(faqs: List<FaqEntity>) {
        // Clears old rows first so a repeated emission, such as one after onNewIntent, does not
        // append duplicate entries.
        binding.faqList.removeAllViews()
        faqs.forEach { faq ->
            val faqItemBinding = ItemFaqBinding.inflate(layoutInflater, binding.faqList, true)
            faqItemBinding.faqQuestion.text = faq.question
            // The answer is parsed as HTML in legacy mode, so its markup shows as styled text
            // rather than raw tags.
            faqItemBinding.faqAnswer.text = HtmlCompat.fromHtml(faq.answer, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The whole row is clickable; onFaqToggle gets the row's binding back from the clicked
            // root view.
            faqItemBinding.root.setOnClickListener(this::onFaqToggle)
        }
    }

    private fun logUiClick(uiName: String, itemName: String) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to uiName,
                "item_name" to itemName
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.run {
            addBackButton()
            setTitle("FAQ")
        }

        // The collection lasts as long as lifecycleScope and is not limited to the started state.
        lifecycleScope.launch {
            viewModel.faqState.collect { faqs ->
                showFaqs(faqs)
            }
        }
        viewModel.observeFaqs()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        viewModel.observeFaqs()
    }

    private fun onFaqToggle(v: View) {
        // A view with no data binding attached is ignored.
        val itemBinding = DataBindingUtil.getBinding<ItemFaqBinding>(v) ?: return

        // This one-shot listener is added before the visibility change below, so it fires on the
        // layout pass that change causes and then removes itself.
        v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // top is read after relayout, and the scroll waits 100 ms before moving the row to
                // the top of the scroll view.
                val firstTop = v.top
                binding.faqScrollView.postDelayed({
                    binding.faqScrollView.smoothScrollTo(0, firstTop)
                }, 100L)

                v.removeOnLayoutChangeListener(this)
            }
        })
        val faqQuestion = itemBinding.faqQuestion.text.toString()
        // Only VISIBLE and GONE are handled; an INVISIBLE answer makes the tap change nothing.
        when (itemBinding.faqAnswer.visibility) {
            View.VISIBLE -> {
                itemBinding.faqQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, DrawableRes.ic_arrow_down_20, 0
                )
                itemBinding.faqAnswer.visibility = View.GONE
                logUiClick("faq_collapse", faqQuestion)
            }
            View.GONE -> {
                itemBinding.faqQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, DrawableRes.ic_arrow_up_20, 0
                )
                itemBinding.faqAnswer.visibility = View.VISIBLE
                logUiClick("faq_expand", faqQuestion)
            }
        }
    }

    class IntentFactory @Inject constructor() : HistoryIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, FAQActivity::class.java).apply {
                // An existing FAQActivity is moved to the front instead of a new one being
                // created, and onNewIntent then reloads the list.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
    }
}
