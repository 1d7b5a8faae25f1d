/*
 * Shows a confirm button and, when it is tapped, tells the enclosing ShareChatListener that the
 * selection is final by calling onChatsChanged. The listener is looked up again on every tap. The
 * parent fragment wins over the activity, and if neither implements the interface, only a warning
 * is logged.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.databinding.FragmentConfirmBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ShareConfirmFragment extends BaseToolbarFragment {

    private FragmentConfirmBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentConfirmBinding.inflate(inflater, container, false);
        binding.confirmButton.setOnClickListener(ShareConfirmClickListener.create(this));
        return binding.getRoot();
    }

    void onConfirmClicked(View view) {
        confirmSelection();
    }

    private void confirmSelection() {
        ShareChatListener listener = null;
        if (getParentFragment() instanceof ShareChatListener) {
            listener = (ShareChatListener) getParentFragment();
        } else if (getActivity() instanceof ShareChatListener) {
            listener = (ShareChatListener) getActivity();
        } else {
            timber.log.Timber.w("Select chat listener is not found");
        }
        if (listener != null) {
            listener.onChatsChanged();
        }
    }

}
