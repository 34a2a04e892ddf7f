/*
 * Holds a user's own profile and activity counts as Gson fills them from camelCase keys. Only
 * pointAmount and myReviewCount are readable from outside, each with a private setter; the other
 * fields show only through equals, hashCode and toString. Equality and hashing cover all sixteen
 * fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MyPageDto {

    @SerializedName("gender")
    private var gender: String? = null

    /**
     * lateinit: if the key is absent or null, the field counts as unset and equals, hashCode and
     * toString throw when they reach it; imageUrl and tagList behave the same.
     */
    @SerializedName("nickName")
    private lateinit var nickName: String

    /**
     * Nullable, so a missing age stays null and hashes as 0, unlike the counts, which default to 0
     * themselves.
     */
    @SerializedName("age")
    private var age: Int? = null

    @SerializedName("skinType")
    private var skinType: String? = null

    /**
     * The class has a no-argument constructor, so Gson runs these initializers and a missing key
     * leaves the default in place.
     */
    @SerializedName("userPhotoToken")
    private var userPhotoToken: Int = 0

    //태그 시작
    @SerializedName("atopy")
    private var atopy: Boolean = false

    @SerializedName("trouble")
    private var trouble: Boolean = false

    @SerializedName("sensitive")
    private var sensitive: Boolean = false
    //태그 끝

    @SerializedName("followedCount")
    private var followedCount: Int = 0

    /**
     * Public getter with a private setter, so only Gson by reflection or this class can change the
     * value.
     */
    @SerializedName("pointAmount")
    var pointAmount: Int = 0
        private set

    @SerializedName("productRequestHistoryCount")
    private var productRequestHistoryCount: Int = 0

    @SerializedName("myReviewCount")
    var myReviewCount: Int = 0
        private set

    @SerializedName("scrapCount")
    private var scrapCount: Int = 0

    @SerializedName("userCouponCount")
    private var userCouponCount: Int = 0

    @SerializedName("imageUrl")
    private lateinit var imageUrl: String

    /**
     * Compared with List.equals, element by element, so two lists with the same tags in a
     * different order are not equal.
     */
    @SerializedName("tagList")
    private lateinit var tagList: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPageDto) return false

        if (gender != other.gender) return false
        if (nickName != other.nickName) return false
        if (age != other.age) return false
        if (skinType != other.skinType) return false
        if (userPhotoToken != other.userPhotoToken) return false
        if (atopy != other.atopy) return false
        if (trouble != other.trouble) return false
        if (sensitive != other.sensitive) return false
        if (followedCount != other.followedCount) return false
        if (pointAmount != other.pointAmount) return false
        if (productRequestHistoryCount != other.productRequestHistoryCount) return false
        if (myReviewCount != other.myReviewCount) return false
        if (scrapCount != other.scrapCount) return false
        if (userCouponCount != other.userCouponCount) return false
        if (imageUrl != other.imageUrl) return false
        if (tagList != other.tagList) return false

        return true
    }

    /**
     * Folds the fields in equals order with the factor 31; with gender null and nickName "a" (hash
     * 97), result is 0 and then 31 * 0 + 97 = 97 before age is mixed in.
     */
    override fun hashCode(): Int {
        var result = gender?.hashCode() ?: 0
        result = 31 * result + nickName.hashCode()
        // An Int's hash is its own value, so age and the counts are added directly, with null age
        // adding 0.
        result = 31 * result + (age ?: 0)
        result = 31 * result + (skinType?.hashCode() ?: 0)
        result = 31 * result + userPhotoToken
        result = 31 * result + atopy.hashCode()
        result = 31 * result + trouble.hashCode()
        result = 31 * result + sensitive.hashCode()
        result = 31 * result + followedCount
        result = 31 * result + pointAmount
        result = 31 * result + productRequestHistoryCount
        result = 31 * result + myReviewCount
        result = 31 * result + scrapCount
        result = 31 * result + userCouponCount
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + tagList.hashCode()
        return result
    }

    /**
     * Reads nickName, imageUrl and tagList, so this throws as well if Gson never set them.
     */
    override fun toString(): String {
        return "MyPageDto(gender=$gender, nickName=$nickName, age=$age, skinType=$skinType, userPhotoToken=$userPhotoToken, atopy=$atopy, trouble=$trouble, sensitive=$sensitive, followedCount=$followedCount, pointAmount=$pointAmount, productRequestHistoryCount=$productRequestHistoryCount, myReviewCount=$myReviewCount, scrapCount=$scrapCount, userCouponCount=$userCouponCount, imageUrl=$imageUrl, tagList=$tagList)"
    }


}
