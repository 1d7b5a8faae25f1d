/*
 * Recolors view backgrounds, progress bars and buttons in code by changing or replacing their
 * drawables. Each method expects a specific drawable type, either a GradientDrawable background or
 * a LayerDrawable progress drawable, and casts without checking, so any other type raises
 * ClassCastException. Each mutate() call comes before the color change so that drawables sharing
 * state with other views stay untouched. Before Jelly Bean, GradientDrawable has no setColors, so
 * the gradient methods rebuild the drawable instead.
 */
package quaridor.connectlybase.utils;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

public class ViewDrawableUtils {

    /**
     * Replaces a two-stop gradient. A view with no background is left alone.
     */
    public static void setGradientColors(View v, int startColor, int endColor) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if (drawable != null) {
            int[] gradColors = {startColor, endColor};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                drawable.mutate();
                drawable.setColors(gradColors);
            } else {
                try {
                    // setColors is unavailable here, so a new drawable is built via reflection
                    Field gradientStateField = drawable.getClass().getDeclaredField("mGradientState");
                    gradientStateField.setAccessible(true);

                    Object gradientState = gradientStateField.get(drawable);
                    Field orientationField = gradientState.getClass().getDeclaredField("mOrientation");
                    orientationField.setAccessible(true);
                    GradientDrawable.Orientation ori = (GradientDrawable.Orientation) orientationField.get(gradientState);

                    // Only the orientation is carried over; the old background's shape, corners
                    // and stroke are not copied.
                    GradientDrawable newDrawable = new GradientDrawable(ori, gradColors);
                    newDrawable.mutate();
                    v.setBackgroundDrawable(newDrawable);
                } catch (Exception e) {
                    // On any reflection failure the stack trace is printed and the old background
                    // stays.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Three-stop variant of the method above, with centerColor in the middle. Its fallback path
     * behaves the same way.
     */
    public static void setGradientColors(View v, int startColor, int centerColor, int endColor) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if (drawable != null) {
            int[] gradColors = {startColor, centerColor, endColor};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                drawable.mutate();
                drawable.setColors(gradColors);
            } else {
                try {
                    // setColors is unavailable here, so a new drawable is built via reflection
                    Field gradientStateField = drawable.getClass().getDeclaredField("mGradientState");
                    gradientStateField.setAccessible(true);

                    Object gradientState = gradientStateField.get(drawable);
                    Field orientationField = gradientState.getClass().getDeclaredField("mOrientation");
                    orientationField.setAccessible(true);
                    GradientDrawable.Orientation ori = (GradientDrawable.Orientation) orientationField.get(gradientState);

                    GradientDrawable newDrawable = new GradientDrawable(ori, gradColors);
                    newDrawable.mutate();
                    v.setBackgroundDrawable(newDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets a solid fill on a GradientDrawable background after mutating it. A null background does
     * nothing.
     */
    public static void setGradientColor(View v, int color) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if (drawable != null) {
            drawable.mutate();
            drawable.setColor(color);
        }
    }

    /**
     * Expects a LayerDrawable whose background layer is a GradientDrawable; if that layer is
     * missing, nothing changes. The background and secondary-progress layers both get
     * colorRemaining, and the progress layer becomes a left-to-right gradient from colorFrom to
     * colorTo.
     */
    public static void styleProgressBar(ProgressBar progressBar, int colorRemaining, int colorFrom, int colorTo) {
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        layerDrawable.mutate();

        GradientDrawable drawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);

        if (drawable != null) {
            drawable.mutate();
            drawable.setColor(colorRemaining);

            // The radius is in pixels, because setCornerRadii takes raw pixel values.
            float cornerRadii = 8;
            float[] radius = {
                    cornerRadii, cornerRadii, cornerRadii,
                    cornerRadii, cornerRadii, cornerRadii,
                    cornerRadii, cornerRadii, cornerRadii,
                    cornerRadii, cornerRadii, cornerRadii
            };
            int[] gradientColors = new int[]{
                    colorFrom,
                    colorTo
            };
            GradientDrawable primaryDrawable = new GradientDrawable();
            primaryDrawable.setCornerRadii(radius);
            primaryDrawable.setColor(colorRemaining);

            GradientDrawable secondaryDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
            secondaryDrawable.setCornerRadii(radius);

            // Clipping from the start edge reveals the gradient in proportion to the level the
            // ProgressBar sets. The gradient therefore spans the whole bar instead of being
            // squeezed into the filled part.
            ClipDrawable clipDrawable = new ClipDrawable(secondaryDrawable, Gravity.START, ClipDrawable.HORIZONTAL);

            // Layers are found by the standard android ids, and any id absent from the layer list
            // is left as it was.
            layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, primaryDrawable);
            layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
        }
    }

    /**
     * Gives the button a flat background with 2 px rounded corners: colorPressed while pressed or
     * activated, colorPrimary otherwise.
     */
    public static void styleButton(final Button button, final int colorPrimary, final int colorPressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        float border = 2;
        float cornerRadii = border;
        float[] corners = new float[]{cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii,
                cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii};
        GradientDrawable onStateDrawable = new GradientDrawable();
        onStateDrawable.setCornerRadii(corners);
        onStateDrawable.setColor(colorPrimary);

        GradientDrawable onPressDrawable = new GradientDrawable();
        onPressDrawable.setCornerRadii(corners);
        onPressDrawable.setColor(colorPressed);

        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // everything, so the default entry must be added last.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, onPressDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_activated}, onPressDrawable);
        stateListDrawable.addState(new int[]{}, onStateDrawable);

        // setBackground exists from API 16; older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(stateListDrawable);
        } else {
            button.setBackgroundDrawable(stateListDrawable);
        }
    }
}
