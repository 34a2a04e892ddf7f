/*
 * Shown once a review upload has finished. It shares SyroRexWriteViewModel with its host activity
 * through activityViewModels, so it reads the selectedPointLiveData set earlier in the write flow
 * and passes each value to the layout. The confirm button starts the screen built by
 * WelcomeIntentFactory and then finishes the host activity.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SyroRexUploadCompleteBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import app.navigation.WelcomeIntentFactory

@AndroidEntryPoint
class SyroRexUploadCompleteFragment : Hilt_SyroRexUploadCompleteFragment() {

    private lateinit var binding: SyroRexUploadCompleteBinding
    private val viewModel: SyroRexWriteViewModel by activityViewModels()

    @Inject
    lateinit var createPigmentHistoryIntent: WelcomeIntentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SyroRexUploadCompleteBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle stops layout updates once the fragment's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        observeState()
    }

    private fun setupButtons() {
        binding.confirmButton.setOnClickListener {
            startActivity(createPigmentHistoryIntent.createIntent(requireContext()))
            // Finishing the host removes the write flow from the back stack; if the fragment is
            // detached, activity is null and nothing is finished.
            activity?.finish()
        }
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not pile up observers.
        viewModel.selectedPointLiveData.observe(viewLifecycleOwner) { selectedPoint ->
            binding.setViewModel(selectedPoint)
        }
    }

}
