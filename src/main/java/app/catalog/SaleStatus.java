/*
 * Four sale states; getEntries returns one shared EnumEntries list made at class load from
 * values(), so its order matches the declarations below.
 */
package app.catalog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SaleStatus {
    SELLING,
    STOP_SELLING,
    SOLD_OUT,
    END_OF_SALE;

    private static final EnumEntries<SaleStatus> $ENTRIES;

    static {
        SaleStatus[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    @NotNull
    public static EnumEntries<SaleStatus> getEntries() {
        return $ENTRIES;
    }
}
