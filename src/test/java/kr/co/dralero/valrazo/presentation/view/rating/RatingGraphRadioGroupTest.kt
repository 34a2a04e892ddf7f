/*
 * Puts two toggle buttons with tags "5" and "4" in a rating group and taps their labels. It checks
 * that only one is checked at a time and that tapping the checked one unchecks it. Each reported
 * change arrives as (checked, label text, tag value) in tap order.
 */
package kr.co.dralero.valrazo.presentation.view.rating

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingGraphRadioGroupTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val reported = mutableListOf<Triple<Boolean, String, Int>>()

    /**
     * The tag becomes the reported Int and the label text becomes the reported name, as in the
     * triple (true, "5 점", 5).
     */
    private fun button(group: RatingGraphRadioGroup, value: String) = RatingGraphRadioWithToggleButton(context).apply {
        tag = value
        findViewById<TextView>(R.id.label)!!.text = "$value 점"
        setFilterCheckedListener(object : RatingGraphRadioWithToggleButton.OnFilterCheckedListener {
            override fun onFilterChecked(checked: Boolean, name: String, value: Int) {
                reported += Triple(checked, name, value)
            }
        })
        group.addView(this)
    }

    /**
     * Clicks the label TextView, not the button itself.
     */
    private fun RatingGraphRadioWithToggleButton.tap() = findViewById<TextView>(R.id.label)!!.performClick()

    @Test
    fun oneFilterAtATimeAndASecondTapUnchecks() {
        val group = RatingGraphRadioGroup(context)
        val five = button(group, "5")
        val four = button(group, "4")

        five.tap()
        four.tap()
        // Tapping four unchecks five, yet the expected report list has no false entry for five, so
        // an uncheck made by the group is not reported.
        assertFalse(five.isChecked)
        assertTrue(four.isChecked)

        four.tap()
        assertFalse(four.isChecked)
        assertEquals(
            listOf(Triple(true, "5 점", 5), Triple(true, "4 점", 4), Triple(false, "4 점", 4)),
            reported
        )
    }
}
