/*
 * Shows a list of folders and turns taps and dialog results into abstract callbacks that a
 * subclass implements; the subclass pushes data back with setFolders, insertFolder, renameFolder
 * and removeFolder. In normal mode a row tap calls onFolderSelected. In edit mode row taps are
 * switched off, and each row shows edit and delete buttons that open a rename input dialog or a
 * delete confirmation dialog. Text typed in the new-folder and rename dialogs is passed through
 * InputValidator.lineRemoved and trimmed before any callback sees it. The adapter and dialogs are
 * built lazily on first use, so they need the fragment attached.
 */
package kr.co.dralero.valrazo.presentation.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.category.FolderInfo
import app.databinding.FolderItemBinding
import app.databinding.FolderNodeListBinding
import app.res.StringRes
import app.res.ViewIds
import kr.co.dralero.valrazo.presentation.common.popup.InputDialog
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.ToastUtil

abstract class FolderNodeListFragment : EditControlFragment(), AdapterView.OnItemClickListener, View.OnClickListener {
    private lateinit var binding: FolderNodeListBinding
    /**
     * Set by a row's edit button just before the rename dialog opens, read by that dialog's
     * confirm handler, and cleared by its dismiss listener.
     */
    private var selectedFolder: FolderInfo? = null

    /**
     * The *Requested hooks fire right after the matching dialog is shown, before the user answers;
     * the other hooks report the outcome.
     */
    protected abstract fun onFolderSelected(folder: FolderInfo)
    protected abstract fun onNewFolderRequested()
    protected abstract fun onFolderCreated(name: String)
    protected abstract fun onFolderEditRequested(folder: FolderInfo)
    protected abstract fun onFolderRenamed(folder: FolderInfo, newName: String)
    protected abstract fun onDeleteRequested(folder: FolderInfo)
    protected abstract fun onDeleteConfirmed(folder: FolderInfo, confirmed: Boolean)
    protected abstract fun onEditModeChanged(editMode: Boolean)
    /**
     * Called once the activity is created, and again by reloadFolders after the adapter has been
     * cleared.
     */
    protected abstract fun loadFolders()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = FolderNodeListBinding.inflate(inflater, container, false).apply {
        rootLayout.setOnClickListener(this@FolderNodeListFragment)
        listView.onItemClickListener = this@FolderNodeListFragment
        // Reading folderAdapter here creates it on first access, which calls requireContext, so it
        // must not be touched before the fragment is attached.
        listView.adapter = folderAdapter
        binding = this
    }.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadFolders()
    }

    override fun onPause() {
        // Closes any open input dialog before the fragment pauses, hiding the keyboard first; the
        // lazy dialogs are created here if they did not exist yet.
        newFolderDialog.apply {
            if (isShowing) {
                hideKeyboard()
                dismiss()
            }
        }
        renameFolderDialog.apply {
            if (isShowing) {
                hideKeyboard()
                dismiss()
            }
        }
        super.onPause()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.frame_folder_add_button -> {
                showNewFolderDialog()
                onNewFolderRequested()
            }
        }
    }

    /**
     * Only reached outside edit mode, because the isEditMode setter removes this listener while
     * editing.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        folderAdapter.getItem(position)?.let { onFolderSelected(it) }
    }

    fun setFolders(array: List<FolderInfo>) {
        // Replaces the whole list with the given folders.
        folderAdapter.apply {
            clear()
            addAll(array)
        }
    }

    fun updateEmptyView() {
        if (folderAdapter.isEmpty) {
            if (binding.listView.emptyView != null) {
                binding.listView.emptyView.visibility = View.GONE
                binding.listView.emptyView = null
            }
        }
    }

    fun insertFolder(folderItem: FolderInfo) {
        // New folders go to the top of the list, at position 0.
        folderAdapter.insert(folderItem, 0)
    }

    fun renameFolder(targetFolder: FolderInfo, destName: String?) {
        // Changes the folder object in place, so the list only redraws the new name if it holds
        // this same instance.
        targetFolder.folderName = destName
        folderAdapter.notifyDataSetChanged()
    }

    fun removeFolder(folderItem: FolderInfo) {
        // ArrayAdapter.remove finds the item with equals, so a matching FolderInfo is removed even
        // if it is a different instance.
        folderAdapter.remove(folderItem)
    }

    private fun showNewFolderDialog() {
        // The dialog instance is reused, so the old text is cleared before each show.
        newFolderDialog.setText(null)
        newFolderDialog.show()
    }

    private fun showRenameDialog() {
        renameFolderDialog.apply {
            // The !! relies on the edit button having set selectedFolder just before this call.
            setText(selectedFolder!!.folderName)
            show()
        }
    }

    private val newFolderDialog by lazy {
        InputDialog(requireActivity(), object : InputDialog.Listener {
            override fun onConfirm(dialog: InputDialog, string: String) {
                // For input "  Work  " the callback receives "Work"; input with only spaces shows
                // a toast and leaves the dialog open.
                InputValidator.lineRemoved(string).trim().let {
                    if (!it.isBlank()) {
                        onFolderCreated(it)
                        dialog.apply {
                            hideKeyboard()
                            dismiss()
                        }
                    } else {
                        ToastUtil.showToast(dialog.context, StringRes.enter_folder_name)
                    }
                }
            }

            override fun onCancel(dialog: InputDialog) {
                dialog.apply {
                    hideKeyboard()
                    dismiss()
                }
            }
        }).apply {
            setHint("새 폴더명을 입력해주세요")
            // Limits the typed name to 20 characters.
            setMaxLength(20)
        }
    }

    private val renameFolderDialog by lazy {
        InputDialog(requireActivity(), object : InputDialog.Listener {
            override fun onConfirm(dialog: InputDialog, string: String) {
                // If no folder is selected, confirming does nothing and the dialog stays open.
                selectedFolder?.let { sf ->
                    val newName = InputValidator.lineRemoved(string).trim()
                    if (newName.isBlank()) {
                        ToastUtil.showToast(dialog.context, StringRes.enter_folder_name)
                    } else if (sf.folderName != newName) {
                        onFolderRenamed(sf, newName)
                    }
                    dialog.apply {
                        hideKeyboard()
                        dismiss()
                    }

                }
            }

            override fun onCancel(dialog: InputDialog) {
                dialog.apply {
                    hideKeyboard()
                    dismiss()
                }
            }
        }).apply {
            // Runs on every dismiss, whether confirmed or cancelled, so the selection never
            // outlives the dialog.
            setOnDismissListener { selectedFolder = null }
            setHint(getString(StringRes.enter_folder_name))
            setMaxLength(20)
        }
    }

    inner class FolderAdapter(context: Context, private val items: ArrayList<FolderInfo>)
        : ArrayAdapter<FolderInfo>(context, 0, items) {
        var isEditMode = false
            set(value) {
                field = value
                // Redraws every row so the edit controls appear or disappear at once.
                notifyDataSetChanged()
            }

        override fun getView(position: Int, contentView: View?, parent: ViewGroup): View {
            // Reuses the binding of a recycled row and inflates a new one only when there is none.
            val binding: FolderItemBinding = contentView?.let {
                DataBindingUtil.getBinding<FolderItemBinding>(it)
            } ?: FolderItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )

            getItem(position)?.let { item ->
                binding.folderName.text = item.folderName
                binding.folderCount.text = "(${item.count})"
                if (isEditMode) {
                    binding.editLayout.visibility = View.VISIBLE
                    // Listeners are attached again on every bind because rows are recycled;
                    // outside edit mode they are cleared so a recycled row cannot act on an
                    // earlier item.
                    binding.editButton.setOnClickListener {
                        selectedFolder = item
                        showRenameDialog()
                        onFolderEditRequested(item)
                    }
                    binding.deleteButton.setOnClickListener {
                        buildDeleteDialog("선택한 폴더를 삭제할까요?", item).show()
                        onDeleteRequested(item)
                    }
                } else {
                    binding.editLayout.visibility = View.GONE
                    binding.editButton.setOnClickListener(null)
                    binding.deleteButton.setOnClickListener(null)
                }
            }
            return binding.root
        }
    }

    fun buildDeleteDialog(message: String, folder: FolderInfo): AlertDialog {
        return AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setCancelable(true)
            // The positive button relies on AlertDialog closing itself; the negative button
            // cancels the dialog explicitly. Both report the answer through onDeleteConfirmed.
            setPositiveButton("예") { dialog, id ->
                onDeleteConfirmed(folder, true)
            }
            setNegativeButton("아니요") { dialog, id ->
                dialog.cancel()
                onDeleteConfirmed(folder, false)
            }
        }.create()
    }

    fun reloadFolders() {
        // Does nothing until the view exists; the empty view is detached so it does not show while
        // the list is empty during loading.
        view?.let {
            if (binding.listView.emptyView != null) {
                binding.listView.emptyView.visibility = View.GONE
                binding.listView.emptyView = null
            }
            folderAdapter.clear()
            loadFolders()
        }
    }

    fun showEmptyView() {
        view?.let {
            // Uses the header layout as the empty view, and attaches it only if none is set.
            if (binding.listView.emptyView == null) {
                binding.listView.emptyView = binding.headerLayout
            }
        }
    }

    fun setEmptyMessage(text: CharSequence?) {
        binding.emptyText.text = text
    }

    override var isEditMode: Boolean
            get() = folderAdapter.isEditMode
            set(value) {
                // Ignored before the view exists, since the binding is not ready; while editing,
                // row taps are switched off.
                if (view == null) return
                folderAdapter.isEditMode = value
                binding.listView.onItemClickListener = if (value) null else this
                onEditModeChanged(value)
            }

    /**
     * Starts with an empty ArrayList that backs the adapter's data.
     */
    private val folderAdapter by lazy { FolderAdapter(requireContext(), arrayListOf()) }

    companion object {
        const val MAX_DEPTH = 8
    }
}
