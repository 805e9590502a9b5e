/*
 * Builds an ACTION_SEND intent from Base64 input and launches it through a system chooser. PDF
 * content is decoded, written to an app-specific external directory and shared as a FileProvider
 * URI with read permission. Other types are decoded as UTF-16LE text and sent inline.
 */
package com.rm.vcj.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import com.rm.vcj.BuildConfig
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets

class ShareIntentBuilder (val context : Context) {

    fun share(text: String, contentType : String = TXT, title : String? = null) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = contentType

            if (contentType == PDF) {
                // Keeps only what follows the first "base64," marker. When the marker is absent,
                // split returns the whole string, so bare Base64 input also decodes.
                val bytes = Base64.decode(text.split("base64,", limit = 2).last(), Base64.DEFAULT)
                val uri = saveToFile(bytes, "${title ?: "share"}.pdf")
                putExtra(Intent.EXTRA_STREAM, uri)
                setDataAndType(uri, contentType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            else {
                // The input must be Base64 of UTF-16LE bytes; UTF-8 input would decode to garbled
                // text.
                val decodedText = String(
                    Base64.decode(text, Base64.DEFAULT),
                    charset = StandardCharsets.UTF_16LE
                )
                putExtra(Intent.EXTRA_SUBJECT, title ?: "")
                putExtra(Intent.EXTRA_TEXT, decodedText)
            }
            title?.let { putExtra(Intent.EXTRA_TITLE, it) }
        }

        val shareIntent = Intent.createChooser(sendIntent, title)
        context.startActivity(shareIntent)
    }

    fun saveToFile(bytes : ByteArray, fileName: String) : Uri {
        val path = File(context.getExternalFilesDir(null), "ext")
        if (!path.exists()) {
            path.mkdirs()
        }

        val file : File = File(path, fileName)
        // A file with the same name is overwritten.
        FileOutputStream(file).use { it.write(bytes)}

        // This authority must match a provider declared for this application id, or getUriForFile
        // fails.
        val authority = BuildConfig.APPLICATION_ID + ".provider"
        return FileProvider.getUriForFile(context, authority, file)
    }

    fun saveToFile(text : String, fileName: String) : Uri {
        return saveToFile(text.toByteArray(), fileName)
    }

    companion object {
        const val TXT = "text/plain"
        const val PDF = "application/pdf"
    }
}
