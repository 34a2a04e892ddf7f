package kr.co.dralero.valrazo.presentation.award.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader

/**
 * Pages of the award detail screen: one main tab per award, each with the shared header and the
 * leaf award to open.
 */
class AwardDetailPagerAdapter(
    activity: FragmentActivity,
    val awards: List<Award>,
    private val awardHeader: AwardHeader,
    private val leafAwardId: Int,
    private val categoryFullName: String?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = awards.size

    override fun createFragment(position: Int): Fragment =
        AwardDetailMainTabFragment.newInstance(awards[position], awardHeader, leafAwardId, categoryFullName)
}
