/*
 * Starts the fluent chain for ImageRequest. with() makes a new loader on every call and keeps no
 * cache, so each request decodes its resource again.
 */
package imageloader;

import android.content.Context;

/**
 * Entry point for showing a drawable resource in an ImageView:
 * ImageLoader.with(context).load(resId).resize(w, h).into(view).
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(int resId) {
        return new ImageRequest(context, resId);
    }
}
