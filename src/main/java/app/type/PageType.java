/*
 * Four page kinds, each mapped to a lowercase string from getType.
 */
package app.type;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageType {

	MyPage("my_page"),

	EventApplyHistory("event_apply_history"),

	/**
	 * Its string is "search_result", not a snake_case form of the constant name.
	 */
	ProductSearchResult("search_result"),

	ProductDetail("product_detail");

	private static final EnumEntries<PageType> entries = EnumEntriesKt.enumEntries(values());


	@NotNull
	private final String type;

	private PageType(String type) {
		this.type = type;
	}

	@NotNull
	public static EnumEntries<PageType> getEntries() {
		return entries;
	}

	@NotNull
	public final String getType() {
		return this.type;
	}
}
