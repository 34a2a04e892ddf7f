package kr.co.dralero.valrazo.presentation.thirdparty

/**
 * One entry of a recommend_* Remote Config list (RemoteConfigManager.getRecommendationJson).
 * No source names its members, so every field of the JSON object is kept as read.
 */
class ProductCard : LinkedHashMap<String, Any?>()
