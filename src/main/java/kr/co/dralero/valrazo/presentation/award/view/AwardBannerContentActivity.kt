/*
 * Shows the banner images for an award in a list under a toolbar with a back button and a fixed
 * title. BannerContentIntentFactory stores the URLs under a private key, and the activity reads
 * that same key back when it submits the list.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AwardBannerContentBinding
import app.navigation.ComparisonIntentFactory
import app.res.StringRes
import javax.inject.Inject

@AndroidEntryPoint
class AwardBannerContentActivity : Hilt_AwardBannerContentActivity() {

    companion object {
        /**
         * The factory writing this key and the activity reading it must use the same value.
         * Keeping it private means only this class builds or reads it.
         */
        private const val KEY_BANNER_IMAGE_URLS = "extra_banner_image_urls"
    }

    private val binding: AwardBannerContentBinding by lazy {
        AwardBannerContentBinding.inflate(layoutInflater)
    }

    private val adapter = AwardBannerAdapter()

    private val bannerImageUrls: List<String> by lazy {
        // If the extra is missing, the result is an empty list rather than null.
        intent.getStringArrayListExtra(KEY_BANNER_IMAGE_URLS).orEmpty()
    }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    private fun setupToolbarAndList() {
        binding.toolbar.addBackButton()
        binding.toolbar.setTitle(StringRes.award_banner_title)
        binding.recyclerView.also {
            it.adapter = adapter
        }

        adapter.submitList(bannerImageUrls)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbarAndList()
    }

    class BannerContentIntentFactory @Inject constructor() : ComparisonIntentFactory {
        override fun createIntent(context: Context, bannerImageUrls: List<String>): Intent {
            val intent = Intent(context, AwardBannerContentActivity::class.java)
            // The extra API accepts only an ArrayList, so any List is copied into one first.
            intent.putStringArrayListExtra(KEY_BANNER_IMAGE_URLS, ArrayList(bannerImageUrls))
            return intent
        }
    }
}
