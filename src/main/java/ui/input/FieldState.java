/*
 * Enumerates four input field states in the order Enabled, Focused, Typing, Filled, and exposes
 * them as one cached Kotlin EnumEntries list.
 */
package ui.input;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum FieldState {
    Enabled,
    Focused,
    Typing,
    Filled;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
