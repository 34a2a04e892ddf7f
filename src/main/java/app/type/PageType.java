package app.type;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

/**
 * Each constant carries a snake_case string; ProductSearchResult maps to "search_result", not its
 * own name.
 */
public enum PageType {

	MyPage("my_page"),

	EventApplyHistory("event_apply_history"),

	ProductSearchResult("search_result"),

	ProductDetail("product_detail");

	private static final a_2 entries = b_2.a(values());


	@NotNull
	private final String type;

	private PageType(String type) {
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
