/*
 * Opens one chat's media in a ChatMediaFragment2 under a toolbar labelled with the favourite-media
 * string, and closes on the up arrow. The chat id and the allow_add_to_resources flag come from
 * the intent; the flag defaults to false when absent.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.ui.BaseActivity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

/**
 * Hosts the media grid of one chat (extra_chat_on_id) in a ChatMediaFragment2.
 */
public class MediaActivity extends BaseActivity {
    private ActivityFrameWithTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_with_title);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment into R.id.container, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            ChatMediaFragment2 fragment = ChatMediaFragment2.newInstance(getIntent().getStringExtra("extra_chat_on_id"),
                    getIntent().getBooleanExtra("allow_add_to_resources", false));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        setSupportActionBar(binding.toolbar);
        // The title is cleared so the subtitle text view carries the screen's label.
        setTitle(null);
        binding.subtitleText.setText(R.string.title_favorite_media);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
