/*
 * Shows a list of editors in a RecyclerView backed by EditorListViewModel, with a button that
 * opens the content list. onCreate inflates the binding and sets up the toolbar, then builds the
 * adapter and starts observing both the editor list and the favorite-editors flag. Both results
 * refill the list from viewModel.editors through binding.setList. Tapping a row opens the editor
 * profile and sets viewModel.filterEnabled to true, which onResume resets to false. Tapping the
 * subscription control logs an event and shows a spinner, then asks the view model to flip the
 * subscription before refreshing that one row and showing a toast.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.databinding.SubscribingEditorBinding
import result2.Result
import result2.onFailure
import result2.onSuccess
import javax.inject.Inject
import app.res.StringRes
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.EditorAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.EditorListViewModel
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.listener.EditorItemClickListener
import app.event.content.SuccessResponse
import app.navigation.CreateLorleZoIntent
import app.navigation.EditorNavigator
import app.navigation.FaqIntentFactory
import app.navigation.MainTabIntentFactory

class SubscribingEditorActivity : SubscribingEditorBaseActivity() {

    @Inject
    lateinit var createLorleZoIntent: CreateLorleZoIntent

    @Inject
    lateinit var editorIntentFactory: MainTabIntentFactory

    @Inject
    lateinit var createLorleZoEditorDetailIntent: EditorNavigator

    /**
     * Rebuilt by setupRecyclerView on each onCreate and onNewIntent, so it must not be read before
     * setupRecyclerView has run.
     */
    private lateinit var subscribingEditorAdapter: EditorAdapter

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    private val binding by lazy {
        SubscribingEditorBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<EditorListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "editor_subscription_list"
        setContentView(binding.root)

        with(binding.toolbar) {
            addBackButton()
            setTitle(StringRes.subscribingeditor)
        }

        setupRecyclerView()
        observeEditorList()
        observeSubscriptionState()
    }

    /**
     * A new intent rebuilds the adapter and calls loadEditors again to refresh the list; the
     * subscription flag is not observed again here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setupRecyclerView()
        observeEditorList()
    }

    override fun onResume() {
        super.onResume()

        // Cleared on every return to the screen; the item click sets it to true just before
        // opening a profile.
        viewModel.filterEnabled = false
    }

    private fun setupRecyclerView() {
        // The adapter starts with an empty list; rows appear only once binding.setList is called
        // with the view model's editors.
        subscribingEditorAdapter = EditorAdapter(arrayListOf(), object : EditorItemClickListener {
            override fun onItemClick(view: View, position: Int, editor: Editor) {
                val intent = createLorleZoEditorDetailIntent.openEditorProfile(
                    this@SubscribingEditorActivity, editor
                )

                viewModel.filterEnabled = true

                startActivity(intent)

                EventTracker.logEnumEvent(
                    this@SubscribingEditorActivity, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                        "event_name_hint" to "editor_content_list_view",
                        "ui_name" to "editor_item",
                        "item_id" to editor.index
                    )
                )
            }

            override fun onSubscriptionClick(view: View, position: Int, editor: Editor) {
                // The event is chosen by the state before the toggle: a subscribed editor logs a
                // cancel click, and an unsubscribed one logs a subscribe event.
                if (editor.isSubscribed) {
                    EventTracker.logEnumEvent(
                        this@SubscribingEditorActivity, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                            "event_name_hint" to "content_editor_subscription_cancel",
                            "ui_name" to "subscribe_cancel_btn",
                            "item_id" to editor.index
                        )
                    )
                } else {
                    EventTracker.logEnumEvent(
                        this@SubscribingEditorActivity, AnalyticsLogger.EventName.CONTENT_EDITOR_SUBSCRIBE, bundleOf(
                            "item_id" to editor.index
                        )
                    )
                }

                toggleSubscription(editor, position)
            }
        })

        with(binding.recyclerView) {
            adapter = subscribingEditorAdapter
            // setupRecyclerView can run again from onNewIntent, so the 1dp divider is added only
            // the first time rather than stacking a new one on each call.
            if (itemDecorationCount == 0) {
                addItemDecoration(EventInfoItemDecoration(Rect(0, 0, 0, 0), this@SubscribingEditorActivity.dpToPixels(1)))
            }
            if (itemAnimator != null) {
                // A zero change duration makes notifyItemChanged redraw the row at once, without
                // the default cross-fade.
                itemAnimator!!.changeDuration = 0L
            }
        }

        binding.submitButton.setOnClickListener { onContentListClick(it) }
    }

    private fun onContentListClick(view: View) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "event_name_hint" to "content_list_view",
                "ui_name" to "goto_content_list_btn"
            )
        )
        startActivity(createLorleZoIntent.createIntent(this))
    }

    private fun observeEditorList() {
        // Observes whatever LiveData loadEditors returns, with this activity as lifecycle owner;
        // calling this again from onNewIntent adds one more observation.
        viewModel.loadEditors().observe(this, Observer { this.onEditorListResult(it) })
    }

    private fun onEditorListResult(result: Result<List<Editor>>) {
        // On success the list is taken from viewModel.editors, not from the value carried by the
        // result.
        result
            .onSuccess { binding.setList(viewModel.editors) }
            .onFailure { showDataReceiveFailDialog() }
    }

    private fun observeSubscriptionState() {
        viewModel.loadFavoriteEditors().observe(this, Observer { this.onSubscriptionStateChanged(it) })
    }

    private fun onSubscriptionStateChanged(subscribed: Boolean) {
        // A false value leaves the list as it is.
        if (subscribed) {
            binding.setList(viewModel.editors)
        }
    }

    private fun toggleSubscription(editor: Editor, position: Int) {
        val progressDialog = LoadingSpinnerDialog.show(this)
        // The request is the opposite of the current state. For example, isSubscribed true gives
        // subscribe false, a cancel request, and the toast later reports the subscription as off.
        val subscribe = !editor.isSubscribed
        // The spinner is handed to the observer so that it is dismissed when the result arrives,
        // on success and on failure alike.
        viewModel.loadEditorPage(editor.index, subscribe)
            .observe(this, Observer { result -> onSubscribeResult(progressDialog, position, subscribe, result) })
    }

    private fun onSubscribeResult(
        progressDialog: LoadingSpinnerDialog,
        position: Int,
        isSubscribed: Boolean,
        result: Result<SuccessResponse>
    ) {
        progressDialog.dismiss()
        result
            .onSuccess { response ->
                if (response.success) {
                    // Only the tapped row is redrawn, and it shows whatever state the adapter's
                    // editor holds at that point.
                    subscribingEditorAdapter.notifyItemChanged(position)

                    ToastUtil.showToast(
                        this,
                        if (isSubscribed)
                            StringRes.editorinformation_toastsubscribe_on
                        else
                            StringRes.editorinformation_toastsubscribe_off
                    )
                } else {
                    // A response that arrives but reports success as false gets the same failure
                    // dialog as a failed request.
                    showDataReceiveFailDialog()
                }
            }
            .onFailure { showDataReceiveFailDialog() }
    }

    /**
     * Builds a plain intent that opens this screen, exposed through the FaqIntentFactory interface
     * so that it can be injected where that interface is needed.
     */
    class IntentFactory @Inject constructor() : FaqIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, SubscribingEditorActivity::class.java)
        }
    }
}
