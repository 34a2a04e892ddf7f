/*
 * Uses Robolectric's real SharedPreferences to check that execute keeps counting past five, while
 * the marketing view count stored through ShoppingPreferenceUseCase stops at five.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IncrementProductViewCountUseCaseTest {

    @Test
    fun `the stored view count stops at five`() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("shopping-test", Context.MODE_PRIVATE)
        // The use case and the preference helper work on the same preferences file,
        // "shopping-test".
        val useCase = IncrementProductViewCountUseCase(ShoppingPreferenceUseCase(prefs), prefs)

        repeat(5) { useCase.execute() }
        val sixth = useCase.execute()

        assertEquals(6, sixth)
        assertEquals(5, ShoppingPreferenceUseCase(prefs).getMarketingViewCount())
    }
}
