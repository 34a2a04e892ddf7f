/*
 * Inflates the info layout and hands its data binding the activity's TorroVexViewModel2, so the
 * layout's expressions read the same state the activity drives. The binding is created in
 * onCreateView and the view model is attached in onViewCreated.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TorroVexInfoBinding
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2

@AndroidEntryPoint
class TorroVexInfoFragment: Hilt_TorroVexInfoFragment() {

    /**
     * Scoped to the activity, so this is the same TorroVexViewModel2 instance the activity
     * observes.
     */
    private val viewModel: TorroVexViewModel2 by activityViewModels()

    private lateinit var binding: TorroVexInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TorroVexInfoBinding.inflate(inflater).also {
            // Using the view lifecycle rather than the fragment's lets LiveData bound in the
            // layout update these views and stop when the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel()
    }

    private fun bindViewModel() {
        binding.viewModel = viewModel
    }
}
