/*
 * Contract for a span tied to a RecipientEntry: its label, value, start and end, exclusivity,
 * selection state and pending input.
 */
package app.span;

import recipient.RecipientEntry;

public interface SpanEntry {
    long getEnd();

    RecipientEntry getEntry();

    CharSequence getLabel();

    long getStart();

    CharSequence getValue();

    boolean isExclusive();

    boolean isSelected();

    void setInput(String input);

    void setSelected(boolean flag);
}
