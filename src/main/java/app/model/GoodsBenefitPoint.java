/*
 * Immutable value holding three point-related integers: the user's available points, a minimum
 * price condition and the point amount to apply. Equality and hashing compare all three fields, so
 * two instances with the same numbers are interchangeable in sets and maps. Only two of the fields
 * have getters.
 */
package app.model;

public final class GoodsBenefitPoint {
    public final int availableUserPoint;
    public final int minimumPriceCondition;
    public final int applyPoint;

    public GoodsBenefitPoint(int availableUserPoint, int minimumPriceCondition, int applyPoint) {
        this.availableUserPoint = availableUserPoint;
        this.minimumPriceCondition = minimumPriceCondition;
        this.applyPoint = applyPoint;
    }

    public final int getApplyPoint() {
        return this.applyPoint;
    }

    public final int getAvailableUserPoint() {
        return this.availableUserPoint;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null.
        if (!(obj instanceof GoodsBenefitPoint)) {
            return false;
        }
        GoodsBenefitPoint goodsBenefitPoint = (GoodsBenefitPoint) obj;
        return this.availableUserPoint == goodsBenefitPoint.availableUserPoint && this.minimumPriceCondition == goodsBenefitPoint.minimumPriceCondition && this.applyPoint == goodsBenefitPoint.applyPoint;
    }

    @Override
    public int hashCode() {
        // Multiplier-31 fold of the three values. For (1, 2, 3) the hash is (1*31+2)*31+3 = 1026.
        return (((Integer.hashCode(this.availableUserPoint) * 31) + Integer.hashCode(this.minimumPriceCondition)) * 31) + Integer.hashCode(this.applyPoint);
    }

    @Override
    public String toString() {
        return "GoodsBenefitPoint(availableUserPoint=" + this.availableUserPoint + ", minimumPriceCondition=" + this.minimumPriceCondition + ", applyPoint=" + this.applyPoint + ')';
    }
}
