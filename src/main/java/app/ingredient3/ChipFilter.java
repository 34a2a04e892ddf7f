package app.ingredient3;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Filter chips; each constant carries the Korean text shown on its chip.
 */
public enum ChipFilter {

	ALL("전체"),

	USER_INTEREST("내 관심 성분"),

	USER_AVOID("내 피할 성분");

	private static final a_2 entries = b_2.a(values());

	@NotNull
	private final String chipText;

	private ChipFilter(String chipText) {
		this.chipText = chipText;
	}

	@NotNull
	public static a_2 getEntries() {
		return entries;
	}

	@NotNull
	public final String getChipText() {
		return this.chipText;
	}
}
