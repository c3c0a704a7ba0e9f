// Stand-in for the ByteDance drama SDK's home and detail widgets: a plain Fragment built in code (no video renderer).
// Home: one row per catalog drama ("<title> 全N集", tag "djx_drama_<id>"); a tap opens its detail in the home's place.
// Detail: title ("djx_title"), "第N集" ("djx_episode"), buttons "下一集" ("djx_next") and "收藏"/"已收藏" ("djx_favor").
// Not the real SDK.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Fragment serves as either home or detail, chosen by whether of() got a nonzero id. The
 * detail view keeps its episode and unlocked count in fields, so a recreated view resumes at the
 * last episode shown. Episodes above the unlocked count, which starts at config.freeSet, go
 * through config.unlockListener; without one, a locked episode is simply not shown. Going past the
 * last episode moves to the next catalog drama only when infiniteScroll is set, wrapping from the
 * last drama to the first and resetting the unlocked count to freeSet.
 */
public class DramaWidget extends Fragment implements IDJXWidget {
    private DJXDramaDetailConfig config;
    private IDJXDramaHomeListener homeListener;
    private boolean detail;
    private DJXDrama drama; // catalog entry shown by the detail widget
    private int start, episode, unlocked;
    private TextView title, ep, favor;

    static DramaWidget of(DJXDramaDetailConfig config, IDJXDramaHomeListener home, long id, int index) {
        DramaWidget w = new DramaWidget();
        w.config = config;
        w.homeListener = home;
        w.detail = id != 0;
        w.drama = DramaService.INSTANCE.find(id);
        w.start = Math.max(1, index);
        w.unlocked = config.freeSet;
        return w;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        config = null;
        homeListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context c = inflater.getContext();
        FrameLayout root = new FrameLayout(c);
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);
        root.addView(scroll);
        if (config == null) return root;
        if (!detail) {
            for (DJXDrama d : DramaService.INSTANCE.catalog) {
                add(list, new TextView(c), d.title + " 全" + d.total + "集", "djx_drama_" + d.id).setOnClickListener(v -> {
                    if (homeListener != null) homeListener.onItemClick(DramaService.copy(d, 1), map(d, 1));
                    // The home feed plays the tapped drama itself: its detail from episode 1, with the home's config; back returns.
                    getParentFragmentManager().beginTransaction().replace(getId(), of(config, null, d.id, 1))
                            .addToBackStack(null).commit();
                });
            }
        } else if (drama == null) {
            add(list, new TextView(c), "短剧不存在", "djx_title");
        } else {
            title = add(list, new TextView(c), drama.title, "djx_title");
            ep = add(list, new TextView(c), "", "djx_episode");
            add(list, new Button(c), "下一集", "djx_next").setOnClickListener(v -> next());
            favor = add(list, new Button(c), "", "djx_favor");
            favor.setOnClickListener(v -> {
                DramaService.INSTANCE.toggleFavor(drama.id);
                showFavor();
            });
            showFavor();
            show(episode > 0 ? episode : start);
        }
        IDJXDramaListener l = config.dramaListener;
        View custom = l == null ? null : l.createCustomView(root, new HashMap<>());
        if (custom != null) root.addView(custom);
        return root;
    }

    private static <T extends TextView> T add(LinearLayout parent, T v, String text, String tag) {
        v.setId(View.generateViewId());
        v.setTag(tag);
        v.setText(text);
        v.setPadding(32, 32, 32, 32);
        parent.addView(v);
        return v;
    }

    private static Map<String, Object> map(DJXDrama d, int episode) {
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", d.id);
        m.put("title", d.title);
        m.put("index", episode);
        m.put("total", d.total);
        return m;
    }

    private void showFavor() {
        favor.setText(DramaService.INSTANCE.isFavor(drama.id) ? "已收藏" : "收藏");
    }

    /** Shows an episode (recorded in history, listener told) or, when it is locked, starts the unlock flow. */
    private void show(int target) {
        if (target > unlocked) {
            unlock(target);
            return;
        }
        episode = target;
        ep.setText("第" + target + "集");
        DramaService.INSTANCE.watch(drama, target);
        IDJXDramaListener l = config.dramaListener;
        if (l != null) {
            l.onDJXPageChange(target, map(drama, target));
            l.onDJXVideoPlay(map(drama, target));
        }
    }

    private void next() {
        if (config == null || drama == null) return;
        IDJXDramaListener l = config.dramaListener;
        if (l != null) l.onDJXVideoOver(map(drama, episode));
        if (episode < drama.total) {
            show(episode + 1);
        } else if (config.infiniteScroll) {
            List<DJXDrama> all = DramaService.INSTANCE.catalog;
            drama = all.get((all.indexOf(drama) + 1) % all.size());
            unlocked = config.freeSet;
            title.setText(drama.title);
            showFavor();
            show(1);
        }
    }

    /** One answer per flow: a confirm unlocks info.lockSet episodes from the target on (an ad unlock verifies the reward first). */
    private void unlock(int target) {
        IDJXDramaUnlockListener u = config.unlockListener;
        if (u == null) return;
        DJXDrama shown = drama, d = DramaService.copy(drama, target);
        boolean[] answered = {false};
        u.unlockFlowStart(d, info -> {
            if (answered[0] || config == null || shown != drama) return;
            answered[0] = true;
            if (info.isCancel) {
                u.unlockFlowEnd(d, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, map(d, target));
                return;
            }
            unlocked = Math.max(unlocked, target - 1 + info.lockSet);
            if (info.method == DJXDramaUnlockMethod.METHOD_AD && config.ads != null) config.ads.onRewardVerify(map(d, target));
            u.unlockFlowEnd(d, null, map(d, target));
            if (target <= unlocked) show(target);
        }, map(d, target));
    }
}
