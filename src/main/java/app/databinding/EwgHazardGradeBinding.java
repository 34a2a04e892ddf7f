/*
 * Abstract data binding for item_ewg_hazard_grade, made of a gradeText TextView and one EwgGrade
 * variable. The protected constructor limits creation to subclasses and this package. The single
 * inflate method passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.data.ingredient.model.EwgGrade;

/**
 * Abstract binding for item_ewg_hazard_grade: one EWG hazard grade row of the safety section
 * (IngredientSafetyBinding includes four of them and sets each one's grade).
 */
public abstract class EwgHazardGradeBinding extends ViewDataBinding {
    @NonNull
    public final TextView gradeText;

    /**
     * The field is protected so the concrete subclass's setGrade can store the grade; getGrade
     * returns it, or null before one is stored.
     */
    @Nullable
    protected EwgGrade mGrade;

    protected EwgHazardGradeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gradeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradeText = gradeText;
    }

    public abstract void setGrade(@Nullable EwgGrade grade);

    @Nullable
    public EwgGrade getGrade() {
        return mGrade;
    }

    @NonNull
    public static EwgHazardGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EwgHazardGradeBinding>inflateInternal(inflater, LayoutIds.item_ewg_hazard_grade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
