/*
 * Click listener that fixes one fragment and one group at creation and passes both, with the
 * clicked view, to dispatchOpenGroupDetail; showJoinMessage uses it as the join snackbar's Open
 * action.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.BasicGroup;

import android.view.View;


final class GroupSearchOpenClickListener implements View.OnClickListener {
    private final BasicGroup group;
    private final GroupSearchFragment fragment;

    private GroupSearchOpenClickListener(GroupSearchFragment groupSearchFragment, BasicGroup basicGroup) {
        this.fragment = groupSearchFragment;
        this.group = basicGroup;
    }

    public static View.OnClickListener create(GroupSearchFragment fragment, BasicGroup group) {
        return new GroupSearchOpenClickListener(fragment, group);
    }

    @Override
    public void onClick(View view) {
        GroupSearchFragment.dispatchOpenGroupDetail(this.fragment, this.group, view);
    }
}
