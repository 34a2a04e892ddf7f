/*
 * Shows each autocomplete entry as one text row. getView takes the entry at the given position
 * from the base adapter's entries() and inflates the item layout or reuses convertView. It then
 * writes the entry's display name into the layout's text view, or the entry's value when that name
 * is null or empty.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutIds
import app.res.ViewIds
import autocomplete.BaseRecipientAdapter
import recipient.RecipientEntry

class IngredientAutocompleteAdapter(
    context: Context,
    position: Int,
    entries: List<RecipientEntry>,
) :
    BaseRecipientAdapter(context, position, entries) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun getTextViewResId(): Int {
        return ViewIds.ingredient_auto_list_item_textview
    }

    fun getLayoutResId(): Int {
        return LayoutIds.item_autocomplete_layout
    }

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View {
        val entity = entries().get(pos)
        // Falls back to the plain name when the display name is missing or empty
        val name =
            if (entity.displayName != null && entity.displayName!!.length > 0) entity.displayName else entity.value
        val view = if (convertView == null) inflater.inflate(
            getLayoutResId(),
            parent,
            false
        )
        else convertView

        (view!!.findViewById<TextView>(getTextViewResId())!!).text = name
        return view
    }


}
