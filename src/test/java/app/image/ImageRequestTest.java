/*
 * Robolectric test of ImageRequest loading into three ImageViews: a URL served by the test server
 * with rounded corners, a URL the server lacks, and a drawable resource. It reads placeholder
 * colours back from GradientDrawables, then runs the main looper until each view holds its final
 * drawable.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageRequestTest extends AppTestCase {

    private static final int LOADING = 0xFF2A2B31, ERROR = 0xFF3A3B42; // the drawables image_loading, image_load_err

    private static ImageView view(MainActivity activity) {
        ImageView view = new ImageView(activity);
        // Each target view gets a fixed 96x96 size and is never added to a window.
        view.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
        return view;
    }

    private static int color(ImageView view) {
        Drawable d = view.getDrawable();
        // Returns the solid colour of a shape drawable, or 0 for anything else, including a loaded
        // BitmapDrawable or no drawable at all.
        return d instanceof GradientDrawable ? ((GradientDrawable) d).getColor().getDefaultColor() : 0;
    }

    @Test
    public void loadsUrlsAndResourcesWithTheAppsPlaceholders() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView image = view(activity), missing = view(activity), resource = view(activity);

        ImageRequest.with(activity).url(server.base() + "img/coc.png").radius(8).into(image);
        // This check runs right after into(), without waiting, so the test expects the loading
        // placeholder to be set before any answer arrives.
        assertEquals(LOADING, color(image));
        ImageRequest.with(activity).url(server.base() + "img-none.png").into(missing);
        ImageRequest.with(activity).resId(R.mipmap.cloud_cat_logo).into(resource);

        // All three must hold together: the missing image ends on the error placeholder, while the
        // URL and the resource both end as a BitmapDrawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && color(missing) == ERROR
                && resource.getDrawable() instanceof BitmapDrawable);
        assertNotNull(server.lastRequest("/img/coc.png"));
    }
}
