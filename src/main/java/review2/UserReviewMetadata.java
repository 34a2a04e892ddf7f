/*
 * Holds two immutable counts, limitedReviewNumber and totalCount, with value equality. Instances
 * are never changed in place; copy and copy$default build new ones.
 */
package review2;

public final class UserReviewMetadata {

    public final int limitedReviewNumber;

    public final int totalCount;

    public UserReviewMetadata(int limitedReviewNumber, int totalCount) {
        this.limitedReviewNumber = limitedReviewNumber;
        this.totalCount = totalCount;
    }

    /**
     * Each set bit in mask keeps the existing field instead of the passed value. Bit 1 covers
     * limitedReviewNumber and bit 2 covers totalCount. For example, with mask 2 and arguments (5,
     * 99) on an instance holding (3, 40), the result is (5, 40).
     */
    public static UserReviewMetadata copy$default(UserReviewMetadata userReviewMetadata, int limitedReviewNumber, int totalCount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            limitedReviewNumber = userReviewMetadata.limitedReviewNumber;
        }
        if ((mask & 2) != 0) {
            totalCount = userReviewMetadata.totalCount;
        }
        return userReviewMetadata.copy(limitedReviewNumber, totalCount);
    }

    public final UserReviewMetadata copy(int limitedReviewNumber, int totalCount) {
        return new UserReviewMetadata(limitedReviewNumber, totalCount);
    }

    public final int getLimitedReviewNumber() {
        return this.limitedReviewNumber;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserReviewMetadata)) {
            return false;
        }
        UserReviewMetadata userReviewMetadata = (UserReviewMetadata) obj;
        if (this.limitedReviewNumber != userReviewMetadata.limitedReviewNumber) {
            return false;
        }
        return this.totalCount == userReviewMetadata.totalCount;
    }

    /**
     * Integer.hashCode returns the int itself, so (2, 10) hashes to 2 * 31 + 10 = 72. Equal
     * instances always give equal hashes.
     */
    public int hashCode() {
        return (Integer.hashCode(this.limitedReviewNumber) * 31) + Integer.hashCode(this.totalCount);
    }

    public String toString() {
        return "UserReviewMetadata(limitedReviewNumber=" + this.limitedReviewNumber + ", totalCount=" + this.totalCount + ')';
    }
}
