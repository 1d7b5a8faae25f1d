package quaridor.connectlybase.ui.group;

import android.view.View;

/**
 * Calls SubgroupActivity.onAddClick with the clicked view. It holds a strong reference to the
 * activity for as long as it is registered.
 */
final class SubgroupClickListener implements View.OnClickListener {
    private final SubgroupActivity activity;

    private SubgroupClickListener(SubgroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(final SubgroupActivity activity) {
        return new SubgroupClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        this.activity.onAddClick(view);
    }
}
