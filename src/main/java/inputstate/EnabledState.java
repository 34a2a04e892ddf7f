/*
 * Two-state enabled flag; getEntries hands back the EnumEntries list built once from values() when
 * the class loads.
 */
package inputstate;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EnabledState {
    Enabled,
    Disabled;

    private static final EnumEntries<EnabledState> $ENTRIES;

    static {
        EnabledState[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    @NotNull
    public static EnumEntries<EnabledState> getEntries() {
        return $ENTRIES;
    }
}
