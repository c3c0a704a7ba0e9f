// Stand-in for the ByteDance novel SDK's reader: pages "第N页" one by one; pages past FREE_PAGES are locked and
// unlocked through the reader config's INovUnlockListener. Not the real SDK.
package com.bytedance.sdk.nov.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NovReaderActivity extends Activity {
    static final int FREE_PAGES = 3;
    private static final String EXTRA_REQUEST = "nov_reader_request";
    // The params hold listeners, so they stay here and the Intent carries only their key.
    private static final Map<Integer, NovWidgetReaderParams> REQUESTS = new HashMap<>();
    private static int lastRequest;

    private final Set<Integer> unlocked = new HashSet<>();
    private NovWidgetReaderParams params;
    private int page = 1;
    private TextView pageView;
    private Button next;

    static void open(Context context, NovWidgetReaderParams params) {
        REQUESTS.put(++lastRequest, params);
        Intent intent = new Intent(context, NovReaderActivity.class).putExtra(EXTRA_REQUEST, lastRequest);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = REQUESTS.get(getIntent().getIntExtra(EXTRA_REQUEST, 0));
        if (params == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(params.getStory().getTitle());
        pageView = new TextView(this);
        next = new Button(this);
        next.setOnClickListener(v -> onNext());
        root.addView(title);
        root.addView(pageView);
        root.addView(next);
        setContentView(root);
        show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) REQUESTS.remove(getIntent().getIntExtra(EXTRA_REQUEST, 0));
    }

    private boolean locked(int p) {
        return p > FREE_PAGES && !unlocked.contains(p);
    }

    private void show() {
        boolean locked = locked(page);
        pageView.setText("第" + page + "页" + (locked ? "（未解锁）" : ""));
        next.setText(locked ? "解锁本页" : "下一页");
        next.setEnabled(locked || page < params.getStory().getTotal());
    }

    /** "下一页" turns the page; on a locked page the button reads "解锁本页" and retries the unlock. */
    private void onNext() {
        if (!locked(page)) page++;
        show();
        if (locked(page)) unlock(page);
    }

    private void unlock(int p) {
        NovReaderConfig config = params.getReaderConfig();
        INovUnlockListener l = config == null ? null : config.getUnlockListener();
        if (l == null) return;
        NovStory story = params.getStory();
        NovPage np = new NovPage(p, story.getId());
        l.onUnlockStart(story, np);
        // In MODE_COMMON the real reader unlocks through its own reward ad. This stub instead ends
        // every such unlock at once with NO_AD, so only MODE_CUSTOM can unlock a page.
        if (config.getRewardAdMode() != NovReaderConfig.NovRewardAdMode.MODE_CUSTOM) {
            l.onUnlockEnd(false, INovUnlockListener.UnlockErrorStatus.NO_AD, story, np);
            return;
        }
        next.setEnabled(false); // the reader waits until the app's ad reports
        l.onShowCustomAd(new INovUnlockListener.CustomAdCallback() {
            @Override
            public void onShow(String info) {
            }

            @Override
            public void onRewardVerify(NovRewardAdResult result) {
                boolean ok = result != null && result.isValid();
                if (ok) unlocked.add(p);
                show();
                l.onUnlockEnd(ok, ok ? null : INovUnlockListener.UnlockErrorStatus.REWARD_INVALID, story, np);
            }
        });
    }
}
