/*
 * Feeds a ViewPager2 one sub-tab fragment per child award, passing each one the shared header, the
 * leaf award id and the category name.
 */
package kr.co.dralero.valrazo.presentation.award.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader

/**
 * Pages of one main award tab: one sub tab (product list) per child award.
 */
class AwardDetailMainTabPagerAdapter(
    fragment: Fragment,
    val awards: List<Award>,
    private val awardHeader: AwardHeader,
    private val leafAwardId: Int,
    private val categoryFullName: String?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = awards.size

    /**
     * Each position maps directly to one entry in awards, so the page count and page order follow
     * that list.
     */
    override fun createFragment(position: Int): Fragment =
        AwardDetailSubTabFragment.newInstance(awards[position], awardHeader, leafAwardId, categoryFullName)
}
