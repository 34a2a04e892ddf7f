package app.ingredient3;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Two-letter codes: g or b first, then o, d or s.
 */
public enum SkinCondition {

	GOOD_OILY("go"),

	BAD_OILY("bo"),

	GOOD_DRY("gd"),

	BAD_DRY("bd"),

	GOOD_SENSITIVE("gs"),

	BAD_SENSITIVE("bs");

	private static final a_2 entries = b_2.a(values());

	@NotNull
	private final String value;
	private SkinCondition(String value) {
		this.value = value;
	}

	@NotNull
	public static a_2 getEntries() {
		return entries;
	}

	/**
	 * A value containing 'g' counts as GOOD; no bad code has a 'g', so "bd" gives BAD.
	 */
	@NotNull
	public final Usability getUsability() {
		Regex pattern = new Regex(".*g.*");
		return pattern.f(this.value) ? Usability.GOOD : Usability.BAD;
	}

	@NotNull
	public final String getValue() {
		return this.value;
	}

	public static enum Usability {

		GOOD,

		BAD;

		private static final a_2 entries = b_2.a(values());

		@NotNull
		public static a_2 getEntries() {
			return Usability.entries;
		}
	}
}
