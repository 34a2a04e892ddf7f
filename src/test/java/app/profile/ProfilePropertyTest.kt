/*
 * Tests ProfileProperty selection rules on a single-select and a multi-select list from
 * ProfileFixtures. It covers toggle and how createFromMyInfo filters saved options.
 */
package app.profile

import app.profile.ProfileFixtures.info
import app.profile.ProfileFixtures.myInfo
import app.profile.ProfileFixtures.option
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfilePropertyTest {
    private val single = info("skin_type", false, option(1), option(2))
    private val multiple = info("skin_concern", true, option(11), option(12), option(19, exclusive = true))

    @Test fun singleSelectReplacesAndTogglesOff() {
        // In single-select, toggling 2 from {1} replaces the choice, and toggling 2 again clears
        // the set.
        val picked = ProfileProperty(single, setOf(1)).toggle(2)
        assertEquals(setOf(2), picked.selectedList)
        assertEquals(emptySet<Int>(), picked.toggle(2).selectedList)
    }

    @Test fun multiSelectAccumulatesUntilTheExclusiveOptionIsPicked() {
        val two = ProfileProperty(multiple, emptySet()).toggle(11).toggle(12)
        assertEquals(setOf(11, 12), two.selectedList)
        // Picking exclusive option 19 drops 11 and 12; picking 11 afterwards drops 19 again,
        // giving {11}.
        val exclusive = two.toggle(19)
        assertEquals(setOf(19), exclusive.selectedList)
        assertEquals(setOf(11), exclusive.toggle(11).selectedList)
    }

    @Test fun unknownOptionChangesNothing() {
        val property = ProfileProperty(single, setOf(1))
        // Id 99 is not an option, so toggle returns a property equal to the original.
        assertEquals(property, property.toggle(99))
    }

    @Test fun savedOptionsAreKeptOnlyWhenTheProfileHasThem() {
        // Saved ids 1, 12 and 19: id 1 belongs to the skin_type list, not this one, so only {12,
        // 19} is kept.
        val property = ProfileProperty.createFromMyInfo(multiple, myInfo(optionIds = listOf(1, 12, 19)))
        assertEquals(setOf(12, 19), property.selectedList)
    }
}
