// Stand-in for the ByteDance drama SDK's widget handle. Not the real SDK.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void destroy();
}
