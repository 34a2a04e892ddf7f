/*
 * Concrete data binding for the question-writing form. It links the fields, spinners, email domain
 * chooser and two untagged views to a QuestionWriteViewModel. setViewModel stores the model, marks
 * the binding dirty and requests a rebind. Changes in the four observed LiveData values also mark
 * it dirty, through onFieldChange. executeBindings then re-registers those LiveData, copies their
 * values into the views and installs listeners that write user input back into the model. All of
 * this happens only while a view model is set. One dirty bit covers everything, so any change
 * reruns the whole pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/activity_question (res/layout/activity_question.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class QuestionBinding extends databinding.ActivityQuestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 1 to 8 are the views handed to the superclass; indexes 9 and 10 have no id and are
        // found by their binding tags instead.
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.category, 2);
        sViewsWithIds.put(ViewIds.sub_category, 3);
        sViewsWithIds.put(ViewIds.title, 4);
        sViewsWithIds.put(ViewIds.contents, 5);
        sViewsWithIds.put(ViewIds.email, 6);
        sViewsWithIds.put(ViewIds.email_domain_choice, 7);
        sViewsWithIds.put(ViewIds.snackbar_host, 8);
    }

    /**
     * Starts with all bits set, so a binding is pending from construction; invalidateAll then
     * narrows the value to bit 1.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView9;
    private final android.widget.Button mboundView10;

    public QuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover index 0, the eight id-mapped views and the two tagged views at 9 and
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private QuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData registered in executeBindings, indexed 0 to 3.
        super(bindingComponent, root, 4
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled. The cast throws ClassCastException for any other non-null
        // type, and every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel viewModel) {
        // The field is assigned before the dirty bit and rebind, so the next executeBindings pass
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0..3: viewModel.title, body, email and selectedDomain.
        if (fieldId == BR._all) {
            // Any change reported with BR._all sets the single dirty bit, and returning true tells
            // the library a rebind is needed; other field ids are ignored.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets them again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nonzero on the first pass, because the constructor left bit 1 set through invalidateAll.
        if (dirtyFlags != 0) {
            // The fields write back into the view model (two-way), the spinners keep its selected indexes, the domain chooser shows and opens its choice, and the buttons open the FAQ and check the form.
            final kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel viewModel = mViewModel;
            // With no view model, the views keep whatever they showed before, and nothing is
            // registered or wired.
            if (viewModel != null) {
                // Registration swaps the observed LiveData in each slot, so replacing the view
                // model stops updates from the old one's values.
                updateLiveDataRegistration(0, viewModel.getTitle());
                updateLiveDataRegistration(1, viewModel.getBody());
                updateLiveDataRegistration(2, viewModel.getEmail());
                updateLiveDataRegistration(3, viewModel.getSelectedDomain());
                // TextViewBindingAdapter.setText skips the view when its text already matches.
                // Text echoed back by the watchers below therefore does not overwrite the field
                // during typing.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(title, viewModel.getTitle().getValue());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(contents, viewModel.getBody().getValue());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(email, viewModel.getEmail().getValue());
                // Each watcher copies the field's whole text into its LiveData after every edit,
                // which in turn marks this binding dirty.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(title, null, null, null, () -> viewModel.getTitle().setValue(title.getText().toString()));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(contents, null, null, null, () -> viewModel.getBody().setValue(contents.getText().toString()));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(email, null, null, null, () -> viewModel.getEmail().setValue(email.getText().toString()));
                // The spinners only report their selected position to the model; nothing here sets
                // their selection from it.
                androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(category, null, null, () -> viewModel.getSelectedCategoryIndex().setValue(category.getSelectedItemPosition()));
                androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(subCategory, null, null, () -> viewModel.getSelectedSubcategoryIndex().setValue(subCategory.getSelectedItemPosition()));
                // Shows the chosen domain directly on the TextView, without the matching-text
                // check used for the editable fields.
                emailDomainChoice.setText(viewModel.getSelectedDomain().getValue());
                emailDomainChoice.setOnClickListener(v -> viewModel.openEmailDomainPicker());
                // The views at indexes 9 and 10 have no id, so they are reachable only through
                // these private fields.
                mboundView9.setOnClickListener(v -> viewModel.openFaq());
                mboundView10.setOnClickListener(v -> viewModel.validateInput());
            }
        }
    }
}
