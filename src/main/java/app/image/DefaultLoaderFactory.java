/*
 * Supplies ImageRequest's defaults: a Glide-backed PlaceholderLoader plus the loading and error
 * drawables, read from app resources against the context it is given.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cloud.cat.gaming.world.R;

/**
 * Default implement
 */
public final class DefaultLoaderFactory implements LoaderFactory<PlaceholderLoader> {

    @Override
    public Drawable errorPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.image_load_err);
    }

    @Override
    public PlaceholderLoader createLoader() {
        return new PlaceholderLoader();
    }

    @Override
    public Drawable loadingPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.image_loading);
    }
}
