package kr.co.dralero.valrazo.presentation.common.adapter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow

/**
 * RecyclerView adapter over paged items whose rows can be checked while the list is in edit
 * (selection) mode. Each item is wrapped in a [ListItem] that carries its check, so checks follow
 * the items as pages load.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<ListItem<T>>
) : RecyclerView.Adapter<VH>() {

    class ListItem<T>(val id: Int, val data: T, var isChecked: Boolean)

    private val differ = AsyncPagingDataDiffer(diffCallback, AdapterListUpdateCallback(this))
    private var lifecycle: Lifecycle? = null
    private var selectable = false

    val loadStates: Flow<CombinedLoadStates>
        get() = differ.loadStateFlow

    abstract fun submitData(lifecycle: Lifecycle, items: PagingData<T>)

    protected fun submitPagingData(lifecycle: Lifecycle, items: PagingData<ListItem<T>>) {
        this.lifecycle = lifecycle
        differ.submitData(lifecycle, items)
    }

    protected fun getItem(position: Int): ListItem<T>? = differ.getItem(position)

    override fun getItemCount(): Int = differ.itemCount

    fun refresh() = differ.refresh()

    /**
     * Empties the list, and with it every check, until the next submitData. Does nothing before
     * the first submitData.
     */
    fun clear() {
        lifecycle?.let { differ.submitData(it, PagingData.empty()) }
    }

    fun isSelectable(): Boolean = selectable

    /**
     * Leaving edit mode unchecks every loaded item.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        selectable = editMode
        if (!editMode) {
            differ.snapshot().items.forEach { it.isChecked = false }
        }
        notifyDataSetChanged()
    }

    fun isChecked(position: Int): Boolean = differ.peek(position)?.isChecked ?: false

    fun setChecked(position: Int, checked: Boolean) {
        differ.peek(position)?.isChecked = checked
    }

    /**
     * The checked items among the loaded ones, in list order.
     */
    fun getSelectedItems(): List<T> = differ.snapshot().items.filter { it.isChecked }.map { it.data }
}
