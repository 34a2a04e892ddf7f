package review

/**
 * parentId and depth are stored as given; nothing here checks that they agree.
 */
class CategoryInfo(val categoryId: Int, val parentId: Int, val depth: Int, val categoryCode: String)
