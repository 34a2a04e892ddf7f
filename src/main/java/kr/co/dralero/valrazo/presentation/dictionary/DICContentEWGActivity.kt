package kr.co.dralero.valrazo.presentation.dictionary

import android.os.Bundle
import android.text.Html
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.DicContentEwgBinding
import javax.inject.Inject
import app.res.StringRes
import app.search2.SearchRepository

/**
 * EWG 인덱스 스크린
 */
@AndroidEntryPoint
internal class DICContentEWGActivity : HiltDICContentEWGActivityBase() {

    @Inject
    internal lateinit var ingredientRepository: SearchRepository

    /**
     * Inflated on first access, which happens in setContentView, so the toolbar and text views
     * below all belong to the attached layout.
     */
    private val binding by lazy { DicContentEwgBinding.inflate(layoutInflater) }

    override var screenName: String = "ingredient_dictionary_ewg"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.toolbar) {
            setUp()
            setTitle(StringRes.ewg_grade)
        }

        with(binding) {
            // The string resources go through Html.fromHtml, so any markup in them is shown as
            // styling instead of literal tags.
            titleTextView.text = Html.fromHtml(getString(StringRes.ewg_grade_title))
            descriptionTextView.text = Html.fromHtml(getString(StringRes.ewg_grade_description))
        }
    }

    override fun getToolbar2(): Toolbar {
        return binding.toolbar.getToolbar()
    }
}
