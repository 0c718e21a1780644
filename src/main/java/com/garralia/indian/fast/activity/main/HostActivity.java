package com.garralia.indian.fast.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.fragment.BookmarksFragment;
import com.garralia.indian.fast.fragment.HistoryFragment;
import com.garralia.indian.fast.fragment.SettingsFragment;
import com.garralia.indian.fast.fragment.WatchLaterFragment;

/**
 * Shows the screen that MainActivity's options menu asks for: Bookmarks, History, Watch Later or
 * Settings. The screen's back control closes it.
 */
public class HostActivity extends AppCompatActivity {

    /**
     * The id of the options menu item that was picked.
     */
    public static final String EXTRA_SCREEN = "screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, screenFor(getIntent().getIntExtra(EXTRA_SCREEN, 0)))
                    .commit();
        }
    }

    private static Fragment screenFor(int menuItemId) {
        switch (menuItemId) {
            case R.id.action_history:
                return new HistoryFragment();
            case R.id.action_watch_later:
                return new WatchLaterFragment();
            case R.id.action_settings:
                return new SettingsFragment();
            default:
                return new BookmarksFragment();
        }
    }

    /**
     * The fragment's views exist once the activity has started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        findViewById(R.id.backButtonText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
