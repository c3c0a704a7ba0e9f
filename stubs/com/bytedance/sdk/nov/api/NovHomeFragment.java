// Stand-in for the ByteDance novel SDK's story home widget: one row per catalog story; a tap opens the reader.
// Not the real SDK.
package com.bytedance.sdk.nov.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;

public class NovHomeFragment extends Fragment {
    NovReaderConfig config;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (NovStory s : NovSdk.catalog) {
            TextView row = new TextView(requireContext());
            row.setText(s.getTitle());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> NovReaderActivity.open(requireActivity(), new NovWidgetReaderParams(s, config)));
            list.addView(row);
        }
        ScrollView root = new ScrollView(requireContext());
        root.addView(list);
        return root;
    }
}
