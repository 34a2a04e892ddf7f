/*
 * Three list kinds that carry no extra data. getEntries returns them in declaration order, from a
 * list built once when the class initializes.
 */
package app.product3;

import org.jetbrains.annotations.NotNull;

public enum ProductListType {
    EXTRA,
    DEFAULT,
    CATEGORY;

    private static final kotlin.enums.EnumEntries<ProductListType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<ProductListType> getEntries() {
        return $ENTRIES;
    }
}
