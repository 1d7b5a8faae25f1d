/*
 * Exposes the views of the result aggregation layout as fields: a scroll root, a chart section
 * with a main label and value, three label and value pairs, graph and response headers with their
 * texts and lines, a HorizontalBarChart, a data container and a progress bar. The constructor
 * resolves nineteen views, clears the tag only on the root, stores the binding on it and
 * invalidates. executeBindings here only reads and clears the dirty flags and sets nothing on any
 * view. Callers fill these views through the public fields.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentResultAggregationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        // Eighteen views are found by id into slots 1 to 18, and the root takes slot 0, so
        // mapBindings is sized 19.
        sparseViewIds = new android.util.SparseIntArray();
        sparseViewIds.put(R.id.chartContainer, 1);
        sparseViewIds.put(R.id.mainLabel, 2);
        sparseViewIds.put(R.id.mainValue, 3);
        sparseViewIds.put(R.id.value1, 4);
        sparseViewIds.put(R.id.label1, 5);
        sparseViewIds.put(R.id.value2, 6);
        sparseViewIds.put(R.id.label2, 7);
        sparseViewIds.put(R.id.value3, 8);
        sparseViewIds.put(R.id.label3, 9);
        sparseViewIds.put(R.id.graphHeader, 10);
        sparseViewIds.put(R.id.graphText, 11);
        sparseViewIds.put(R.id.graphLine, 12);
        sparseViewIds.put(R.id.responseHeader, 13);
        sparseViewIds.put(R.id.responseText, 14);
        sparseViewIds.put(R.id.responseLine, 15);
        // The bar chart is found by R.id.barChart into slot 16 and cast to HorizontalBarChart in
        // the constructor.
        sparseViewIds.put(R.id.barChart, 16);
        sparseViewIds.put(R.id.dataContainer, 17);
        sparseViewIds.put(R.id.progressView, 18);
    }
    // views
    public final android.widget.RelativeLayout graphHeader;
    public final android.widget.RelativeLayout responseHeader;
    public final android.widget.TextView graphText;
    public final android.widget.TextView label1;
    public final android.widget.TextView value2;
    public final android.widget.TextView mainValue;
    /**
     * The scroll view is the root in slot 0 and the only view resolved from a binding tag, which
     * is why it alone gets setTag(null).
     */
    private final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout dataContainer;
    public final android.widget.TextView label3;
    public final android.widget.LinearLayout chartContainer;
    public final android.widget.TextView value3;
    /**
     * This is the chart type from the charting library imported above; the layout must declare
     * this exact class at R.id.barChart or the cast in the constructor fails.
     */
    public final HorizontalBarChart barChart;
    public final android.widget.TextView value1;
    public final android.widget.ProgressBar progressView;
    public final android.widget.TextView label2;
    public final android.widget.TextView responseText;
    /**
     * The two line fields are plain View types, so only View members are available on them without
     * a cast.
     */
    public final android.view.View responseLine;
    public final android.widget.TextView mainLabel;
    public final android.view.View graphLine;

    public FragmentResultAggregationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots are mapped: slot 0 is the scroll view and slots 1 to 18 are the ids
        // listed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includedLayouts, sparseViewIds);
        // Views resolved by id have no binding tag, so none of these assignments is followed by
        // setTag.
        this.graphHeader = (android.widget.RelativeLayout) bindings[10];
        this.responseHeader = (android.widget.RelativeLayout) bindings[13];
        this.graphText = (android.widget.TextView) bindings[11];
        this.label1 = (android.widget.TextView) bindings[5];
        this.value2 = (android.widget.TextView) bindings[6];
        this.mainValue = (android.widget.TextView) bindings[3];
        // Only slot 0 came from a tag, so this is the only setTag(null) in the constructor.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.dataContainer = (android.widget.LinearLayout) bindings[17];
        this.label3 = (android.widget.TextView) bindings[9];
        this.chartContainer = (android.widget.LinearLayout) bindings[1];
        this.value3 = (android.widget.TextView) bindings[8];
        this.barChart = (HorizontalBarChart) bindings[16];
        this.value1 = (android.widget.TextView) bindings[4];
        this.progressView = (android.widget.ProgressBar) bindings[18];
        this.label2 = (android.widget.TextView) bindings[7];
        this.responseText = (android.widget.TextView) bindings[14];
        this.responseLine = (android.view.View) bindings[15];
        this.mainLabel = (android.widget.TextView) bindings[2];
        this.graphLine = (android.view.View) bindings[12];
        // The binding is stored on the root after all nineteen fields are set.
        setRootTag(root);
        // This sets bit 0 and requests a rebind even though executeBindings updates no view, so
        // hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones start value is replaced by 0x1, matching the other bindings' use of
                // a single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After the constructor this returns true, because 0x1 is nonzero, and it returns
            // false once executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so every id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never request a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The only work is clearing the flags under the lock; no view is touched, and the fields
        // are filled by whatever code holds this binding.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentResultAggregationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This passes DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResultAggregationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // This inflates R.layout.fragment_result_aggregation via DataBindingUtil and returns this
        // binding type; attachToRoot controls whether the view joins root.
        return android.databinding.DataBindingUtil.<FragmentResultAggregationBinding>inflate(inflater, R.layout.fragment_result_aggregation, root, attachToRoot, bindingComponent);
    }
    public static FragmentResultAggregationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must match this layout, otherwise a RuntimeException is thrown that names
        // the tag found, including null.
        if (!"layout/fragment_result_aggregation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResultAggregationBinding(bindingComponent, view);
    }
}
