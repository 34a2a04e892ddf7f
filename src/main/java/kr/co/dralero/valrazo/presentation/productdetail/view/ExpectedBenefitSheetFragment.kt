/*
 * Shows a bottom sheet with one benefit row, built on the shared product action sheet. The base
 * onViewCreated builds the title and sheet behavior, and this class then attaches a spacing
 * decoration and an adapter to the shared option list. create sets the title on a new instance
 * before it is shown, because the base reads title when it builds its views.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BenefitSheetItemBinding
import kr.co.dralero.valrazo.common.extension.dpToPixels
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration

/**
 * 상품 상세에서 예상 혜택 바텀 시트
 * **/
class ExpectedBenefitSheetFragment : ProductActionSheetDialogFragment() {

    /**
     * Used as the header text when the sheet is made without create.
     */
    override var title: String = "예상 최대 혜택가"

    private fun initRecyclerView() {
        binding.optionList.apply {
            addItemDecoration(
                EventInfoItemDecoration(
                    Rect(0, 0, 0, 0),
                    16.dpToPixels()
                )
            )

            adapter = BenefitSheetAdapter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the base title and sheet setup are already in place when the list
        // is filled.
        initRecyclerView()
    }

    class BenefitSheetAdapter(

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        class BenefitSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is inflated with no parent, so the RecyclerView gives it default layout
            // params instead of the row root's own layout attributes.
            val itemBinding =
                BenefitSheetItemBinding.inflate(LayoutInflater.from(parent.context))
            return BenefitSheetViewHolder(itemBinding.root)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        }

        override fun getItemCount(): Int {

            // There is always exactly one row, and onBindViewHolder sets no data, so the row shows
            // whatever its layout holds.
            return 1
        }


    }

    companion object {
        fun create(title: String): ExpectedBenefitSheetFragment = ExpectedBenefitSheetFragment()
            .also {
                it.title = title
            }
    }
}
