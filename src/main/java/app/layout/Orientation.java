package app.layout;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Two-value direction choice with no attached data.
 */
public enum Orientation {
	HORIZONTAL,
	VERTICAL;

	private static final a_2 entries = b_2.a(values());

	@NotNull
	public static a_2 getEntries() {
		return entries;
	}
}
