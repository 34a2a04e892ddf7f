/*
 * RecyclerView adapter that shows a fixed list of EventDetail entries, one row each, setting the
 * row's title and description through a data binding. Row views are inflated in onCreateViewHolder
 * and filled by position in onBindViewHolder.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemAdeventInfoBinding
import app.event.content.EventDetail
import app.res.LayoutIds

class AdEventInfoAdapter(private val infoList: List<EventDetail>) :
    RecyclerView.Adapter<AdEventInfoAdapter.AdEventInfoViewHolder>() {

  inner class AdEventInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is made once per holder from the inflated row, so rebinding a recycled row only
     * sets the two values.
     */
    private val binding = ItemAdeventInfoBinding.bind(view)

    fun bind(info: EventDetail) {
      binding.setDescription(info.description)
      binding.setTitle(info.title)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): AdEventInfoViewHolder {
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
    // passed so the row's layout params come from it.
    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_adevent_info, parent, false)
    return AdEventInfoViewHolder(view)
  }

  override fun onBindViewHolder(holder: AdEventInfoViewHolder, i: Int) {
    // Position i indexes infoList directly and stays in range because getItemCount reports
    // infoList.size.
    holder.bind(infoList[i])
  }

  override fun getItemCount(): Int {
    return infoList.size
  }
}
