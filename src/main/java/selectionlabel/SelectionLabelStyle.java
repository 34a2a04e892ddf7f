/*
 * Maps label size constants to LabelSize. S and M map to the matching sizes, and NONE maps to
 * null, which callers must handle.
 */
package selectionlabel;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import label.LabelSize;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionLabelStyle {
    S,
    M,
    NONE;

    private static final EnumEntries<SelectionLabelStyle> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectionLabelStyle> getEntries() {
        return ENTRIES;
    }

    public final LabelSize toHDSSelectionLabelStyle() {
        switch (this) {
            case S:
                return LabelSize.S;
            case M:
                return LabelSize.M;
            case NONE:
                return null;
            // Each declared constant has a case; this throw covers only a value outside them.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
