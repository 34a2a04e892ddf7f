/*
 * An enum with a single constant whose value is "recommend", read through getValue. getEntries
 * exposes a list built once from values() when the class initializes.
 */
package app.product3;

import org.jetbrains.annotations.NotNull;

public enum RecommendTag {
    RECOMMEND("recommend");

    @NotNull
    private final String value;

    RecommendTag(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private static final kotlin.enums.EnumEntries<RecommendTag> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<RecommendTag> getEntries() {
        return $ENTRIES;
    }
}
