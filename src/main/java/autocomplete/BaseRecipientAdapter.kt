package autocomplete

import android.content.Context
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import recipient.RecipientEntry

/**
 * Drop-down adapter of a chip input (RecipientChipInput): it offers at most [preferredMaxResultCount] of the entries it
 * was given. The entries are already the answer for the typed text (the caller asks the server), so filtering keeps
 * them as they are. Subclasses draw the rows.
 */
abstract class BaseRecipientAdapter(
    protected val context: Context,
    private val preferredMaxResultCount: Int,
    private val entries: List<RecipientEntry>,
) : BaseAdapter(), Filterable {

    fun entries(): List<RecipientEntry> = entries

    override fun getCount(): Int = minOf(entries.size, preferredMaxResultCount)

    override fun getItem(position: Int): RecipientEntry = entries[position]

    override fun getItemId(position: Int): Long = entries[position].id

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = entries
                count = getCount()
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (getCount() > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? RecipientEntry)?.displayName ?: super.convertResultToString(resultValue)
    }
}
