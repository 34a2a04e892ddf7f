package kr.co.dralero.valrazo.domain.pre_signed_url

/**
 * The resource kinds an upload URL can be asked for; [type] is the target_resource value sent to
 * the server (review and ingredient-request images may be larger than the others).
 */
enum class PreSignedUrlType(val type: String) {
    REVIEW_IMAGE("REVIEW_IMAGE"),
    PRODUCT_REQUEST_INGREDIENT_IMAGE("PRODUCT_REQUEST_INGREDIENT_IMAGE"),
    PRODUCT_CORRECTION_IMAGE("PRODUCT_CORRECTION_IMAGE"),
    USER_PROFILE_PHOTO("USER_PROFILE_PHOTO"),
}
