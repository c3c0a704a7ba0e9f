/*
 * Runs the search screen: it shows stored history tags, suggestions that update as the user types,
 * and a grid of hot videos from SearchVM. Picking a history tag or a suggestion, tapping the
 * search button or pressing the keyboard's search key all end in saveSearchHistory and then open
 * SearchResultActivity with a "keyword" extra. History is kept in ConfigSP as a JSON array string.
 * getSearchHistoryList parses it, calculateDisplayList cuts it to three wrapped rows, and the
 * result goes to historyAdapter. updateHistoryVisibility runs after each of these submits because
 * it reads the adapter's items. Tapping a hot video posts its id on an event bus, and any of four
 * bus events closes the screen.
 */
package com.jalvano.bbh

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.base.base.BaseActivity
import com.base.extend.hideKeyboard
import com.base.extend.immerseStatusBar
import com.base.global.ConfigSP
import com.base.liveeventbus.LiveEventBus
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalvano.bbh.adapter.SearchHistoryAdapter
import com.jalvano.bbh.adapter.SearchLinkAdapter
import com.jalvano.bbh.adapter.VideoAdapter
import com.jalvano.bbh.databinding.ActivitySearchBinding
import com.jalvano.bbh.vm.SearchVM
import org.json.JSONArray

class SearchActivity : BaseActivity<SearchVM, ActivitySearchBinding>() {
    
