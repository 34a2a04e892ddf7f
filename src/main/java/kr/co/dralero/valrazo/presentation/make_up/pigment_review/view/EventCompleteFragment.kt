/*
 * Shows a gift box. Tapping either the button or the primary animation opens it by setting the
 * binding's selected flag, playing the secondary animation and logging a click. When that
 * animation ends, the fragment starts the giveaway intent built with "confirm" and finishes its
 * activity. Impressions of the button are logged under the same ui_name as the click.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EventCompleteBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import app.navigation.KeywordIntentFactory
import androidx.core.os.bundleOf

@AndroidEntryPoint
class EventCompleteFragment : Hilt_EventCompleteFragment() {
    @Inject
    lateinit var createMakeupGiveawayIntent: KeywordIntentFactory

    /**
     * Assigned in onCreateView. The setup methods called from onViewCreated depend on this having
     * happened first.
     */
    private lateinit var binding: EventCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOpenButton()
        setupAnimationClick()
        trackOpenButtonImpression()
    }

    private fun setupOpenButton() {
        with(binding.button) {
            setOnClickListener {
                openPresentBox()
            }
        }
    }

    private fun setupAnimationClick() {
        binding.primaryAnimation.apply {
            setOnClickListener {
                openPresentBox()
            }
        }
    }

    private fun trackOpenButtonImpression() {
        with(binding.button) {
            setImpressionListener {
                requireContext().run {
                    logEnumEvent(
                        AnalyticsLogger.EventName.UI_IMPRESSION,
                        bundleOf(
                            "ui_name" to "open_giftbox_color_event",
                        )
                    )
                }
            }
        }
    }

    private fun openPresentBox() {
        binding.setSelected(true)
        binding.secondaryAnimation.apply {
            playAnimation()
            // A listener is added each time the box is opened, and only onAnimationEnd acts on the
            // result. The other callbacks are left empty.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    launchConfirmAndFinish()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        // The click is logged right away, before the animation finishes.
        requireContext().run {
            logEnumEvent(
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "open_giftbox_color_event",
                )
            )
        }
    }

    private fun launchConfirmAndFinish() {
        startActivity(
            createMakeupGiveawayIntent.createIntent(
                requireContext(),
                "confirm"
            )
        )
        // The intent is started first and the host activity is finished afterwards. If the
        // fragment has no activity, the finish call is skipped.
        activity?.finish()
    }
}
