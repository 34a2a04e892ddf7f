package app.product3;

import org.jetbrains.annotations.NotNull;

/**
 * Single-constant enum. Callers match on getValue(), a lowercase string distinct from name().
 */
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

    private static final v9.a_2 $ENTRIES = v9.b_2.a(values());

    @NotNull
    public static v9.a_2 getEntries() {
        return $ENTRIES;
    }
}
