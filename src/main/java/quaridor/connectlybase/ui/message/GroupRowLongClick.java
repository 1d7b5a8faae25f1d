/*
 * Long-click listener for a MultiChoiceViewHolder row. It delegates to the static
 * ChatAdapter.onMultiChoiceLongClick and returns that result, which Android reads as whether the
 * long click was consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class GroupRowLongClick implements View.OnLongClickListener {
    private final ChatAdapter.MultiChoiceViewHolder row;

    private GroupRowLongClick(ChatAdapter.MultiChoiceViewHolder row2) {
        this.row = row2;
    }

    public static View.OnLongClickListener create(ChatAdapter.MultiChoiceViewHolder row2) {
        return new GroupRowLongClick(row2);
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatAdapter.onMultiChoiceLongClick(this.row, view);
    }
}
