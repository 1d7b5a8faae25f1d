/*
 * Loads typefaces from the app's assets by file name and keeps each one in a static map, so a font
 * file is read at most once per process. setFont and both applyFont overloads get their typeface
 * through getTypeface; the MenuItem overload puts the font on the item's title as a span.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spannable;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the assets folder, by file name. Each file is read once and kept.
 */
public class FontUtils {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface getTypeface(Context context, String fontName) {
        // The lookup and the put happen under one lock, so two threads asking for the same new
        // font create it once, and the HashMap is never changed concurrently.
        synchronized (cache) {
            Typeface typeface = cache.get(fontName);
            if (typeface == null) {
                // The application context's assets are used, so a cached typeface does not depend
                // on the screen that first asked for it.
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontName);
                cache.put(fontName, typeface);
            }
            return typeface;
        }
    }

    public static void setFont(TextView textView, String fontName) {
        textView.setTypeface(getTypeface(textView.getContext(), fontName));
    }

    public static void applyFont(TextView textView, String fontName) {
        setFont(textView, fontName);
    }

    public static void applyFont(Context context, MenuItem menuItem, String fontName) {
        SpannableString title = new SpannableString(menuItem.getTitle());
        // The span covers the whole title, from 0 to its length. INCLUSIVE_INCLUSIVE also gives
        // the font to text inserted at either edge.
        title.setSpan(new CustomTypefaceSpan("", getTypeface(context, fontName)), 0, title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(title);
    }
}
