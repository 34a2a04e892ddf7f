package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PersonalColorGuideBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that explains personal color, opened from the help icon of the personal color row
 * of the edit-my-info screen. It holds no state; the close icon dismisses it.
 */
class PersonalColorGuide : BottomSheetDialogFragment() {

    private lateinit var binding: PersonalColorGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PersonalColorGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }

    companion object {
        fun create(): PersonalColorGuide = PersonalColorGuide()
    }
}
