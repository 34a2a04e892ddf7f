package app.data.api;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import io.reactivex.Single;

import app.catalog.MaterialEntity;

public interface CartApi {

    /** The food materials (nutrients) of the product with this id. */
    @NotNull
    Single<List<MaterialEntity>> getCartItemCount(int userId);
}
