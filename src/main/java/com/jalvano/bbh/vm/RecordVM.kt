/*
 * Each method builds a flow that makes one service request, emits the returned list or an empty
 * one, and exposes it as LiveData, so the request runs when an observer becomes active. Server
 * failures, null data and thrown exceptions all end as an empty list with a log line, so observers
 * never see an error state.
 */
package com.jalvano.bbh.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.base.base.BaseViewModel
import com.base.bean.IndexBannerRespVO
import com.base.bean.VideoLateRespVO
import com.base.network.NetworkUtils
import com.base.utils.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RecordVM : BaseViewModel() {

    fun getBannerData(): LiveData<List<IndexBannerRespVO>> {
        return flow<List<IndexBannerRespVO>> {
            (NetworkUtils.accountService().getIndexBannerList())
                .apply {
                    // A failure reply still emits, so the observer gets an empty list it cannot
                    // tell apart from no results.
                    if (isSuccess) {
                        emit(data ?: emptyList())
                    } else {
                        LogUtils.e("getBannerData error: $message")
                        emit(emptyList())
                    }
                }
        }
            .catch {
                // Exceptions from the service call land here, and emitting from catch still gives
                // the observer a value.
                LogUtils.e("getBannerData exception: ${it.message}")
                emit(emptyList())
            }
            .asLiveData()
    }

    /**
     * page counts from zero while the request counts from one: 0 asks for page 1, 2 asks for page
     * 3, and -5 asks for page 1.
     */
    fun getFollowList(page: Int): LiveData<List<VideoLateRespVO>> {
        return flow<List<VideoLateRespVO>> {
            // Negative pages fall back to the first page
            val pageNum = if (page < 0) 1 else page + 1
            (NetworkUtils.accountService().getFollowList(pageNum))
                .apply {
                    if (isSuccess) {
                        emit(data ?: emptyList())
                    } else {
                        LogUtils.e("getFollowList error: $message")
                        emit(emptyList())
                    }
                }
        }
            .catch {
                LogUtils.e("getFollowList exception: ${it.message}")
                emit(emptyList())
            }
            .asLiveData()
    }

    fun getLateList(): LiveData<List<VideoLateRespVO>> {
        return flow<List<VideoLateRespVO>> {
            (NetworkUtils.accountService().getLateList())
                .apply {
                    if (isSuccess) {
                        emit(data ?: emptyList())
                    } else {
                        LogUtils.e("getLateList error: $message")
                        emit(emptyList())
                    }
                }
        }
            .catch {
                LogUtils.e("getLateList exception: ${it.message}")
                emit(emptyList())
            }
            .asLiveData()
    }
}
