package quaridor.customformfield;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

/**
 * Glide loader for the image URLs that image fields hold.
 */
public class ImageOptions extends BaseGlideUrlLoader<String> {

    private ImageOptions(Context context) {
        super(context);
    }

    public static ImageOptions create(Context context) {
        return new ImageOptions(context);
    }

    @Override
    protected String getUrl(String url, int width, int height) {
        return url;
    }
}
