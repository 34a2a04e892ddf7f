/*
 * Seven input-field states, splitting errors into TypingError and FilledError; getEntries returns
 * one EnumEntries list built from values() at class load, in declaration order.
 */
package inputstate;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExtendedInputState {
    Enabled,
    Focused,
    Typing,
    Filled,
    TypingError,
    FilledError,
    Disabled;

    private static final EnumEntries<ExtendedInputState> $ENTRIES;

    static {
        ExtendedInputState[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    @NotNull
    public static EnumEntries<ExtendedInputState> getEntries() {
        return $ENTRIES;
    }
}
