/*
 * Shows a three-column grid under two tabs: position 0 merges SDK favorites with the server follow
 * list, and position 1 merges SDK watch history with server history. A banner sits above the grid.
 * Tab changes and pull-to-refresh go through doRefresh, which resets paging and clears the lists
 * before loadData dispatches on type; load-more only advances the page. Each loader captures
 * refreshCount at its start and drops its results if a refresh happened meanwhile. Pages
 * accumulate in dataList, and a copy is submitted to the adapter; djxDramaList keeps the SDK
 * objects so clicks can open the detail screen.
 */
package com.jalvano.bbh

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.base.base.BaseActivity
import com.base.bean.VideoLateRespVO
import com.base.extend.immerseStatusBar
import com.base.liveeventbus.LiveEventBus
import com.base.network.NetworkUtils
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.google.android.material.tabs.TabLayout
import com.jalvano.bbh.adapter.BannerAdapter
import com.jalvano.bbh.adapter.VideoAdapter
import com.jalvano.bbh.bean.VideoBean
import com.jalvano.bbh.csj.DramaDetailActivity
import com.jalvano.bbh.databinding.ActivityWatchHistoryBinding
import com.jalvano.bbh.vm.RecordVM
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class WatchHistoryActivity : BaseActivity<RecordVM, ActivityWatchHistoryBinding>() {

    /**
     * Tab position becomes type, so the order here decides that the first tab runs loadCollect and
     * the second runs loadHistory.
     */
    private val tabTitles = mutableListOf("追剧", "历史")

    /**
     * Only 0 and 1 load anything; any other value just stops the refresh and load-more indicators.
     */
    private var type = 0
    private var index = 0
    /**
     * Zero-based page, reset to 0 by doRefresh and incremented by loadMore; it is read when each
     * request is built.
     */
    private var currentPage = 0
    private val pageSize = 20
    /**
     * Holds every page loaded since the last refresh; each load appends to it rather than
     * replacing it.
     */
    private val dataList = mutableListOf<VideoBean>()
    /**
     * SDK drama objects kept alongside dataList so that a clicked item can be matched back by id.
     */
    private val djxDramaList = mutableListOf<DJXDrama>()
    // Counts refreshes; a load started before the latest refresh drops its results.
    private var refreshCount = 0

    private val mAdapter: VideoAdapter by lazy {
        val adapter = VideoAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items[position]
            // Type 0 items open the detail screen only if a drama with the same id is still in
            // djxDramaList; no match means the click does nothing.
            if (item.type == 0) {
                val drama = djxDramaList.find { it.id == item.dramaId }
                if (drama != null) {
                    DramaDetailActivity.start(mActivity, drama)
                }
            } else {
                // Other items hand their video id to the event bus and close this screen.
                LiveEventBus.get("EVENT_LOAD_VIDEO_ID").post(item.videoId.toString())
                finish()
            }
        }
        adapter
    }

    override fun contentLayout() = R.layout.activity_watch_history

    override fun initView(savedInstanceState: Bundle?) {
        immerseStatusBar(false)
        
        // The "index" extra defaults to 0 and picks both the initial tab and type.
        index = intent.getIntExtra("index", 0)
        type = index
        
        binding.ivBack.setOnClickListener { finish() }

        tabTitles.forEach {
            binding.tabType.addTab(binding.tabType.newTab().setText(it))
        }
        // The tab is selected before the listener is attached, so this does not trigger doRefresh;
        // initData performs the first load instead.
        binding.tabType.selectTab(binding.tabType.getTabAt(index))

        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the history tab.
                type = tab?.position ?: 1
                doRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val layoutManager = GridLayoutManager(mActivity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // While the list is empty, the single state-view item spans all 3 columns;
                // otherwise each item takes one column.
                return if (mAdapter.items.isEmpty()) 3 else 1
            }
        }
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = mAdapter
        mAdapter.isStateViewEnable = true
        mAdapter.setStateViewLayout(mActivity, R.layout.layout_empty_view)

        binding.refreshLayout.setOnRefreshListener { doRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }

        // 轮播图
        viewModel.getBannerData().observe(this, Observer { res ->
            binding.banner.adapter = BannerAdapter().apply {
                setData(res)
                setOnItemClickListener { data, pos ->
                    when (data.type) {
                        0 -> {
                            // A banner with no infoId is ignored.
                            val videoId = data.infoId ?: return@setOnItemClickListener
                            LiveEventBus.get("EVENT_LOAD_VIDEO_ID").post(videoId.toString())
                            finish()
                        }
                        1 -> {
                            val intent = Intent(this@WatchHistoryActivity, WebviewActivity::class.java)
                            intent.putExtra("url", data.linkUrl)
                            startActivity(intent)
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        doRefresh()
    }

    private fun doRefresh() {
        currentPage = 0
        // Bumping the counter invalidates any load still in flight, because each load compares its
        // captured value on completion.
        refreshCount++
        dataList.clear()
        djxDramaList.clear()
        loadData(isRefresh = true)
    }

    private fun loadMore() {
        currentPage++
        loadData(isRefresh = false)
    }

    private fun loadData(isRefresh: Boolean) {
        // Chooses the loader from the current tab.
        when (type) {
            0 -> loadCollect()
            1 -> loadHistory()
            else -> {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * 加载历史记录（CSJ SDK + 服务端）
     */
    private fun loadHistory() {
        // Snapshot compared after both requests finish.
        val refresh = refreshCount
        lifecycleScope.launch {
            try {
                // 并行请求：CSJ历史 + 服务端历史
                val csjDeferred = async { loadCsjHistory() }
                // Server history is fetched only for the first page; later pages add SDK history
                // alone.
                val apiDeferred = if (currentPage == 0) async { loadApiHistory() } else null

                val csjDramaList = csjDeferred.await()
                val apiHistoryList = apiDeferred?.await() ?: emptyList()
                // Checked after both awaits so a stale load cannot append to lists that doRefresh
                // already cleared.
                if (refresh != refreshCount) return@launch

                // CSJ 短剧
                djxDramaList.addAll(csjDramaList)
                val csjVideoBeans = csjDramaList.map { drama -> drama.toVideoBean() }

                // 服务端历史记录
                val apiVideoBeans = apiHistoryList.map { item -> item.toVideoBean() }

                // 合并
                val allVideoBeans = csjVideoBeans + apiVideoBeans
                dataList.addAll(allVideoBeans)
                mAdapter.submitList(dataList.toList())

                // Paging stops based only on the SDK page. For example, 20 dramas keep load-more
                // enabled, while 19 disables it.
                binding.refreshLayout.setNoMoreData(csjDramaList.size < pageSize)
                finishRefreshState(true)

            } catch (e: Exception) {
                LogUtils.e("loadHistory error: ${e.message}")
                // Any failure ends the indicators as unsuccessful and leaves the list unchanged.
                finishRefreshState(false)
            }
        }
    }

    /**
     * CSJ SDK 历史记录
     */
    private suspend fun loadCsjHistory(): List<DJXDrama> = suspendCancellableCoroutine { cont ->
        DJXSdk.service().getDramaHistory(currentPage, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            // An SDK error resumes with an empty list, so server history can still be shown.
            override fun onError(e: DJXError?) {
                LogUtils.e("getDramaHistory error = $e")
                // The isActive check skips resuming a continuation that has already completed or
                // been cancelled.
                if (cont.isActive) cont.resume(emptyList()) { }
            }

            override fun onSuccess(dramas: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.d("getDramaHistory success, size = ${dramas?.size}")
                if (cont.isActive) cont.resume(dramas?.toList() ?: emptyList()) { }
            }
        })
    }

    /**
     * 服务端历史记录
     */
    private suspend fun loadApiHistory(): List<VideoLateRespVO> {
        // Errors and unsuccessful responses both yield an empty list, so loadHistory never sees a
        // failure from this source.
        return try {
            val res = NetworkUtils.accountService().getLateList()
            if (res.isSuccess) res.data ?: emptyList() else emptyList()
        } catch (e: Exception) {
            LogUtils.e("loadApiHistory error: ${e.message}")
            emptyList()
        }
    }

    /**
     * 加载追剧（收藏）- CSJ SDK + 服务端收藏
     */
    private fun loadCollect() {
        // Snapshot checked in both callbacks before they touch shared state.
        val refresh = refreshCount
        // 先获取 CSJ 短剧收藏
        DJXSdk.service().getFavorList(currentPage, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onError(e: DJXError?) {
                LogUtils.e("getFavorList error = $e")
                // An SDK failure still continues to the server follow list, with no SDK items.
                if (refresh != refreshCount) return
                // CSJ 收藏失败，继续请求服务端收藏
                loadApiFollowList(emptyList())
            }

            override fun onSuccess(dramas: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.d("getFavorList success, dramaList size = ${dramas?.size}")
                if (refresh != refreshCount) return

                val csjList = dramas ?: emptyList()
                // SDK dramas are stored before the server request, so they are available to the
                // click handler once the merged list is shown.
                djxDramaList.addAll(csjList)
                val csjVideoBeans = csjList.map { drama -> drama.toVideoBean() }

                // 再获取服务端收藏
                loadApiFollowList(csjVideoBeans)
            }
        })
    }

    /**
     * 加载服务端收藏列表
     */
    private fun loadApiFollowList(csjVideoBeans: List<VideoBean>) {
        val refresh = refreshCount
        // Each call observes a new LiveData tied to this activity's lifecycle; results are
        // appended only if no refresh happened since the call.
        viewModel.getFollowList(currentPage).observe(this, Observer { followList ->
            if (refresh != refreshCount) return@Observer
            val apiVideoBeans = followList.map { item -> item.toVideoBean() }

            // 合并：CSJ收藏 + 服务端收藏
            val allVideoBeans = csjVideoBeans + apiVideoBeans
            dataList.addAll(allVideoBeans)
            mAdapter.submitList(dataList.toList())

            // No more data only when both sources return short pages. For example, 20 SDK items
            // plus 5 server items still allow load-more.
            binding.refreshLayout.setNoMoreData(csjVideoBeans.size < pageSize && followList.size < pageSize)
            finishRefreshState(true)
        })
    }

    /**
     * Ends both indicators, because the caller does not track whether a refresh or a load-more
     * started the request.
     */
    private fun finishRefreshState(success: Boolean) {
        binding.refreshLayout.finishRefresh(success)
        binding.refreshLayout.finishLoadMore(success)
    }
}
