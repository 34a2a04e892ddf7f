/*
 * Shows a centered, dimmed list popup of string items, sized to 90% of the window width, and
 * reports the tapped position to a listener. The title bar and footer start hidden, and setTitle
 * reveals the title bar. Rows are built by an inner ArrayAdapter that reads the popup's selected
 * positions, icon array and multi-select flag to style each row. Rows at selected positions get
 * bold, selected-state text and, in multi-select mode, a visible checked mark. Each item string is
 * parsed as HTML before display. Clicks go straight to the listener, which receives the popup and
 * the position and has to dismiss the popup itself if needed.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import compat.ColorResolver
import databinding.ItemSelectBinding
import databinding.ItemSelectPopupBinding
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow
import app.res.ColorRes
import app.res.LayoutIds
import androidx.core.text.HtmlCompat

open class ItemSelectPopup(private val activity: Activity) : DimmedPopupWindow(activity) {
    private val binding: ItemSelectPopupBinding by lazy {
        ItemSelectPopupBinding.inflate(LayoutInflater.from(activity), null, true)
    }

    /**
     * Receives clicks from the list view; with no listener set, taps do nothing.
     */
    private var listener: OnItemSelectListener? = null
    /**
     * An arbitrary object kept with the popup, for example to tell which caller opened it.
     */
    private var tag: Any? = null
    private var multiSelect = true
    /**
     * Positions shown as selected; the adapter checks this set every time it builds a row.
     */
    private var selectedPositions  = hashSetOf<Int>()
    /**
     * Icon resource ids matched to positions by index; positions past the end of the array get no
     * icon.
     */
    private var icons = intArrayOf()
    private var adapter: ItemAdapter? = null

    init {
        binding.titleBar.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            listener?.onItemSelected(this@ItemSelectPopup, position)
        }

        contentView = binding.root
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
    }

    fun getTag(): Any? = tag

    fun setTag(o: Any) {
        tag = o
    }

    fun setListener(l: OnItemSelectListener) {
        listener = l
    }

    fun setTitle(title: CharSequence) {
        binding.titleText.text = title
        binding.titleBar.visibility = View.VISIBLE
    }

    fun setItems(array: ArrayList<String>) {
        // A new adapter is made on each call, so earlier items are replaced and not merged.
        adapter = ItemAdapter(activity, array)
        binding.listView.adapter = adapter
    }

    fun show() {
        // Rebinds visible rows so changes to the selection or icons since the last show are drawn.
        adapter?.notifyDataSetChanged()

        val root = activity.window.decorView
        // Width is 90% of the decor view's current width; for example, a 1080 px window gives 972
        // px.
        width = (root.width * 0.9).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        showAtLocation(root, Gravity.CENTER, 0, 0)
    }

    inner class ItemAdapter(context: Context, array: ArrayList<String>) : ArrayAdapter<String>(
        context, 0, array) {

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemBinding: ItemSelectBinding
            // Only freshly inflated rows get the background selector and color state list;
            // recycled rows keep what they were given when first made.
            if (convertView == null) {
                itemBinding = DataBindingUtil.inflate<ItemSelectBinding>(
                    inflater,
                    LayoutIds.item_select_popup, parent, false
                )!!

                // selector
                val selector = itemBinding.root
                val stateListDrawable = StateListDrawable()
                stateListDrawable.addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
                // A pressed row that is not selected uses a cool gray background.
                stateListDrawable.addState(
                    intArrayOf(-android.R.attr.state_selected, android.R.attr.state_pressed),
                    ColorDrawable(
                        ColorResolver.getColor(
                            context,
                            ColorRes.cool_gray_2
                        )
                    )
                )
                selector.background = stateListDrawable

                // text color
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected, android.R.attr.state_pressed),
                    intArrayOf()
                )
                val selectedColor = ColorResolver.getColor(context, ColorRes.primary90)
                val focusedColor = ColorResolver.getColor(context, ColorRes.warm_gray_3)
                val normalColor = ColorResolver.getColor(context, ColorRes.warm_gray_6)
                val colors = intArrayOf(
                    selectedColor,
                    focusedColor,
                    normalColor
                )
                val colorStateList = ColorStateList(states, colors)
                itemBinding.itemText.setTextColor(colorStateList)
            } else {
                // A recycled view is reused through its existing binding, and a new row is
                // inflated only if the view has no binding.
                itemBinding = DataBindingUtil.getBinding<ItemSelectBinding>(convertView)
                    ?: DataBindingUtil.inflate<ItemSelectBinding>(
                        inflater,
                        LayoutIds.item_select_popup, parent, false
                    )
            }
            // Items are HTML strings; flag 0 is legacy parsing mode, and a null item leaves the
            // text null.
            itemBinding.itemText.text = getItem(position)?.let { HtmlCompat.fromHtml(it, 0) }

            // Bold or normal style is set on every bind, because recycled rows may still carry the
            // style of another position.
            if (selectedPositions.contains(position)) {
                itemBinding.itemText.setTypeface(itemBinding.itemText.typeface, Typeface.BOLD)
            } else {
                itemBinding.itemText.setTypeface(itemBinding.itemText.typeface, Typeface.NORMAL)
            }
            itemBinding.itemText.setSelected(selectedPositions.contains(position))

            // icon
            itemBinding.iconView.visibility = View.VISIBLE
            if (position < icons.size) {
                itemBinding.iconView.setImageResource(icons[position])
            } else {
                // Resource 0 leaves the icon view with no image, so a recycled row does not keep
                // another position's icon.
                itemBinding.iconView.setImageResource(0)
            }

            // check
            if (multiSelect) {
                itemBinding.checkView.visibility = View.VISIBLE
                itemBinding.checkView.isSelected = selectedPositions.contains(position)
            } else {
                itemBinding.checkView.visibility = View.GONE
            }

            return itemBinding.root
        }
    }

    interface OnItemSelectListener {
        fun onItemSelected(window: ItemSelectPopup, position: Int)
    }
}
