/*
 * Hosts the award screen for years before 2023. A launch intent carries a year, which onCreate
 * passes to the award fragment in the layout's container. Each resume asks that fragment to reload
 * when its visibility check fails.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.databinding.BeautyAwardActivityBinding
import app.navigation.ImageViewerIntentFactory
import app.res.AnimResources
import app.res.StringRes
import app.res.ViewIds
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper

class AwardBefore2023Activity : Hilt_AwardBefore2023Activity() {

    /**
     * Builds the launch intent, storing the year under the same key that onCreate reads back.
     */
    class AwardIntentFactory @Inject constructor() : ImageViewerIntentFactory {
        override fun createIntent(context: Context, year: Int): Intent {
            val intent = Intent(context, AwardBefore2023Activity::class.java)
            intent.putExtra("extra_key_year", year)
            return intent
        }
    }

    companion object

    private var extraKey = "valrazo_award_extra"

    val binding: BeautyAwardActivityBinding by lazy {
        BeautyAwardActivityBinding.inflate(
            layoutInflater
        )
    }

    override val toolbar: Toolbar? get() = binding.toolbar.getToolbar()

    override var pageTitle: String? = extraKey

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super, so this screen leaves with a slide-down animation instead of the
        // default transition.
        overridePendingTransition(AnimResources.no_anim, AnimResources.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        toolbar.addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
        toolbar.setTitle(StringRes.valrazo_award)

        AppsFlyerLib.getInstance().logEvent(this, "view_award", null)

        // Defaults to -1 when the intent has no year. The fragment then finds no matching year and
        // falls back to its first tab.
        val year = intent.getIntExtra("extra_key_year", -1)

        // Arguments are set on the fragment instance already inflated into the container rather
        // than on a newly created one.
        binding.container.getFragment<AwardBefore2023Fragment>().apply {
            arguments = AwardBefore2023Fragment.createArguments(year)
        }
    }

    override fun onResume() {
        super.onResume()

        // The cast throws if the container holds any other fragment type. reloadAwards calls
        // setVisibleToUser(false) and then asks the view model for categories.
        val fragment = supportFragmentManager.findFragmentById(ViewIds.container) as AwardBefore2023Fragment
        if (!fragment.isVisibleToUser()) {
            fragment.reloadAwards()
        }
    }
}
