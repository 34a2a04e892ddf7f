package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * The binding the mapper names for fragment_terms (TermsFragment). The generated class of this layout stands in
 * the first commit as app.databinding.WebTermsBinding (the web view at slot 1); this is that class under the
 * mapper's name, with the inflate() the fragment calls.
 */
public class FragmentTermsBinding extends app.databinding.WebTermsBinding {

    public FragmentTermsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentTermsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_terms, root, attachToRoot, null);
    }
}
