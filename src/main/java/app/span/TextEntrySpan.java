/*
 * Wraps a RecipientEntry as a ReplacementSpan that takes no width and draws nothing, so the text
 * it covers does not appear while the span still carries the entry's data. Every SpanEntry method
 * forwards to a SpanEntryImpl built in the constructor, which holds the selection flag and the
 * pending input.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import recipient.RecipientEntry;

public class TextEntrySpan extends ReplacementSpan implements BoundedSpanEntry {
    public final SpanEntryImpl delegate;

    public TextEntrySpan(RecipientEntry recipientEntry) {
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
    public RecipientEntry getEntry() {
        return this.delegate.getEntry();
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

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        return 0;
    }

    @Override // app.span.BoundedSpanEntry
    public Rect getBounds() {
        // Returns a new empty rectangle on each call, so a caller changing it affects nothing
        // else.
        return new Rect(0, 0, 0, 0);
    }

    @Override // android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
    }
}
