package base;

/**
 * Holds a value that can be taken out only once through {@link #consume()}.
 */
public class OneShot<T> {

    public final T value;
    /**
     * Set once by consume and never reset; getValue still returns the value afterwards.
     */
    public boolean consumed;

    public OneShot(T value) {
        this.value = value;
    }

    public final T getValue() { return value; }

    /**
     * Returns the wrapped value the first time it is called; subsequent calls
     * return null.
     */
    public final T consume() {
        // When value is null, a first call and a later call both return null and cannot be told
        // apart.
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
