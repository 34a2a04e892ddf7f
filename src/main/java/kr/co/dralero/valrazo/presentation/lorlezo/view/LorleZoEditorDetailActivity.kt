package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LorleZoEditorDetailBinding
import app.lorlezo.LorleZo
import app.navigation.EditorNavigator
import app.navigation.LorleZoContentIntent
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds
import imageloader.loadImage
import javax.inject.Inject
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.presentation.common.custom.PagingScrollListener
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel

/**
 * One editor's profile and contents, opened with the whole [Editor]: the editor's image, name and
 * description, the subscribe button (a subscribed editor asks in [EditorBottomSheetFragment] before
 * unsubscribing) and the editor's contents, which open their article. The field is written by
 * LorleZoEditorDetailFieldInjector.
 */
class LorleZoEditorDetailActivity : LorleZoEditorDetailActivityBase(), EditorBottomSheetFragment.OnEditorListener {

    @Inject
    lateinit var contentIntent: LorleZoContentIntent

    /** The editor passed in the intent; null when the screen was started without one. */
    var editor: Editor? = null
        private set

    lateinit var binding: LorleZoEditorDetailBinding
        private set

    private val viewModel by viewModels<LorleZoEditorViewModel>()

    private lateinit var listAdapter: LorleZoListAdapter
    private val descriptionView: TextView get() = binding.root.findViewById<TextView>(ViewIds.editor_description)!!
    private val subscribeView: TextView get() = binding.root.findViewById<TextView>(ViewIds.editor_subscribe)!!
    private var isLoadingContents = false

    override val toolbar: Toolbar?
        get() = if (::binding.isInitialized) binding.toolbar.getToolbar() else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editor = IntentCompat.getParcelableExtra(intent, EXTRA_EDITOR, Editor::class.java)
        editor?.let { title = it.name }

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_lorlezo_editor_detail)
        binding.setViewModel(viewModel)
        binding.toolbar.addBackButton()
        setupContentList()

        val editor = editor ?: return
        viewModel.editor = editor
        showEditor(editor)
        subscribeView.setOnClickListener { onSubscribeClick() }
        viewModel.observeEditor().observe(this) { changed -> changed?.let { showEditor(it) } }
        loadContents()
    }

    /** The editor's name (title), image, description and subscription state. */
    private fun showEditor(editor: Editor) {
        this.editor = editor
        binding.toolbar.setTitle(editor.name)
        binding.imageView.loadImage(editor.image)
        binding.editorContent.editor = editor
        binding.editorContent.selected = editor.isSubscribed
        descriptionView.text = editor.description
        subscribeView.setText(
            if (editor.isSubscribed) StringRes.lorlezo_editor_subscribed else StringRes.lorlezo_editor_subscribe
        )
    }

    /** A tapped content opens its article; the next page loads at the end of the list. */
    private fun setupContentList() {
        listAdapter = LorleZoListAdapter(object : LorleZoActivity.ContentClickListener {
            override fun onItemClick(item: LorleZo, position: Int) {
                startActivity(contentIntent.createIntent(this@LorleZoEditorDetailActivity, item.contentId, null))
            }
        }, null)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addOnScrollListener(object : PagingScrollListener(3) {
            override fun canLoadMore() = !isLoadingContents

            override fun loadNext(currentItemCount: Int) = loadContents()
        })
    }

    /** One page of the editor's contents after those already loaded; the list shows the view model's contents. */
    private fun loadContents() {
        if (isLoadingContents) return
        isLoadingContents = true
        viewModel.loadEditors(viewModel.editors.size).observe(this) { result ->
            isLoadingContents = false
            if (result.isSuccess) {
                listAdapter.clearItems()
                viewModel.editors.forEach { listAdapter.addItem(it) }
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    /** Subscribes at once; a subscribed editor is asked about first (the bottom sheet). */
    private fun onSubscribeClick() {
        val editor = editor ?: return
        if (editor.isSubscribed) {
            EditorBottomSheetFragment.newInstance(editor).show(supportFragmentManager, EditorBottomSheetFragment::class.java.simpleName)
        } else {
            updateSubscription(editor, true)
        }
    }

    /** The bottom sheet's confirm: the subscription is cancelled. */
    override fun onEditRequested() {
        editor?.let { updateSubscription(it, false) }
    }

    override fun onCancelRequested() = Unit

    private fun updateSubscription(editor: Editor, subscribe: Boolean) {
        viewModel.loadEditorDetail(editor.index, subscribe).observe(this) { result ->
            if (result.isSuccess) {
                showEditor(editor.copy(isSubscribed = subscribe))
                Toast.makeText(
                    this,
                    if (subscribe) StringRes.editorinformation_toastsubscribe_on else StringRes.editorinformation_toastsubscribe_off,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /** Builds the intent for [EditorNavigator]: the whole editor travels as a Parcelable extra. */
    class IntentFactory @Inject constructor() : EditorNavigator {
        override fun openEditorProfile(ctx: Context, editor: Editor): Intent {
            return Intent(ctx, LorleZoEditorDetailActivity::class.java).putExtra(EXTRA_EDITOR, editor)
        }
    }

    companion object {
        const val EXTRA_EDITOR = "editor"
    }
}
