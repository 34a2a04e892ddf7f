/*
 * Lists two image formats, each carrying its lowercase format string (webp, jpeg), read back
 * through getFormat.
 */
package image2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageFormat {
    WEBP("webp"),
    JPEG("jpeg");

    /**
     * Built once from values() when the enum loads, so each getEntries call returns the same list
     * in declaration order.
     */
    private static final EnumEntries<ImageFormat> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImageFormat> getEntries() {
        return ENTRIES;
    }

    @NotNull
    private final String format;

    ImageFormat(String format) {
        this.format = format;
    }

    @NotNull
    public final String getFormat() {
        return format;
    }
}
