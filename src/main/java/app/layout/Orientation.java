/*
 * Horizontal or vertical orientation, with its constants cached as Kotlin EnumEntries.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Orientation {
	HORIZONTAL,
	VERTICAL;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries getEntries() {
		return entries;
	}
}
