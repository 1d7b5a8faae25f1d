package quaridor.connectlybase.ui.group;

import android.view.View;


/**
 * Shared stateless singleton that holds no activity reference, so every click reaches the static
 * onEmptyClick with only the view.
 */
final class UpdateGroupNoOpClickListener implements View.OnClickListener {
    private static final UpdateGroupNoOpClickListener INSTANCE = new UpdateGroupNoOpClickListener();

    private UpdateGroupNoOpClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        UpdateGroupActivity.onEmptyClick(view);
    }
}
