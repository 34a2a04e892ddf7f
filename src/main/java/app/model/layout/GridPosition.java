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

    public static v9.a_2 getEntries() {

        // Built once from values(), so entries follow declaration order, starting at TopLeft.
        return $ENTRIES;

    }

    private static final v9.a_2 $ENTRIES;

    static

    {

        $ENTRIES = v9.b_2.a(values());

    }

}
