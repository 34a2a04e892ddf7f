/*
 * Lists prizes in a RecyclerView. Each bound row receives its Prize, its adapter position and the
 * shared, possibly null, listener as data-binding variables.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.PrizeBinding
import app.event.content.Prize
import app.res.LayoutIds

class PrizeAdapter(val prizes: List<Prize>, val listener: EventItemListener?) : RecyclerView.Adapter<PrizeAdapter.PrizeViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder =
        PrizeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_ad_event_prize, parent, false)
        )

    override fun getItemCount(): Int= prizes.size

    /**
     * All three variables are set on every bind, so a recycled row never keeps an earlier prize,
     * position or listener.
     */
    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        holder.bindPrize(prizes[position])
        // The stored position is the position at bind time and updates only when the row is bound
        // again.
        holder.bindPosition(position)
        holder.bindListener(listener)
    }

    /**
     * Declared inner, so each holder keeps a reference to its PrizeAdapter, though its methods use
     * only their arguments.
     */
    inner class PrizeViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val binding = PrizeBinding.bind(view)

        fun bindPrize(prize: Prize) {
            binding.prize = prize
        }

        /**
         * A null listener is passed to the binding as null.
         */
        fun bindListener(listener: EventItemListener?){
            binding.listener = listener
        }

        fun bindPosition(position: Int) {
            binding.position = position
        }

    }

}
