/*
 * Tests ProfileInfoEntity.ProfileOptionEntity.isNoneOrUnknown and the key-based finders on
 * ProfileInfoEntity lists.
 */
package app.notification

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileInfoEntityTest {
    private fun option(name: String, exclusive: Boolean) =
        ProfileInfoEntity.ProfileOptionEntity(1, "k", name, exclusive, null, null)

    @Test fun noneOrUnknownNeedsExclusiveAndExactName() {
        // Only exclusive options named exactly "해당없음" or "모름" count; the same name without the
        // exclusive flag, or the exclusive flag with another name, gives false.
        assertTrue(option("해당없음", true).isNoneOrUnknown)
        assertTrue(option("모름", true).isNoneOrUnknown)
        assertFalse(option("모름", false).isNoneOrUnknown)
        assertFalse(option("건성", true).isNoneOrUnknown)
    }

    @Test fun finderPicksFirstEntryWithKey() {
        val list = listOf(
            ProfileInfoEntity(1, "skin_concern", "a", true, emptyList()),
            ProfileInfoEntity(2, "skin_type", "b", false, emptyList()),
            ProfileInfoEntity(3, "skin_type", "c", false, emptyList()),
        )
        // Ids 2 and 3 share the key "skin_type"; the finder returns id 2, the first match in list
        // order.
        assertEquals(2, ProfileInfoEntity.findSkinType(list).id)
    }

    @Test(expected = NoSuchElementException::class)
    fun finderThrowsWhenKeyIsMissing() {
        // A missing key throws NoSuchElementException instead of returning null, so callers must
        // supply a list containing the key.
        ProfileInfoEntity.findPersonalColor(emptyList())
    }
}
