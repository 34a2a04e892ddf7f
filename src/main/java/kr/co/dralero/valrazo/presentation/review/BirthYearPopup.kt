/*
 * Shows a dimmed popup listing birth years as tappable text rows, scrolls to the year passed in at
 * construction, and hands the tapped year back as an Int through a listener. The init block must
 * inflate the content view before it wires up the list, and wire up the list before it selects a
 * year. The list is looked up inside the content view, and the selection step needs that list.
 */
package kr.co.dralero.valrazo.presentation.review

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow
import app.user2.UserProfile

class BirthYearPopup(private val activity: Activity, birthYear: String) : DimmedPopupWindow(activity) {

    private lateinit var listView: ListView
    /**
     * Lazy, so the adapter is built on first use, which happens inside initListView.
     */
    val adapter: BirthYearAdapter by lazy {
        BirthYearAdapter(activity, UserProfile.birthYears().toList())
    }

    private var onSelected: ((BirthYearPopup, Int) -> Unit)? = null

    init {
        contentView = View.inflate(activity, R.layout.popup_birth_year, null)
        initListView()

        isFocusable = true

        setSelectedYear(birthYear)
    }

    private fun initListView() {
        listView = contentView.findViewById<ListView>(R.id.list_popup_age)!!
        listView.adapter = adapter
        listView.setOnItemClickListener { parent, view, position, id ->
            if (onSelected != null) {
                val item = adapter.getItem(position)
                // A null item becomes 0, and a non-numeric string would make parseInt throw.
                val year = if (item != null) Integer.parseInt(item) else 0

                onSelected?.invoke(this, year)
            }
        }
    }

    fun setSelectedYear(year: String) {
        // ArrayAdapter.getPosition returns -1 when the year is not in the list.
        val position = adapter.getPosition(year)
        listView.setSelection(position)
    }

    fun setOnYearSelectedListener(listener: ((BirthYearPopup, Int) -> Unit)?) {
        this.onSelected = listener
    }

    fun showAt(baseView: View) {
        val location = intArrayOf(0, 0)
        baseView.getLocationOnScreen(location)

        val decorView = activity.window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)

        // The popup takes 80% of the decor view in each direction, so a 1080x1920 view gives
        // 864x1536, centred with no offset.
        width = (decorView.width * 0.8).toInt()
        height = (decorView.height * 0.8).toInt()

        showAtLocation(decorView, Gravity.CENTER, 0, 0)
    }

    inner class BirthYearAdapter(context: Context, list: List<String>) : ArrayAdapter<String>(context, 0, list) {

        val itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        /**
         * Only a newly created row gets its layout, background and padding. Text and size are set
         * on every bind, so recycled rows show the right year.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView

            if (convertView == null) {
                convertView = TextView(context)
                convertView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                convertView.setBackgroundResource(R.drawable.list_click_mint)
                convertView.setPadding(20, 25, 0, 25)
            }

            val data = getItem(position)
            with(convertView as TextView) {
                text = data
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            }

            return convertView
        }
    }
}
