/*
 * Exposes the views of the event results screen for the owning fragment: loading and content
 * areas, a pie chart, three tabs each with a value text and a plain View, and three response
 * lists. Both inflate and bind reach the constructor, which maps the root and fifteen views by id
 * into a sixteen-slot array and schedules a rebind. With no bound expressions, invalidateAll,
 * hasPendingBindings and executeBindings only set, report and clear one full-rebind bit.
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
 * Binds the event results: a pie chart and three tabs with their counts and lists of people.
 * It has no variables; the fragment fills everything.
 */
public class FragmentResultEventBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.LinearLayout contentView;
    public final com.github.mikephil.charting.charts.PieChart chart;
    /**
     * Each tab's fields follow its order: firstTab with countValue and countChart at slots 4 to 6,
     * secondTab with groupValue and groupChart at 7 to 9, and thirdTab with listValue and
     * listChart at 10 to 12.
     */
    public final android.widget.LinearLayout firstTab;
    public final android.widget.TextView countValue;
    /**
     * countChart, groupChart and listChart are plain Views; only chart is a PieChart.
     */
    public final android.view.View countChart;
    public final android.widget.LinearLayout secondTab;
    public final android.widget.TextView groupValue;
    public final android.view.View groupChart;
    public final android.widget.LinearLayout thirdTab;
    public final android.widget.TextView listValue;
    public final android.view.View listChart;
    /**
     * The lists sit at slots 13 to 15, in the same count, group, list order as the tabs' value
     * fields.
     */
    public final android.widget.LinearLayout countResponses;
    public final android.widget.LinearLayout groupResponses;
    public final android.widget.LinearLayout listResponses;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public FragmentResultEventBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root at 0 and the fifteen id-mapped views at 1 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag, which bind checked, is cleared once the root is mapped.
        this.rootLayout.setTag(null);
        this.loadingView = (android.widget.ProgressBar) bindings[1];
        this.contentView = (android.widget.LinearLayout) bindings[2];
        this.chart = (com.github.mikephil.charting.charts.PieChart) bindings[3];
        this.firstTab = (android.widget.LinearLayout) bindings[4];
        this.countValue = (android.widget.TextView) bindings[5];
        this.countChart = (android.view.View) bindings[6];
        this.secondTab = (android.widget.LinearLayout) bindings[7];
        this.groupValue = (android.widget.TextView) bindings[8];
        this.groupChart = (android.view.View) bindings[9];
        this.thirdTab = (android.widget.LinearLayout) bindings[10];
        this.listValue = (android.widget.TextView) bindings[11];
        this.listChart = (android.view.View) bindings[12];
        this.countResponses = (android.widget.LinearLayout) bindings[13];
        this.groupResponses = (android.widget.LinearLayout) bindings[14];
        this.listResponses = (android.widget.LinearLayout) bindings[15];
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only one bit exists; setting it schedules a pass that binds nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has run once after construction or after invalidateAll.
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
     * No variable is accepted, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The constructor passes 0 observed fields, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; the views are filled by the owning fragment, not here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static FragmentResultEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params, and attachToRoot decides whether the root is added to it.
     */
    public static FragmentResultEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentResultEventBinding>inflate(inflater, R.layout.fragment_result_event, root, attachToRoot, bindingComponent);
    }

    public static FragmentResultEventBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or an untagged one, throws with the tag found.
        if (!"layout/fragment_result_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResultEventBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // The indices here must stay in step with the constructor's reads; a new view needs both
        // an entry and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.chart, 3);
        sViewsWithIds.put(R.id.firstTab, 4);
        sViewsWithIds.put(R.id.countValue, 5);
        sViewsWithIds.put(R.id.countChart, 6);
        sViewsWithIds.put(R.id.secondTab, 7);
        sViewsWithIds.put(R.id.groupValue, 8);
        sViewsWithIds.put(R.id.groupChart, 9);
        sViewsWithIds.put(R.id.thirdTab, 10);
        sViewsWithIds.put(R.id.listValue, 11);
        sViewsWithIds.put(R.id.listChart, 12);
        sViewsWithIds.put(R.id.countResponses, 13);
        sViewsWithIds.put(R.id.groupResponses, 14);
        sViewsWithIds.put(R.id.listResponses, 15);
    }
}
