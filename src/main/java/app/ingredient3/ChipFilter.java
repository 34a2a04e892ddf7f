/*
 * Filter chips with a fixed display label each, exposed through getChipText and a cached entries
 * list.
 */
package app.ingredient3;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChipFilter {

	ALL("전체"),

	USER_INTEREST("내 관심 성분"),

	USER_AVOID("내 피할 성분");

	/**
	 * Built once, when the class loads, from values(), in declaration order.
	 */
	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	private final String chipText;

	private ChipFilter(String chipText) {
		this.chipText = chipText;
	}

	@NotNull
	public static EnumEntries getEntries() {
		return entries;
	}

	@NotNull
	public final String getChipText() {
		return this.chipText;
	}
}
