/*
 * Exposes the views of the verification screen so screen code can drive them directly: the otp1 to
 * otp4 inputs, the verify and resend buttons with their layouts and progress bars, and message and
 * error text. This binding only styles. The constructor's invalidateAll sets 0x1, and the
 * following pass applies fonts to the title, subtitle, message and error texts and the two
 * buttons. There are no variables, so after that pass only screen code changes the views.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class VerificationBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view registered under the rootLayout id lands in slot 7 and becomes scrollView. The
        // rootLayout field is the separate outer view in slot 0.
        sViewsWithIds.put(R.id.rootLayout, 7);
        sViewsWithIds.put(R.id.layoutOTP, 8);
        sViewsWithIds.put(R.id.OTP1, 9);
        sViewsWithIds.put(R.id.OTP2, 10);
        sViewsWithIds.put(R.id.OTP3, 11);
        sViewsWithIds.put(R.id.OTP4, 12);
        sViewsWithIds.put(R.id.layoutProgressOTP, 13);
        sViewsWithIds.put(R.id.progressOTP, 14);
        sViewsWithIds.put(R.id.layoutVerify, 15);
        sViewsWithIds.put(R.id.progressVerify, 16);
        sViewsWithIds.put(R.id.layoutResend, 17);
        sViewsWithIds.put(R.id.progressResend, 18);
        sViewsWithIds.put(R.id.back, 19);
    }

    public final android.widget.EditText otp1Input;
    public final android.widget.EditText otp2Input;
    public final android.widget.EditText otp3Input;
    public final android.widget.EditText otp4Input;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView backImage;
    public final android.widget.LinearLayout otpLayout;
    public final android.widget.LinearLayout otpProgressLayout;
    public final android.widget.RelativeLayout resendLayout;
    public final android.widget.RelativeLayout verifyLayout;
    /**
     * Private fields are still reachable through public aliases where one is declared, as
     * messageText is through timerText.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView messageText;
    public final android.widget.TextView errorText;
    public final android.widget.ProgressBar otpProgress;
    public final android.widget.ProgressBar resendProgress;
    public final android.widget.ProgressBar verifyProgress;
    public final android.widget.Button resendButton;
    public final android.widget.ScrollView scrollView;
    public final android.widget.Button verifyButton;
    private long dirtyFlags = -1;

    // Names the screens use for the views above.
    public final android.widget.TextView timerText;

    public VerificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 20 slots: ids fill 7 to 19, and the seven views at 0 to 6 have no id entry and are the
        // only ones whose tags are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.otp1Input = (android.widget.EditText) bindings[9];
        this.otp2Input = (android.widget.EditText) bindings[10];
        this.otp3Input = (android.widget.EditText) bindings[11];
        this.otp4Input = (android.widget.EditText) bindings[12];
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[19];
        this.otpLayout = (android.widget.LinearLayout) bindings[8];
        this.otpProgressLayout = (android.widget.LinearLayout) bindings[13];
        this.resendLayout = (android.widget.RelativeLayout) bindings[17];
        this.verifyLayout = (android.widget.RelativeLayout) bindings[15];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
        this.errorText = (android.widget.TextView) bindings[2];
        this.errorText.setTag(null);
        this.otpProgress = (android.widget.ProgressBar) bindings[14];
        this.resendProgress = (android.widget.ProgressBar) bindings[18];
        this.verifyProgress = (android.widget.ProgressBar) bindings[16];
        this.resendButton = (android.widget.Button) bindings[6];
        this.resendButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[7];
        this.verifyButton = (android.widget.Button) bindings[5];
        this.verifyButton.setTag(null);
        // timerText is the very object held in messageText, so text or visibility set through
        // either shows on one view, and the font applied to messageText covers both.
        this.timerText = this.messageText;
        setRootTag(root);
        // Called after every field is assigned, because the binding pass it schedules reads
        // messageText and the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, so assigning it marks everything for rebinding.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch has only a default branch, so every variable id is refused with false.
        boolean variableSet = true;
        switch(variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the constructor's invalidateAll, or a later one, sets 0x1, so the fonts are applied
        // once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.subtitleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.messageText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.errorText, "OpenSans-Regular.ttf");
            // Both buttons get the bold face; the four text views get the regular face.
            quaridor.connectlybase.utils.FontUtils.setFont(this.resendButton, "OpenSans-Bold.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.verifyButton, "OpenSans-Bold.ttf");
        }
    }

    public static VerificationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged for another layout fails here with a RuntimeException instead of failing
        // later on a cast.
        if (!"layout/activity_verification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerificationBinding(bindingComponent, view);
    }
}
