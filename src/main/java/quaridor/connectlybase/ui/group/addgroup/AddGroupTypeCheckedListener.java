/*
 * Relays a compound button's checked-state change to AddGroupTypeActivity.updateFormVisibility,
 * handing over both the button and its new checked flag so the activity can tell which control
 * changed and how.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.widget.CompoundButton;

final class AddGroupTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AddGroupTypeActivity activity;

    private AddGroupTypeCheckedListener(final AddGroupTypeActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(final AddGroupTypeActivity activity) {
        return new AddGroupTypeCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        activity.updateFormVisibility(button, isChecked);
    }
}
