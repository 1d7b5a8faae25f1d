/*
 * Holds the views of the announcement results screen: loading and content areas, a pie chart, and
 * three tab groups with their lists. The owning fragment gets the instance through inflate or bind
 * and writes to these public fields directly. The binding itself binds no expression, so its flag
 * cycle only sets and clears a full-rebind bit. The constructor needs a root tagged for
 * fragment_result_announcement and maps every view by id into a sixteen-slot array.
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
 * Binds the announcement results: a chart and three tabs (not seen, seen, not read) with their
 * user lists. It has no variables; the fragment fills everything.
 */
public class FragmentResultAnnouncementBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ProgressBar progress;
    public final android.widget.LinearLayout content;
    public final com.github.mikephil.charting.charts.PieChart chart;
    /**
     * Tabs are numbered first to third, and each tab's count, indicator and list share its
     * ordinal. Tab, count and indicator sit at slots 4 to 6, 7 to 9 and 10 to 12, and the lists at
     * 13 to 15.
     */
    public final android.widget.LinearLayout firstTab;
    public final android.widget.TextView firstCount;
    /**
     * The indicators are plain Views, so only View methods apply to them without a cast.
     */
    public final android.view.View firstIndicator;
    public final android.widget.LinearLayout secondTab;
    public final android.widget.TextView secondCount;
    public final android.view.View secondIndicator;
    public final android.widget.LinearLayout thirdTab;
    public final android.widget.TextView thirdCount;
    public final android.view.View thirdIndicator;
    public final android.widget.LinearLayout firstList;
    public final android.widget.LinearLayout secondList;
    public final android.widget.LinearLayout thirdList;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public FragmentResultAnnouncementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root at 0 and the fifteen id-mapped views at 1 to 15, matching the
        // indices in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[1];
        this.content = (android.widget.LinearLayout) bindings[2];
        this.chart = (com.github.mikephil.charting.charts.PieChart) bindings[3];
        this.firstTab = (android.widget.LinearLayout) bindings[4];
        this.firstCount = (android.widget.TextView) bindings[5];
        this.firstIndicator = (android.view.View) bindings[6];
        this.secondTab = (android.widget.LinearLayout) bindings[7];
        this.secondCount = (android.widget.TextView) bindings[8];
        this.secondIndicator = (android.view.View) bindings[9];
        this.thirdTab = (android.widget.LinearLayout) bindings[10];
        this.thirdCount = (android.widget.TextView) bindings[11];
        this.thirdIndicator = (android.view.View) bindings[12];
        this.firstList = (android.widget.LinearLayout) bindings[13];
        this.secondList = (android.widget.LinearLayout) bindings[14];
        this.thirdList = (android.widget.LinearLayout) bindings[15];
        // Lets DataBindingUtil return this binding from the root later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single full-rebind bit is enough, since nothing is bound from a variable.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until the first executeBindings clears the flag.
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
     * Returns false for every id; callers work through the public view fields instead.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The constructor passes 0 observed fields, so no change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock; there is nothing to bind afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static FragmentResultAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params, and attachToRoot decides whether the root is added to it.
     */
    public static FragmentResultAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentResultAnnouncementBinding>inflate(inflater, R.layout.fragment_result_announcement, root, attachToRoot, bindingComponent);
    }

    public static FragmentResultAnnouncementBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the announcement layout's marker, before any view is
        // cast.
        if (!"layout/fragment_result_announcement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResultAnnouncementBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // The order here fixes each field's array index in the constructor; changing one means
        // changing both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.chart, 3);
        sViewsWithIds.put(R.id.firstTab, 4);
        sViewsWithIds.put(R.id.firstCount, 5);
        sViewsWithIds.put(R.id.firstIndicator, 6);
        sViewsWithIds.put(R.id.secondTab, 7);
        sViewsWithIds.put(R.id.secondCount, 8);
        sViewsWithIds.put(R.id.secondIndicator, 9);
        sViewsWithIds.put(R.id.thirdTab, 10);
        sViewsWithIds.put(R.id.thirdCount, 11);
        sViewsWithIds.put(R.id.thirdIndicator, 12);
        sViewsWithIds.put(R.id.firstList, 13);
        sViewsWithIds.put(R.id.secondList, 14);
        sViewsWithIds.put(R.id.thirdList, 15);
    }
}
