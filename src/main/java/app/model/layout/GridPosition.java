/*
 * Twelve positions declared in groups of three for the Top, Left, Right and Bottom sides;
 * getEntries returns them as EnumEntries in that declaration order.
 */
package app.model.layout;

import org.jetbrains.annotations.NotNull;

public enum GridPosition {

    TopLeft,

    Top,

    TopRight,

    LeftTop,

    Left,

    LeftBottom,

    RightTop,

    Right,

    RightBottom,

    BottomLeft,

    Bottom,

    BottomRight;

    @NotNull

    public static kotlin.enums.EnumEntries getEntries() {

        return $ENTRIES;

    }

    private static final kotlin.enums.EnumEntries $ENTRIES;

    static

    {

        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    }

}
