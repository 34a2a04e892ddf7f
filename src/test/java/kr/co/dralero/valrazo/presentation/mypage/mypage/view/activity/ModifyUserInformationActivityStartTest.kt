package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.profile.UserProfile
import app.res.StringRes
import app.user.DatabaseUserEntity
import backend.BackendServer
import com.facebook.FacebookSdk
import kotlinx.coroutines.runBlocking
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.UserCategory
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The edit-my-info screen opened by the ChatIntentFactory that the My page tab injects, in the
 * app's own graph: it loads the signed-in user from the backend stand-in, and a changed gender is
 * saved through the screen's confirm dialog.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ModifyUserInformationActivityStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        kr.co.dralero.valrazo.data.db.AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun settle() {
        // The requests run on io threads and hand their results to the main thread (a call under way is awaited:
        // a loaded machine may take seconds).
        repeat(30) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScreenLoadsTheSignedInUserAndSavesAChangedGender() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ModifyUserInformationActivity.IntentFactory().createIntent(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling. The view model
        // is driven as the (not composed) form would drive it.
        val activity = Robolectric.buildActivity(ModifyUserInformationActivity::class.java, intent).create().start().get()
        // user 1 of the stand-in signs in (its session token is what the request signature uses)
        activity.userRepository.saveUser(
            DatabaseUserEntity("1", "token-1", "수분요정", null, null, null, null, false, false, false)
        ).blockingGet()
        val viewModel = ViewModelProvider(activity)[MyPageViewModel::class.java]

        viewModel.loadProfile()
        settle()
        val profile = checkNotNull(viewModel.profileStateView.value)
        assertEquals("수분요정", profile.nicknameFlow.value)
        assertEquals("user1@valrazo.test", profile.myInfoDisplayName)

        profile.setSelectedCategory(UserCategory.FEMALE)
        viewModel.handleCurrentResult()
        settle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        assertEquals(app.getString(StringRes.complete_modify), ShadowToast.getTextOfLatestToast())
        assertEquals(UserCategory.FEMALE.korean, activity.userRepository.fetchMyInfo().blockingGet().gender)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aChangedSkinTypeIsReadBackFromTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ModifyUserInformationActivity.IntentFactory().createIntent(app)
        val activity = Robolectric.buildActivity(ModifyUserInformationActivity::class.java, intent).create().start().get()
        activity.userRepository.saveUser(
            DatabaseUserEntity("1", "token-1", "수분요정", null, null, null, null, false, false, false)
        ).blockingGet()
        val viewModel = ViewModelProvider(activity)[MyPageViewModel::class.java]
        viewModel.loadProfile()
        settle()
        val profile = checkNotNull(viewModel.profileStateView.value)

        // user 1 is 건성 (dry, option 1): 지성 (oily, option 3) replaces it in the single-choice skin type group
        profile.setFirstSelection(3)
        viewModel.handleCurrentResult()
        settle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        val info = activity.userRepository.fetchMyInfo().blockingGet()
        assertEquals(listOf(3, 11), info.profileOptions.map { it.id })
        // the profile's tags name the stored skin type, in the option's words
        assertEquals("지성", info.tagList.first())
    }

    @Test
    fun aSecondSkinConcernJoinsTheSavedOne() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ModifyUserInformationActivity.IntentFactory().createIntent(app)
        val activity = Robolectric.buildActivity(ModifyUserInformationActivity::class.java, intent).create().start().get()
        activity.userRepository.saveUser(
            DatabaseUserEntity("1", "token-1", "수분요정", null, null, null, null, false, false, false)
        ).blockingGet()
        val viewModel = ViewModelProvider(activity)[MyPageViewModel::class.java]
        viewModel.loadProfile()
        settle()
        val profile = checkNotNull(viewModel.profileStateView.value)

        // user 1 saved 민감성 (option 11); a tap on 아토피 (13) adds it in the multiple-choice skin concern
        // group, whose exclusive "none" option the toggle looks up (it threw while the group had none)
        profile.setSecondSelection(13)
        assertEquals(setOf(11, 13), profile.secondSelectionFlow.value.selectedList)
    }

    @Test
    fun aTakenNicknameIsRefusedAndAFreeOneIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ModifyUserInformationActivity.IntentFactory().createIntent(app)
        val activity = Robolectric.buildActivity(ModifyUserInformationActivity::class.java, intent).create().start().get()
        activity.userRepository.saveUser(
            DatabaseUserEntity("5", "token-5", "오일리걸", null, null, null, null, false, false, false)
        ).blockingGet()
        val viewModel = ViewModelProvider(activity)[MyPageViewModel::class.java]
        viewModel.loadProfile()
        settle()
        val profile = checkNotNull(viewModel.profileStateView.value)

        // user 1's nickname: the check says it is taken, and saving asks for a check first
        profile.setNickname("수분요정", true)
        viewModel.updateUserProfile(profile)
        settle()
        assertEquals("이미 쓰고 있는 닉네임입니다", (profile.verifyResultFlow.value as UserProfile.VerifyResult.Description).description)
        viewModel.handleCurrentResult()
        settle()
        assertEquals(app.getString(StringRes.check_nickname_duplicated), ShadowToast.getTextOfLatestToast())

        profile.setNickname("새벽오일", true)
        viewModel.updateUserProfile(profile)
        settle()
        viewModel.handleCurrentResult()
        settle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("새벽오일", activity.userRepository.fetchMyInfo().blockingGet().nickName)
    }

    @Test
    fun aProfileWithoutSkinConcernsIsSavedWhenTheirPromptIsPutOff() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ModifyUserInformationActivity.IntentFactory().createIntent(app)
        val activity = Robolectric.buildActivity(ModifyUserInformationActivity::class.java, intent).create().start().get()
        activity.userRepository.saveUser(
            DatabaseUserEntity("4", "token-4", "건성남", null, null, null, null, false, false, false)
        ).blockingGet()
        val viewModel = ViewModelProvider(activity)[MyPageViewModel::class.java]
        viewModel.loadProfile()
        settle()

        // The skip flag's store is one per JVM (an earlier test may have set it); unset, saving asks first.
        runBlocking { OptionalPoliciesDataStore(app).setOptionalPolicyPopupSkipped(false) }
        // user 4 has a skin type and no concern: saving first asks for the missing information; "later" saves as it is
        checkNotNull(viewModel.profileStateView.value).setSelectedCategory(UserCategory.FEMALE)
        viewModel.handleCurrentResult()
        settle()
        val prompt = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()

        assertEquals(app.getString(StringRes.my_info_target_service_agreed_yes), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals(UserCategory.FEMALE.korean, activity.userRepository.fetchMyInfo().blockingGet().gender)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
