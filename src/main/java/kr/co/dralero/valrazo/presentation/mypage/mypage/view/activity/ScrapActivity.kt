/*
 * Builds the scrap screen: a toolbar with a title and back button over a pager whose two tabs hold
 * the scrapped reviews and the scrapped contents.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.databinding.MypageScrapBinding
import app.navigation.PrivacyIntentFactory
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.common.adapter.TabPagerAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.ScrapLorleZoFragment
import kr.co.dralero.valrazo.presentation.search.ScrapReviewFragment
import javax.inject.Inject

/**
 * My page's scraps: the scrapped reviews and the scrapped contents, one tab each.
 */
class ScrapActivity : ScrapBaseActivity() {

    /**
     * Inflated on first use; onCreate and the toolbar getter share this one instance.
     */
    private val binding by lazy { MypageScrapBinding.inflate(layoutInflater) }

    /**
     * The base class gets its toolbar from the binding's toolbar view.
     */
    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.toolbar) {
            setTitle(StringRes.scrap_title)
            addBackButton()
        }
        pageTitle = "scrap"

        // Tabs follow addFragment order: reviews at index 0, contents at index 1.
        binding.pager.adapter = TabPagerAdapter(supportFragmentManager).apply {
            addFragment(ScrapReviewFragment.newInstance(), getString(StringRes.review))
            addFragment(ScrapLorleZoFragment(), getString(StringRes.scrap_tab_content))
        }
        // Tabs are built from the pager adapter's titles, so the adapter is set first.
        binding.tab.setupWithViewPager(binding.pager)
    }

    /**
     * Builds a plain intent with no extras; nothing is passed to the screen.
     */
    class IntentFactory @Inject constructor() : PrivacyIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, ScrapActivity::class.java)
        }
    }
}
