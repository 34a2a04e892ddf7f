/*
 * Base type that gives each entity a text label and an int count.
 */
package app.lorlezo;

public abstract class Entity {

    public abstract String getLabel();
    public abstract int getCount();
}
