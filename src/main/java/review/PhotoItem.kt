/*
 * Pairs a photo path with one of seven fixed categories, each carrying a label and priority.
 */
package review

class PhotoItem(
    val path: String,
    val type: PhotoCategory
) {
    /**
     * Priorities run 0 through 6 in declaration order, so Default is lowest and Package highest.
     */
    enum class PhotoCategory(val typeName: String, val priority: Int) {
        Default("일반", 0),
        Before("사용 전", 1),
        After("사용 후", 2),
        Texture("제형", 3),
        Spread("발림성", 4),
        Color("발색", 5),
        Package("패키지", 6)
    }
}
