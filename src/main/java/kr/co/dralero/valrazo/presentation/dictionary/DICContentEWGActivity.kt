/*
 * Shows a static EWG grade screen: onCreate sets the inflated layout, adds a back button and a
 * title to the toolbar, and fills the title and description views from string resources parsed as
 * HTML, with no data fetched.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.os.Bundle
import android.text.Html
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DicContentEwgBinding
import javax.inject.Inject
import app.res.StringRes
import app.search2.SearchRepository

/**
 * EWG 인덱스 스크린
 */
@AndroidEntryPoint
internal class DICContentEWGActivity : Hilt_DICContentEWGActivity() {

    @Inject
    internal lateinit var ingredientRepository: SearchRepository

    /**
     * Inflated lazily on first access, so setContentView in onCreate and the toolbar getter below
     * share the same binding instance.
     */
    private val binding by lazy { DicContentEwgBinding.inflate(layoutInflater) }

    override var pageTitle: String? = "ingredient_dictionary_ewg"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.toolbar) {
            addBackButton()
            setTitle(StringRes.ewg_grade)
        }

        with(binding) {
            // These strings carry HTML markup, so Html.fromHtml turns them into styled text
            // instead of showing the raw tags.
            titleTextView.text = Html.fromHtml(getString(StringRes.ewg_grade_title))
            descriptionTextView.text = Html.fromHtml(getString(StringRes.ewg_grade_description))
        }
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()
}
