/*
 * Exposes three network lookups through NetworkUtils.accountService() as LiveData, each built from
 * a cold flow that asLiveData collects once the result is observed. Every method swaps failures
 * for an empty value, so observers get a page or list rather than an error. Each call creates a
 * new LiveData and a new request.
 */
package com.jalvano.bbh.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.base.base.BaseViewModel
import com.base.bean.GlobalSearchForm
import com.base.bean.PageInfo
import com.base.bean.SearchVideoItem
import com.base.network.NetworkUtils
import com.jalvano.bbh.bean.VideoBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SearchVM : BaseViewModel() {

    fun searchVideo(param: GlobalSearchForm): LiveData<PageInfo<SearchVideoItem>> {
        return flow {
            val res = NetworkUtils.accountService().searchVideo(param)
            // Turning a failed response into an exception routes it to catch, which emits an empty
            // PageInfo instead.
            if (!res.isSuccess()) {
                throw IllegalStateException(res.message.toString())
            }
            emit(res.data)
        }.catch {
            emit(PageInfo())
        }.asLiveData()
    }

    fun getLinkWords(keyWord: String): LiveData<List<String>> {
        // Like searchVideo, a failed response or exception gives the fallback value, an empty list.
        // Null data is dropped by filterNotNull, so nothing is emitted then.
        return flow {
            val res = NetworkUtils.accountService().getKeyWordFamily(keyWord)
            if (!res.isSuccess()) {
                throw IllegalStateException(res.message.toString())
            }
            emit(res.data)
        }.filterNotNull()
            .catch { emit(emptyList()) }
            .asLiveData()
    }


    /**
     * 热门推荐视频
     * @param tag 标签
     */
    fun getHotVideo(tag: String? = null): LiveData<List<VideoBean>> {
        return flow {
            val res = NetworkUtils.accountService().getPopularShortPlays(tag)
            // Here a failed response emits an empty list directly, so catch only handles
            // exceptions thrown by the request itself.
            if (res.isSuccess()) {
                emit(res.data ?: emptyList())
            } else {
                emit(emptyList())
            }
        }.catch {
            emit(emptyList())
        }
            .map { list ->
                list.map {
                    // Null fields become empty strings or zero, dramaId is widened to Long and the
                    // fifth argument is always 1; because this map comes after catch, an exception
                    // thrown here is not caught.
                    VideoBean(
                        it.title ?: "",
                        it.described ?: "",
                        it.cover ?: "",
                        it.count ?: 0,
                        1,
                        (it.dramaId ?: 0).toLong(),
                        videoId = it.infoId ?: 0L,
                    )
                }
            }
            .asLiveData()
    }
}
