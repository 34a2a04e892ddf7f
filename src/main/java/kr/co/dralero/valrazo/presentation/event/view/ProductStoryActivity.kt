/*
 * Shows a list of product images passed in through an intent and closes when its close button is
 * tapped, logging that click first. The nested factory builds the launching intent and stores the
 * images under the same key the activity reads back in onCreate, so the two must stay in sync.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import databinding.ActivityProductStoryBinding
import app.navigation.ProductListIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.activity.BaseActivity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class ProductStoryActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in setContentView during onCreate.
     */
    private val binding by lazy { ActivityProductStoryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadImagesFromIntent(intent)
        setupCloseButton()
    }

    private fun loadImagesFromIntent(intent: Intent?) {
        // With a null intent or no image extra, no adapter is set and the list stays empty.
        intent?.getStringArrayListExtra(KEY_PRODUCT_IMAGES)?.let { images ->
            binding.imageList.adapter = EventDetailImageAdapter(images)
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { v ->
            logEvent(
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to UI_NAME)
            )
            finish()
        }
    }

    private fun logEvent(eventName: AnalyticsLogger.EventName, bundle: Bundle) {
        EventTracker.logEnumEvent(this, eventName, bundle)
    }

    class ProductStoryIntentFactory @Inject constructor() : ProductListIntentFactory {
        @Suppress("UNCHECKED_CAST")
        override fun createIntent(context: Context, productImages: List<*>): Intent {
            // putStringArrayListExtra needs an ArrayList of strings, so the incoming list is cast
            // and copied into one.
            return Intent(context, ProductStoryActivity::class.java).putStringArrayListExtra(
                KEY_PRODUCT_IMAGES,
                ArrayList(productImages as List<String>)
            )
        }
    }

    companion object {
        private const val UI_NAME = "close_btn"
        private const val KEY_PRODUCT_IMAGES = "eventProductDetailImages"
    }
}
