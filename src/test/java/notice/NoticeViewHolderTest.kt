/*
 * Inflates the notice layout under Robolectric, wraps it in a BenefitBinding and checks the
 * mEnabled value that NoticeViewHolder.bind writes to the binding.
 */
package notice

import android.view.LayoutInflater
import app.databinding.BenefitBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoticeViewHolderTest {

    private fun holder(): NoticeViewHolder {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_notice, null)
        return NoticeViewHolder(BenefitBinding(null, view))
    }

    @Test fun enabledOnlyWithPositiveCountAndShortNotice() {
        val holder = holder()
        // Count 0 with a notice gives false; count 1 with a null notice gives false; only count 1
        // with notice text gives true.
        holder.bind(0, NoticeEntity("notice", null))
        assertEquals(false, holder.binding.mEnabled)
        holder.bind(1, NoticeEntity(null, null))
        assertEquals(false, holder.binding.mEnabled)
        holder.bind(1, NoticeEntity("notice", null))
        assertEquals(true, holder.binding.mEnabled)
    }
}
