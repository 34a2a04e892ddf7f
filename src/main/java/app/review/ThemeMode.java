package app.review;

import androidx.compose.ui.graphics.y1_2;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Theme with a string key and a background color value, both fixed per constant.
 */
public enum ThemeMode {
    LIGHT("light", y1_2.b(0x33FFFFFF)),
    DARK("dark", y1_2.b(0x33000000));

    private static final a_2 $ENTRIES = b_2.a(values());
    private final long backgroundColor;
    @NotNull
    private final String mode;

    private ThemeMode(String mode, long backgroundColor) {
        this.mode = mode;
        this.backgroundColor = backgroundColor;
    }

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the color value exactly as it was passed to the constructor.
     */
    public final long getBackgroundColor_0d7_KjU() {
        return this.backgroundColor;
    }

    @NotNull
    public final String getMode() {
        return this.mode;
    }
}
