/*
 * Builds a notice from a ConditionCheckEntity and copies its title and the text and bold text of
 * each description.
 */
package app.notice2

import app.type.ConditionCheckEntity

data class ConditionCheckNotice(
	val key: Long = System.currentTimeMillis(),
	val title: String,
	val descriptions: List<Description>,
) {
	data class Description(
		val text: String,
		val boldText: String?,
	)

	companion object {
		fun fromEntity(entity: ConditionCheckEntity): ConditionCheckNotice =
			ConditionCheckNotice(
				title = entity.title,
				descriptions = entity.descriptions.map { Description(it.text, it.boldText, ) },
			)
	}
}
