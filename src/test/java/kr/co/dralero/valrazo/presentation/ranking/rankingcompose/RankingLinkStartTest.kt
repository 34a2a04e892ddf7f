package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Walk

/** Job F4.2 from a link, as a user opens it: the link's filter names the ranking the detail shows. */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RankingLinkStartTest {

    /** A ranking link by age, opened as a user opens it, shows the age ranking (연령대별 랭킹) with its ranked products. */
    @Test
    fun anAgeLinkShowsItsAgeGroupsRankingWithItsProducts() {
        val names = server.store.all("product").map { it["name"].toString() }
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://valrazo-rank?age=20")
            assertTrue(walk.texts().toString(), walk.waitFor { texts -> "연령대별 랭킹" in texts && texts.any { text -> names.any { it in text } } })
            assertTrue(walk.texts().none { "데이터 수신에 실패" in it })
        }
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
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
