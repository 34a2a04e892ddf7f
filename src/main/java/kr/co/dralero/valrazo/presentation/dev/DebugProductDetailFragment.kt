/*
 * Debug fragment that reads an id typed by the user and opens one of three list screens through
 * the injected ListNavigator. The binding is inflated in onCreateView and the click listeners are
 * wired in onViewCreated, so the open methods depend on that order. Ids are read from idInput or
 * goodsIdInput, and invalid or blank input makes the click do nothing.
 */
package kr.co.dralero.valrazo.presentation.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DebugProductDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.ListNavigator

@AndroidEntryPoint
class DebugProductDetailFragment : Hilt_DebugProductDetailFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DebugProductDetailBinding

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DebugProductDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.goodsButton.setOnClickListener { openGoodsDetail(it) }
        binding.encryptedIdButton.setOnClickListener { openProductDetailByEncryptedId(it) }
        binding.productIdButton.setOnClickListener { openProductDetailByProductId(it) }
    }

    private fun openProductDetailByProductId(it: View) {
        // toIntOrNull returns null for non-numeric or out-of-range text such as "abc" or
        // "99999999999", so the click is ignored.
        val productId = binding.idInput.text.toString().toIntOrNull() ?: return
        startActivity(createProductDetailIntent.openIdList(requireContext(), productId, null, null, false))
    }

    private fun openProductDetailByEncryptedId(it: View) {
        // The return inside ifBlank leaves the whole method, so empty or whitespace-only input
        // opens nothing; any other text is passed on untrimmed.
        val productIdEncrypted = binding.idInput.text.toString().ifBlank {
            return
        }

        startActivity(createProductDetailIntent.openNamedList(requireContext(), productIdEncrypted, null, null, false))

    }

    private fun openGoodsDetail(it: View) {
        // Reads goodsIdInput, not idInput, so this button has its own input field.
        val goodsId = binding.goodsIdInput.text.toString().toIntOrNull() ?: return

        startActivity(createProductDetailIntent.openTypedList(requireContext(), goodsId, null, null, false))

    }
}
