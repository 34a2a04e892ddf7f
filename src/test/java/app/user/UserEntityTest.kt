/*
 * Checks UserEntity.createFrom, which joins a catalog of profile option groups with the options a
 * user chose in MyInfoEntity. The fixture has a skin type group with two options and a concern
 * group with three; the chosen option ids decide the skin type name and the three concern flags.
 */
package app.user

import app.notification.ProfileInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class UserEntityTest {
    private fun option(id: Int, name: String) =
        ProfileInfoEntity.ProfileOptionEntity(id, "k$id", name, false, null, null)

    private val profileInfo = listOf(
        ProfileInfoEntity(1, "skin_type", "피부 타입", false, listOf(option(1, "건성"), option(2, "지성"))),
        ProfileInfoEntity(2, "skin_concern", "피부 고민", true, listOf(option(11, "아토피"), option(12, "여드름"), option(13, "민감성"))),
    )

    /**
     * Builds a MyInfoEntity in which only the chosen options and hasBaby vary between tests.
     */
    private fun myInfo(options: List<ProfileOptionEntity>, hasBaby: Boolean?) = MyInfoEntity(
        "a@b.c", "Email", "", "nick", null, emptyList(), "여성", hasBaby, 1990, options, false,
    )

    @Test fun selectedOptionsGiveSkinTypeAndConcernFlags() {
        val user = UserEntity.createFrom(
            profileInfo,
            myInfo(listOf(ProfileOptionEntity(2, "k2", "지성"), ProfileOptionEntity(11, "k11", "아토피"), ProfileOptionEntity(13, "k13", "민감성")), hasBaby = false),
        )
        // Option 2 gives the skin type name, options 11 and 13 set atopy and sensitive, and option
        // 12, not chosen, leaves trouble false.
        assertEquals(UserEntity("nick", 1990, "여성", "지성", 0, atopy = true, trouble = false, sensitive = true), user)
    }

    @Test fun noSkinTypeGivesEmptyStringAndUnknownBabyStaysNull() {
        val user = UserEntity.createFrom(profileInfo, myInfo(emptyList(), hasBaby = null))
        assertEquals("", user.skinType)
        assertEquals(null, user.baby)
    }
}
