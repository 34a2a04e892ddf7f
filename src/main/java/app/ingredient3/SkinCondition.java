/*
 * Skin conditions, each with a two-letter code whose content decides whether it counts as good or
 * bad.
 */
package app.ingredient3;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SkinCondition {

	GOOD_OILY("go"),

	BAD_OILY("bo"),

	GOOD_DRY("gd"),

	BAD_DRY("bd"),

	GOOD_SENSITIVE("gs"),

	BAD_SENSITIVE("bs");

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	private final String value;
	private SkinCondition(String value) {
		this.value = value;
	}

	@NotNull
	public static EnumEntries getEntries() {
		return entries;
	}

	/**
	 * The Usability enum has two values, GOOD and BAD.
	 */
	@NotNull
	public final Usability getUsability() {
		// A new Regex is compiled on every call.
		Regex pattern = new Regex(".*g.*");
		// Kotlin Regex.matches needs the whole code to match, so ".*g.*" holds when the code
		// contains a 'g'. For example, "go" gives GOOD and "bd" gives BAD; as declared, every
		// GOOD_ code contains 'g' and no BAD_ code does.
		return pattern.matches(this.value) ? Usability.GOOD : Usability.BAD;
	}

	@NotNull
	public final String getValue() {
		return this.value;
	}

	public static enum Usability {

		GOOD,

		BAD;

		private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

		@NotNull
		public static EnumEntries getEntries() {
			return Usability.entries;
		}
	}
}
