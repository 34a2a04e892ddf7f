/*
 * Two theme modes, each pairing a lowercase mode string with a packed Compose Color long. The
 * colors are white and black at the same partial alpha.
 */
package app.review;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    LIGHT("light", ColorKt.Color(0x33FFFFFF)),
    DARK("dark", ColorKt.Color(0x33000000));

    /**
     * Caches values() once, so getEntries() returns the same list instead of copying the array on
     * each call.
     */
    private static final EnumEntries<ThemeMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final long backgroundColor;
    @NotNull
    private final String mode;

    private ThemeMode(String mode, long backgroundColor) {
        this.mode = mode;
        this.backgroundColor = backgroundColor;
    }

    @NotNull
    public static EnumEntries<ThemeMode> getEntries() {
        return $ENTRIES;
    }

    public final long getBackgroundColor_0d7_KjU() {
        return this.backgroundColor;
    }

    @NotNull
    public final String getMode() {
        return this.mode;
    }
}
