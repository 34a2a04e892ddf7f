package app.data.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface OrderApi {

    /**
     * The lookup takes a user id and a span given in days.
     */
    @NotNull
    Single getOrderStatus(int userId, int days);
}
