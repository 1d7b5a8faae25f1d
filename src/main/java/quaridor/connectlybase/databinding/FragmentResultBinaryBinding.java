/*
 * Exposes the views of the two-answer results screen for the owning fragment: loading and content
 * areas, two toggle buttons, a pie chart with two labelled values, and two response lists.
 * Inflating, or binding a view tagged for fragment_result_binary, runs the constructor. It maps
 * the root and thirteen views by id into a fourteen-slot array and schedules a rebind. No
 * expression is bound, so executeBindings only clears the full-rebind bit that invalidateAll sets.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Binds the two-answer results: a pie chart with the two values and the lists of who answered.
 * It has no variables; the fragment fills everything.
 */
public class FragmentResultBinaryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.LinearLayout contentView;
    /**
     * Nothing in this binding links the buttons to the headers or lists; any switching between
     * sections is left to the code that uses these fields.
     */
    public final android.widget.Button showChartButton;
    public final android.widget.Button showResponsesButton;
    public final android.widget.LinearLayout chartHeader;
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    /**
     * Label and value views come in blue and red pairs, at slots 7 to 8 and 9 to 10.
     */
    public final android.widget.TextView blueLabelText;
    public final android.widget.TextView blueValueText;
    public final android.widget.TextView redLabelText;
    public final android.widget.TextView redValueText;
    public final android.widget.LinearLayout responsesHeader;
    /**
     * The two lists sit at slots 12 and 13, the last entries in the array.
     */
    public final android.widget.LinearLayout redResponsesList;
    public final android.widget.LinearLayout otherResponsesList;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public FragmentResultBinaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 and ids 1 to 13 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; it held the layout marker that bind checked.
        this.rootLayout.setTag(null);
        this.loadingView = (android.widget.ProgressBar) bindings[1];
        this.contentView = (android.widget.LinearLayout) bindings[2];
        this.showChartButton = (android.widget.Button) bindings[3];
        this.showResponsesButton = (android.widget.Button) bindings[4];
        this.chartHeader = (android.widget.LinearLayout) bindings[5];
        this.pieChart = (com.github.mikephil.charting.charts.PieChart) bindings[6];
        this.blueLabelText = (android.widget.TextView) bindings[7];
        this.blueValueText = (android.widget.TextView) bindings[8];
        this.redLabelText = (android.widget.TextView) bindings[9];
        this.redValueText = (android.widget.TextView) bindings[10];
        this.responsesHeader = (android.widget.LinearLayout) bindings[11];
        this.redResponsesList = (android.widget.LinearLayout) bindings[12];
        this.otherResponsesList = (android.widget.LinearLayout) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets to the single full-rebind bit and schedules a pass that binds nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses to clear them, so it cannot
     * see a half-updated value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables, every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; after that, hasPendingBindings returns false until
     * the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    /**
     * Uses the default component; the overload below takes an explicit one.
     */
    public static FragmentResultBinaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentResultBinaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentResultBinaryBinding>inflate(inflater, R.layout.fragment_result_binary, root, attachToRoot, bindingComponent);
    }

    /**
     * Fails fast on a view from another layout, reporting the tag found, before any view is cast.
     */
    public static FragmentResultBinaryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_result_binary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResultBinaryBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Entries 1 to 13 here must match the indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.showChartButton, 3);
        sViewsWithIds.put(R.id.showResponsesButton, 4);
        sViewsWithIds.put(R.id.chartHeader, 5);
        sViewsWithIds.put(R.id.pieChart, 6);
        sViewsWithIds.put(R.id.blueLabelText, 7);
        sViewsWithIds.put(R.id.blueValueText, 8);
        sViewsWithIds.put(R.id.redLabelText, 9);
        sViewsWithIds.put(R.id.redValueText, 10);
        sViewsWithIds.put(R.id.responsesHeader, 11);
        sViewsWithIds.put(R.id.redResponsesList, 12);
        sViewsWithIds.put(R.id.otherResponsesList, 13);
    }
}
