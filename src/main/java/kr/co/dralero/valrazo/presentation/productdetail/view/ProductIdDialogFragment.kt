/*
 * Bottom sheet that lists three product identifiers, each row showing a fixed label and the value,
 * and copies a row's value to the clipboard when it is tapped. newInstance stores the values in
 * the fragment arguments, and the getters read them back from there each time. The lateinit
 * binding is assigned in onCreateView, so it can only be used from onViewCreated onward.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import app.databinding.ProductIdDialogBinding
import app.navigation.ListNavigator
import kr.co.dralero.valrazo.common.extension.copyToClipboard

class ProductIdDialogFragment : BottomSheetFragmentBase() {

    /**
     * Read from the arguments that newInstance sets, so a recreated sheet keeps them. Each may be
     * null.
     */
    private val goodsId: Int? get() = arguments?.get("goodsId") as Int?
    private val encryptedProductId: String? get() = arguments?.getString("encryptedProductId")
    private val productId: Int? get() = arguments?.get("productId") as Int?
    private lateinit var binding: ProductIdDialogBinding

    lateinit var analytics: ListNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductIdDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the soft keyboard to stay visible and for the sheet window to resize around it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bindInfoRow(binding.tvGoodsId, "상품번호", goodsId?.toString())
        bindInfoRow(binding.tvEncryptedProductId, "제품번호", encryptedProductId)
        bindInfoRow(binding.tvProductId, "제품번호", productId?.toString())
    }

    private fun bindInfoRow(view: TextView, type: String, value: String?) {
        // A null value prints as the label with nothing after the colon.
        view.text = "$type : ${value.orEmpty()}"
        view.setOnClickListener {
            // A row whose value is null still shows but copies nothing when tapped.
            value?.let {
                view.context.copyToClipboard(it)
            }
        }
    }

    companion object {
        fun newInstance(goodsId: Int?, encryptedProductId: String?, productId: Int?) =
            ProductIdDialogFragment().apply {
                // bundleOf accepts nulls, so a missing id is stored as null and the getters read
                // it back as null.
                arguments = bundleOf(
                    "goodsId" to goodsId,
                    "encryptedProductId" to encryptedProductId,
                    "productId" to productId
                )
            }
    }
}
