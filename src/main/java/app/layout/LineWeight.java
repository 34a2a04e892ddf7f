/*
 * Two line weights, with their constants cached as Kotlin EnumEntries.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LineWeight {
	THIN,
	THICK;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries getEntries() {
		return entries;
	}
}
