/*
 * A base dialog that lists FolderInfo rows and highlights the tapped one. onCreate removes the
 * title bar and calls setupContent. setupContent inflates the layout, sizes the window, applies
 * any stored title and adapter, and exposes `body` for subclasses to add views to. A row click
 * stores selectedIndex, redraws the list and forwards the chosen item to onItemSelected. Every
 * show clears the selection back to -1, so no row appears highlighted.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.category.FolderInfo
import databinding.DialogFolderListBinding
import databinding.FolderItemBinding

abstract class FolderListDialog(context: Context) : Dialog(context) {
    val binding by lazy { DialogFolderListBinding.inflate(layoutInflater) }
    var adapter: FolderAdapter? = null
        private set
    /**
     * Read only in setupContent, so setDialogTitle has effect only if it is called before the
     * dialog is first created.
     */
    private var title: String? = null
    /**
     * -1 means no row is highlighted. The adapter compares this value against each position when
     * drawing rows.
     */
    private var selectedIndex: Int = 0
    var onItemSelected: ((dialog: FolderListDialog, position: Int, folderInfo: FolderInfo)->Unit)? = null
        private set
    lateinit var body: ViewGroup
        private set
    /**
     * Lets callers pass the listener with trailing-lambda syntax.
     */
    fun onItemSelected(listener: ((dialog: FolderListDialog, position: Int, folderInfo: FolderInfo)->Unit)?) { onItemSelected = listener }

    fun setupWindow() {
        // dialog 사이즈 설정을 위한 작업
        window?.apply {
            // 배경을 투명하게 설정
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Lets the window resize when the soft keyboard opens, for example while typing a
            // folder name.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setGravity(Gravity.CENTER)

            // 가로 크기를 화면 너비의 90%로 설정
            val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)
            // The width is 90% of the display, so a 1080px-wide display gives a 972px dialog.
            val width = (size.x * 0.9).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    open fun setupContent() {
        setContentView(binding.root)
        setupWindow()

        title?.let { binding.titleText.text = it }
        body = binding.categoryViewGroup
        // Attaches an adapter created before onCreate. Adapters set later are attached directly by
        // setFolders.
        adapter?.let { binding.folderList.adapter = it }
        binding.folderList.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onFolderItemClick(position) }
    }

    private fun onFolderItemClick(position: Int) {
        selectedIndex = position
        adapter?.notifyDataSetChanged()

        // The listener fires only when the adapter has an item at that position.
        if (onItemSelected != null) {
            adapter?.getItem(selectedIndex)?.let {
                onItemSelected?.invoke(this, selectedIndex, it)
            }
        }
    }

    /**
     * Inserts the folder at the top of the list and does nothing before setFolders has run.
     * selectedIndex is not shifted.
     */
    fun addFolder(item: FolderInfo) { adapter?.insert(item, 0) }

    fun resetSelection() {
        selectedIndex = -1
        adapter?.notifyDataSetChanged()
    }

    fun refreshLayout() = binding.folderList.requestLayout()

    fun setFolders(array: List<FolderInfo>) {
        // Copies the list into a mutable one because ArrayAdapter.insert needs a list it can
        // modify.
        adapter = FolderAdapter(context, array.toMutableList())
        binding.folderList.adapter = adapter
    }

    fun setDialogTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dialog 타이틀 바를 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun show() {
        super.show()
        // Runs after super.show, so on the first show the list already exists from onCreate.
        resetSelection()
        refreshLayout()
    }

    /**
     * An inner class so getView can read the dialog's selectedIndex and layoutInflater. Resource 0
     * is never used because getView builds each row itself.
     */
    inner class FolderAdapter internal constructor(context: Context, objects: List<FolderInfo>) : ArrayAdapter<FolderInfo>(context, 0, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the binding attached to a recycled view, and inflates a new row when there is
            // none.
            val b = convertView?.let { DataBindingUtil.getBinding<FolderItemBinding>(it) } ?:  FolderItemBinding.inflate(layoutInflater, parent, false)

            val folderInfo = getItem(position)
            // A null item draws with resource 0 and an empty name.
            b.folderIcon.setImageResource(folderInfo?.resId ?: 0)
            b.folderNameText.text = folderInfo?.folderName ?: ""
            b.folderRow.isSelected = selectedIndex == position
            b.executePendingBindings()

            return b.root
        }
    }

    companion object
}
