/*
 * Shows a list of related goods taken from an activity-scoped view model, with the first row
 * marked as selected. The click and impression callbacks passed to create are held in fields, and
 * row events from the adapter are forwarded to them. The view model's list is observed while the
 * view exists and pushed into the adapter each time it changes. An impression observer tied to the
 * dialog's window is added to the fragment lifecycle in onViewCreated and removed in onDestroy. A
 * click reports the item and then dismisses the dialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.listener.SaleGoods
import java.lang.ref.WeakReference
import kr.co.dralero.valrazo.common.extension.dpToPixelOffset
import kr.co.dralero.valrazo.common.extension.dpToPixelSize
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.impression.ImpressionLifecycleObserver
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel
import logging.Logger2

class OtherOptionsDialog : ProductSubFragmentBase() {

    companion object {

        /**
         * Either callback may be null, and then that kind of row event is dropped.
         */
        fun create(
            onGoodsClick: ((position: Int, goods: SaleGoods) -> Unit)?,
            onGoodsImpression: ((position: Int, goods: SaleGoods) -> Unit)?
        ): OtherOptionsDialog {
            return OtherOptionsDialog().also {
                it.onGoodsClick = onGoodsClick
                it.onGoodsImpression = onGoodsImpression
            }
        }
    }

    override val title = "판매 중인 다른 상품 옵션"

    private val viewModel: RelatedGoodsViewModel by activityViewModels()

    private var onGoodsClick: ((Int, SaleGoods) -> Unit)? = null
    private var onGoodsImpression: ((Int, SaleGoods) -> Unit)? = null

    /**
     * Built lazily on first use, which is the addObserver call in onViewCreated, so it wraps
     * whatever window the dialog has at that point. The weak reference does not keep that window
     * alive.
     */
    private val impressionTracker: ImpressionLifecycleObserver by lazy {
        ImpressionLifecycleObserver(WeakReference(dialog?.window))
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(impressionTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeGoods()
        lifecycle.addObserver(impressionTracker)
    }

    private fun setupRecyclerView() {
        binding.optionList.addItemDecoration(
            EventInfoItemDecoration(
                offset = Rect(0, 0, 0, dpToPixelSize(4)),
                space = dpToPixelOffset(16)
            )
        )
        // A selectedPosition of 0 shows the first row with the selected state and check icon.
        binding.optionList.adapter = RelatedGoodsAdapter(
            selectedPosition = 0,
            onGoodsImpression = { position, goods -> onGoodsImpressed(position, goods) },
            onGoodsClick = { position, goods -> onGoodsClicked(position, goods) }
        )
    }

    private fun observeGoods() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The emitted
        // object wraps the list in its value property.
        viewModel.relatedGoods.observe(viewLifecycleOwner) { updateGoods(it.value) }
    }

    /**
     * If the adapter is missing or of another type, the safe cast yields null and the update is
     * skipped.
     */
    private fun updateGoods(goods: List<SaleGoods>) {
        (binding.optionList.adapter as? RelatedGoodsAdapter)?.setGoods(goods)
    }

    private fun onGoodsImpressed(position: Int, goods: SaleGoods) {
        onGoodsImpression?.invoke(position, goods)
    }

    /**
     * The callback runs before dismiss, so it is called while the dialog is still showing.
     */
    private fun onGoodsClicked(position: Int, goods: SaleGoods) {
        Logger2.log("goods click:: $goods")
        onGoodsClick?.invoke(position, goods)
        dismiss()
    }
}
