/*
 * Three item kinds with a Kotlin EnumEntries list built once in the static initializer from
 * values(), kept in declaration order.
 */
package app.catalog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemKind {
    NORMAL,
    SAMPLE,
    TARGET;

    private static final EnumEntries<ItemKind> $ENTRIES;

    static {
        ItemKind[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    @NotNull
    public static EnumEntries<ItemKind> getEntries() {
        return $ENTRIES;
    }
}
