/*
 * Runs a four-tab search screen over one keyword, taken from the launching intent or typed into
 * the input box. Picking a tab stores its index in searchType, swaps the list's layout manager and
 * adapter, and calls doSearch; refresh calls doSearch, and load-more calls loadMore. doSearch
 * resets paging for the current tab; loadMore advances it. Tab 0 merges two sources fetched
 * concurrently in a coroutine: dramas from DJXSdk and videos from viewModel.searchVideo. Tabs 1
 * and 2 read viewModel.searchVideo with other type codes, and tab 3 queries NovSdk. Each tab
 * appends to its own list and submits a copy to its adapter, and each submitted keyword is saved
 * into a capped JSON history in ConfigSP.
 */
package com.jalvano.bbh

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.base.BaseActivity
import com.base.bean.GlobalSearchForm
import com.base.bean.PageInfo
import com.base.bean.SearchVideoItem
import com.base.extend.hideKeyboard
import com.base.extend.immerseStatusBar
import com.base.global.ConfigSP
import com.base.liveeventbus.LiveEventBus
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovPage
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams
import com.google.android.material.tabs.TabLayout
import com.jalvano.bbh.adapter.LongVideoAdapter
import com.jalvano.bbh.adapter.NovelAdapter
import com.jalvano.bbh.adapter.UserAdapter
import com.jalvano.bbh.adapter.VideoAdapter
import com.jalvano.bbh.bean.LongVideoBean
import com.jalvano.bbh.bean.UserBean
import com.jalvano.bbh.bean.VideoBean
import com.jalvano.bbh.csj.DramaDetailActivity
import com.jalvano.bbh.databinding.ActivitySearchResultBinding
import com.jalvano.bbh.vm.SearchVM
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray

class SearchResultActivity : BaseActivity<SearchVM, ActivitySearchResultBinding>() {

    /**
     * Last page returned by the type-1 video search, written in searchApiVideo just before it
     * resumes; its total decides when tab 0 stops asking for API pages.
     */
    private var pageInfo: PageInfo<SearchVideoItem>? = null
    private var longVideoPageInfo: PageInfo<SearchVideoItem>? = null
    private var userPageInfo: PageInfo<SearchVideoItem>? = null
    private var keyWord = ""
    /**
     * One-based page number shared by tabs 1 to 3. doSearch resets it to 1, and loadMore raises it
     * before the next request.
     */
    private var currentPage = 1
    /**
     * Tab 0 pages its two sources separately. Each page counter advances only after a full page,
     * and each flag turns false once its source is exhausted.
     */
    private var djxCurrentPage = 1
    private var apiCurrentPage = 1
    private var djxHasMore = true
    private var apiHasMore = true
    private val tabTitles = mutableListOf("短剧", "视频", "用户", "小说")
    /**
     * Index of the selected tab; doSearch and loadMore branch on it.
     */
    private var searchType = 0
    private val videoList = ArrayList<VideoBean>()
    private val novelList = ArrayList<NovStory>()
    private val userList = ArrayList<UserBean>()
    private val longVideoList = ArrayList<LongVideoBean>()
    /**
     * Keeps the raw DJXDrama objects so that a tapped list entry can be matched back to its drama
     * by dramaId.
     */
    private val djxDramaList = ArrayList<DJXDrama>()

    override fun contentLayout(): Int = R.layout.activity_search_result

