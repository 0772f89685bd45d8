// Stand-in for the DP content SDK's draw player page (not served): opened from a grid card, it plays
// that grid's list in the draw feed from the tapped card, and tells the grid's listener when a video
// starts playing; the close button or back leaves it.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;

public class DPDrawPlayActivity extends FragmentActivity {
    static final String EXTRA_INDEX = "dp_index";
    /** What the opening grid hands over (the SDK keeps it in memory, not in the intent). */
    static IDPGridListener opener;
    static List<DPFeed.Video> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(DPFeed.id(this, "dp_player"));
        setContentView(root);
        if (savedInstanceState != null || list == null) {
            return;
        }
        IDPGridListener gridListener = opener;
        DPDrawFragment fragment = new DPDrawFragment();
        fragment.fixed = list;
        fragment.startIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        fragment.showClose = true;
        fragment.closeListener = v -> finish();
        fragment.listener = new IDPDrawListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> extraInfo) {
                if (gridListener != null) {
                    gridListener.onDPVideoPlay(extraInfo);
                }
            }
        };
        getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
    }
}
