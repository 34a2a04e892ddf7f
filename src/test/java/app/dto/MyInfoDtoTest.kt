/*
 * Checks toModel on user info: a null name and a null tag list become empty values, while the
 * nickname, image url and force-logout flag carry over into differently named model fields.
 */
package app.dto

import org.junit.Assert.assertEquals
import org.junit.Test

class MyInfoDtoTest {
    @Test fun missingNameAndTagsBecomeEmpty() {
        // Gender, the baby flag and the birth year are passed in but not asserted here.
        val model = MyInfoDto(
            email = "a@b.c", registerType = "Email", name = null, nickname = "nick",
            imageUrl = "u", tagList = null, gender = null, hasBaby = null, birthYear = 1990,
            profileOptions = emptyList(), forceLogout = true,
        ).toModel()
        assertEquals("", model.name)
        assertEquals(emptyList<String>(), model.tagList)
        assertEquals("nick", model.nickName)
        assertEquals("u", model.profileUrl)
        assertEquals(true, model.forceLogout)
    }
}
