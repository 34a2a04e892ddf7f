/*
 * Immutable value holding three reward amounts and their sum, which the constructor computes once
 * and never recomputes. Equality and hashing use only the three parts, which stays consistent
 * because total is derived from them.
 */
package app.catalog;

public final class EstimatedRewardsEntity {
    public final int purchase;
    public final int reviewPhoto;
    public final int reviewWrite;
    public final int total;

    /**
     * Parameters come in the order purchase, reviewWrite, reviewPhoto, unlike the field order; for
     * (100, 50, 30) total is 180. The int sum wraps silently if it exceeds Integer.MAX_VALUE.
     */
    public EstimatedRewardsEntity(int purchase, int reviewWrite, int reviewPhoto) {
        this.purchase = purchase;
        this.reviewWrite = reviewWrite;
        this.reviewPhoto = reviewPhoto;
        this.total = purchase + reviewWrite + reviewPhoto;
    }

    public final int getPurchase() {
        return this.purchase;
    }

    public final int getReviewPhoto() {
        return this.reviewPhoto;
    }

    public final int getReviewWrite() {
        return this.reviewWrite;
    }

    public final int getTotal() {
        return this.total;
    }

    public String toString() {
        return "EstimatedRewardsEntity(purchase=" + this.purchase + ", reviewWrite=" + this.reviewWrite + ", reviewPhoto=" + this.reviewPhoto + ")";
    }

    public int hashCode() {
        return (Integer.hashCode(this.purchase) * 31 + Integer.hashCode(this.reviewWrite)) * 31 + Integer.hashCode(this.reviewPhoto);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstimatedRewardsEntity)) {
            return false;
        }
        EstimatedRewardsEntity estimatedRewardsEntity = (EstimatedRewardsEntity) obj;
        return this.purchase == estimatedRewardsEntity.purchase && this.reviewWrite == estimatedRewardsEntity.reviewWrite && this.reviewPhoto == estimatedRewardsEntity.reviewPhoto;
    }
}
