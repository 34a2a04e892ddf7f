/*
 * Checks that the benefit use cases turn screen and category strings into PageType and FixedType
 * before they query the repository, and that they reject unknown strings with
 * IllegalStateException. A fake repository records each visibility and point call in order. A test
 * can therefore check both the arguments passed and that nothing was called when parsing failed.
 */
package app.benefit

import app.benefitrepository.BenefitRepository
import app.type.Common
import app.type.ConditionCheckEntity
import app.type.FixedType
import app.type.MissionCompleteEntity
import app.type.MissionEntity
import app.type.PageType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BenefitUseCaseTest {
    /**
     * Returns fixed values; only isScreenVisible and fetchPointInfo log their calls, as
     * "visible:<screen>" and "point:<screen>:<type>".
     */
    private class FakeRepository : BenefitRepository {
        val calls = mutableListOf<String>()
        override suspend fun fetchBenefitList() = Common(true, "main", "sub", "icon")
        override suspend fun hasUnmetCondition() = true
        override suspend fun isScreenVisible(screenType: PageType): Boolean {
            calls += "visible:$screenType"
            // Reports only MyPage as visible.
            return screenType == PageType.MyPage
        }
        override suspend fun fetchPointInfo(screenType: PageType, pointType: FixedType): Int {
            calls += "point:$screenType:$pointType"
            return 50
        }
        override suspend fun fetchBenefitDetail(type: String) = MissionEntity("t", MissionEntity.Description("d", emptyList()))
        override suspend fun fetchBenefitNotice(type: String) = MissionCompleteEntity(type, 10, 5, 1)
        override suspend fun fetchBenefitSummary() = BenefitSummaryEntity(100, 3)
        override suspend fun fetchConditionCheckNotice() = ConditionCheckEntity("t", emptyList())
    }

    @Test fun knownTypeAndCategoryAreLookedUpByTheirStrings() = runBlocking {
        val repository = FakeRepository()
        assertEquals(50, GetBenefitByTypeAndCategoryUseCase(repository)("product_detail", "fixed"))
        // "product_detail" becomes ProductDetail and "fixed" becomes Fixed; exactly one point call
        // and no visibility call are expected.
        assertEquals(listOf("point:ProductDetail:Fixed"), repository.calls)
    }

    @Test fun unknownCategoryThrowsBeforeTheRepositoryIsCalled() = runBlocking {
        val repository = FakeRepository()
        // "my_page" is accepted but "random" is not, and the empty call list shows that the
        // category is checked before any repository access.
        val result = runCatching { GetBenefitByTypeAndCategoryUseCase(repository)("my_page", "random") }
        assertTrue(result.exceptionOrNull() is IllegalStateException)
        assertTrue(repository.calls.isEmpty())
    }

    @Test fun unknownTypeThrows() = runBlocking {
        // The enum-style name "MyPage" is not accepted as a type string, unlike "my_page" in the
        // test above.
        val result = runCatching { GetBenefitByTypeUseCase(FakeRepository())("MyPage") }
        assertTrue(result.exceptionOrNull() is IllegalStateException)
    }
}
