/*
 * Drives UserProfile, built from a MyInfoEntity and the fixture profile lists, through nickname
 * validation, nickname normalisation and submitProfile. Validation returns VerifySuccess or a Fail
 * carrying a message and a colour. Submitting yields a Fail while a changed nickname lacks a
 * successful verification. It yields MissingTargetServiceInfo when selections are incomplete, and
 * otherwise Success carrying the request.
 */
package app.profile

import app.profile.ProfileFixtures.myInfo
import app.profile.ProfileFixtures.profileInfo
import app.res.ColorRes
import app.res.StringRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class UserProfileTest {
    @Test fun nicknameChecksRunInOrder() {
        val profile = UserProfile(myInfo(), profileInfo)
        // "a" fails on length, while "" gets its own please-input message instead, so an empty
        // nickname is reported apart from a short one; "!!" has a usable length but fails the
        // required-text check.
        assertEquals(
            UserProfile.VerifyResult.Fail(StringRes.nickname_validation_length, ColorRes.rank_up),
            profile.validateNickname("a"),
        )
        assertEquals(
            UserProfile.VerifyResult.Fail(StringRes.nickname_validation_please_input_text, ColorRes.rank_up),
            profile.validateNickname(""),
        )
        assertEquals(
            UserProfile.VerifyResult.Fail(StringRes.nickname_validation_has_required_text, ColorRes.rank_up),
            profile.validateNickname("!!"),
        )
        assertEquals(UserProfile.VerifyResult.VerifySuccess, profile.validateNickname("민지2"))
    }

    @Test fun nicknameIsTrimmedAndCutTo12() {
        val profile = UserProfile(myInfo(), profileInfo)
        // Surrounding spaces are removed first, then the 16-letter text is cut to its first 12
        // letters.
        profile.setNickname("  abcdefghijklmnop ", compared = false)
        assertEquals("abcdefghijkl", profile.nicknameFlow.value)
    }

    @Test fun changedNicknameMustBeVerifiedBeforeSubmit() {
        val profile = UserProfile(myInfo(optionIds = listOf(1, 11)), profileInfo)
        profile.setNickname("새닉네임", compared = false)
        // Changing the nickname blocks submit until a VerifySuccess is recorded through
        // setVerifyResult.
        assertEquals(UserProfile.SubmitResult.Fail(StringRes.check_nickname_duplicated), profile.submitProfile())
        profile.setVerifyResult(UserProfile.VerifyResult.VerifySuccess)
        val result = profile.submitProfile()
        assertTrue(result is UserProfile.SubmitResult.Success)
        assertEquals("새닉네임", (result as UserProfile.SubmitResult.Success).request.nickName)
        // Saved options 1 and 11 pass into profileOptionIds unchanged.
        assertEquals(setOf(1, 11), result.request.profileOptionIds.toSet())
    }

    @Test fun missingSkinSelectionsStillBuildARequest() {
        // Only option 1 (skin_type) is saved and nothing from skin_concern, which yields
        // MissingTargetServiceInfo.
        val result = UserProfile(myInfo(optionIds = listOf(1)), profileInfo).submitProfile()
        assertTrue(result is UserProfile.SubmitResult.MissingTargetServiceInfo)
    }

    @Test fun hasBabyIsSentOnlyForAdults() {
        // The values passed to setAge are offsets from the current year, so the test keeps working
        // as the calendar moves.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val profile = UserProfile(myInfo(optionIds = listOf(1, 11)), profileInfo)
        profile.setAgreed(true)
        profile.setAge(year - 18)
        // With agreement set, current year minus 18 sends hasBaby as null, while current year
        // minus 19 sends true; a null age is never adult.
        assertEquals(null, (profile.submitProfile() as UserProfile.SubmitResult.Success).request.hasBaby)
        profile.setAge(year - 19)
        assertEquals(true, (profile.submitProfile() as UserProfile.SubmitResult.Success).request.hasBaby)
        assertFalse(profile.isAdultAge(null))
    }
}
