/*
 * Holds one immutable flag, isNotApplicable, with value equality. Two instances are equal exactly
 * when their flags match, and hashCode agrees with that.
 */
package app.event.content;

public final class ObjectiveTypeConfig extends AnswerScore {
    public final boolean isNotApplicable;

    public ObjectiveTypeConfig(boolean isNotApplicable) {
        this.isNotApplicable = isNotApplicable;
    }

    public final boolean isNotApplicable() {
        return this.isNotApplicable;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the flag only when the other object is a different instance; the same reference
        // is equal at once.
        if (this != obj) {
            return (obj instanceof ObjectiveTypeConfig) && this.isNotApplicable == ((ObjectiveTypeConfig) obj).isNotApplicable;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isNotApplicable);
    }

    public String toString() {
        return "ObjectiveTypeConfig(isNotApplicable=" + this.isNotApplicable + ')';
    }
}
