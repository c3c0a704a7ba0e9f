package com.base.extend

import android.net.Uri

import androidx.activity.result.ActivityResultLauncher

import com.base.base.application

import java.io.File

/**
 * 保存为 uri 的Launcher
 * @property uri Uri
 */
class SaveToUriLauncher(
    launcher: ActivityResultLauncher<Uri>,
    val uri: Uri,
    val suffixes: String,//后缀名
) :
    DecorActivityResultLauncher<Uri>(launcher) {

    /*启动*/
    fun launchAndSaveToCache(): Uri {
        //用后缀名，和时间戳，生成起的临时文件名 外部缓存路径
        val path: String = application.externalCacheDir?.absolutePath +
                File.separator + System.currentTimeMillis() + "." + suffixes
        //临时文件
        val file = File(path)
        //转成 uri
        val tempUri = file.toUri()
        // The same uri is returned so the caller can find the saved file later. The name comes
        // from the current millisecond, so two launches in one millisecond share a file.
        launch(tempUri)
        //返回 uri
        return tempUri
    }
}