    /**
     * saveSearchHistory moves the tapped tag to the front and resubmits the tag list before the
     * results screen opens.
     */
    private val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val keyword = items[position]
                saveSearchHistory(keyword)
                // 跳转到搜索结果页
                val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
                intent.putExtra("keyword", keyword)
                this@SearchActivity.startActivity(intent)
            }
        }
    }
    /**
     * Tapping a video opens no results screen. It posts the id as a string on a bus event that
     * this activity also observes in initView, and it calls finish() directly as well.
     */
    private val videoAdapter: VideoAdapter by lazy {
        VideoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                LiveEventBus.get("EVENT_LOAD_VIDEO_ID").post(item.videoId.toString())
                finish()
            }
        }
    }
    /**
     * Follows the same path as a history tap, and also hides the keyboard, since suggestions are
     * tapped while typing.
     */
    private val linkAdapter: SearchLinkAdapter by lazy {
        SearchLinkAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val keyword = items[position]
                saveSearchHistory(keyword)
                // 搜索完成后隐藏键盘
                hideKeyboard(this@SearchActivity)
                // 跳转到搜索结果页
                val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
                intent.putExtra("keyword", keyword)
                this@SearchActivity.startActivity(intent)
            }
        }
    }

    override fun contentLayout(): Int = R.layout.activity_search

    override fun initView(savedInstanceState: Bundle?) {
        immerseStatusBar(false)
        binding.apply {
            ivClear.setOnClickListener {
                // Clearing the text also fires afterTextChanged with an empty string, which hides
                // the suggestion list.
                etTitle.setText("")
                etTitle.setSelection("".length)
            }
            ivBack.setOnClickListener {
                finish()
            }
            ivDelete.setOnClickListener {
                // 清空搜索历史记录
                ConfigSP.searchHistory = ""
                historyAdapter.submitList(ArrayList<String>())
                updateHistoryVisibility()
            }
            // 使用 FlexboxLayoutManager 实现自适应标签布局
            val flexboxLayoutManager = FlexboxLayoutManager(mActivity)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW // 水平排列
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP // 自动换行
            // This three-row cap matches the row limit in calculateDisplayList, which decides
            // which tags are submitted at all.
            flexboxLayoutManager.maxLine = 3 // 限制最多3行
            rvList.layoutManager = flexboxLayoutManager
            rvVideo.layoutManager = GridLayoutManager(mActivity, 3)
            rvList.adapter = historyAdapter
            rvListLink.adapter = linkAdapter
            rvVideo.adapter = videoAdapter
            tvSearch.setOnClickListener {
                doSearch()
            }
            etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // This runs on every edit, including setText from the clear button, so each
                    // keystroke asks for a new set of suggestions.
                    getLinkWords(s.toString())
                }
            })
            // Only the search action is consumed. Returning false lets other actions get the
            // default handling.
            etTitle.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch()
                    true
                } else {
                    false
                }
            }
            ivRefresh.setOnClickListener {
                loadHotVideo()
            }
        }
        loadHotVideo()
        // Each of these four events finishes the activity, and the payload is ignored.
        LiveEventBus.get("EVENT_LOAD_USER_ID").observe(this) {
            finish()
        }
        LiveEventBus.get("EVENT_LOAD_VIDEO_ID").observe(this) {
            finish()
        }
        LiveEventBus.get("EVENT_LOAD_LONG_VIDEO_ID").observe(this) {
            finish()
        }
        LiveEventBus.get("EVENT_LOAD_SHARE_EARN").observe(this) {
            finish()
        }
        viewModel.getHotVideo().observe(this) {
            videoAdapter.submitList(it)
        }
    }
    
    private fun doSearch() {
        // 隐藏键盘
        hideKeyboard(this)
        // The text is trimmed, so input that is only spaces just hides the keyboard and saves
        // nothing.
        val keyword = binding.etTitle.text.toString().trim()
        if (keyword.isNotEmpty()) {
            // 保存搜索历史记录
            saveSearchHistory(keyword)
            // 跳转到搜索结果页
            val intent = Intent(this, SearchResultActivity::class.java)
            intent.putExtra("keyword", keyword)
            startActivity(intent)
        }
    }

    private fun loadHotVideo() {
        viewModel.getHotVideo().observe(this) {
            videoAdapter.submitList(it)
        }
    }

    // Only the latest keyword's suggestions are observed, so an older answer cannot replace them.
    private var linkWords: LiveData<List<String>>? = null

    private fun getLinkWords(text: String) {
        // The old observer is detached before the empty check. This way, an answer still pending
        // for earlier text cannot show the list again after the field is cleared.
        linkWords?.removeObservers(this)
        if (text.isEmpty()) {
            binding.rvListLink.visibility = View.GONE
            return
        }
        // The new LiveData is stored before observing so that the next call can detach it.
        viewModel.getLinkWords(text).also { linkWords = it }.observe(this) {
            linkAdapter.submitList(it)
            // If there are no suggestions, the list is hidden instead of shown empty.
            binding.rvListLink.visibility = if (it.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun initData() {
        // 加载搜索历史记录
        loadSearchHistory()
    }
    
    private fun loadSearchHistory() {
        val historyList = getSearchHistoryList()
        val displayList = calculateDisplayList(historyList)
        historyAdapter.submitList(ArrayList(displayList))
        updateHistoryVisibility()
    }
    
    /**
     * 计算需要显示的项目列表
     * 根据标签宽度动态计算，限制最多3行
     */
    private fun calculateDisplayList(historyList: List<String>): List<String> {
        // With no history, an empty list is returned and updateHistoryVisibility hides the whole
        // section.
        if (historyList.isEmpty()) return emptyList()
        
        // 获取屏幕宽度
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // The width is in pixels: at density 3, 15dp on each side gives 90px, so a 1080px screen
        // leaves 990px.
        val padding = (15 * 2 * displayMetrics.density).toInt() // 左右padding 15dp每边
        val itemPadding = (17 * 2 * displayMetrics.density).toInt() // item的左右padding 17dp每边
        
        val availableWidth = screenWidth - padding
        var currentLineWidth = 0
        var currentLine = 1
        val displayList = mutableListOf<String>()
        
        // 使用Paint测量文本宽度
        val paint = Paint()
        // scaledDensity follows the user's font scale, so a larger font makes each tag wider and
        // fewer tags fit in three rows.
        paint.textSize = 13 * displayMetrics.scaledDensity // 文本大小为13sp
        
        // Example with availableWidth 990 and tag widths 400, 400 and 300: the first two fill 800,
        // and 800+300 > 990, so row 2 starts at 300. A fourth row break stops the loop and drops
        // every later keyword, even short ones. A tag wider than the whole row still gets a row of
        // its own.
        for (keyword in historyList) {
            val textWidth = paint.measureText(keyword).toInt()
            val itemWidth = textWidth + itemPadding
            
            // 检查是否可以放在当前行
            if (currentLineWidth + itemWidth <= availableWidth) {
                currentLineWidth += itemWidth
                displayList.add(keyword)
            } else {
                // 需要换行
                currentLine++
                if (currentLine > 3) {
                    // 超过3行，停止
                    break
                }
                currentLineWidth = itemWidth
                displayList.add(keyword)
            }
        }
        
        return displayList
    }
    
    companion object {
        /**
         * This caps the stored history. The screen may show fewer tags because of the three-row
         * limit.
         */
        private const val MAX_HISTORY_COUNT = 20 // 最多保存20条记录
    }

    /**
     * 保存搜索历史记录
     */
    private fun saveSearchHistory(keyword: String) {
        // remove drops only the first equal entry and needs an exact match. Keywords from doSearch
        // are trimmed, but other entries are compared as they are.
        val historyList = getSearchHistoryList().toMutableList()
        // 如果已存在，先删除
        historyList.remove(keyword)
        // 添加到列表开头
        historyList.add(0, keyword)
        // 限制最多20条记录
        val limitedList = historyList.take(MAX_HISTORY_COUNT)
        // 保存到 SP
        val jsonArray = JSONArray()
        limitedList.forEach { jsonArray.put(it) }
        // The list is stored as JSON text, which getSearchHistoryList parses back into a list.
        ConfigSP.searchHistory = jsonArray.toString()
        // 重新加载显示
        val displayList = calculateDisplayList(limitedList)
        historyAdapter.submitList(ArrayList(displayList))
        updateHistoryVisibility()
    }
    
    /**
     * 获取搜索历史记录列表
     */
    private fun getSearchHistoryList(): List<String> {
        val historyJson = ConfigSP.searchHistory
        if (historyJson.isEmpty()) return emptyList()
        // Any parse failure gives an empty history, so a bad stored value hides the section. The
        // next save then overwrites that value.
        return try {
            val jsonArray = JSONArray(historyJson)
            val list = mutableListOf<String>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getString(i))
            }
            list
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    /**
     * 更新历史记录区域的显示/隐藏
     */
    private fun updateHistoryVisibility() {
        // This reads the adapter's current items, which is why every caller runs it after
        // submitList.
        val isEmpty = historyAdapter.items.isEmpty()
        val visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvTitle1.visibility = visibility
        binding.ivDelete.visibility = visibility
        binding.rvList.visibility = visibility
    }
}
