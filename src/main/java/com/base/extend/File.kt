package com.base.extend

import android.net.Uri
import androidx.core.content.FileProvider
import com.base.base.application
import java.io.File

/** Authority of the app's FileProvider, set by Init. */
var fileProviderAuthority = ""

/** A content:// uri for a file under the provider's cache paths. */
fun File.toUri(): Uri = FileProvider.getUriForFile(application, fileProviderAuthority, this)