    private val videoAdapter by lazy {
        VideoAdapter().apply {
            isStateViewEnable = true
            setStateViewLayout(mActivity, R.layout.layout_empty_view)
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                // Entries with type 0 are matched against djxDramaList, and nothing happens if
                // none matches. Every other type, including the type 1 set in searchApiVideo,
                // posts its videoId on the event bus and closes this screen.
                if (item.type == 0) {
                    // DJX drama, open detail activity
                    val drama = djxDramaList.find { it.id == item.dramaId }
                    if (drama != null) {
                        DramaDetailActivity.start(mActivity, drama)
                    }
                } else {
                    // API video, use existing logic
                    LiveEventBus.get("EVENT_LOAD_VIDEO_ID").post(item.videoId.toString())
                    finish()
                }
            }
        }
    }

    private val novelAdapter by lazy {
        NovelAdapter().apply {
            isStateViewEnable = true
            setStateViewLayout(mActivity, R.layout.layout_empty_view)
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                openNovelReader(item)
            }
        }
    }
    
    /**
     * Opens a NovSdk reader for the tapped story with the reward-ad mode set to custom. Each
     * unlock and ad callback below only writes to the log.
     */
    private fun openNovelReader(story: NovStory) {
        val readerConfig = NovReaderConfig().apply {
            rewardAdMode = NovReaderConfig.NovRewardAdMode.MODE_CUSTOM
            setUnlockListener(object : INovUnlockListener {
                override fun onUnlockStart(storyInfo: NovStory, pageInfo: NovPage) {
                    LogUtils.d("onUnlockStart story=$storyInfo, page=$pageInfo")
                }

                override fun onUnlockEnd(
                    isSuccess: Boolean,
                    status: INovUnlockListener.UnlockErrorStatus?,
                    storyInfo: NovStory?,
                    pageInfo: NovPage?
                ) {
                    LogUtils.d("onUnlockEnd isSuccess=$isSuccess")
                }

                override fun onShowCustomAd(callback: INovUnlockListener.CustomAdCallback) {
                    LogUtils.d("onShowCustomAd - 需要展示激励视频广告")
                }
            })
        }
        val novWidgetReaderParams = NovWidgetReaderParams(story, readerConfig)
        // factory() is safe-called, so the reader does not open when it returns null.
        NovSdk.factory()?.openReader(novWidgetReaderParams)
    }

    private val userAdapter by lazy {
        UserAdapter().apply {
            isStateViewEnable = true
            setStateViewLayout(mActivity, R.layout.layout_empty_view)
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                // Posts the user's uid to the event bus and closes the screen, the same way video
                // taps do.
                LiveEventBus.get("EVENT_LOAD_USER_ID").post(item.uid)
                finish()
            }
        }
    }

    private val longVideoAdapter by lazy {
        LongVideoAdapter().apply {
            isStateViewEnable = true
            setStateViewLayout(mActivity, R.layout.layout_empty_view)
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                LiveEventBus.get("EVENT_LOAD_LONG_VIDEO_ID").post(item.videoId)
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        immerseStatusBar(false)

        // A missing extra leaves the keyword empty, and the first search still runs with it.
        keyWord = intent.getStringExtra("keyword") ?: ""
        binding.ivClear.setOnClickListener {
            binding.etTitle.setText("")
            binding.etTitle.setSelection(0)
        }
        binding.etTitle.setText(keyWord)
        binding.etTitle.setSelection(keyWord.length)
        binding.ivBack.setOnClickListener { finish() }

        for (title in tabTitles) {
            binding.tabType.addTab(binding.tabType.newTab().setText(title))
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not fire it. The first search comes from the doSearch call at the end of
        // initView.
        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                searchType = tab?.position ?: 0
                when (searchType) {
                    0 -> {
                        binding.rvList.layoutManager = GridLayoutManager(mActivity, 2).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                // When the adapter has no items, the empty state view takes both
                                // columns so it fills the row; otherwise each item takes one.
                                override fun getSpanSize(position: Int): Int = 
                                    if (videoAdapter.items.isEmpty()) 2 else 1
                            }
                        }
                        binding.rvList.adapter = videoAdapter
                    }
                    1 -> {
                        binding.rvList.layoutManager = GridLayoutManager(mActivity, 2).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int = 
                                    if (longVideoAdapter.items.isEmpty()) 2 else 1
                            }
                        }
                        binding.rvList.adapter = longVideoAdapter
                    }
                    2 -> {
                        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
                        binding.rvList.adapter = userAdapter
                    }
                    3 -> {
                        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
                        binding.rvList.adapter = novelAdapter
                    }
                }
                // Switching tabs always restarts the new tab from its first page, discarding that
                // tab's earlier results.
                doSearch()
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        binding.refreshLayout.setOnRefreshListener { doSearch() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }

        binding.tvSearch.setOnClickListener {
            // The trimmed text replaces keyWord before the empty check; a blank entry triggers no
            // search and saves no history.
            keyWord = binding.etTitle.text.toString().trim()
            if (keyWord.isNotEmpty()) {
                saveSearchHistory(keyWord)
                doSearch()
            }
        }

        binding.etTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = binding.etTitle.text.toString().trim()
                if (keyWord.isNotEmpty()) {
                    saveSearchHistory(keyWord)
                    doSearch()
                }
                // Returning true consumes the search action; other IME actions fall through with
                // false.
                true
            } else {
                false
            }
        }

        // Sets up the same grid as tab 0, because searchType starts at 0 and no tab event has
        // fired yet.
        binding.rvList.layoutManager = GridLayoutManager(mActivity, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 
                    if (videoAdapter.items.isEmpty()) 2 else 1
            }
        }
        binding.rvList.adapter = videoAdapter
        doSearch()
    }

    override fun initData() {
    }

    private fun doSearch() {
        hideKeyboard()
        // currentPage is only read by tabs 1 to 3; tab 0 resets its own two counters and flags
        // below.
        currentPage = 1
        when (searchType) {
            0 -> {
                djxCurrentPage = 1
                apiCurrentPage = 1
                djxHasMore = true
                apiHasMore = true
                videoList.clear()
                djxDramaList.clear()
                doSearchVideo()
            }
            1 -> {
                longVideoList.clear()
                doSearchLongVideo()
            }
            2 -> {
                userList.clear()
                doSearchUser()
            }
            3 -> {
                // The novel list is cleared inside doSearchNovel when isRefresh is true.
                doSearchNovel(true)
            }
        }
    }

    private fun loadMore() {
        when (searchType) {
            0 -> {
                // Tab 0 keeps paging while either source has more; load-more is closed only when
                // both are exhausted.
                if (!djxHasMore && !apiHasMore) {
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.setNoMoreData(true)
                } else {
                    doSearchVideo()
                }
            }
            1 -> {
                // The page is raised before the request, so the request fetches the next page.
                currentPage++
                doSearchLongVideo()
            }
            2 -> {
                currentPage++
                doSearchUser()
            }
            3 -> {
                currentPage++
                doSearchNovel(false)
            }
        }
    }
    
    /**
     * Requests pages of 20 stories. A page with fewer than 20 marks the end, so 13 results on page
     * 2 turn on no-more-data.
     */
    private fun doSearchNovel(isRefresh: Boolean) {
        if (isRefresh) {
            novelList.clear()
        }
        // Without the novel service, both indicators are stopped so the refresh layout does not
        // keep spinning.
        val service = NovSdk.service() ?: run {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }
        service.searchStory(keyWord, true, currentPage, 20, object : INovCallback<List<NovStory>> {
            override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                LogUtils.d("小说搜索结果：${data.size} 条")
                // Results are appended, and a fresh copy is submitted so the adapter never holds
                // the list that is later mutated.
                novelList.addAll(data)
                novelAdapter.submitList(novelList.toList())
                binding.refreshLayout.setNoMoreData(data.size < 20)
            }
            
            override fun onError(error: DJXError) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // The failed page is asked for again on the next load more.
                if (!isRefresh) currentPage--
                LogUtils.e("小说搜索失败：${error.code}, ${error.msg}")
            }
        })
    }

    private fun doSearchVideo() {
        // Both sources are started with async inside lifecycleScope, so they run at the same time
        // and are cancelled with the activity. A source whose flag is false is not requested at
        // all.
        lifecycleScope.launch {
            try {
                val newVideoList = ArrayList<VideoBean>()

                // Search DJX dramas in parallel
                val djxDeferred = if (djxHasMore) {
                    async { searchDjxDrama(djxCurrentPage) }
                } else null

                // Search API videos in parallel
                val apiDeferred = if (apiHasMore) {
                    async { searchApiVideo(apiCurrentPage) }
                } else null

                val djxResult = djxDeferred?.await()
                val apiResult = apiDeferred?.await()

                // API results go into each batch before DJX results, so within a page the API
                // items come first.
                if (apiResult != null) {
                    newVideoList.addAll(apiResult)
                    val apiTotal = pageInfo?.total ?: 0
                    // Counted before this batch is added. For example, with total 45 and 40 API
                    // items already listed, 5 new items reach 45, and API paging stops; with 20
                    // listed and 20 new, the page advances to 3.
                    val currentApiCount = videoList.count { it.type == 1 }
                    if (currentApiCount + apiResult.size >= apiTotal || apiResult.isEmpty()) {
                        apiHasMore = false
                    } else {
                        apiCurrentPage++
                    }
                }

                if (djxResult != null) {
                    djxDramaList.addAll(djxResult)
                    for (drama in djxResult) {
                        newVideoList.add(drama.toVideoBean())
                    }
                    // A DJX page shorter than 20 ends DJX paging. An error also yields an empty
                    // list, so a failed request ends it as well.
                    if (djxResult.size < 20) {
                        djxHasMore = false
                    } else {
                        djxCurrentPage++
                    }
                }

                videoList.addAll(newVideoList)
                videoAdapter.submitList(videoList.toList())
                binding.refreshLayout.setNoMoreData(!djxHasMore && !apiHasMore)
            } catch (e: Exception) {
                LogUtils.e("Search error: ${e.message}")
                e.printStackTrace()
            } finally {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private suspend fun searchDjxDrama(page: Int): List<DJXDrama> {
        // Turns the SDK callback into a suspend call that resumes exactly once: on success with a
        // copy of the list, or with an empty list when the result is null or the request fails.
        return suspendCancellableCoroutine { cont ->
            val service = DJXSdk.service()
            if (service == null) {
                LogUtils.e("DJXSdk.service() is null, SDK not initialized")
                // With no service, DJX paging is switched off directly, and an empty list is
                // returned.
                djxHasMore = false
                cont.resume(emptyList())
                return@suspendCancellableCoroutine
            }

            service.searchDrama(keyWord, true, page, 20, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(dramaList: List<DJXDrama>?, others: DJXOthers?) {
                    LogUtils.d("request success, drama size = ${dramaList?.size}")
                    cont.resume(dramaList?.toList() ?: emptyList())
                }

                override fun onError(err: DJXError) {
                    LogUtils.d("drama search: request failed, code = $err")
                    cont.resume(emptyList())
                }
            })
        }
    }

    private suspend fun searchApiVideo(page: Int): List<VideoBean> {
        // Each call observes a new LiveData from the view model, tied to the activity lifecycle.
        // The isActive check keeps a later emission from resuming the continuation a second time.
        return suspendCancellableCoroutine { cont ->
            val form = GlobalSearchForm(keyWord, page, 20, 1)
            val liveData = viewModel.searchVideo(form)
            liveData.observe(this@SearchResultActivity, Observer {
                if (cont.isActive) {
                    // A null response gives an empty list and sets pageInfo to null, so
                    // doSearchVideo reads a total of 0 and stops API paging.
                    val result = it?.list?.map { item ->
                        VideoBean(
                            item.title, item.described, item.cover, item.count,
                            1, videoId = item.id
                        )
                    } ?: emptyList()
                    pageInfo = it
                    cont.resume(result)
                }
            })
        }
    }

    /**
     * Uses search type code 3 and appends each page to userList. Paging ends once the listed count
     * reaches the reported total; with a total of 25, page 1 gives 20 and continues, and page 2
     * gives 5 and stops.
     */
    private fun doSearchUser() {
        val form = GlobalSearchForm(keyWord, currentPage, 20, 3)
        val liveData = viewModel.searchVideo(form)
        liveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            userPageInfo = it
            val newData = it?.list?.map { item ->
                UserBean(
                    item.id.toString(),
                    item.nickname,
                    item.userNo,
                    item.photo ?: ""
                )
            }
            val newList = newData ?: emptyList()
            userList.addAll(newList)
            userAdapter.submitList(userList.toList())
            // A null page info counts as a total of 0, which turns on no-more-data right away.
            binding.refreshLayout.setNoMoreData(userList.size >= (userPageInfo?.total ?: 0))
        }
    }

    /**
     * Uses search type code 2 and pages the same way as the user search, with currentPage driving
     * the form.
     */
    private fun doSearchLongVideo() {
        val form = GlobalSearchForm(keyWord, currentPage, 20, 2)
        val liveData = viewModel.searchVideo(form)
        liveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            longVideoPageInfo = it
            val newData = it?.list?.map { item ->
                LongVideoBean(
                    item.coverUrl ?: item.cover ?: "",
                    item.description ?: item.title ?: "",
                    item.nickName ?: "",
                    item.photo ?: "",
                    item.id.toString()
                )
            }
            val newList = newData ?: emptyList()
            longVideoList.addAll(newList)
            longVideoAdapter.submitList(longVideoList.toList())
            binding.refreshLayout.setNoMoreData(longVideoList.size >= (longVideoPageInfo?.total ?: 0))
        }
    }

    // ----------- Search history logic ---------------
    private fun saveSearchHistory(keyword: String) {
        // Moves the keyword to the front without duplicates, then keeps the newest
        // MAX_HISTORY_COUNT entries. Saving b over [a, b, c] gives [b, a, c]; with 20 stored
        // entries, a new keyword pushes out the oldest.
        val list = getSearchHistoryList().toMutableList()
        list.remove(keyword) // Remove duplicate
        list.add(0, keyword) // Add to top
        val trimmedList = list.take(MAX_HISTORY_COUNT)
        val jsonArray = JSONArray()
        trimmedList.forEach { jsonArray.put(it) }
        ConfigSP.searchHistory = jsonArray.toString()
    }

    private fun getSearchHistoryList(): List<String> {
        val historyJson = ConfigSP.searchHistory
        // Stored history is a JSON array of strings. An empty value or one that fails to parse
        // reads as no history, so the next save writes only the new keyword.
        if (historyJson.isEmpty()) {
            return emptyList()
        }
        return try {
            val jsonArray = JSONArray(historyJson)
            (0 until jsonArray.length()).map { jsonArray.getString(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    companion object {
        /**
         * Upper bound on the number of saved search keywords.
         */
        private const val MAX_HISTORY_COUNT = 20
    }
}
