package common.res;

import com.cloud.cat.gaming.world.R;

/**
 * Drawables the image loader shows while loading and when loading fails.
 */
public final class AppResources {

    public static final int image_loading = R.drawable.image_loading;

    public static final int image_load_err = R.drawable.image_load_err;

    private AppResources() {
    }
}
