package app.type;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Single-constant enum; getType returns its lowercase string "fixed".
 */
public enum FixedType {
	Fixed("fixed");

	private static final a_2 entries = b_2.a(values());

	@NotNull
	private final String type;

	private FixedType(String type) {
		this.type = type;
	}

	@NotNull
	public static a_2 getEntries() {
		return entries;
	}

	@NotNull
	public final String getType() {
		return this.type;
	}
}
