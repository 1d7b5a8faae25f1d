/*
 * Wraps the inflated choice-results layout in a binding object that exposes ten of its views as
 * public fields for the owning fragment to drive. A caller gets an instance from either inflate
 * overload or from bind on an already inflated view. Both paths end in the constructor, which maps
 * the view tree into an array by the ids in sViewsWithIds and schedules a first rebind. Since no
 * layout expression is bound, the cycle of invalidateAll, hasPendingBindings and executeBindings
 * only sets, reports and clears one full-rebind bit.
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
 * Binds the choice-poll results: a bar chart and the answers by response and by person. It has
 * no variables; the fragment fills everything.
 */
public class BarChartResultsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ten ids fill slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.LinearLayout contentView;
    public final android.widget.Button showChartButton;
    public final android.widget.Button showResponsesButton;
    public final android.widget.TextView totalText;
    public final android.widget.LinearLayout chartHeader;
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final android.widget.LinearLayout responsesHeader;
    public final android.widget.LinearLayout byResponseList;
    public final android.widget.LinearLayout byPersonList;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public BarChartResultsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 11 sizes that array: the root plus the ten id-mapped views. Adding a view
        // means a new sViewsWithIds entry, a larger count and a new field read from the matching
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared here, once the root has been mapped; the other views are
        // located by id.
        this.rootLayout.setTag(null);
        this.loadingView = (android.widget.ProgressBar) bindings[1];
        this.contentView = (android.widget.LinearLayout) bindings[2];
        this.showChartButton = (android.widget.Button) bindings[3];
        this.showResponsesButton = (android.widget.Button) bindings[4];
        this.totalText = (android.widget.TextView) bindings[5];
        this.chartHeader = (android.widget.LinearLayout) bindings[6];
        this.barChart = (com.github.mikephil.charting.charts.BarChart) bindings[7];
        this.responsesHeader = (android.widget.LinearLayout) bindings[8];
        this.byResponseList = (android.widget.LinearLayout) bindings[9];
        this.byPersonList = (android.widget.LinearLayout) bindings[10];
        // Links this binding to the root view so DataBindingUtil can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single full-rebind bit and asks for a rebind; there are no per-variable bits to
     * keep.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has cleared the flags.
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
     * Accepts no variable id and returns false for every one, since nothing here is bound from a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and binds nothing; all view content is set by the code that
     * holds the public fields.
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
     * Uses the default DataBindingComponent; the four-argument overload lets a caller pass its
     * own.
     */
    public static BarChartResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BarChartResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BarChartResultsBinding>inflate(inflater, R.layout.fragment_result_choice, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag names fragment_result_choice. Any other view, including one
     * with no tag, throws with the tag it found before any view is cast.
     */
    public static BarChartResultsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_result_choice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarChartResultsBinding(bindingComponent, view);
    }

    static {
        // There are no included layouts, so sIncludes stays null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.showChartButton, 3);
        sViewsWithIds.put(R.id.showResponsesButton, 4);
        sViewsWithIds.put(R.id.totalText, 5);
        sViewsWithIds.put(R.id.chartHeader, 6);
        sViewsWithIds.put(R.id.barChart, 7);
        sViewsWithIds.put(R.id.responsesHeader, 8);
        sViewsWithIds.put(R.id.byResponseList, 9);
        sViewsWithIds.put(R.id.byPersonList, 10);
    }
}
