package quaridor.connectlybase.ui.group;

import android.view.View;

/**
 * Click listener that forwards the clicked View to onRemoveClick on the
 * AddGroupJoinFormActivity.FieldViewHolder given to create. Each holder therefore needs its own
 * listener instance.
 */
final class JoinFormClickListener implements View.OnClickListener {
	private final AddGroupJoinFormActivity.FieldViewHolder joinForm;

	private JoinFormClickListener(AddGroupJoinFormActivity.FieldViewHolder joinForm) {
		this.joinForm = joinForm;
	}

	@Override
	public void onClick(View v) {
		joinForm.onRemoveClick(v);
	}

	public static View.OnClickListener create(AddGroupJoinFormActivity.FieldViewHolder joinForm) {
		return new JoinFormClickListener(joinForm);
	}
}
