/*
 * Hosts a local HTML app from the assets in a WebView and connects it to native screens, stored
 * login state, image saving and text sharing. Page scripts call WebAppInterface, registered as the
 * "Android" object, and results travel back through LiveEventBus events whose observers call named
 * JavaScript functions in the page. A file input in the page goes through onShowFileChooser, which
 * keeps the WebView's callback in filePathCallback until fileChooserLauncher or resetFileChooser
 * answers it. Font scale and WebView text zoom are both pinned, so the page layout ignores the
 * system font size.
 */
package com.jalvano.bbh

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.base.base.BaseActivity
import com.base.base.NoValueViewModel
import com.base.global.ConfigSP
import com.base.liveeventbus.LiveEventBus
import com.jalvano.bbh.csj.ADActivity
import com.jalvano.bbh.csj.NovelActivity
import com.jalvano.bbh.databinding.ActivityMainBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Single activity whose whole UI is the WebView in ActivityMainBinding; it uses no view model
 * state, and initData does nothing.
 */
class MainActivity : BaseActivity<NoValueViewModel, ActivityMainBinding>() {

    override fun contentLayout(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        val webSettings  = binding.webview.settings
            //支持js代码
        webSettings.javaScriptEnabled= true
        //支持文件读取：
        webSettings.allowFileAccess= true
        webSettings.allowContentAccess= true
        webSettings.allowFileAccessFromFileURLs= false
        webSettings.allowUniversalAccessFromFileURLs= false
        //webSettings支持多种存储格式：
        webSettings.domStorageEnabled= true
        webSettings.databaseEnabled= true
        // Lets the page start audio or video without a tap first.
        webSettings.mediaPlaybackRequiresUserGesture= false
        // 添加JavaScript接口

        binding.webview.addJavascriptInterface(WebAppInterface(this), "Android")
        //初始化浏览器缩放大小
        binding.webview.settings.textZoom = 100
        // 加载HTML文件
        binding.webview.loadUrl("file:///android_asset/web/index.html")

        // 设置WebViewClient来监听网页加载
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError
            ) {
                // Load errors are only logged; the page is not reloaded or replaced.
                super.onReceivedError(view, request, error)
                // 获取错误描述
                Log.e("WebViewError", "Error: ${error.description}")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // 获取HTTP错误状态码
                Log.e("WebViewError", "HTTP Error: ${errorResponse.statusCode}")
            }
        }

        // 支持JavaScript console.log输出
        binding.webview.webChromeClient = object : WebChromeClient() {
            // Forwards each console message from the page to Logcat with its source and line.
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                Log.d("WebViewConsole", "$sourceID: $message ($lineNumber)")
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // 确保之前的回调已被处理
                this@MainActivity.filePathCallback?.onReceiveValue(null)
                // Any earlier callback is answered with null before the new one is kept, so each
                // callback the WebView hands over is resolved exactly once.
                this@MainActivity.filePathCallback = filePathCallback

                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*" // 允许选择所有文件类型
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*")) // 只允许图片和视频
                    fileChooserParams?.let {
                        // 如果需要多选文件，检查多选模式
                        if (it.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                            // Multi-select is offered only when the page's input asks for it;
                            // otherwise the picker returns a single item.
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                    }
                }

                try {
                    fileChooserLauncher.launch(intent)
                    // Returning true tells the WebView that fileChooserLauncher will deliver the
                    // result later.
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If no picker can be launched, the callback gets null and is dropped, and
                    // false tells the WebView that no chooser was shown.
                    this@MainActivity.filePathCallback?.onReceiveValue(null)
                    this@MainActivity.filePathCallback = null
                    return false
                }
            }
        }

        // Each observer is bound to this activity's lifecycle and passes the posted string as a
        // quoted argument to a page function.
        LiveEventBus.get<String>("EVENT_LOAD_USER_ID").observe(this) {
            binding.webview.evaluateJavascript("javascript:goToUserPage('$it')", null)
        }
        //广告回传
        LiveEventBus.get<String>("EVENT_LOAD_AD_CALLBACK").observe(this) {
            binding.webview.evaluateJavascript(
                "javascript:funAdCallback('$it')",
                null
            )
        }

        //分享数据回传
        LiveEventBus.get<String>("EVENT_LOAD_SHARE_STATE").observe(this) {
            binding.webview.evaluateJavascript("javascript:funShareCallback('$it')", null)
        }

        LiveEventBus.get<String>("EVENT_LOAD_VIDEO_ID").observe(this) {
            //跳转到播放影片
            binding.webview.evaluateJavascript("javascript:goToVideoPage('$it')", null)
        }

        LiveEventBus.get<String>("EVENT_LOAD_LONG_VIDEO_ID").observe(this) {
            //跳转到播放长影
            binding.webview.evaluateJavascript("javascript:goToLongVideoPage('$it')", null)
        }

        LiveEventBus.get<String>("EVENT_LOAD_SHARE_EARN").observe(this) {
            // An empty token means no one is logged in (logoutUserId clears it), so the page is
            // sent to login instead of the share page.
            if (ConfigSP.token.isEmpty()) {
                binding.webview.evaluateJavascript("javascript:goToLogin()", null)
            } else {
                //跳转到分享赚钱页面
                binding.webview.evaluateJavascript("javascript:goToShareEarn()", null)
            }
        }

        // Back first walks the WebView's own history, and the activity closes only when the page
        // has nowhere left to go back to.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Pending file-chooser callback; it is null whenever no chooser is open and is cleared after
     * each answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // 使用ActivityResult API接收文件选择结果
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Stays null when the result carries no data, and the WebView then receives null, as
            // it does for a cancelled pick.
            var results: Array<Uri>? = null
            result.data?.let { data ->
                // 可能返回单个或多个文件
                data.data?.let { uri ->
                    // 单个文件
                    results = arrayOf(uri)
                }
                // When both a single URI and clipData are present, clipData wins; for example, 3
                // picked files give an array of 3 URIs.
                data.clipData?.let { clipData ->
                    // 多个文件
                    results = Array(clipData.itemCount) { index ->
                        clipData.getItemAt(index).uri
                    }
                }
            }
            filePathCallback?.onReceiveValue(results)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Cleared after every result so a later chooser does not answer an old callback.
        filePathCallback = null
    }

    /**
     * Java Script interface
     */
    class WebAppInterface(private val mContext: Context) {

        // 显示Toast
        @JavascriptInterface
        fun showToast(toast: String) {
            // Shows the text from the page as a short toast and then opens SearchActivity.
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
            //打开搜索页面
            val intent = Intent(mContext, SearchActivity::class.java)
            mContext.startActivity(intent)
        }

        @JavascriptInterface
        fun loginUserId(userId: String) {
            // Stores the id only; the token is set separately through loginToken.
            ConfigSP.userId = userId
        }

        @JavascriptInterface
        fun showRewardAD() {
            //显示激励广告
            val intent = Intent(mContext, ADActivity::class.java)
            mContext.startActivity(intent)
        }

        @JavascriptInterface
        fun shareLink(url: String, state: Int) {
            // Bridge methods that need the activity check mContext first and do nothing when it is
            // another Context.
            if (mContext is MainActivity) {
                mContext.shareTextToWeChatFriend(url, state)
            }
        }

        @JavascriptInterface
        fun getStatusBarHeight(): Float {
            // 获取状态栏高度
            val resources = mContext.resources
            // Looks up the platform's own status bar dimension by name, since there is no public
            // constant for it.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // The fallback is 24dp in pixels, rounded to the nearest pixel: at density 2.75 it is
            // 24*2.75+0.5=66.5, truncated to 66.
            val result = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                // 默认状态栏高度为24dp，如果获取不到资源id则使用默认值
                (24 * resources.displayMetrics.density + 0.5f).toInt()
            }
            // 将像素转换为dp
            val density = resources.displayMetrics.density
            // Returns dp for the page's CSS; for example, 72px at density 3.0 gives 24.0, and the
            // fallback of 66px at 2.75 gives 24.0.
            return result / density
        }

        @JavascriptInterface
        fun resetFileChooser() {
            // Lets the page cancel a pending chooser by answering the callback with null and
            // clearing it.
            if (mContext is MainActivity) {
                mContext.filePathCallback?.onReceiveValue(null)
                mContext.filePathCallback = null
            }
        }

        @JavascriptInterface
        fun logoutUserId() {
            // Logout clears both values, so EVENT_LOAD_SHARE_EARN routes to login afterwards.
            ConfigSP.userId = ""
            ConfigSP.token = ""
        }

        @JavascriptInterface
        fun loginToken(token: String) {
            ConfigSP.token = token
        }

        @JavascriptInterface
        fun openPlayRecord(index: Int) {
            //打开播放记录
            val intent = Intent(mContext, WatchHistoryActivity::class.java)
            // The page-supplied index is passed through unchanged as the "index" extra.
            intent.putExtra("index", index)
            mContext.startActivity(intent)
        }

        @JavascriptInterface
        fun openSearch() {
            //打开搜索页面
            val intent = Intent(mContext, SearchActivity::class.java)
            mContext.startActivity(intent)
        }

        @JavascriptInterface
        fun openCsjVideo() {
            //打开穿山甲短片
            val intent = Intent(mContext, CsjVideoActivity::class.java)
            mContext.startActivity(intent)
        }

        @JavascriptInterface
        fun openNovel() {
            //打开小说页面
            val intent = Intent(mContext, NovelActivity::class.java)
            mContext.startActivity(intent)
        }

        @JavascriptInterface
        fun openOutUrl(url: String) {
            // Any string is accepted and handed to the system; a failure such as no app to open
            // the URI is only printed.
            val uri = Uri.parse(url)
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun savePic2Gallery(url: String) {
            if (mContext is MainActivity) {
                mContext.savePic(url)
            }
        }

        // 分享到微信好友
        @JavascriptInterface
        fun shareTextToWeChatFriend(msg: String?, state: Int) {
            if (mContext is MainActivity) {
                mContext.shareTextToWeChatFriend(msg, state)
            }
        }

        //判断是否在APP内部打开的WebView
        @JavascriptInterface
        fun isInAppWebView(): Boolean {
            // Always true, so the page can tell it is running inside this app's WebView rather
            // than in a browser.
            return true
        }

    }


    /**
     * Downloads the image at url on the IO dispatcher, saves it as a JPEG in MediaStore and
     * reports each outcome with a toast on the main thread; an empty url does nothing.
     */
    private fun savePic(url: String) {
        if (url.isEmpty()) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 使用Java原生URL类加载图片
                val imageBitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

                // decodeStream yields null when the bytes are not a decodable image, so that case
                // ends with a failure toast before anything is written.
                if (imageBitmap == null) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            this@MainActivity,
                            "图片下载失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                }

                // 创建文件名
                val filename = "IMG_${System.currentTimeMillis()}.jpg"

                // 创建要存储的内容值
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

                    // On Android 10 and later the file goes under Pictures and stays pending,
                    // hidden from other apps, until it is fully written.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }
                }


                val resolver = contentResolver
                // insert only creates the MediaStore row; the pixels are written below.
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                if (imageUri == null) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            this@MainActivity,
                            "图片保存失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                }
                // 保存图片
                val saved = runCatching {
                    resolver.openOutputStream(imageUri)?.use { outputStream ->
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                }.getOrNull() == true
                if (!saved) {
                    // Deletes the empty row so a failed save leaves no broken entry in the
                    // gallery.
                    resolver.delete(imageUri, null, null)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@MainActivity, "图片保存失败", Toast.LENGTH_SHORT).show()
                    }
                    return@launch
                }

                // 完成写入
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Reuses the same ContentValues, cleared so that only IS_PENDING=0 is sent,
                    // which makes the finished image visible.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(imageUri, contentValues, null, null)
                }

                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@MainActivity,
                        "图片保存成功",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } catch (e: Exception) {
                // Network, URL and MediaStore errors all end here and show their message to the
                // user.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@MainActivity,
                        "保存出错: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Works on a copy, so the passed-in configuration is never changed.
        val configuration =
            if (overrideConfiguration != null) Configuration(overrideConfiguration) else Configuration()
        // 固定字体大小
        if (configuration.fontScale != 1.0f) {
            // Pins fontScale to 1.0, for example replacing a system setting of 1.3, which together
            // with textZoom 100 keeps the WebView layout fixed.
            configuration.fontScale = 1.0f
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun initData() {
    }

    // 分享到微信好友
    fun shareTextToWeChatFriend(text: String?, state: Int) {
        // Creates and registers the share API client on every call, then falls back to a toast
        // when the WeChat app is not installed.
        val api =
            WXAPIFactory.createWXAPI(applicationContext, "WX_APP_ID_PLACEHOLDER")
        api.registerApp("WX_APP_ID_PLACEHOLDER")
        if (api.isWXAppInstalled) {
            val textObj = WXTextObject().apply { this.text = text }
            val msg = WXMediaMessage().apply {
                mediaObject = textObj
                // description是分享的描述
                this.description = text
            }
            val req = SendMessageToWX.Req().apply {
                // transaction标识请求的唯一性，可自定义
                transaction = buildTransaction("textshare")
                message = msg
                // Only state 1 posts to the timeline; any other value, such as 0 or 2, sends to a
                // chat session.
                scene = when (state) {
                    // 朋友圈
                    1 -> SendMessageToWX.Req.WXSceneTimeline
                    // 好友
                    else -> SendMessageToWX.Req.WXSceneSession
                }
            }
            // The send result is not checked here; share outcomes reach the page only through
            // EVENT_LOAD_SHARE_STATE.
            api.sendReq(req)
        } else {
            Toast.makeText(applicationContext, "未安装微信", Toast.LENGTH_SHORT).show()
        }
    }

    private fun buildTransaction(type: String?): String {
        // Appends the current milliseconds to the type, for example "textshare" plus 1234 gives
        // "textshare1234"; a null type gives the milliseconds alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }


}
