/*
 * Holds the login screen's views and gives its button, labels and input fields their typefaces on
 * the first pass. No variables or observed fields exist, so apart from the constructor's
 * invalidateAll this class schedules no pass. bind refuses a root whose tag does not name this
 * layout.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class LoginBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The rootLayout id maps to slot 6, which is cast to the ScrollView field; the
        // RelativeLayout root in slot 0 is held separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.rootLayout, 6);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.progressBar, 7);
    }
    // bit 0: full rebind
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button loginButton;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView mobileNumberLabel;
    public final android.widget.EditText mobileNumberInput;
    private final android.widget.TextView passwordLabel;
    public final android.widget.EditText passwordInput;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ScrollView scrollView;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots = 6 tagged views (0 to 5) + 2 ids (6, 7).
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.loginButton = (android.widget.Button) bindings[5];
        this.loginButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileNumberLabel = (android.widget.TextView) bindings[1];
        this.mobileNumberLabel.setTag(null);
        this.mobileNumberInput = (android.widget.EditText) bindings[2];
        this.mobileNumberInput.setTag(null);
        this.passwordLabel = (android.widget.TextView) bindings[4];
        this.passwordLabel.setTag(null);
        this.passwordInput = (android.widget.EditText) bindings[3];
        this.passwordInput.setTag(null);
        // Found by id, so its tag is left in place, as is the ScrollView's.
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.scrollView = (android.widget.ScrollView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it schedules the font pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Every variable id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bold for the button, italic for the password label, Lato for the mobile label and
        // regular OpenSans for both inputs, applied only on a full pass.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.loginButton, "OpenSans-Bold.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.mobileNumberLabel, "Lato-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.mobileNumberInput, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.passwordLabel, "OpenSans-Italic.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.passwordInput, "OpenSans-Regular.ttf");
        }
    }
    public static LoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag names this layout.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
