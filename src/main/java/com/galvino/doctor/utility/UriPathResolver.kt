package com.galvino.doctor.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * A file path for a picked image: a file URI's own path, or for a content URI a copy of its data
 * in the cache directory.
 */
object UriPathResolver {
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val copy = File(context.cacheDir, "picked_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}")
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return copy.path
    }
}
