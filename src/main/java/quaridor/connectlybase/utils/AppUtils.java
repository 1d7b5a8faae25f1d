/*
 * Static helpers used across the app: hashing and random IDs, map URLs and geo intents, keyboard
 * and menu handling, number and color formatting, device and process queries, and a toast that can
 * be shown from any thread. The methods keep no state between calls, and each one takes the
 * Context, Activity or View it needs as a parameter. Some rely on other classes of this package:
 * ImageBindings supplies the width pattern and FontUtils styles menu items. Several depend on
 * Android lookups that can come back empty, and then fall back to null, zero or the unchanged
 * input.
 */
package quaridor.connectlybase.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import quaridor.connectlybase.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * The constructor throws, so the class cannot be instantiated, even through reflection.
     */
    private AppUtils() {
        throw new AssertionError("No Instances");
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lower-case hex
     * characters. Returns null only if the runtime has no MD5 provider.
     */
    public static String md5(String s) {
        String md5 = null;
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // OR-ing with 0x100 forces a three-digit hex string, so substring(1, 3) keeps any
            // leading zero: byte 0x0A becomes 0x10A, which is "10a", which becomes "0a".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]
                        | 0x100).substring(1, 3));
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5;
    }

    /**
     * Hashes a fresh random UUID to give a 32-character hex ID. Its uniqueness comes from the
     * UUID, not from the hash.
     */
    public static String randomId() {
        return md5(UUID.randomUUID().toString());
    }

    /**
     * Square variant that passes size as both the width and the height.
     */
    public static String staticMapUrl(double latitude, double longitude, int size) {
        return staticMapUrl(latitude, longitude, size, size);
    }

    public static String staticMapUrl(double latitude, double longitude, int width, int height) {
        // %7C is the encoded '|' that separates the marker style from its position, and the zoom
        // is fixed at 18. Example: (1.5, 2.5, 200, 100) gives
        // ...markers=color:red%7C1.5,2.5&zoom=18&size=200x100.
        StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/staticmap?markers=color:red%7C");
        sb.append(latitude).append(",").append(longitude).append("&zoom=18&size=").append(width).append("x").append(height);
        return sb.toString();
    }

    /**
     * Builds a geo: VIEW intent centred on the point, with a place label when reverse geocoding
     * finds one. Geocoder.getFromLocation blocks until it answers, so this method waits on the
     * calling thread.
     */
    public static Intent createMapIntent(final Context context, double latitude, double longitude) {
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        String label = null;
        String labelEncoded = null;
        try {
            addresses = gcd.getFromLocation(latitude, longitude, 1);
            // Uses the feature name of the single best match, or its first address line if there
            // is no feature name. When the lookup fails or finds nothing, the intent has no label.
            if (addresses != null && !addresses.isEmpty()) {
                label = addresses.get(0).getFeatureName();
                if (label != null) {
                    labelEncoded = encodeLabel(label);
                } else {
                    labelEncoded = encodeLabel(addresses.get(0).getAddressLine(0));
                }
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder("geo:");
        sb.append(latitude).append(",").append(longitude);
        // The q= query repeats the coordinates so maps apps drop a pin there, and a label in
        // parentheses after it names the pin, e.g. geo:1.5,2.5?q=1.5,2.5(Cafe).
        sb.append("?q=").append(latitude).append(",").append(longitude);
        if (!TextUtils.isEmpty(labelEncoded))
            sb.append("(").append(labelEncoded).append(")");

        Uri uri = Uri.parse(sb.toString());
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Uri.encode leaves parentheses unescaped, so they are replaced by hand. A raw ')' in the
     * label would otherwise close the geo label early.
     */
    private static String encodeLabel(String s) {
        if (s == null) {
            return null;
        }
        return Uri.encode(s).replace("(", "%28").replace(")", "%29");
    }

    /**
     * Needs the currently focused view for its window token. If nothing has focus, the keyboard is
     * left as it is.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same as above but with an explicit view, for callers that have no Activity. A null view does
     * nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Rewrites the first WIDTH_PATTERN match to 'w' plus the last dash-separated part of its first
     * group. If that group were "200-400", the match becomes "w400". Without a match the url comes
     * back unchanged.
     */
    public static String replaceImageWidthLast(String url) {
        Matcher matcher = ImageBindings.WIDTH_PATTERN.matcher(url);
        if (matcher.find()) {
            String[] braces = matcher.group(1).split("-");
            if (braces.length > 0) {
                url = matcher.replaceFirst("w" + braces[braces.length - 1]);
            }
        }
        return url;
    }

    /**
     * Mirror of replaceImageWidthLast that keeps the first part instead, so "200-400" becomes
     * "w200".
     */
    public static String replaceImageWidthFirst(String url) {
        Matcher matcher = ImageBindings.WIDTH_PATTERN.matcher(url);
        if (matcher.find()) {
            String[] braces = matcher.group(1).split("-");
            if (braces.length > 0) {
                url = matcher.replaceFirst("w" + braces[0]);
            }
        }
        return url;
    }

    /**
     * Walks one level of submenus, styling each submenu item before its parent item. Deeper
     * nesting is not visited, and a null menu is ignored.
     */
    public static void applyFontToMenu(Context context, Menu m) {
        if (m != null) {
            for (int i = 0; i < m.size(); i++) {
                MenuItem mi = m.getItem(i);
                SubMenu subMenu = mi.getSubMenu();
                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        FontUtils.applyFont(context, subMenuItem, "OpenSans-Regular.ttf");
                    }
                }
                FontUtils.applyFont(context, mi, "OpenSans-Regular.ttf");
            }
        }
    }

    /**
     * Converts using the display density and truncates toward zero: 10 dp at density 1.5 gives 15
     * px, and 3 dp at 1.5 gives 4.
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Whole numbers print with grouping and no decimals, others with exactly three decimals, in
     * the default locale. With English separators, 1234.0 gives "1,234" and 1234.5 gives
     * "1,234.500".
     */
    public static String formatNumber(double paymentAmount) {
        String out = Math.floor(paymentAmount) == paymentAmount
                ? String.format("%,.0f", paymentAmount)
                : String.format("%,.3f", paymentAmount);
        return out;
    }

    /**
     * Prints up to two decimals, drops trailing zeros and keeps at least one integer digit: 3.456
     * gives "3.46", 3.0 gives "3" and 0.5 gives "0.5".
     */
    public static String formatDecimal(BigDecimal value) {
        DecimalFormat df = new DecimalFormat("#0.##");
        String out = df.format(value);
        return out;
    }

    /**
     * Shortens a value with a metric suffix, where power indexes the suffix list so 0 starts at
     * 'k'. Each pass drops three digits by integer division and recurses with the next suffix
     * until the result is under 1000. Trace for 1234567: 12345/10 is 1234.5, still too big, so it
     * recurses with power 1; then 12/10 is 1.2, giving "1.2M". Values of 10 or more, or with no
     * tenths, lose their fraction, so 2000 gives "2k" and 15300 gives "15k". Values below 1000,
     * negatives included, print with two decimals instead.
     */
    public static String formatCompact(double value, int power) {
        String suffix = "";
        if (value >= 1000) {
            char[] powers = new char[]{'k', 'M', 'G', 'T', 'P', 'E', 'Z', 'Y'};
            value = (long) value / 100;
            value /= 10;
            boolean round = (value * 10) % 10 == 0;
            if (value < 1000) {
                boolean b1 = value > 99.9;
                boolean b2 = value > 9.99;
                if (b1 || round || b2) {
                    suffix = ((int) value * 10 / 10) + "" + powers[power];
                } else {
                    suffix = value + "" + powers[power];
                }
            } else
                return formatCompact(value, ++power);
        } else {
            suffix = String.format("%.2f", value);
        }
        return suffix;
    }

    /**
     * Same algorithm but with an upper-case 'K' for thousands. Values below 1000 print as a
     * truncated integer, so 999.9 gives "999".
     */
    public static String formatCompactUpper(double value, int power) {
        String suffix = "";
        if (value >= 1000) {
            char[] powers = new char[]{'K', 'M', 'G', 'T', 'P', 'E', 'Z', 'Y'};
            value = (long) value / 100;
            value /= 10;
            boolean round = (value * 10) % 10 == 0;
            if (value < 1000) {
                boolean b1 = value > 99.9;
                boolean b2 = value > 9.99;
                if (b1 || round || b2) {
                    suffix = ((int) value * 10 / 10) + "" + powers[power];
                } else {
                    suffix = value + "" + powers[power];
                }
            } else
                return formatCompactUpper(value, ++power);
        } else {
            suffix = String.format("%d", (int) value);
        }
        return suffix;
    }

    /**
     * True on API level 21 and above.
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Opens this app's store page through the market: scheme. If no activity handles that, it
     * retries with the web URL, and an ActivityNotFoundException from the retry reaches the
     * caller. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
     */
    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that
     * identifier is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns the first substring that matches Android's WEB_URL pattern, or null for null input
     * or no match.
     */
    public static String extractUrl(String content) {
        if (content == null) {
            return null;
        }
        Pattern urlPattern = Patterns.WEB_URL;
        Matcher matcher = urlPattern.matcher(content);
        if (matcher.find()) {
            return content.substring(matcher.start(), matcher.end());
        }
        return null;
    }

    /**
     * pxPerColumn is scaled by the display density before it divides the screen width, so it acts
     * as a dp width. Example: 1080 px at density 3 with 120 gives 360 px columns, which is 3
     * columns after truncation.
     */
    public static int getColumnCount(Activity activity, int pxPerColumn) {
        float scalingFactor = activity.getResources().getDisplayMetrics().density;
        float pxParColumn = pxPerColumn * scalingFactor;
        return (int) (activity.getWindowManager().getDefaultDisplay().getWidth() / pxParColumn);
    }

    /**
     * Tints the text cursor by reading TextView's private cursor resource and editor fields
     * through reflection, then swapping in two tinted copies. Any failure, such as a missing
     * field, is swallowed and the cursor keeps its color.
     */
    public static void setCursorColor(EditText editText, int color) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editText);

            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            Object editor = f.get(editText);

            f = editor.getClass().getDeclaredField("mCursorDrawable");
            f.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawables[1] = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            f.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds #AARRGGBB: alpha as two upper-case hex digits, then the low 24 bits of color as six
     * lower-case digits. So (0xFF3366, 128) gives "#80ff3366", and the color's own alpha byte is
     * discarded.
     */
    public static String toHexColor(int color, int alpha) {
        String hex = String.format("%06x", color & 0xffffff);
        return "#" + String.format("%02X", alpha) + hex;
    }

    /**
     * True when the first running task holds exactly one activity and its top activity has this
     * activity's class name.
     */
    public static boolean isActivityOnTop(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(10);
        return taskInfos.get(0).numActivities == 1 &&
                taskInfos.get(0).topActivity.getClassName().equals(activity.getClass().getName());
    }

    /**
     * True when any running process named after the package has foreground importance. A null
     * process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        if (processInfoList != null) {
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts to the main looper so it can be called from background threads. The toast appears on a
     * later pass of the main thread.
     */
    public static void showServerErrorToast(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.msg_server_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
