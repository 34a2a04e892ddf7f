/*
 * Accessors read by b_2.a_2 as defaults: w, o, q, A, v and y.
 */
package com.airbnb.lottie.compose;

import androidx.compose.runtime.w3_2;

public interface f_2 extends w3_2 {
    h_2 A();

    int o();

    float q();

    float v();

    int w();

    com.airbnb.lottie.d_2 y();
}
