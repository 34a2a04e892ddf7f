/*
 * Defines three review-writing modes and builds their entries list once, when the class loads,
 * from values(), so getEntries returns that same list on every call.
 */
package app.album.entity;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReviewWriteMode {
    DEFAULT_REVIEW_WRITE,
    SMART_REVIEW_WRITE,
    DEFAULT;

    private static final EnumEntries<ReviewWriteMode> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReviewWriteMode> getEntries() {
        return entries;
    }
}
