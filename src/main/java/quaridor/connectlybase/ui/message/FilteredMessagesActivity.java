/*
 * Shows one chat's messages filtered to given message types, inside a single container under a
 * titled toolbar. onCreate reads the chat, types, title and theme from the intent extras and adds
 * either the media fragment or the message list fragment. As ChatHost, it hides the toolbar during
 * action mode and ignores subtitle and message-availability callbacks. The theme, when present,
 * styles the toolbar and chat background.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ViewDrawableUtils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

public class FilteredMessagesActivity extends BaseActivity implements ChatFragment.ChatHost {
    private ActivityFrameWithTitleBinding binding;
    private Chat chat;
    private ChatTheme chatTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_with_title);
        // Read on every creation, unlike chat, which is set only on first creation and stays null
        // after recreation.
        chatTheme = (ChatTheme) getIntent().getSerializableExtra("extra_chat_theme");
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second one.
        if (savedInstanceState == null) {
            chat = Parcels.unwrap(getIntent().getParcelableExtra("extra_chat"));
            boolean isChatMessagingBlocked = getIntent().getBooleanExtra("extra_is_chat_blocked", false);
            int[] messageTypes = getIntent().getIntArrayExtra("extra_message_types");
            // A missing types extra closes the screen before any toolbar or theme setup runs.
            if (messageTypes == null) {
                finish();
                return;
            }
            // Only a single type equal to 92 gets the media fragment; any other array, including
            // several types with 92 among them, gets the list.
            if (messageTypes.length == 1 && messageTypes[0] == 92) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, ChatMediaFragment3.newInstance(chat, chatTheme, false, isChatMessagingBlocked)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.container, MessageListFragment.newInstance(chat, messageTypes, getIntent().getStringExtra("empty_message"), chatTheme, false, isChatMessagingBlocked)).commit();
            }
        }
        setSupportActionBar(binding.toolbar);
        // Clearing the action-bar title leaves subtitleText, filled from extra_title, as the only
        // title shown.
        setTitle(null);
        binding.subtitleText.setText(getIntent().getStringExtra("extra_title"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);
        binding.chatBackground.setVisibility(View.VISIBLE);
        if (chatTheme != null) {
            binding.bgToolbarImage.setVisibility(View.GONE);
            // Themed: gradient toolbar and themed chat background with bg_chat_4 passed as the
            // resource. Otherwise the plain toolbar image drawable is shown.
            ViewDrawableUtils.setGradientColors(binding.toolbar, chatTheme.resolveToolbarStartColor(this), chatTheme.resolveToolbarEndColor(this));
            ImageBindings.loadUrlWithResource(binding.chatBackground, chatTheme.getBackgroundImage(), R.drawable.bg_chat_4);

        } else {
            binding.toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_image));
            binding.bgToolbarImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    public void setSubtitle(String title) {

    }

    @Override
    protected boolean isTrackingDisabled() {
        // Tracks the screen with the chat id here and returns true. When chat is null, as after
        // recreation, it returns false.
        if (chat != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chat.getChatOnId());
            return true;
        }
        return false;
    }

    @Override
    public TouchInterceptorLayout getTouchInterceptor() {
        // Offers no touch interceptor to the fragment.
        return null;
    }

    @Override
    public void onActionModeChanged(boolean hidden) {
        if (hidden) {
            // INVISIBLE rather than GONE keeps the toolbar's space, so the content does not jump
            // while action mode is shown.
            binding.toolbar.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessagesAvailable(boolean loading) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes, returning to whatever screen launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
