/*
 * Hosts GroupPendingInviteFragment below a titled toolbar and hands it this activity's intent
 * extras as arguments. Group invite events from the Otto bus are passed on to that fragment when
 * they match.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.event.GroupInviteEvent;
import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.ui.BaseActivity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

public class GroupJoinRequestsActivity extends BaseActivity {

	private ActivityFrameWithTitleBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_with_title);

		setSupportActionBar(binding.toolbar);
		setTitle(null);
		binding.titleText.setText(R.string.title_join_requests);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_image));
		applyStatusBarPadding(binding.toolbar);
		// The fragment manager restores the fragment on recreation, so adding it only on first
		// creation avoids a second copy in the container.
		if(savedInstanceState == null) {
			GroupPendingInviteFragment fragment = new GroupPendingInviteFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected View[] getPaddedViews() {
		return new View[]{binding.toolbar};
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				isHandled = true;
				break;
			default:
				isHandled = super.onOptionsItemSelected(item);
				break;
		}
		return isHandled;
	}

	@com.squareup.otto.Subscribe
	public void onGroupInviteEvent(final GroupInviteEvent groupInviteEvent) {
		// Events are forwarded only when inviteResponse is 0, the invite type is 202, and the
		// container currently holds the pending invite fragment.
		if (groupInviteEvent.inviteResponse == 0) {
			// Looks up whatever currently fills the container; the instanceof check also rejects
			// null.
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
			if (fragment instanceof GroupPendingInviteFragment) {
				if (groupInviteEvent.groupInvite.getType() == 202) {
					((GroupPendingInviteFragment) fragment).onGroupInviteEvent(groupInviteEvent);
				}
			}
		}
	}


}
