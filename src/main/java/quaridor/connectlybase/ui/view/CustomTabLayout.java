/*
 * TabLayout that draws the text of every added tab in a bold typeface loaded from the app's
 * assets. Each constructor loads the typeface once. addTab, after the superclass has built the tab
 * view, walks that view's direct children and applies the typeface to any TextView.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomTabLayout extends TabLayout {
    private Typeface typeface;

    public CustomTabLayout(Context context) {
        super(context);
        loadTypeface();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTypeface();
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // Assumes the first child is the strip holding one view per tab in tab order, so the tab's
        // position indexes its view.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();

        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            // Only direct children are checked; a TextView nested deeper in a custom tab view
            // keeps its own font.
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }

    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
    }
}
