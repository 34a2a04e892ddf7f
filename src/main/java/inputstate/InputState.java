/*
 * Six input-field states with a single Error; getEntries returns the EnumEntries list built once
 * from values(), ordered as declared.
 */
package inputstate;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputState {
    Enabled,
    Focused,
    Typing,
    Filled,
    Error,
    Disabled;

    private static final EnumEntries<InputState> $ENTRIES;

    static {
        InputState[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    @NotNull
    public static EnumEntries<InputState> getEntries() {
        return $ENTRIES;
    }
}
