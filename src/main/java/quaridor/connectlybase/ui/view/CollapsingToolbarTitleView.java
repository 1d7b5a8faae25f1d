package quaridor.connectlybase.ui.view;

import quaridor.connectlybase.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title and subtitle container. Each child is hidden when its text is empty.
 */
public class CollapsingToolbarTitleView extends LinearLayout {
    TextView titleView, subTitleView;

    public CollapsingToolbarTitleView(Context context) {
        super(context);
    }

    public CollapsingToolbarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CollapsingToolbarTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.collapsingToolbarTitle);
        subTitleView = (TextView) findViewById(R.id.collapsingToolbarSubTitle);
    }

    /**
     * set title
     *
     * @param title - empty or null title will make view gone
     */
    public void setTitle(String title) {
        setTextOrHide(titleView, title);
    }

    /**
     * set sub title
     *
     * @param subTitle - empty or null title will make view gone
     */
    public void setSubTitle(String subTitle) {
        setTextOrHide(subTitleView, subTitle);
    }

    /**
     * set text if not empty else set text view visibility gone
     *
     * @param textView - text view to be set
     * @param text     - text
     */
    private void setTextOrHide(TextView textView, String text) {
        // Null and "" are treated the same. A hidden view keeps its previous text, because setText
        // is skipped.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }
}
