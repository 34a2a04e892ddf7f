/*
 * Binds a list of dictionary ingredients, where each row shows the Korean and English names, a
 * score card, an optional badge and, in check mode, a check box. Check state is kept by
 * ClearableListAdapter and is read and written through isItemChecked and setItemChecked. getView
 * fills each row and hands its check box to bindCheckBox, which routes toggles to the companion
 * handler. That handler stores the new state, then checks every row again and reports the result
 * to the listener set through setOnAllCheckedChange.
 */
package kr.co.dralero.valrazo.presentation.dictionary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.DicIngrResultItemBinding
import app.ingredient2.toEwgHazardBackground
import app.res.DrawableRes
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.common.adapter.ClearableListAdapter

class IngredientCheckAdapter constructor(ingredients: List<LegacyIngredientDto>, private var hideBadges: Boolean = false) : ClearableListAdapter<LegacyIngredientDto>(ingredients) {
    companion object {
        /**
         * The row index comes from the check box tag that bindCheckBox sets, so a recycled check
         * box always acts on the row it was last bound to.
         */
        private fun onItemCheckedChanged(adapter: IngredientCheckAdapter, buttonView: CompoundButton, isChecked: Boolean) {
            adapter.setItemChecked(buttonView.tag as Int, isChecked)
            adapter.reportAllChecked()
        }
    }

    /**
     * Stays null until a screen sets it; toggles are still stored, but nothing is reported.
     */
    private var onAllCheckedChange: ((Boolean) -> Unit)? = null

    /**
     * Screens that pick ingredients (the filter) set this; it turns the check boxes on. The listener
     * hears true once every row is checked and false once no row is checked any more.
     */
    fun setOnAllCheckedChange(listener: (Boolean) -> Unit) {
        onAllCheckedChange = listener
        isEditMode = true
    }

    /**
     * The badge is picked inside getView, so every visible row must be redrawn for the change to
     * show.
     */
    fun hideBadges(hide: Boolean) {
        hideBadges = hide
        notifyDataSetChanged()
    }

    /**
     * Partial selections report nothing. With 3 rows and 2 checked, neither branch matches, so no
     * call is made. With 0 rows, the first branch fails and isAnySelected is false, so false is
     * reported.
     */
    private fun reportAllChecked() {
        when {
            count > 0 && (0 until count).all { isItemChecked(it) } -> onAllCheckedChange?.invoke(true)
            !isAnySelected() -> onAllCheckedChange?.invoke(false)
        }
    }

    /**
     * Walks every row, so the cost grows with the list.
     */
    fun isAnySelected(): Boolean = (0 until count).any { isItemChecked(it) }

    /**
     * Updates each row's state first, then triggers a single redraw so the check boxes pick up the
     * new values.
     */
    fun selectAll() {
        for (position in 0 until count) setItemChecked(position, true)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        for (position in 0 until count) setItemChecked(position, false)
        notifyDataSetChanged()
    }

    /**
     * Copies the selection into a new ArrayList.
     */
    fun getSelectedItems(): ArrayList<LegacyIngredientDto> = ArrayList(selectedItems())

    /**
     * Appends a page of results after the rows already shown.
     */
    fun addItems(list: List<LegacyIngredientDto>) {
        updateItems(list)
    }

    fun clearItems() {
        reset()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the binding attached to a recycled view, and inflates a new row only when there
        // is none.
        val binding = convertView?.let { DataBindingUtil.getBinding<DicIngrResultItemBinding>(it) } ?: DicIngrResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val model = this@IngredientCheckAdapter.getItem(position) as LegacyIngredientDto
        this@IngredientCheckAdapter.bindCheckBox(binding.checkBox, position)
        binding.description.setText(model.joinKoreanNames)
        binding.name.setText(model.joinEnglishNames)
        // Ingredient groups show a fixed name and score instead of the ingredient's own
        val (first, second, third) = (when (model.groupType) {
            "colorant" -> {
                Triple("Colorant", DrawableRes.ewg_group_score_1, "")
            }
            "paraben" -> {
                Triple("Paraben", DrawableRes.ewg_group_score_2, "")
            }
            "peg" -> {
                Triple("Polyethylene Glycol", DrawableRes.ewg_group_score_1, "")
            }
            else -> null
        } ?: Triple(model.joinEnglishNames, model.toEwgHazardBackground(), model.formattedEwg))
        // Group rows get an empty score text, so only their fixed background shows.
        binding.name.setText(first)
        binding.ingredientCard.setScoreBackground(second)
        binding.ingredientCard.setScoreText(third)
        // This reads as "not hideBadges". The twenty icon wins over the allergy icon when both
        // flags are set, and 0 means no badge.
        val resId = if (hideBadges xor true)
                        if (model.isTwenty) {
                            DrawableRes.twenty_icon.toLong()
                        } else if (model.isAllergy) {
                            DrawableRes.allergy_icon.toLong()
                        } else {
                            0L
                        }
                    else 0L
        binding.badge.setImageResource(resId.toInt())
        val imageView = binding.badge
        // 8 and 0 are View.GONE and View.VISIBLE, so the badge takes up no space when resId is 0.
        val visibility = if (resId == 0L)
                8
                         else 0
        imageView.setVisibility(visibility)
        return binding.root
    }

    fun bindCheckBox(checkBox: CompoundButton, position: Int) {
        if (this@IngredientCheckAdapter.isCheckMode()) {
            checkBox.setVisibility(0)
            // The tag is set before setChecked. Any listener left on a recycled box that fires
            // during setChecked then writes this row's own state back, instead of changing another
            // row.
            checkBox.setTag(position)
            checkBox.setChecked(this@IngredientCheckAdapter.isItemChecked(position))
            checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onItemCheckedChanged(this@IngredientCheckAdapter, buttonView, isChecked) }
        } else {
            checkBox.setVisibility(8)
        }
    }
}
