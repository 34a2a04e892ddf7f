/*
 * Shows a placeholder tab whose content comes entirely from the ProductEmptyTabBinding layout.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.LoggingFragment
import app.databinding.ProductEmptyTabBinding

class ProductEmptyTabFragment : LoggingFragment() {
    lateinit var binding: ProductEmptyTabBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container, so the root gets no layout params from the parent at
        // this point; binding must be set here before onViewCreated reads it.
        binding = ProductEmptyTabBinding.inflate(inflater)
        val root = binding.getRoot()
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the binding to the view's lifecycle rather than the fragment's, so it stops
        // observing when the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
    }
}
