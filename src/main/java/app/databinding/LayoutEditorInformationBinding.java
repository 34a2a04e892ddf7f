/*
 * Binds one editor card: a name, a publishing note and a subscribe toggle whose text follows
 * selected and which is shown only while a click listener is set. The three variables are plain
 * fields with getters. Each setter stores its value and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then rewrites every view from the current
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.StringRes;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;
import kr.co.dralero.valrazo.data.lorlezo.model.Editor;

/**
 * Binds layout/layout_editor_information (res/layout/layout_editor_information.xml), one editor
 * card of the my-page editor list and the editor profile's header. The mapper creates this class itself
 * (no separate abstract class). The layout's binding expressions did not survive: the card shows the
 * editor's name and publishing note, and the subscription toggle (its state from selected) where the
 * screen gives the card a click listener.
 */
public class LayoutEditorInformationBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.editor_name, 1);
        sViewsWithIds.put(ViewIds.editor_publish_info, 2);
        sViewsWithIds.put(ViewIds.editor_subscribe_toggle, 3);
    }

    /**
     * While this is null, the name and publishing-note views show no text.
     */
    @Nullable
    private Editor editor;
    private boolean selected;
    @Nullable
    private View.OnClickListener onClickListener;
    private final TextView nameView;
    private final TextView publishInfoView;
    private final TextView subscribeView;

    /**
     * -1 sets every bit, so the card is pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutEditorInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutEditorInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameView = (TextView) bindings[1];
        publishInfoView = (TextView) bindings[2];
        subscribeView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public Editor getEditor() {
        return editor;
    }

    public void setEditor(@Nullable Editor editor) {
        this.editor = editor;
        // The setters call invalidateAll rather than notifyPropertyChanged, so observers of this
        // binding are not told of the change, and any one setter redraws all the views.
        invalidateAll();
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidateAll();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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
            // Returning inside the synchronized block reads the flag under the same lock that
            // invalidateAll and executeBindings use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.editor == variableId) {
            setEditor((Editor) variable);
        } else if (BR.selected == variableId) {
            // The Boolean cast is unboxed into a boolean parameter, so a null value throws
            // NullPointerException.
            setSelected((Boolean) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null editor passes null to setText, which leaves the view empty.
        nameView.setText(editor == null ? null : editor.getName());
        publishInfoView.setText(editor == null ? null : editor.getPublishInfo());
        // The toggle is GONE without a listener, so cards with no listener hide it, and it appears
        // as soon as one is set.
        subscribeView.setVisibility(onClickListener == null ? View.GONE : View.VISIBLE);
        // This calls the setText overload that takes a string resource id, choosing the subscribed
        // or subscribe label from selected.
        subscribeView.setText(selected ? StringRes.lorlezo_editor_subscribed : StringRes.lorlezo_editor_subscribe);
        // The listener goes on the toggle view, not on the card root.
        subscribeView.setOnClickListener(onClickListener);
    }
}
