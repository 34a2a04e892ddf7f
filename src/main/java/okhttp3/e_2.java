/*
 * A Cloneable contract exposing execute and cancel, with a nested single-method interface that
 * returns e_2.
 */
package okhttp3;

public interface e_2 extends Cloneable {
    b0_2 a();

    void cancel();

    boolean e();

    d0_2 execute();

    void x(f_2 callback);

    interface a_2 {
        e_2 b(b0_2 request);
    }
}
