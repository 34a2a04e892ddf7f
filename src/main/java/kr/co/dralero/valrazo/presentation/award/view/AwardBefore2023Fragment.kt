/*
 * Shows awards as one tab per year over a view pager. An activity-scoped view model supplies the
 * award list and a loading flag. Each new list replaces the pager adapter and tab mediator, then
 * selects the tab for the year passed in the arguments. Tab taps go back to the view model as
 * category selections.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.award.AnnualAwardEntity
import databinding.AwardBefore2023FragmentBinding
import com.appsflyer.AppsFlyerLib
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.max
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class AwardBefore2023Fragment : Hilt_AwardBefore2023Fragment(), MainActivityCallback {

    companion object {
        fun createArguments(year: Int): Bundle {
            val arguments = Bundle()
            arguments.putInt("extra_key_year", year)
            return arguments
        }
    }

    lateinit var binding: AwardBefore2023FragmentBinding

    /**
     * Scoped to the host activity, so its state outlives this fragment's view.
     */
    private val viewModel: AwardCategoryViewModel by activityViewModels()

    private var screenPath = "main/home/award_home"
    override val screenName: String? get() = screenPath

    /**
     * Created on first use, which needs the fragment to be attached because requireActivity throws
     * otherwise.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(requireActivity()) }

    private var tabMediator: TabLayoutMediator? = null

    /**
     * fling(0) halts any fling in progress so the following jump to the top is not overridden.
     */
    override fun onDataReady() {
        binding.scrollView.fling(0)
        binding.scrollView.scrollTo(0, 0)
    }

    override fun reloadData() {
        reloadAwards()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AwardBefore2023FragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops a non-touch nested scroll so a fling does not keep running while paused.
        binding.scrollView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    override fun onResume() {
        super.onResume()

        logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout = binding.tabLayout
        TabLayoutUtil.setup(tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position is used as the category index. A null tab is ignored.
                tab?.position?.let { viewModel.selectCategory(it) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        viewModel.loading.observe(viewLifecycleOwner) {
            updateLoading(it)
        }

        viewModel.categories.observe(viewLifecycleOwner) {
            bindAwards(it)
            // Set only after the tabs are bound, pairing with the setVisibleToUser(false) call in
            // reloadAwards.
            setVisibleToUser(true)
        }
    }

    private fun bindAwards(annualAwards: List<AnnualAwardEntity>) {
        with(binding) {
            // The old mediator is detached before the adapter is swapped, so it stops syncing tabs
            // with the previous list.
            tabMediator?.detach()
            pager.adapter = AwardPagerAdapter(this@AwardBefore2023Fragment, annualAwards)
            tabMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                configureTab(
                    annualAwards, tab, position
                )
            }.also { it.attach() }

            // Select the tab of the requested year, falling back to the first tab
            val year = arguments?.getInt("extra_key_year") ?: return
            // indexOfFirst gives -1 when no year matches, for example -1 from a launch without a
            // year, and max turns that into tab 0. With years [2022, 2021] and year 2021, tab 1 is
            // selected.
            val tabPosition = annualAwards.indexOfFirst { it.year == year }
            tabLayout.selectTab(tabLayout.getTabAt(max(tabPosition, 0)))
        }
    }

    private fun configureTab(uiAnnualAward: List<AnnualAwardEntity>, tab: TabLayout.Tab, position: Int) {
        val annualAward = uiAnnualAward[position]
        tab.text = annualAward.year.toString()
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            // A true value arriving while the spinner is already up does nothing, so repeated
            // loading signals do not call show again.
            if (!isLoadingShowing) {
                showLoading()
            }
            return
        }

        hideLoading()
    }

    private fun showLoading() {
        // Both show and dismiss are skipped once the activity is finishing, so the dialog is left
        // alone on a closing window.
        if (!requireActivity().isFinishing) {
            loadingSpinner.show()
        }
    }

    private fun hideLoading() {
        if (!requireActivity().isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    private val isLoadingShowing: Boolean
        get() = loadingSpinner.isShowing

    fun reloadAwards() {
        setVisibleToUser(false)
        viewModel.loadCategories()
    }

    fun logScreenView() {
        context?.let { AppsFlyerLib.getInstance().logEvent(it, "view_award", null) }
    }
}
