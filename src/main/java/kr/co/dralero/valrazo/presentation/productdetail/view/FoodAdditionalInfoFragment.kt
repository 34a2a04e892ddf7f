/*
 * Shows a product's extra food details by inflating a data-binding layout and binding it to the
 * ProductDetailViewModel scoped to the host activity, so the layout reads the same product state
 * the activity and sibling fragments share.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FoodAdditionalInfoBinding
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel

@AndroidEntryPoint
class FoodAdditionalInfoFragment : Hilt_FoodAdditionalInfoFragment() {
    lateinit var binding: FoodAdditionalInfoBinding

    private val viewModel by activityViewModels<ProductDetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return FoodAdditionalInfoBinding.inflate(inflater).apply {
            // Binding to the view lifecycle makes LiveData expressions in the layout update only
            // while this fragment's view exists.
            lifecycleOwner = viewLifecycleOwner
            setModel(this@FoodAdditionalInfoFragment.viewModel)
        }
            .also { binding = it }
            .root
    }
}
