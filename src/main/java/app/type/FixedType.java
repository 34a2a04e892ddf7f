/*
 * An enum with one constant, Fixed, that carries the string "fixed", which getType returns.
 */
package app.type;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FixedType {
	Fixed("fixed");

	/**
	 * Holds exactly one element, since Fixed is the only constant.
	 */
	private static final EnumEntries<FixedType> entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	private final String type;

	private FixedType(String type) {
		this.type = type;
	}

	@NotNull
	public static EnumEntries<FixedType> getEntries() {
		return entries;
	}

	@NotNull
	public final String getType() {
		return this.type;
	}
}
