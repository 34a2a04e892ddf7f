/*
 * Holds the review filter chips for a fitting screen in memory, plus the current product summary
 * and a tutorial step stored in SharedPreferences under "fitting_filter_tutorial". Every new chip
 * goes to the front of the list. For skin type, age group, rating and gender, replaceFilter keeps
 * at most one chip. Skin-trouble chips toggle on and off, with the "none" chip excluding all the
 * others. The filter list is never exposed: callers only see hasFilters and change it through the
 * replace, toggle, apply and clear calls.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import android.content.SharedPreferences
import androidx.core.content.edit
import base.LoadingViewModel
import base.OneShot
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import review2.ReviewFilterChip
import review2.ReviewFilterChip.ReviewFilterType
import review3.ReviewSummary

@HiltViewModel
class FittingFilterViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : LoadingViewModel() {
    /**
     * Newest chip first, because every insert uses index 0.
     */
    private val filters = mutableListOf<ReviewFilterChip>()

    private val mutableProductSummary = MutableStateFlow<ReviewSummary?>(null)

    val productSummary: StateFlow<ReviewSummary?> = mutableProductSummary

    private val mutableTutorialShown = MutableStateFlow(OneShot(false))

    val tutorialShown: StateFlow<OneShot<Boolean>> = mutableTutorialShown

    fun hasFilters(): Boolean = filters.isNotEmpty()

    fun setProductSummary(productSummary: ReviewSummary) {
        mutableProductSummary.value = productSummary
    }

    // === Filter List Operations ===

    private fun addFilter(filterType: ReviewFilterType, name: String) {
        // An empty name adds nothing. For a single-valued type, replaceFilter has already removed
        // the old chip, so an empty name clears that type.
        if (name.isNotEmpty()) {
            filters.add(0, ReviewFilterChip(filterType, name))
        }
    }

    private fun removeFilterType(filterType: ReviewFilterType) {
        // Only the first match is removed. That is enough for the four single-valued types,
        // because replaceFilter is the only caller of addFilter and always removes before adding.
        val filter = filters.find { it.filterType == filterType }
        filter?.let { filters.remove(it) }
    }

    fun replaceFilter(filterType: ReviewFilterType, name: String) {
        // Other filter types fall through and are only added, so repeated calls can stack chips of
        // the same type and name.
        when (filterType) {
            ReviewFilterType.SKIN_TYPE,
            ReviewFilterType.AGE_GROUP,
            ReviewFilterType.RATING,
            ReviewFilterType.GENDER -> {
                removeFilterType(filterType)
            }
            else -> {
                // No action
            }
        }
        addFilter(filterType, name)
    }

    fun clearFilters() {
        filters.clear()
    }

    // === Skin Trouble Filter Operations ===

    fun applySkinTroubleFilters(mask: Int, none: String, atopy: String, acne: String, sensitivity: String) {
        // Starts from no skin-trouble chips, then rebuilds them from the bits: 0x4 atopy, 0x2
        // acne, 0x1 sensitivity. Zero selects "none" and a negative mask leaves none selected. For
        // example, mask 5 adds atopy, then sensitivity, so the list reads sensitivity, atopy.
        clearSkinTroubleFilters()
        if (mask < 0) {
            return
        }
        if (mask == 0) {
            toggleSkinTrouble(none, none)
        } else {
            if (mask and 0x4 > 0) {
                toggleSkinTrouble(atopy, none)
            }
            if (mask and 0x2 > 0) {
                toggleSkinTrouble(acne, none)
            }
            if (mask and 0x1 > 0) {
                toggleSkinTrouble(sensitivity, none)
            }
        }
    }

    fun toggleSkinTrouble(name: String, none: String) {
        // If the chip was already present it is removed and the method returns, so a second call
        // deselects it. Choosing "none" wipes every skin-trouble chip. Choosing anything else
        // drops the "none" chip.
        val skinTroubleRemoved = removeSkinTrouble(name)
        when (name) {
            none -> clearSkinTroubleFilters()
            else -> removeSkinTrouble(none)
        }
        if (skinTroubleRemoved) {
            return
        }
        addSkinTrouble(name)
    }

    private fun addSkinTrouble(name: String) {
        filters.add(0, ReviewFilterChip(ReviewFilterType.SKIN_TROUBLE, name))
    }

    private fun removeSkinTrouble(name: String): Boolean {
        val filter = filters.find { it.filterType == ReviewFilterType.SKIN_TROUBLE && it.name == name }
        filter?.let { filters.remove(it) }
        return filter != null
    }

    private fun clearSkinTroubleFilters() {
        // Builds a separate list of matches first, so removeAll does not walk the list it is
        // changing.
        filters.removeAll(filters.filter { it.filterType == ReviewFilterType.SKIN_TROUBLE })
    }

    // === Tutorial Operations ===

    private val tutorialDisabled: Boolean = true

    fun getTutorialStep(): Int {
        // Returns 0 until a step has been saved.
        return sharedPreferences.getInt("fitting_filter_tutorial", 0)
    }

    fun advanceTutorial() {
        if (tutorialDisabled) {
            return
        }
        val tutorialStep = getTutorialStep()
        if (tutorialStep < 3) {
            val newTutorialStep = tutorialStep + 1
            saveTutorialStep(newTutorialStep)
            mutableTutorialShown.value = OneShot(true)
        }
    }

    fun completeTutorial() {
        val tutorialStep = getTutorialStep()
        // Step 3 is the final step. A stored value of 3 or more is left unchanged.
        if (tutorialStep < 3) {
            saveTutorialStep(3)
        }
    }

    private fun saveTutorialStep(step: Int) {
        // The core-ktx edit block applies the change without committing synchronously.
        sharedPreferences.edit { putInt("fitting_filter_tutorial", step) }
    }

    companion object
}
