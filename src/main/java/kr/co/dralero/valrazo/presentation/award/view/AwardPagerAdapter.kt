package kr.co.dralero.valrazo.presentation.award.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.award.AnnualAwardEntity

/**
 * One page per award year before 2023. Each page reads its year from the shared
 * AwardCategoryViewModel by position, so the list order must match the view model's categories.
 */
class AwardPagerAdapter(
    fragment: Fragment,
    private val annualAwards: List<AnnualAwardEntity>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = annualAwards.size

    override fun createFragment(position: Int): Fragment = AnnualAwardFragment.newInstance(position)
}
