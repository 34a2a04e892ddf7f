/*
 * Inflates a rating-graph layout and fills the rows of its graph container from a list of
 * per-grade counts. Each row gets a grade label, the raw count and a progress bar scaled against
 * the largest count in the list. A null or empty list leaves the views as they were.
 */
package kr.co.dralero.valrazo.presentation.view.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.res.LayoutIds
import app.res.ViewIds

class RatingGraphView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val rootView: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(LayoutIds.layout_rating_graph, this, false)
        addView(rootView)
    }

    private fun bindRatingProgress(ratingProgressBar: ProgressBar, rateCount: Int, maxCount: Int) {
        // This is a percentage of the largest count, truncated. With a count of 10 and a maximum
        // of 40, it is 100 * 0.25 = 25. A zero count skips the division, which also covers an
        // all-zero list where the maximum is 0.
        val progress = if (rateCount > 0) (100 * (rateCount / maxCount.toDouble())).toInt() else 0
        ratingProgressBar.progress = progress
    }

    private fun bindGrade(gradeTextView: TextView, grade: Int) {
        gradeTextView.text = "${grade}점"
    }

    private fun bindCount(countTextView: TextView, rateCount: Int) {
        countTextView.text = rateCount.toString()
        countTextView.measure(0, 0)
    }

    fun setReviewRatingGraph(reviewRatingGraph: List<Int>?) {
        if (reviewRatingGraph.isNullOrEmpty()) {
            return
        }

        val reviewRatingGraphMaxCount = reviewRatingGraph.maxOrNull() ?: return

        val containerLayout = rootView.findViewById<View>(ViewIds.graph_container) as LinearLayout
        for ((index: Int, rateCount: Int) in reviewRatingGraph.withIndex()) {
            // Rows are filled in reverse order: entry 0 (grade 1) goes to child 4, the bottom row.
            // The list is expected to have at most five entries to match five rows.
            val ratingViewLayout = containerLayout.getChildAt(4 - index) as LinearLayout

            val gradeTextView = ratingViewLayout.findViewById<View>(ViewIds.grade_text) as TextView
            bindGrade(gradeTextView, index + 1)

            val countTextView = ratingViewLayout.findViewById<View>(ViewIds.rating_count) as TextView
            bindCount(countTextView, rateCount)

            val progressBar = ratingViewLayout.findViewById<View>(ViewIds.rating_progressbar) as ProgressBar
            bindRatingProgress(progressBar, rateCount, reviewRatingGraphMaxCount)
        }
    }
}
