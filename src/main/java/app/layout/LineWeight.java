package app.layout;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Two line weights; neither carries a width value.
 */
public enum LineWeight {
	THIN,
	THICK;

	private static final a_2 entries = b_2.a(values());

	@NotNull
	public static a_2 getEntries() {
		return entries;
	}
}
