/*
 * Tests UserRepositoryImpl with each collaborator being a reflective Proxy or a Robolectric-backed
 * store. The UserEditor stub hands back one fixed stored profile and records whatever setUser
 * receives. The ValrazoApi stub records the MyInfoRequest sent to updateMyInfo and answers
 * getUserStats with zeroed stats. ShopApi answers null unless a test passes its own stub. The
 * tests cover the onboarding profile merge, the old-user update request, shopping stats, the daily
 * login counter, the last sign-in type and the refresh of the blocked-user pages.
 */
package kr.co.dralero.valrazo.data.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.dto.MyInfoDto
import app.dto.MyInfoRequest
import app.dto.UserStatsDto
import app.dto.CommerceUserStatsDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.signin.OldUserForm
import app.user.DailyLoginEntity
import app.user.RegisterState
import app.user.UserEntity
import app.user2.UserProfile
import auth.BabyAge
import auth.RegisterType
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.LocalDate
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.refreshOnce
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {

    /**
     * The signed-in user the dao returns. Its id "7", session "session-1" and email are what the
     * onboarding merge must keep.
     */
    private val stored = UserProfile("7", "session-1", "old", 30, "F", "건성", 0, false, false, false, email = "a@b.c")
    /**
     * Set by the dao stub's setUser and checked after saveUserToDao.
     */
    private var savedUser: UserProfile? = null
    /**
     * Set by the ValrazoApi stub's updateMyInfo so a test can inspect the request that was sent.
     */
    private var sentRequest: MyInfoRequest? = null

    /**
     * Each call on the proxy passes its method name and arguments to answer, and answer's return
     * value becomes the call's result. No-argument calls reach the proxy with null args, which
     * becomes an empty array here.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun repository(shop: ShopApi = proxy<ShopApi> { _, _ -> null }): UserRepositoryImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // This same preferences file is handed to the repository directly and also through
        // UserDataManager.
        val prefs = context.getSharedPreferences("user-repository-test", Context.MODE_PRIVATE)
        // getUserState always yields the stored profile, setUser captures its argument, and every
        // other dao call answers null.
        val dao = proxy<UserEditor> { name, args ->
            when (name) {
                "getUserState" -> stored
                "setUser" -> { savedUser = args[0] as UserProfile; null }
                else -> null
            }
        }
        val api = proxy<ValrazoApi> { name, args ->
            if (name == "updateMyInfo") {
                sentRequest = args[0] as MyInfoRequest
                // updateMyInfo answers with a data-less envelope, and getUserStats answers with
                // all-zero stats.
                Single.just(BaseResponse<MyInfoDto>(BaseMeta(1000, "", null), null, null))
            } else if (name == "getUserStats") {
                BaseResponse(BaseMeta(1000, "", null),
                    UserStatsDto(0, 0, "", "", 0, 0, 0, 0, 0, 0, null, 0, 0, false), null)
            } else null
        }
        return UserRepositoryImpl(
            context, api, shop, dao, prefs,
            proxy<BlockedUserEditor> { _, _ -> null }, UserDataManager(prefs),
            OptionalPoliciesDataStore(context), MyPageDataStore(context), Dispatchers.Unconfined
        )
    }

    @Test
    fun `the onboarding profile is written over the signed-in user, which keeps its id and session`() {
        // The last three flags of the UserEntity land as atopy, trouble and sensitive, in that
        // order, as the expected copy shows.
        repository().saveUserToDao(UserEntity("new", 25, "M", "지성", 1, true, false, true)).blockingGet()

        // Only the onboarding fields change; the id, session and email come from the stored
        // profile.
        assertEquals(
            stored.copy(nickName = "new", age = 25, gender = "M", skinType = "지성", baby = 1,
                atopy = true, trouble = false, sensitive = true),
            savedUser
        )
    }

    @Test
    fun `the old user's form is sent with the skin type code first and the user comes from the form`() {
        val form = OldUserForm("7", "session-1", "nick", 1990, BabyAge.ANSWER_YES, "지성", true, false, true)

        val (updated, user) = repository().updateOldUserInfo(form, "F").blockingGet()

        // The option ids are compared as an ordered list, so the order in which the request builds
        // them matters.
        assertEquals(listOf(3, 13, 11), sentRequest!!.profileOptionIds)
        // BabyAge.ANSWER_YES must turn into hasBaby true.
        assertEquals(true, sentRequest!!.hasBaby)
        // With the stub's data-less response, the first value of the pair is false.
        assertFalse(updated)
        // The returned user is the form converted with the same second argument, "F".
        assertEquals(form.toRequest("F"), user)
    }

    @Test
    fun `the shopping stats land in the fields of the same names`() = runBlocking {
        // The commerce stats use the distinct values 1 to 4 while the ValrazoApi stats are all
        // zero, so each field can only match if it was copied from the commerce stats field of the
        // same name.
        val shop = proxy<ShopApi> { name, _ ->
            if (name == "fetchMyStats") BaseResponse(BaseMeta(1000, "", null), CommerceUserStatsDto(1, 2, 3, 4), null) else null
        }

        // first() takes the flow's first emission and then cancels it.
        val stats = repository(shop).getUserStats().first()

        assertEquals(listOf(1, 2, 3, 4),
            listOf(stats.inProgressOrderGoodsCount, stats.pointBalance, stats.downloadedCouponCount, stats.wishedGoodsCount))
    }

    // Home's "second visit today" check reads this count (DailyLoginStatusUseCase: true at 2).
    @Test
    fun `a second visit on the same day counts two and the next day starts again at one`() = runBlocking {
        val repository = repository()
        // Two updates on the same date leave a count of 2.
        repeat(2) { repository.updateDailyLogin("7", LocalDate(2024, 3, 1)) }
        assertEquals(2, repository.getDailyLoginEntity("7")?.dailyLoginCount)

        // A later date resets the count, and the entity then stores that date as "2024-03-02" with
        // a count of 1.
        repository.updateDailyLogin("7", LocalDate(2024, 3, 2))

        assertEquals(DailyLoginEntity("2024-03-02", 1), repository.getDailyLoginEntity("7"))
    }

    // The last sign-in type (stored under its server value, "FB" for Facebook) names the sign-in in the logs.
    @Test
    fun `the last sign-in type is read back and nothing stored reads idle`() {
        val repository = repository()
        // With no sign-in type stored yet, the state reads back as Idle.
        assertEquals(RegisterState.Idle, repository.getLastRegisterState())

        repository.saveRegisterType(RegisterType.FACEBOOK)

        // The saved auth.RegisterType reads back as the matching app.status.RegisterType inside
        // Success; these are two different enums.
        assertEquals(RegisterState.Success(app.status.RegisterType.Facebook), repository.getLastRegisterState())
    }

    @Test
    fun aRefreshOfThePagedUserListLoadsFromANewPagingSource() {
        // Uses offset 0 and page size 20, and hands only the first element of the returned pair to
        // refreshOnce.
        refreshOnce(repository().getBlockUsersPaged(0, 20).first)
    }
}
