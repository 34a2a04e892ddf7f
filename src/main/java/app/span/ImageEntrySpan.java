/*
 * Shows a recipient entry as an image inside text by extending ImageSpan, while every SpanEntry
 * method forwards to a SpanEntryImpl built from the same RecipientEntry. Only getBounds is
 * answered by the span itself, from its drawable. Entry data and selection therefore live in the
 * delegate, and size comes from the image.
 */
package app.span;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import recipient.RecipientEntry;

public class ImageEntrySpan extends ImageSpan implements BoundedSpanEntry {
    public final SpanEntryImpl delegate;

    public ImageEntrySpan(Drawable drawable, RecipientEntry recipientEntry) {
        // Alignment 0 is ImageSpan's ALIGN_BOTTOM constant.
        super(drawable, 0);
        this.delegate = new SpanEntryImpl(recipientEntry);
    }

    @Override // app.span.SpanEntry
    public boolean isSelected() {
        return this.delegate.isSelected();
    }

    @Override // app.span.SpanEntry
    public void setInput(String str) {
        this.delegate.setInput(str);
    }

    @Override // app.span.SpanEntry
    public void setSelected(boolean z) {
        this.delegate.setSelected(z);
    }

    @Override // app.span.SpanEntry
    public CharSequence getValue() {
        return this.delegate.getValue();
    }

    @Override // app.span.SpanEntry
    public CharSequence getLabel() {
        return this.delegate.getLabel();
    }

    @Override // app.span.SpanEntry
    public long getStart() {
        return this.delegate.getStart();
    }

    @Override // app.span.SpanEntry
    public long getEnd() {
        return this.delegate.getEnd();
    }

    @Override // app.span.SpanEntry
    public boolean isExclusive() {
        return this.delegate.isExclusive();
    }

    @Override // app.span.SpanEntry
    public RecipientEntry getEntry() {
        return this.delegate.getEntry();
    }

    @Override // app.span.BoundedSpanEntry
    public Rect getBounds() {
        // Read from the drawable at each call, so it follows any later setBounds on that drawable.
        return getDrawable().getBounds();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }
}
