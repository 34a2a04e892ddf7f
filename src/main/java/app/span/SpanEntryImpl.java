/*
 * Copies a RecipientEntry's label, trimmed value, start and end at construction. It also keeps a
 * mutable selection flag and a trimmed pending input, which the span classes forward to.
 * Exclusivity is the one property still read from the wrapped entry on each call.
 */
package app.span;

import android.text.TextUtils;

import recipient.RecipientEntry;

public class SpanEntryImpl implements SpanEntry {

    public final RecipientEntry entry;
    public final long end;

    public final CharSequence label;
    public CharSequence pendingInput;
    /**
     * Starts false; only setSelected changes it.
     */
    public boolean selected = false;
    public final long start;

    public final CharSequence value;

    public SpanEntryImpl(RecipientEntry recipientEntry) {
        this.label = recipientEntry.getLabel();
        // Only the value is trimmed; the label is kept as given.
        this.value = recipientEntry.getValue().trim();
        this.start = recipientEntry.getStart();
        this.end = recipientEntry.getEnd();
        this.entry = recipientEntry;
    }

    @Override // app.span.SpanEntry
    public boolean isSelected() {
        return this.selected;
    }

    @Override // app.span.SpanEntry
    public void setInput(String str) {
        // Null and empty input are stored unchanged; anything else is trimmed, so "  ab " becomes
        // "ab" and "   " becomes "".
        this.pendingInput = TextUtils.isEmpty(str) ? str : str.trim();
    }

    @Override // app.span.SpanEntry
    public void setSelected(boolean z) {
        this.selected = z;
    }

    @Override // app.span.SpanEntry
    public CharSequence getValue() {
        return this.value;
    }

    @Override // app.span.SpanEntry
    public CharSequence getLabel() {
        return this.label;
    }

    @Override // app.span.SpanEntry
    public long getStart() {
        return this.start;
    }

    @Override // app.span.SpanEntry
    public long getEnd() {
        return this.end;
    }

    @Override // app.span.SpanEntry
    public boolean isExclusive() {
        return this.entry.isExclusive();
    }

    @Override // app.span.SpanEntry
    public RecipientEntry getEntry() {
        return this.entry;
    }

    @Override
    public String toString() {
        // Formats as the label, a space, then the value in angle brackets: label "Team" with value
        // "x" gives "Team <x>", and a null label prints as "null".
        return ((Object) this.label) + " <" + ((Object) this.value) + ">";
    }
}
