/*
 * Keeps per-request option values in a map and acts as a cache key. updateDigest walks the map by
 * index, from 0 to size minus one, and hands each pair it reads there to that Option's own update
 * on the digest. get falls back to the option's default without storing anything.
 */
package app.imagecache;

import java.security.MessageDigest;

public final class Options implements Key {
    public final androidx.collection.a_2 values = new l6.b_2();

    public static void updateOptionDigest(Option option, Object obj, MessageDigest messageDigest) {
        option.update(obj, messageDigest);
    }

    @Override // app.imagecache.Key
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            updateOptionDigest((Option) this.values.h(i), this.values.m(i), messageDigest);
        }
    }

    public Object get(Option option) {
        // The default is returned only when no entry exists for the option. Nothing is written on
        // that path, so a later set still takes effect.
        return this.values.containsKey(option) ? this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options options) {
        this.values.j(options.values);
    }

    /**
     * Replaces any earlier value for the same option. It returns this so that calls can be
     * chained.
     */
    public Options set(Option option, Object obj) {
        this.values.put(option, obj);
        return this;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
