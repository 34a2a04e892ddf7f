/*
 * Contract for any type that exposes a String through getLabel().
 */
package app.review;

public interface LabeledValue {
    public abstract String getLabel();
}
