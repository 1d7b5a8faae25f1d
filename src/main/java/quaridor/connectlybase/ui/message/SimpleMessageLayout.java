/*
 * Measures a message bubble so its header is wide enough for the sender name and the time side by
 * side, and the whole layout is as wide as the wider of that header and the message text. It
 * measures the children once with the spacer hidden, adds up the header content, then measures the
 * header again at that exact width.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message layout whose header is measured to fit the name and the time.
 */
public class SimpleMessageLayout extends LinearLayout {

  private TextView nameText;
  private TextView timeText;
  private TextView messageText;
  private View spaceView;
  private LinearLayout headerLayout;

  public SimpleMessageLayout(Context context) {
    super(context);
  }

  public SimpleMessageLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SimpleMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SimpleMessageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Children with these ids must exist; onMeasure uses them without null checks.
    headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
    nameText = (TextView) findViewById(R.id.name);
    timeText = (TextView) findViewById(R.id.messageTime);
    messageText = (TextView) findViewById(R.id.message);
    spaceView = findViewById(R.id.space);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Hidden for the first pass so it adds no width to what the children measure there.
    spaceView.setVisibility(View.GONE);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final LayoutParams timeParams = (LayoutParams) timeText.getLayoutParams();
    // Header width is the time plus its margins, plus the name and its margins when shown, plus
    // header padding; e.g. time 60 + 4 + 4, name 120, padding 8 + 8 gives 204, and a 150-wide
    // message leaves 204.
    int maxWidth = timeText.getMeasuredWidth() + timeParams.leftMargin + timeParams.rightMargin;

    if (nameText.getVisibility() != GONE) {
      LayoutParams nameParams = (LayoutParams) nameText.getLayoutParams();
      maxWidth += nameText.getMeasuredWidth() + nameParams.leftMargin + nameParams.rightMargin;
    }
    maxWidth += headerLayout.getPaddingLeft() + headerLayout.getPaddingRight();
    // Shown again so it takes part in the header's second measure at the exact width.
    spaceView.setVisibility(View.VISIBLE);

    maxWidth = Math.max(maxWidth, messageText.getMeasuredWidth());
    headerLayout.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    // Keeps the height from the first pass but takes the computed width.
    setMeasuredDimension(maxWidth, getMeasuredHeight());
  }
}
