/*
 * Turns an ImageRequest into a Glide load. It picks the RequestManager matching the request's
 * context type, chooses the image source, applies placeholder, error, rounding and size options,
 * and finally loads into the target view.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loader implemented with Glide
 *  - Supports loading from URLs and resource IDs
 *  - Supports loading placeholders and error placeholders
 *  - 支持内存跳过
 */
final class PlaceholderLoader implements Loader {

    @Override
    @SuppressLint("CheckResult")
    public void load(ImageRequest request) {
        RequestManager requestManager = resolveRequestManager(request.context);

        if (request.skipMemory) {
            requestManager.onLowMemory();
        }

        RequestBuilder<Drawable> builder;

        // Load from URL or resource ID, otherwise fall back to the error drawable
        if (null != request.url && !"".equals(request.url)) {
            // Precedence is a non-empty url, then a non-zero resId, then the error drawable
            // itself; for example url "" with resId 0 loads request.error.
            builder = requestManager.load(request.url.trim());
        } else if (request.resId != 0) {
            builder = requestManager.load(Integer.valueOf(request.resId));
        } else {
            builder = requestManager.load(request.error);
        }

        // need placeholder
        if (request.placeholder != null) {
            RequestOptions options = RequestOptions.errorOf(request.error)
                    .placeholder(request.placeholder);
            if (request.radius != 0) {
                if (request.radius == Integer.MAX_VALUE) {
                    options.circleCrop();
                } else {
                    // Any non-zero radius other than Integer.MAX_VALUE becomes RoundedCorners of
                    // that many pixels.
                    options.transform(new RoundedCorners(request.radius));
                }
            }
            builder.apply(options);
        }

        // Set target size
        if (request.width != 0 && request.height != 0) {
            // Overrides the size only when both dimensions are non-zero; otherwise Glide sizes the
            // image to the target view.
            builder.override(request.width, request.height);
        }

        // load
        builder.into(request.target);
    }

    /**
     * @return RequestManager
     */
    private RequestManager resolveRequestManager(Object context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (context instanceof Context) {
            // FragmentActivity is tested before Activity and plain Context because it is also both
            // of those; Fragments are not Contexts, so they are matched in the branches below.
            if (context instanceof androidx.fragment.app.FragmentActivity)
                return Glide.with((FragmentActivity) context);
            if (context instanceof Activity)
                return Glide.with((Activity) context);
            return Glide.with((Context) context);

        } else if (context instanceof android.app.Fragment) {
            return Glide.with((android.app.Fragment) context);

        } else if (context instanceof androidx.fragment.app.Fragment) {
            return Glide.with((androidx.fragment.app.Fragment) context);

        } else {
            throw new IllegalArgumentException("This object is illegal");
        }
    }

}
