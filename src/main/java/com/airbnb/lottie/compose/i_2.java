/*
 * Marker interface that adds no members to w3_2.
 */
package com.airbnb.lottie.compose;

import androidx.compose.runtime.w3_2;

public interface i_2 extends w3_2 {
}
