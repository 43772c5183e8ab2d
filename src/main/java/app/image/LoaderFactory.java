package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Factory Interface
 */
public interface LoaderFactory<T extends Loader> {

    /**
     * Default drawable shown when loading fails
     * @return Drawable
     */
    Drawable errorPlaceholder(Context context);

    /**
     * Default drawable shown while loading
     * @return Drawable
     */
    Drawable loadingPlaceholder(Context context);

    /**
     * Create a loader
     * @return Loader
     */
    T createLoader();
}
