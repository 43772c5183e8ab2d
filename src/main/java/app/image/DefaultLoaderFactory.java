package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import common.res.AppResources;

/**
 * Default implement
 */
public final class DefaultLoaderFactory implements LoaderFactory<PlaceholderLoader> {

    @Override
    public Drawable errorPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, AppResources.image_load_err);
    }

    @Override
    public PlaceholderLoader createLoader() {
        return new PlaceholderLoader();
    }

    @Override
    public Drawable loadingPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, AppResources.image_loading);
    }
}
