package quaridor.connectlybase.ui.group;

import android.view.View;


/**
 * Routes clicks through the static dispatchViewCreatedClick bridge rather than an instance method,
 * passing the activity explicitly as the first argument.
 */
final class UpdateGroupActivityClickListener implements View.OnClickListener {
    private final UpdateGroupActivity activity;

    private UpdateGroupActivityClickListener(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateGroupActivity activity) {
        return new UpdateGroupActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        UpdateGroupActivity.dispatchViewCreatedClick(this.activity, view);
    }
}
