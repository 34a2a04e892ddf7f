/*
 * Immutable pair of a double rating and an int review count. Equality and hashing cover both
 * fields.
 */
package app.model;

public final class ProductDetailRating {
    public final double rating;
    public final int reviewCount;

    public ProductDetailRating(double rating, int reviewCount) {
        this.rating = rating;
        this.reviewCount = reviewCount;
    }

    public final double getRating() {
        return this.rating;
    }

    public final int getReviewCount() {
        return this.reviewCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetailRating)) {
            return false;
        }
        ProductDetailRating productDetailRating = (ProductDetailRating) obj;
        // Unlike ==, Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(this.rating, productDetailRating.rating) == 0 && this.reviewCount == productDetailRating.reviewCount;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.rating) * 31) + Integer.hashCode(this.reviewCount);
    }

    @Override
    public String toString() {
        return "ProductDetailRating(rating=" + this.rating + ", reviewCount=" + this.reviewCount + ')';
    }
}
