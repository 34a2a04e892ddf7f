package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickViewModelTest {

    @Test
    fun ingredientLinkWithoutSubProductOpensTheProductAlone() {
        val viewModel = PickViewModel()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val effect = scope.async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }

        viewModel.navigateToIngredientDetail("""{"product_id": 31, "sub_product_id": "none"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PickEffect.NavigateToIngredientDetail(productId = 31, subProductId = null), effect.getCompleted())
        scope.cancel()
    }
}
