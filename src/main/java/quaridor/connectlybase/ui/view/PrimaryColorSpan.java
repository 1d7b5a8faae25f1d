/*
 * Clickable text span that draws its text in the app's primary colour without an underline;
 * onClick does nothing, so the span only changes how the text looks.
 */
package quaridor.connectlybase.ui.view;

import quaridor.connectlybase.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class PrimaryColorSpan extends ClickableSpan {
    Context context;

    public PrimaryColorSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // remove underline
        ds.setUnderlineText(false);
        // set color
        ds.setColor(ContextCompat.getColor(context, R.color.primary_color));
    }
}
