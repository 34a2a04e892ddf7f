/*
 * Maps ENABLED and DISABLED one to one onto LabelState. Unlike the priority and style mappings,
 * this one never returns null.
 */
package selectionlabel;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import label.LabelState;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionLabelState {
    ENABLED,
    DISABLED;

    private static final EnumEntries<SelectionLabelState> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectionLabelState> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final LabelState toHDSSelectionLabelStates() {
        switch (this) {
            case ENABLED:
                return LabelState.ENABLED;
            case DISABLED:
                return LabelState.DISABLED;
            // Each declared constant has a case; this throw covers only a value outside them.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
