package app.data.api;

import org.jetbrains.annotations.NotNull;

import c9.p_2;

public interface OrderApi {

    /**
     * The lookup takes a user id and a span given in days.
     */
    @NotNull
    p_2 getOrderStatus(int userId, int days);
}
