/*
 * Offers six skin-type buttons, helpful or caution ingredients for oily, dry and sensitive skin,
 * and routes a tap in one of two modes chosen by the requestCode intent extra. When the extra is
 * 801 or 802, a tap starts IngredientFilterActivity for a result, and a RESULT_OK reply is passed
 * back to this activity's caller before it finishes. Otherwise a tap opens
 * DICContentIngrListActivity with the matching group tag and title under the content type
 * "skintype". The requestCode field is the state shared by onCreate, the click listener and the
 * result handler.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DicContentSkinTypeBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.search.IngredientFilterActivity
import app.res.StringRes
import app.res.ViewIds
import app.search2.SearchRepository

/**
 * 피부 타입 별 도움이 되는 성분, 주의해야 할 성분 분류 화면
 */
@AndroidEntryPoint
internal class DICContentSkinTypeActivity : Hilt_DICContentSkinTypeActivity() {

    @Inject
    internal lateinit var ingredientRepository: SearchRepository

    /**
     * Stays 0 unless the intent is read, and a missing extra reads as -1. Both values fall outside
     * 801..802, so the listener then uses browse mode.
     */
    private var requestCode = 0

    private val binding by lazy { DicContentSkinTypeBinding.inflate(layoutInflater) }

    override var pageTitle: String? = "ingredient_dictionary_skintype"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.apply {
            addBackButton()
            setTitle(StringRes.skin_type_ingredient)
        }
        with(binding) {
            titleLeft.text = Html.fromHtml(getString(StringRes.skin_type_ingredient_title))
            titleRight.text = Html.fromHtml(getString(StringRes.skin_type_ingredient_description))
        }
        intent?.run {
            requestCode = getIntExtra("requestCode", -1)
        }

        // One listener instance serves all six buttons and branches on the clicked view's id.
        val viewClickListener = ViewClickListener()
        with(binding) {
            optionFour.setOnClickListener(viewClickListener)
            optionThree.setOnClickListener(viewClickListener)
            optionTwo.setOnClickListener(viewClickListener)
            optionOne.setOnClickListener(viewClickListener)
            optionSix.setOnClickListener(viewClickListener)
            optionFive.setOnClickListener(viewClickListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK replies for request code 801 or 802 are forwarded, and the same data
        // intent becomes this activity's result so that the selection reaches the original caller.
        // The superclass still receives every result.
        if (isValidRequestCode(requestCode) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The range is inclusive: 801 and 802 pass, while 800 and 803 do not.
     */
    private fun isValidRequestCode(requestCode: Int) = requestCode in 801..802

    private fun targetingIngredients(viewId: Int) {
        // Each button id maps to a display folder name and a group tag. An unknown id gives null,
        // and then neither extra is added.
        val token = when (viewId) {
            ViewIds.btn_oil_good_ingredients_activitydicitemskintype -> Pair("도움이 되는 성분 - 지성", "oily_good")
            ViewIds.btn_oil_bad_ingredients_activitydicitemskintype -> Pair("주의해야 할 성분 - 지성", "oily_bad")
            ViewIds.btn_dry_good_ingredients_activitydicitemskintype -> Pair("도움이 되는 성분 - 건성", "dry_good")
            ViewIds.btn_dry_bad_ingredients_activitydicitemskintype -> Pair("주의해야 할 성분 - 건성", "dry_bad")
            ViewIds.btn_sensitive_good_ingredients_activitydicitemskintype -> Pair("도움이 되는 성분 - 민감성", "sensitive_good")
            ViewIds.btn_sensitive_bad_ingredients_activitydicitemskintype -> Pair("주의해야 할 성분 - 민감성", "sensitive_bad")
            else -> null
        }
        val intent = Intent(this, IngredientFilterActivity::class.java)
        if (token != null) {
            intent.putExtra("folderName", token.first)
            intent.putExtra("packGroupName", token.second)
        }
        // The folderId extra is sent in every case, always with the fixed value -3.
        intent.putExtra("folderId", -3)
        // Reuses the incoming requestCode, which is already valid on this path, so the reply
        // reaches onActivityResult with a code that passes isValidRequestCode.
        startActivityForResult(intent, requestCode)
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()

    internal inner class ViewClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // Result mode takes priority: with a valid requestCode the tap goes to the filter
            // screen, and the list screen below is never opened.
            if (isValidRequestCode(requestCode)) {
                targetingIngredients(view.id)
                return
            }
            // title and selectedGroupTag come from parallel when blocks over the same six ids, and
            // both are null for any other id.
            val title = when (view.id) {
                ViewIds.btn_oil_good_ingredients_activitydicitemskintype -> "도움이되는 성분 - 지성"
                ViewIds.btn_oil_bad_ingredients_activitydicitemskintype -> "주의해야 할 성분 - 지성"
                ViewIds.btn_dry_good_ingredients_activitydicitemskintype -> "도움이되는 성분 - 건성"
                ViewIds.btn_dry_bad_ingredients_activitydicitemskintype -> "주의해야 할 성분 - 건성"
                ViewIds.btn_sensitive_good_ingredients_activitydicitemskintype -> "도움이되는 성분 - 민감성"
                ViewIds.btn_sensitive_bad_ingredients_activitydicitemskintype -> "주의해야 할 성분 - 민감성"
                else -> null
            }
            val selectedGroupTag = when (view.id) {
                ViewIds.btn_oil_good_ingredients_activitydicitemskintype -> "oily_good"
                ViewIds.btn_oil_bad_ingredients_activitydicitemskintype -> "oily_bad"
                ViewIds.btn_dry_good_ingredients_activitydicitemskintype -> "dry_good"
                ViewIds.btn_dry_bad_ingredients_activitydicitemskintype -> "dry_bad"
                ViewIds.btn_sensitive_good_ingredients_activitydicitemskintype -> "sensitive_good"
                ViewIds.btn_sensitive_bad_ingredients_activitydicitemskintype -> "sensitive_bad"
                else -> null
            }
            val intent = Intent(this@DICContentSkinTypeActivity, DICContentIngrListActivity::class.java)
            // The extras are added only when both values are known. Without selectedGroupTag,
            // DICContentIngrListActivity returns early from onCreate and fetches nothing.
            if (title != null && selectedGroupTag != null) {
                intent.putExtra("activityTitle", title)
                intent.putExtra("selectedGroupTag", selectedGroupTag)
            }
            // With "skintype", the list screen passes false as its adapter's second argument and
            // logs a screen_type such as "skintype_dry_bad".
            intent.putExtra("contentTypeTag", "skintype")
            startActivity(intent)
        }
    }
}
