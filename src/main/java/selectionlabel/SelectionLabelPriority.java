/*
 * Maps label priority constants to LabelWeight. NORMAL and BOLD map to the matching weights, and
 * NONE maps to null, so callers of the mapping must handle a null result.
 */
package selectionlabel;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import label.LabelWeight;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionLabelPriority {
    NORMAL,
    BOLD,
    NONE;

    private static final EnumEntries<SelectionLabelPriority> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectionLabelPriority> getEntries() {
        return ENTRIES;
    }

    public final LabelWeight toHDSSelectionLabelPriority() {
        switch (this) {
            case NORMAL:
                return LabelWeight.NORMAL;
            case BOLD:
                return LabelWeight.BOLD;
            case NONE:
                return null;
            // Every constant declared here has its own case, so this branch throws only for a
            // value outside them.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
