/*
 * Drives a hold-to-record voice button in the chat's bottom bar. A press on the voice icon, when
 * recording is allowed, shows a round button and reports that recording started. While the button
 * is visible it follows the finger horizontally within limits set in onLayout. Sliding onto the
 * cancel text, or left of the lower limit, hides that text. On release, its hidden state is
 * reported as a cancel. onFinishInflate must run before onLayout and touch handling, since both
 * read the views it looks up.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.utils.MathUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatBottomLayout extends FrameLayout {
    ImageView voiceIcon;
    ImageView voiceButtonFab;
    LinearLayout voiceMessageLayout;
    /**
     * Limits for the button's centre x in this layout's coordinates: max is the button's laid-out
     * centre and min is half a button right of the cancel text.
     */
    private float maxFabX;
    private float minFabX;
    private float fabSize;
    TextView swipeCancelText;
    private VoiceMessageEventListener voiceEventListener;
    private GestureDetector gestureDetector;

    public interface VoiceMessageEventListener {
        void onVoiceStarted();

        void onVoiceFinished(boolean isCancelled);

        boolean isRecordingAllowed();
    }

    public ChatBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only onDown matters: returning false there refuses the gesture, so later events of it
        // never reach onTouchEvent. A null listener counts as recording allowed.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                boolean handled;
                if (ChatBottomLayout.this.voiceEventListener != null && !ChatBottomLayout.this.voiceEventListener.isRecordingAllowed()) {
                    handled = false;
                } else {
                    handled = ChatBottomLayout.this.isOverVoiceIcon(motionEvent.getRawX());
                    if (handled) {
                        ChatBottomLayout.this.showFab();
                    }
                }
                return handled;
            }
        });
        // With long press off, holding the finger still raises no long-press callback while
        // recording.
        gestureDetector.setIsLongpressEnabled(false);
        fabSize = getResources().getDimension(R.dimen.voice_message_fab_size);
    }

    public void setVoiceMessageEventListener(VoiceMessageEventListener listener) {
        this.voiceEventListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        voiceButtonFab = (ImageView) findViewById(R.id.voiceButtonFAB);
        swipeCancelText = (TextView) findViewById(R.id.swipeCancelText);
        voiceIcon = (ImageView) findViewById(R.id.voice);
        voiceMessageLayout = (LinearLayout) findViewById(R.id.voiceMessageLayout);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example with fabSize 56: a button left of 600 gives maxFabX 628, and cancel text at x
        // 100 gives minFabX 128.
        maxFabX = ((float) voiceButtonFab.getLeft()) + (fabSize / 2.0f);
        minFabX = swipeCancelText.getX() + (fabSize / 2.0f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (voiceButtonFab.getVisibility() == VISIBLE) {
            voiceButtonFab.setX(clampFabX(event.getX()));
        }
        // Runs before super dispatch, so onTouchEvent's ACTION_UP check sees the visibility set
        // from that same event.
        swipeCancelText.setVisibility(isTouchOnCancel(event) ? View.INVISIBLE : View.VISIBLE);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
            boolean swipedToCancel;
            // Cancelled exactly when the cancel text is hidden, meaning the finger was last over
            // the cancel area.
            if (swipeCancelText.getVisibility() != VISIBLE) {
                swipedToCancel = true;
            } else {
                swipedToCancel = false;
            }
            hideFab(swipedToCancel);
            handled = true;
        }
        return handled;
    }

    private float clampFabX(float eventX) {
        // Continuing the example, event x 700 clamps to 628 and gives 600, the button's own left.
        // Event x 50 clamps to 128 and gives 100, lining the button up with the cancel text.
        return MathUtils.clamp(eventX, minFabX, maxFabX) - (fabSize / 2.0f);
    }

    private boolean isTouchOnCancel(MotionEvent motionEvent) {
        // Mixes screen x for the text's span with local x for the limit, as isInsideView works in
        // screen coordinates.
        return isInsideView(swipeCancelText, motionEvent.getRawX()) || motionEvent.getX() < minFabX;
    }

    private void showFab() {
        if (voiceEventListener != null) {
            voiceEventListener.onVoiceStarted();
        }
        voiceMessageLayout.setVisibility(VISIBLE);
        voiceButtonFab.setVisibility(VISIBLE);
        voiceButtonFab.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).start();
        voiceIcon.setVisibility(View.INVISIBLE);
    }

    private void hideFab(boolean isSwipedCancelled) {
        if (voiceEventListener != null) {
            voiceEventListener.onVoiceFinished(isSwipedCancelled);
        }
        voiceMessageLayout.setVisibility(GONE);
        // resetFab runs only after the shrink ends, so the button stays visible during the
        // animation.
        voiceButtonFab.animate().setDuration(200L).scaleX(0.0f).scaleY(0.0f).withEndAction(this::resetFab).start();
        voiceIcon.setVisibility(VISIBLE);
    }

    final void resetFab() {
        voiceButtonFab.setTranslationX(0.0f);
        voiceButtonFab.setVisibility(GONE);
    }

    public boolean isOverVoiceIcon(float x) {
        return isInsideView(voiceIcon, x);
    }

    /**
     * Checks only the horizontal span, inclusive at both edges; y is ignored.
     */
    private static boolean isInsideView(View view, float x) {
        int[] viewLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        int viewX = viewLoc[0];
        int width = view.getWidth();
        return x >= ((float) viewX) && x <= ((float) (viewX + width));
    }

}
