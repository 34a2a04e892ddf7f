package kr.co.dralero.valrazo.presentation.common.adapter

import android.widget.BaseAdapter

/**
 * ListView adapter whose rows can be checked while the list is in edit (check) mode, and whose
 * items can be cleared all at once or only the checked ones. Checks follow the items, so removing
 * rows never moves a check onto another item.
 */
abstract class ClearableListAdapter<T>(list: List<T>) : BaseAdapter() {

    enum class Mode {
        ALL,
        ONLY_SELECTED
    }

    private val items: MutableList<T> = ArrayList(list)
    private val checkedItems = LinkedHashSet<T>()

    /**
     * Leaving edit mode drops every check.
     */
    var isEditMode: Boolean = false
        set(value) {
            field = value
            if (!value) {
                checkedItems.clear()
            }
            notifyDataSetChanged()
        }

    val isSelectable: Boolean
        get() = isEditMode

    fun isCheckMode(): Boolean = isEditMode

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    fun isItemChecked(position: Int): Boolean =
        position in items.indices && checkedItems.contains(items[position])

    /**
     * A position outside the list is ignored.
     */
    fun setItemChecked(position: Int, checked: Boolean) {
        if (position !in items.indices) return
        if (checked) {
            checkedItems.add(items[position])
        } else {
            checkedItems.remove(items[position])
        }
    }

    /**
     * The checked items in list order.
     */
    fun selectedItems(): List<T> = items.filter { checkedItems.contains(it) }

    fun removeItems(mode: Mode) {
        when (mode) {
            Mode.ALL -> items.clear()
            Mode.ONLY_SELECTED -> items.removeAll { checkedItems.contains(it) }
        }
        checkedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds a loaded page after the items shown (the lists page by offset; reset() starts over).
     */
    fun updateItems(list: List<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun add(item: T) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun reset() {
        items.clear()
        checkedItems.clear()
        notifyDataSetChanged()
    }
}
