package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Long presses on UserRowHolder2 rows; the holder is the only state carried.
 */
final class UserRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.UserRowHolder2 holder;

    private UserRowLongClickListener(ChatAdapter.UserRowHolder2 holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.UserRowHolder2 holder) {
        return new UserRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatAdapter.access$11500(this.holder, view);
    }
}
