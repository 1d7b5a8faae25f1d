/*
 * Long-click listener for a SingleChoiceViewHolder row. It delegates to the static
 * ChatAdapter.onSingleChoiceLongClick and returns that result, which Android reads as whether the
 * long click was consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class UserRowLongClick implements View.OnLongClickListener {
    private final ChatAdapter.SingleChoiceViewHolder row;

    private UserRowLongClick(ChatAdapter.SingleChoiceViewHolder row2) {
        this.row = row2;
    }

    public static View.OnLongClickListener create(ChatAdapter.SingleChoiceViewHolder row2) {
        return new UserRowLongClick(row2);
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatAdapter.onSingleChoiceLongClick(this.row, view);
    }
}
