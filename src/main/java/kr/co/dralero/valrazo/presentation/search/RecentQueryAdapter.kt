package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import kr.co.dralero.valrazo.data.model.SearchQuery

/**
 * The ingredient dictionary's recent keywords, each shown as typed.
 */
class RecentQueryAdapter(context: Context, layoutResId: Int) : SearchQueryAdapter(context, layoutResId) {

    override fun getDisplayText(query: SearchQuery?): CharSequence = query?.text.orEmpty()

    override fun getQueryId(query: SearchQuery?): Int? = query?.id
}
