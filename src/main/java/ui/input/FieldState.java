package ui.input;

import org.jetbrains.annotations.NotNull;

import v9.b_2;

public enum FieldState {
    Enabled,
    Focused,
    Typing,
    Filled;

    /**
     * Built once from values(), so getEntries hands out the same static instance on every call.
     */
    private static final v9.a_2 entries = b_2.a(values());

    @NotNull
    public static v9.a_2 getEntries() {
        return entries;
    }
}
