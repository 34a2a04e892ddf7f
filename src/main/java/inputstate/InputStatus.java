/*
 * Same six constants as InputState in the same order, as a separate enum type; getEntries exposes
 * its EnumEntries list made at class load.
 */
package inputstate;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputStatus {
    Enabled,
    Focused,
    Typing,
    Filled,
    Error,
    Disabled;

    private static final EnumEntries<InputStatus> $ENTRIES;

    static {
        InputStatus[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    @NotNull
    public static EnumEntries<InputStatus> getEntries() {
        return $ENTRIES;
    }
}
