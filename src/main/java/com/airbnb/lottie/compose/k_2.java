/*
 * Wraps an int resource id in k_2.a_2, whose equals, hashCode and toString delegate to static
 * helpers on the raw int.
 */
package com.airbnb.lottie.compose;

public interface k_2 {
    final class a_2 implements k_2 {
        public final int a;

        public a_2(int resId) {
            a = resId;
        }

        public static final k_2.a_2 a(int resId) {
            return new k_2.a_2(resId);
        }

        public static int b(int resId) {
            return resId;
        }

        public static boolean c(int resId, Object o) {
            if (!(o instanceof k_2.a_2)) {
                return false;
            }
            // Only another a_2 with the same id matches; null or other k_2 types give false, e.g.
            // a(5) equals new a_2(5), and e(5) yields RawRes(resId=5).
            return resId == ((k_2.a_2) o).f();
        }

        public static int d(int resId) {
            return Integer.hashCode(resId);
        }

        public static String e(int resId) {
            return "RawRes(resId=" + resId + ")";
        }

        public final int f() {
            return a;
        }

        @Override
        public boolean equals(Object o) {
            return c(f(), o);
        }

        @Override
        public int hashCode() {
            return d(f());
        }

        @Override
        public String toString() {
            return e(f());
        }
    }
}
