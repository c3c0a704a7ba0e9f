// Stand-in for the ByteDance drama SDK's service: catalog search, history, favourites, signing and login. Not the real SDK.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    /** page is 1-based. */
    void searchDrama(String keyword, boolean fuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** page is 0-based (as WatchHistoryActivity pages); newest first. */
    void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** page is 0-based (as WatchHistoryActivity pages); newest first. */
    void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** "nonce=..&timestamp=..&params=<url-encoded sorted k=v>&sign=<hex HMAC-SHA256 of the first three>". */
    String getSignString(String key, String nonce, long timestamp, Map<String, String> params);

    void login(String signature, IDJXCallback<DJXUser> callback);
}
