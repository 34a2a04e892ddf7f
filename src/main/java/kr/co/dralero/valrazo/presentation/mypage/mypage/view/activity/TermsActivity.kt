/*
 * Shows the terms and the privacy text as two tabs in a ViewPager, under a toolbar with a back
 * button. onCreate fills the pager adapter first and only then links the tab strip, so the tabs
 * take their titles from the pager's pages.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.databinding.TermsBinding
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.common.adapter.TabPagerAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.PrivacyFragment
import kr.co.dralero.valrazo.presentation.mypage.mypage.TermsFragment

class TermsActivity : TermsBaseActivity() {

    private val binding by lazy {
        TermsBinding.inflate(layoutInflater)
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.toolbar) {
            addBackButton()
            setTitle(StringRes.terms)
        }

        setupViewPager(binding.viewPager)

        binding.subTab.setupWithViewPager(binding.viewPager)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Pages keep the order in which they are added, terms at index 0 and privacy at index 1,
        // and each tab is titled with the string passed alongside its fragment.
        TabPagerAdapter(supportFragmentManager).apply {
            addFragment(TermsFragment(), getString(StringRes.terms))
            addFragment(PrivacyFragment(), getString(StringRes.handle_privacy_informations))
        }.also {
            viewPager.adapter = it
        }
    }
}
