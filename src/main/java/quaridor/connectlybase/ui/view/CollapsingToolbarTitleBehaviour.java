/*
 * CoordinatorLayout behaviour that moves and shrinks a title view as an AppBarLayout collapses.
 * The coordinator calls layoutDependsOn to tie the title to the app bar, then calls
 * onDependentViewChanged on each app bar move. That runs applyAppBarOffset, which derives a
 * collapse fraction from the app bar's y offset and scroll range, scales the inner title text,
 * repositions the whole title view and adjusts its margins. Margins and the inner title view are
 * looked up lazily on the first call and cached in fields.
 */
package quaridor.connectlybase.ui.view;

import quaridor.connectlybase.R;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class CollapsingToolbarTitleBehaviour
        extends CoordinatorLayout.Behavior<CollapsingToolbarTitleView> {
    /**
     * Sizes in sp; their ratio, 20/24 ≈ 0.833, is the smallest scale the title shrinks to.
     */
    private int collapsedTextSize = 20;
    private int expandedTextSize = 24;

    private Context context;

    private int leftMarginStart;
    private int leftMarginEnd;
    private int bottomMargin;
    private int rightMargin;

    /**
     * Inner TextView found inside the child on first use; scaling is applied to it, while
     * translation and margins are applied to the child container.
     */
    private TextView titleView;

    /**
     * Records whether the child was set GONE, so visibility changes only on transitions; it is
     * used only below Lollipop.
     */
    private boolean titleHidden;


    /**
     * attrs is unused; this (Context, AttributeSet) signature is what CoordinatorLayout needs to
     * create the behaviour from a layout attribute.
     */
    public CollapsingToolbarTitleBehaviour(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CollapsingToolbarTitleView child, View dependency) {
        return this.isAppBarDependency(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CollapsingToolbarTitleView child,
                                          View dependency) {
        return this.applyAppBarOffset(parent, child, dependency);
    }

    public boolean isAppBarDependency(CoordinatorLayout parent, CollapsingToolbarTitleView child,
                                      View dependency) {
        // Only AppBarLayout siblings count as dependencies, and applyAppBarOffset relies on this
        // when it casts the dependency.
        return dependency instanceof AppBarLayout;
    }

    public boolean applyAppBarOffset(CoordinatorLayout parent, CollapsingToolbarTitleView child, View dependency) {
        loadMargins(child, dependency);
        // The fraction runs from 0 when expanded to 1 when fully collapsed; for example, range 300
        // and y -150 give 0.5. A scroll range of zero divides by zero in float arithmetic and
        // yields NaN or infinity.
        int range = ((AppBarLayout) dependency).getTotalScrollRange();
        float fraction = Math.abs(dependency.getY()) / range;

        // set up the title view once, at expanded size
        if (titleView == null) {
            titleView = (TextView) child.findViewById(R.id.collapsingToolbarTitle);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, expandedTextSize);
            titleView.setPivotX(0);
            // A pivot on the left edge keeps the text anchored at its start while it scales; the
            // vertical pivot is moved down by 50 pixels.
            titleView.setPivotY(titleView.getPivotY() + 50);
        }
        // Scale is 1 - fraction/2, clamped below at the collapsed/expanded ratio. Fraction 0.2
        // gives 0.9, while fraction 0.5 gives 0.75, which is under 0.833, so 0.833 is used.
        if (1 - fraction / 2 < (float) collapsedTextSize / expandedTextSize) {
            titleView.setScaleX((float) collapsedTextSize / expandedTextSize);
            titleView.setScaleY((float) collapsedTextSize / expandedTextSize);
        } else {
            titleView.setScaleX(1 - fraction / 2);
            titleView.setScaleY(1 - fraction / 2);
        }

        // translate y based on the dependency's (app bar layout's) position
        float y = dependency.getHeight() + dependency.getY() - child.getHeight();
        // y first puts the child's bottom at the app bar's visible bottom edge; this step lifts it
        // further by half the gap between action bar height and child height, scaled by the
        // fraction. For example, action bar 56, child 40 and fraction 1 move it up by another 8
        // pixels.
        y -= (getActionBarSize() - child.getHeight()) * fraction / 2;
        // remove bottom margin
        y -= bottomMargin * (1 - fraction);

        // The left margin grows from leftMarginStart to start plus end as the fraction goes from 0
        // to 1; the int cast truncates, so 0.5 of 15 adds 7.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.leftMargin = leftMarginStart + (int) (leftMarginEnd * fraction);
        layoutParams.rightMargin = rightMargin;
        child.setLayoutParams(layoutParams);
        child.setY(y);

        // The title is hidden only when the fraction is exactly 1, and shown again as soon as the
        // bar starts to expand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // hide if toolbar collapsed
            if (titleHidden && fraction < 1) {
                titleHidden = false;
                child.setVisibility(View.VISIBLE);
            } else if (!titleHidden && fraction == 1) {
                titleHidden = true;
                child.setVisibility(View.GONE);
            }
        }

        // Returning true tells the coordinator that the child's position or size changed.
        return true;
    }

    /**
     * Reads each margin from dimension resources the first time. Zero is treated as not loaded, so
     * a margin resource that is 0 is read again on every call.
     */
    private void loadMargins(CollapsingToolbarTitleView child, View dependency) {
        if (leftMarginStart == 0) {
            leftMarginStart = context.getResources().getDimensionPixelOffset(
                    R.dimen.collapsing_toolbar_title_start_margin_left);
        }
        if (leftMarginEnd == 0) {
            leftMarginEnd = context.getResources().getDimensionPixelOffset(
                    R.dimen.collapsing_toolbar_title_end_margin_left);
        }
        if (bottomMargin == 0) {
            bottomMargin = context.getResources().getDimensionPixelOffset(
                    R.dimen.collapsing_toolbar_title_start_margin_bottom);
        }
        if (rightMargin == 0) {
            rightMargin = context.getResources().getDimensionPixelOffset(
                    R.dimen.collapsing_toolbar_title_end_margin_right);
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels and returns 0 if the theme does not
     * define it, which removes the extra lift in applyAppBarOffset.
     */
    public int getActionBarSize() {
        int actionBarSize = 0;
        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return actionBarSize;
    }
}
