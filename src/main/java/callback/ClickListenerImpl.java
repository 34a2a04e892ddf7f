package callback;

import android.view.View;

/**
 * The click listener a data binding creates for a click expression in its layout: it passes the
 * click on to the binding with the id of the expression.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    public final ClickHandler handler;
    public final int sourceId;

    public ClickListenerImpl(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
