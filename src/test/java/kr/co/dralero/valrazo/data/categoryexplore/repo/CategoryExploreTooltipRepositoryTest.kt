/*
 * Checks, under Robolectric's application context, the flag read through
 * CategoryExploreFlowUseCase on one CategoryExploreTooltipRepository. The flag starts false and
 * reads true after CategoryExploreRefreshUseCase has run on the same repository.
 */
package kr.co.dralero.valrazo.data.categoryexplore.repo

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.CategoryExploreFlowUseCase
import usecase.CategoryExploreRefreshUseCase

@RunWith(RobolectricTestRunner::class)
class CategoryExploreTooltipRepositoryTest {

    // CategoryExploreViewModel leaves a page's purchasable hint empty once the tooltip was dismissed (HideTooltip).
    @Test
    fun theTooltipCountsAsShownOnlyOnceDismissed() = runBlocking {
        // Both use cases below wrap this one repository, so they share its storage.
        val repository = CategoryExploreTooltipRepository(ApplicationProvider.getApplicationContext())
        // Before any refresh the first emitted value is false.
        assertFalse(CategoryExploreFlowUseCase(repository)().first())

        // Runs only for its effect. The next read goes through a new use case instance, so the
        // change has to live in the repository and not in the use case.
        CategoryExploreRefreshUseCase(repository)()

        assertTrue(CategoryExploreFlowUseCase(repository)().first())
    }
}
