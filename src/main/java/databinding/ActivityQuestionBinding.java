/*
 * Abstract binding of the question form layout, holding its toolbar, two spinners, three text
 * fields, the domain choice text and a Compose snackbar host, plus the view model that the
 * concrete subclass stores. Only one inflate form exists, and it passes null as the binding
 * component instead of DataBindingUtil's default.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding of activity_question (the 1:1 question form: category and sub-category
 * spinners, title, contents, reply e-mail with its domain chooser, and the consent check box).
 */
public abstract class ActivityQuestionBinding extends ViewDataBinding {
    public final CustomToolbarWrapper toolbar;

    public final Spinner category;

    public final Spinner subCategory;

    public final EditText title;

    public final EditText contents;

    public final EditText email;

    public final TextView emailDomainChoice;

    public final ComposeView snackbarHost;

    /**
     * Stored by the concrete subclass's setViewModel; getViewModel returns null until then.
     */
    protected QuestionWriteViewModel mViewModel;

    /**
     * View arguments are assigned in order, so category comes before subCategory and title before
     * contents.
     */
    public ActivityQuestionBinding(Object paramObject, View paramView, int paramInt,
            CustomToolbarWrapper toolbar, Spinner category, Spinner subCategory, EditText title,
            EditText contents, EditText email, TextView emailDomainChoice, ComposeView snackbarHost) {
        super(paramObject, paramView, paramInt);
        this.toolbar = toolbar;
        this.category = category;
        this.subCategory = subCategory;
        this.title = title;
        this.contents = contents;
        this.email = email;
        this.emailDomainChoice = emailDomainChoice;
        this.snackbarHost = snackbarHost;
    }

    public abstract void setViewModel(QuestionWriteViewModel viewModel);

    public QuestionWriteViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityQuestionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller attaches the returned root.
        return (ActivityQuestionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_question, null, false, null);
    }
}
