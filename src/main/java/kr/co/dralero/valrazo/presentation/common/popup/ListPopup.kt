/*
 * Shows a dimmed list popup of plain strings centered on the activity's window and passes each
 * tapped row's view and position to a LazyItemContent callback. Size is given with PopupSize
 * values, each of which turns into either a layout constant or a fraction of the decor view's
 * current size. The title view is hidden at construction and appears only after setTitle.
 * getItemText lets a callback read back the string at a tapped position.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import callback.LazyItemContent
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow
import app.res.LayoutIds
import app.res.ViewIds

class ListPopup(private val activity: Activity) : DimmedPopupWindow(activity) {

    /**
     * Each entry carries a layout parameter and an optional ratio; when a ratio is present it is
     * used and the parameter is ignored.
     */
    enum class PopupSize(private val param: Int, private val ratio: Float?) {
        SIZE_WRAP_CONTENT(ViewGroup.LayoutParams.WRAP_CONTENT, null),
        SIZE_MATCH_PARENT(ViewGroup.LayoutParams.MATCH_PARENT, null),
        SIZE_FILL_90(90000, 0.9f),
        SIZE_FILL_80(80000, 0.8f);

        /**
         * For example, a decor width of 1080 with SIZE_FILL_80 gives 864, while SIZE_WRAP_CONTENT
         * returns WRAP_CONTENT (-2) whatever the size.
         */
        fun convertByDecorSize(size: Int) = ratio?.let { size.times(it).toInt() } ?: param
    }

    /**
     * This block must stay above the property declarations, because the listView initializer below
     * looks up its view in contentView, which is set here.
     */
    init {
        contentView = View.inflate(activity, LayoutIds.popup_list, null)
    }

    private val decorView = activity.window.decorView
    private val listView: ListView = contentView.findViewById<ListView>(ViewIds.list_popup_list)!!
    private var adapter: ListItemAdapter? = null
    private var listener: LazyItemContent? = null

    init {
        hideTitle()
        attachItemClickListener()

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setItems(list: List<String>) {
        adapter = ListItemAdapter(activity, list)
        listView.adapter = adapter
    }

    fun setListener(listener: LazyItemContent?) {
        this.listener = listener
    }

    fun setTitle(title: CharSequence?) {
        val titleView: TextView = contentView.findViewById<TextView>(ViewIds.text_title_popup_list)!!
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun getItemText(position: Int): String {
        // Returns an empty string before setItems is called; a position outside the list still
        // fails inside ArrayAdapter.getItem.
        return adapter?.getItem(position) ?: ""
    }

    /**
     * Uses the decor view's size at the time of the call, so call it after the window is laid out
     * and before show().
     */
    fun setPopupSize(widthParam: PopupSize, heightParam: PopupSize) {
        this.width = widthParam.convertByDecorSize(decorView.width)
        this.height = heightParam.convertByDecorSize(decorView.height)
    }

    fun show() {
        showAtLocation(decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Passes the popup itself, the clicked row and its position to the callback; the popup stays
     * open unless the callback dismisses it.
     */
    private fun attachItemClickListener() {
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, view, position, _ ->

                listener?.invoke(this, view, position)
            }
    }

    private fun hideTitle() {
        val titleView: TextView = contentView.findViewById<TextView>(ViewIds.text_title_popup_list)!!
        titleView.visibility = View.GONE
    }

    inner class ListItemAdapter(context: Context, list: List<String>) :
        ArrayAdapter<String>(context, 0, list) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused as they are, and only the text is reset for the new
            // position.
            val view: View = convertView ?: inflater.inflate(
                LayoutIds.item_list_popup, parent, false)

            val contentTextView: TextView = view.findViewById<TextView>(ViewIds.text_item_list_popup)!!
            contentTextView.text = getItem(position)

            return view
        }
    }
}
