/*
 * An enum with a single constant that carries the string "high_rank_free_delivery", which getValue
 * returns. getEntries returns a list built once from values() when the class initializes.
 */
package app.product3;

import org.jetbrains.annotations.NotNull;

public enum FreeDeliveryBadge {
    HIGH_RANK_FREE_DELIVERY("high_rank_free_delivery");

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    FreeDeliveryBadge(String value) {
        this.value = value;
    }

    private static final kotlin.enums.EnumEntries<FreeDeliveryBadge> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<FreeDeliveryBadge> getEntries() {
        return $ENTRIES;
    }
}
