package quaridor.connectlybase.ui.group;

import android.view.View;

/**
 * Forwards each focus change unchanged to SubgroupActivity.setFabVisible, passing the view and its
 * new focus state.
 */
final class SubgroupFocusListener implements View.OnFocusChangeListener {
    private final SubgroupActivity activity;

    private SubgroupFocusListener(SubgroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener of(final SubgroupActivity activity) {
        return new SubgroupFocusListener(activity);
    }

    @Override
    public void onFocusChange(final View view, final boolean flag) {
        this.activity.setFabVisible(view, flag);
    }
}
