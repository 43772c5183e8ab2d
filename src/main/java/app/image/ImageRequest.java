/*
 * Builds one image load as a chain of setters ending in into, which passes the request to a
 * process-wide loader. init or initWith must run first: they set the static loader and default
 * drawables, and each new request copies those drawables into its own placeholder and error fields
 * when constructed. A request made before init keeps null placeholders, and into then throws
 * NullPointerException on the null loader.
 */
package app.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The encapsulation of the request object for the loader
 * Usage
 * <pre>
 *     ImageRequest
 *              .with(context)
 *              .resId(resId)
 *              .radius(1)
 *              .skipMemory()
 *              .into(target)
 * </pre>
 */
public final class ImageRequest {

    /**
     * The loader being used
     */
    private static Loader loader;

    /**
     * A drawable that displays an exception when it fails to load
     */
    private static Drawable errorPlaceholder;

    /**
     * A drawable that displays controls when loading
     */
    private static Drawable loadingPlaceholder;

    /**
     * context
     */
    final Object context;

    /**
     * loading placeholder
     */
    Drawable placeholder = loadingPlaceholder;

    /**
     * error placeholder
     */
    Drawable error = errorPlaceholder;

    /**
     * remote address for image
     */
    String url;

    /**
     * Round radius
     */
    int radius;

    /**
     * width,height
     */
    int width, height;

    /**
     * res id
     */
    int resId;

    /**
     * into imageView
     */
    ImageView target;

    /**
     * skip memory
     */
    boolean skipMemory;

    /**
     * Initialize the loading engine
     */
    public static void init(Application application) {
        // With DefaultLoaderFactory the loader is PlaceholderLoader and both defaults come from
        // app resources.
        initWith(application, new DefaultLoaderFactory());
    }

    /**
     * Specify a resource ID
     * @param resId
     * @return ImageRequest
     */
    public ImageRequest resId(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * @param loaderFactory loaderFactory
     */
    public static void initWith(Application application, LoaderFactory loaderFactory) {
        //create loader
        loader = loaderFactory.createLoader();

        //Load resources
        loadingPlaceholder = loaderFactory.loadingPlaceholder(application);
        // Calling initWith again changes the defaults for new requests only; requests already
        // built keep the drawables they copied.
        errorPlaceholder = loaderFactory.errorPlaceholder(application);
    }

    /**
     * Construction Loader：
     * <pre>
     *     ImageRequest
     *              .with(context)
     *              .resId(resId)
     *              .radius(1)
     *              .skipMemory()
     *              .into(target)
     * </pre>
     *
     * @param   context 上下文
     */
    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    /**
     * Component
     *
     * @param context 上下文
     */
    public ImageRequest(Object context) {
        // Kept as Object so a Fragment can be passed as well; PlaceholderLoader chooses the Glide
        // entry point by its runtime type and rejects null or anything else.
        this.context = context;
    }

    /**
     * 禁用缓存
     * @return ImageRequest
     */
    public ImageRequest skipMemory() {
        this.skipMemory = true;
        return this;
    }

    /**
     * The rounded radius of a picture
     * @param radius 弧度
     * @return ImageRequest
     */
    public ImageRequest radius(int radius) {
        // PlaceholderLoader reads 0 as no rounding and Integer.MAX_VALUE as a circle crop.
        this.radius = radius;
        return this;
    }

    public ImageRequest url(String url) {
        // A non-empty url takes precedence over resId, and PlaceholderLoader trims it before
        // loading.
        this.url = url;
        return this;
    }

    /**
     * Specify the display target
     * @param target target
     */
    public void into(ImageView target) {
        this.target = target;
        // With no url and resId 0, the load shows the error drawable as the image.
        loader.load(this);
    }
}
