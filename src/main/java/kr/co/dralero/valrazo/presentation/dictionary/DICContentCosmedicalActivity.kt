/*
 * Offers three functional-ingredient groups (sunscreen, wrinkle and whitening) as buttons, and
 * what a tap does depends on the "requestCode" extra read in onCreate. For 801 or 802 a tap opens
 * IngredientFilterActivity for a result, with a folder id, a display name and the group tag. If
 * that screen returns RESULT_OK, its data is handed back to this screen's caller and this screen
 * finishes. For any other code a tap logs a UI_CLICK analytics event naming the button and opens
 * DICContentIngrListActivity with the "cosmedical" content type, a title and the group tag.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import databinding.CosmedicalListBindingBase
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.IngredientFilterActivity
import app.res.StringRes
import app.search2.SearchRepository

@AndroidEntryPoint
class DICContentCosmedicalActivity : Hilt_DICContentCosmedicalActivity() {

    @JvmField
    @Inject
    var ingredientRepository: SearchRepository? = null

    private val binding by lazy {
        CosmedicalListBindingBase.inflate(layoutInflater)
    }
    /**
     * Stays 0 until onCreate reads the extra, and 0 makes isTargetRequest false.
     */
    private var requestCode = 0

    override val toolbar: Toolbar
        get() = binding.toolbarWrapper.getToolbar()

    /**
     * The listener is built at construction, but binding and requestCode are only read when a
     * button is clicked, after onCreate has set them.
     */
    private val onClickListener = View.OnClickListener { view ->
        val id = view.id
        // Launched for a result: choose the group through the ingredient filter instead
        if (isTargetRequest(requestCode)) {
            openIngredientFilter(id)
        } else {

            // Built before the button is known; an id that matches none of the three buttons falls
            // to the empty branch and nothing is launched.
            val intent = Intent(this@DICContentCosmedicalActivity, DICContentIngrListActivity::class.java).apply {
                putExtra("contentTypeTag", "cosmedical")
            }
            // Carries only "ui_name" for the analytics event, separate from the navigation extras.
            val bundle = Bundle()

            when (id) {
                binding.sunscreenButton.id -> {
                    bundle.putString("ui_name", "sun_btn")
                    EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundle)

                    intent.putExtra("activityTitle", "자외선 차단 기능 성분")
                    intent.putExtra("selectedGroupTag", "sunscreen")
                    startActivity(intent)
                }

                binding.wrinkleButton.id -> {
                    bundle.putString("ui_name", "wrinkle_btn")
                    EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundle)

                    intent.putExtra("activityTitle", "주름개선 기능 성분")
                    intent.putExtra("selectedGroupTag", "wrinkle")
                    startActivity(intent)
                }

                binding.whiteningButton.id -> {
                    bundle.putString("ui_name", "whitening_btn")
                    EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundle)

                    intent.putExtra("activityTitle", "미백 기능 성분")
                    intent.putExtra("selectedGroupTag", "whitening")
                    startActivity(intent)
                }
                else -> {}
            }
        }
    }

    private fun isTargetRequest(requestCode: Int): Boolean {
        // For example 801 or 802 returns true, while 0 (the extra missing) returns false.
        return requestCode == 801 || requestCode == 802
    }

    private fun openIngredientFilter(viewId: Int) {
        val intent = Intent(this@DICContentCosmedicalActivity, IngredientFilterActivity::class.java).apply {
            putExtra("folderId", -4)
        }
        // An id outside the three buttons still launches the filter, with only the folderId extra.
        when (viewId) {
            binding.sunscreenButton.id -> {
                intent.putExtra("folderName", "자외선 차단 기능 성분")
                intent.putExtra("packGroupName", "sunscreen")
            }

            binding.wrinkleButton.id -> {
                intent.putExtra("folderName", "주름개선 기능 성분")
                intent.putExtra("packGroupName", "wrinkle")
            }

            binding.whiteningButton.id -> {
                intent.putExtra("folderName", "미백 기능 성분")
                intent.putExtra("packGroupName", "whitening")
            }
        }
        // The incoming request code is reused so that onActivityResult can recognise the returning
        // result with isTargetRequest.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (isTargetRequest(requestCode)) {
            if (resultCode == RESULT_OK) {
                // The filter's data is passed on unchanged; any other result code leaves this
                // screen open.
                setResult(RESULT_OK, data)
                finish()
            }
        }

        // Results with other request codes fall through to the superclass only, and matched ones
        // reach it after the handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.toolbarWrapper) {
            addBackButton()
            setTitle(StringRes.functional_ingredient)
        }

        binding.titleText.text = HtmlCompat.fromHtml(getString(StringRes.functional_ingredient_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.descriptionText.text = HtmlCompat.fromHtml(getString(StringRes.functional_ingredient_description), HtmlCompat.FROM_HTML_MODE_LEGACY)

        pageTitle = "ingredient_dictionary_cosmedical"

        val intent = intent
        // A missing extra or intent gives 0, which selects the plain list navigation.
        requestCode = intent?.getIntExtra("requestCode", 0) ?: 0

        // All three buttons share one listener, which tells them apart by view id.
        binding.sunscreenButton.setOnClickListener(onClickListener)
        binding.wrinkleButton.setOnClickListener(onClickListener)
        binding.whiteningButton.setOnClickListener(onClickListener)
    }
}
