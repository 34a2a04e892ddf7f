/*
 * Maps a scroll offset to the index of the sign-up section in view and writes that index into a
 * shared int state. Each call rebuilds the index-to-top list from the float states as they stand
 * at that moment. The list layout depends on whether the baby section is visible.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.UiState.OptionsState

private class CurrentSectionUpdater(
    private val optionsData: OptionsState,
    private val skinTypeSectionTop: MutableFloatState,
    private val personalColorSectionTop: MutableFloatState,
    private val skinConcernedSectionTop: MutableFloatState,
    private val scalpConcernedSectionTop: MutableFloatState,
    private val healthConcernedSectionTop: MutableFloatState,
    private val currentSection: MutableIntState
) {
    // Picks the section whose [top, next top) range holds the scroll position; past the last top, the last section.
    fun invokeForPosition(currentScrollPosition: Int) {
        // With the baby section visible, index 0 starts at offset 0 and skin type is index 1;
        // otherwise index 1 starts at 0 and the skin type top is never read.
        val sections = if (optionsData.visibleHasBaby) {
            listOf(
                0 to 0f,
                1 to getSkinTypeSectionTop(skinTypeSectionTop),
                2 to getPersonalColorSectionTop(personalColorSectionTop),
                3 to getSkinConcernedSectionTop(skinConcernedSectionTop),
                4 to getScalpConcernedSectionTop(scalpConcernedSectionTop),
                5 to getHealthConcernedSectionTop(healthConcernedSectionTop)
            )
        } else {
            listOf(
                1 to 0f,
                2 to getPersonalColorSectionTop(personalColorSectionTop),
                3 to getSkinConcernedSectionTop(skinConcernedSectionTop),
                4 to getScalpConcernedSectionTop(scalpConcernedSectionTop),
                5 to getHealthConcernedSectionTop(healthConcernedSectionTop)
            )
        }

        // Example: tops 0, 300, 700, 1200, 1600, 2000 and position 750 match the pair (2, 700)-(3,
        // 1200), giving 2; position 2500 matches no pair, giving 5.
        val newSection = sections
            .zipWithNext()
            .firstNotNullOfOrNull { (current, next) ->
                current.first.takeIf {
                    // The position is compared as a Float, and a pair whose next top is not above
                    // its own top can never match.
                    currentScrollPosition.toFloat() >= current.second &&
                        currentScrollPosition.toFloat() < next.second
                }
            } ?: sections.last().first

        setCurrentSection(currentSection, newSection)
    }
}
