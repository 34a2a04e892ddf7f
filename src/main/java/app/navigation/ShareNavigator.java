/*
 * Declares two Intent-returning methods that take a Context: shareItems adds a ProductType and a
 * List of CompareProduct, and openUri adds a Uri.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.model.ProductType;
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct;

public interface ShareNavigator {

    public abstract Intent shareItems(
            Context ctx,
            ProductType itemType,
            List<CompareProduct> products);

    public abstract Intent openUri(
            Context ctx, Uri uri);
}
