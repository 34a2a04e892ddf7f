/*
 * Checks the brand name choice: a full name wins, otherwise the name and alias join as "A (B)",
 * and an empty alias leaves the name alone.
 */
package app.brand.model

import org.junit.Assert.assertEquals
import org.junit.Test

class BrandDtoTest {
    @Test fun fullNameWinsOverNameAndAlias() {
        assertEquals("Full", BrandDto(1, "A", "B", null, "Full").displayName)
    }

    @Test fun nameWithAliasIsJoinedAndEmptyAliasIsDropped() {
        assertEquals("A (B)", BrandDto(1, "A", "B", null, null).toBrand().fullName)
        assertEquals("A", BrandDto(1, "A", "", null, null).displayName)
    }
}
