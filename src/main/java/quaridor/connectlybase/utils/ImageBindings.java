/*
 * Data binding adapters that load images into ImageViews through Glide, plus helpers for tinting
 * and darkening. URL loads go through the shared WidthAwareUrlCache, which rewrites a width tag in
 * the URL to one of its listed widths to suit the target view's size, so init must run before
 * those adapters are used. Empty URLs clear the view or show the given fallback instead of
 * starting a request.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageBindings {

    /**
     * Set only by init; the URL adapters hand it to Glide's using(), so every such load shares its
     * model cache.
     */
    public static WidthAwareUrlCache urlCache;

    public static class WidthAwareUrlCache extends BaseGlideUrlLoader<String> {
        public WidthAwareUrlCache(Context context) {
            // The ModelCache keeps up to 150 computed URLs, so repeat requests for the same model
            // and size skip the rewrite.
            super(context, new ModelCache<>(150));
        }

        /**
         * Glide calls this with the target's size in pixels; the height is not used by the
         * rewrite.
         */
        @Override protected String getUrl(String model, int width, int height) {
            return selectWidthUrl((String) model, width, height);
        }

        /**
         * Example: for img__w-200-400-800__.jpg and width 300, the loop passes 200, stops at 400
         * and the whole tag becomes w400, giving imgw400.jpg; for width 1000 no value is large
         * enough, so the last, 800, is used. A URL without the tag is returned as is.
         */
        protected String selectWidthUrl(String url, int width, int height) {
            Matcher dynamicWidthMatch = WIDTH_PATTERN.matcher(url);
            if (dynamicWidthMatch.find()) {
                // Special tag found in URL.
                // Use the first listed width that is at least `width`, else the last one.
                String widthsString = dynamicWidthMatch.group(1);
                String[] widthStrings = widthsString.split("-");
                int targetWidth = 0;
                for (String widthString : widthStrings) {
                    targetWidth = Integer.parseInt(widthString);
                    if (targetWidth >= width) {
                        break;
                    }
                }
                // Only rewrite the URL for a positive width.
                if (targetWidth > 0) {
                    String replacement = "w" + targetWidth;
                    url = dynamicWidthMatch.replaceFirst(replacement);
                }
            }
            return url;
        }

        public String getUrlForWidth(String url, int width) {
            // Null-safe entry for callers outside Glide; a height of 0 is passed since only the
            // width matters.
            return url == null ? null : selectWidthUrl(url, width, 0);
        }

        /**
         * Picks the last listed width, which is the largest only when the tag lists its widths in
         * ascending order.
         */
        public String getLargestWidthUrl(String url) {
            Matcher dynamicWidthMatch = WIDTH_PATTERN.matcher(url);
            if (dynamicWidthMatch.find()) {
                String widthsString = dynamicWidthMatch.group(1);
                String[] widthStrings = widthsString.split("-");
                if (widthStrings.length > 0) {
                    return dynamicWidthMatch.replaceFirst("w" + Integer.parseInt(widthStrings[widthStrings.length - 1]));
                }
            }
            return url;
        }

    }

    /**
     * Matches a tag such as __w-200-400-800__; group 1 holds the dash-separated widths,
     * 200-400-800.
     */
    public static final Pattern WIDTH_PATTERN = Pattern.compile("__w-((?:-?\\d+)+)__");

    /**
     * Replaces the shared loader; must run before any adapter that passes urlCache to Glide.
     */
    public static void init(Context context) {
        urlCache = new WidthAwareUrlCache(context);
    }

    /**
     * Not a binding adapter; loads a resource id through Glide without the default cross-fade.
     */
    public static void loadResource(final ImageView imageView, final int resource) {
        Glide
                .with(imageView.getContext())
                .load(resource)
                .dontAnimate()
                .into(imageView);
    }

    @BindingAdapter("bind:imageUrl")
    public static void loadUrl(final ImageView imageView, final String url) {
        // An empty or null URL clears the view and cancels any pending Glide load for it, so an
        // old image is not left behind.
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
        } else {
            // SOURCE disk caching stores the downloaded original rather than resized results;
            // dontAnimate shows the image without a fade.
            Glide
                    .with(imageView.getContext())
                    .using(urlCache)
                    .load(
                            url
                    ).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Same attribute pair as loadUrlWithResource; data binding picks between them by whether the
     * error value is a Drawable or a resource id. The error drawable is also what an empty URL
     * shows.
     */
    @BindingAdapter({"bind:imageUrl", "bind:error"})
    public static void loadUrlWithDrawable(final ImageView imageView, final String url, final Drawable res) {
        if (TextUtils.isEmpty(url)) {
            loadDrawable(imageView, res);
        } else {
            Glide
                    .with(imageView.getContext())
                    .using(urlCache)
                    .load(
                            url
                    ).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(res)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Resource-id version: an empty URL shows the resource through loadDrawableResource, otherwise
     * the resource becomes the request's error image.
     */
    @BindingAdapter({"bind:imageUrl", "bind:error"})
    public static void loadUrlWithResource(final ImageView imageView, final String url,
            final int res) {
        final Context context = imageView.getContext();
        if (TextUtils.isEmpty(url)) {
            loadDrawableResource(imageView, res);
        } else {
            Glide
                    .with(imageView.getContext())
                    .using(urlCache)
                    .load(
                            url
                    ).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(res)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Loads the URL as a bitmap, centre-crops it to the view, then wraps it in a circular
     * RoundedBitmapDrawable.
     */
    @BindingAdapter("bind:circleImageUrl")
    public static void loadCircleUrl(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
        } else {
            final Context context = imageView.getContext();
            Glide
                    .with(context)
                    .using(urlCache)
                    .load(
                            url
                    )
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(imageView) {
                        // Overrides the default target behaviour of setting the bitmap directly,
                        // so the view receives the circular drawable instead.
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Circular version with a fallback; unlike loadCircleUrl, an empty URL shows the given
     * drawable rather than clearing the view.
     */
    @BindingAdapter({"bind:circleImageUrl", "bind:error"})
    public static void loadCircleUrlWithDrawable(final ImageView imageView, final String url, final Drawable res) {
        final Context context = imageView.getContext();
        if (TextUtils.isEmpty(url)) {
            loadDrawable(imageView, res);
        } else {
            Glide
                    .with(context)
                    .using(urlCache)
                    .load(
                            url
                    )
                    .asBitmap()
                    .centerCrop()
                    .error(res)
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Paints black with the given alpha over the image's opaque pixels only (SRC_ATOP); alpha runs
     * 0 to 255, so 128 darkens by about half and 0 leaves the image unchanged.
     */
    @BindingAdapter("bind:darkenImage")
    public static void darkenImage(final ImageView imageView, final int alpha) {
        imageView.setColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }

    @BindingAdapter("bind:imageDrawable")
    public static void loadDrawableResource(final ImageView imageView, final int resource) {
        // Clears the earlier request first, so a slower URL load already running for this view is
        // cancelled and cannot overwrite the resource shown as this new request's placeholder.
        Glide.clear(imageView);
        Glide.with(imageView.getContext())
                .load("").placeholder(resource)
                .into(imageView);
    }

    /**
     * Drawable counterpart of loadDrawableResource; both bind imageDrawable and data binding picks
     * by the bound value's type.
     */
    @BindingAdapter("bind:imageDrawable")
    public static void loadDrawable(final ImageView imageView, Drawable drawable) {
        Glide.clear(imageView);
        Glide.with(imageView.getContext())
                .load("").placeholder(drawable)
                .into(imageView);
    }


    @BindingAdapter("bind:backgroundDrawableTint")
    public static void tintBackground(final View view, int color) {
        // mutate gives this view's background its own drawable state, so the tint does not spread
        // to other views sharing the same drawable.
        DrawableCompat.setTint(
                DrawableCompat.wrap(view.getBackground())
                        .mutate(),
                color);
    }

    @BindingAdapter("bind:tint")
    public static void tintImage(final ImageView view, int color) {
        // SRC_ATOP paints the colour over the image's opaque pixels; an opaque colour turns the
        // image into a solid silhouette of that colour.
        view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
