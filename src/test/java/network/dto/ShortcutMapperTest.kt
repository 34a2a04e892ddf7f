/*
 * Maps a shortcut whose badge is null and checks that the badge becomes empty while the deep link
 * passes through.
 */
package network.dto

import org.junit.Assert.assertEquals
import org.junit.Test

class ShortcutMapperTest {

    @Test
    fun `a missing badge becomes empty`() {
        val entity = ShortcutMapper.toDomain(ShortcutDto(3, "랭킹", "https://img/r.png", null, "valrazo://ranking"))

        assertEquals("", entity.badge)
        assertEquals("valrazo://ranking", entity.deepLink)
    }
}
