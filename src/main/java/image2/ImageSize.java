/*
 * Lists image sizes, each with a fixed width value: S, M and L carry 120, 240 and 360, while
 * ORIGINAL carries 0.
 */
package image2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageSize {
    S(120),
    M(240),
    L(360),
    ORIGINAL(0);

    private static final EnumEntries<ImageSize> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImageSize> getEntries() {
        return ENTRIES;
    }

    private final int width;

    ImageSize(int width) {
        this.width = width;
    }

    public final int getWidth() {
        return width;
    }
}
