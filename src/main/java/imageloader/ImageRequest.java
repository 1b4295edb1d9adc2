/*
 * Settings from resize are kept on the request and are used only when into() decodes the resource.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * One drawable resource to be decoded, optionally scaled to a given size, and set on an
 * ImageView. A resource id of 0 leaves the view as it is.
 */
public class ImageRequest {

    private final Context context;
    private final int resId;
    private int width;
    private int height;

    ImageRequest(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * Both sides must be above zero to take effect, and the image is stretched to exactly that
     * size, so resize(200, 100) on a square drawable gives a 200 by 100 bitmap.
     */
    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(ImageView view) {
        if (resId == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        view.setImageBitmap(bitmap);
    }
}
