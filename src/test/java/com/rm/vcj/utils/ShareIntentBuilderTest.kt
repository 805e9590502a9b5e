/*
 * Drives ShareIntentBuilder under Robolectric and inspects the send intent it starts. Text arrives
 * as Base64 of UTF-16LE bytes and is expected back decoded. PDF data is written under the ext
 * directory of the external files folder and shared as a readable content URI.
 */
package com.rm.vcj.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ShareIntentBuilderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val provider = "content://com.vex.vexcode.blocks.vex123.provider/ext/"

    private fun share(text: String, type: String = ShareIntentBuilder.TXT, title: String? = null): Intent {
        ShareIntentBuilder(activity).share(text, type, title)
        // The started intent wraps the send intent in EXTRA_INTENT, so the assertions look inside
        // it.
        return shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    private fun base64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    private fun saved(name: String) = File(activity.getExternalFilesDir(null), "ext/$name")

    @Test
    fun sharesDecodedText() {
        // A non-ASCII character checks that the text is decoded as UTF-16LE rather than a
        // single-byte charset.
        val send = share(base64("Hi ✓".toByteArray(Charsets.UTF_16LE)), title = "Robot")
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Hi ✓", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Robot", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Robot", send.getStringExtra(Intent.EXTRA_TITLE))

        val untitled = share(base64("Hi".toByteArray(Charsets.UTF_16LE)))
        // Without a title the subject is an empty string and no title extra is set.
        assertEquals("", untitled.getStringExtra(Intent.EXTRA_SUBJECT))
        assertFalse(untitled.hasExtra(Intent.EXTRA_TITLE))
    }

    // One method: FileProvider keeps the roots of the first test's folders.
    @Test
    fun sharesPdfAndSavesFiles() {
        val pdf = "%PDF-1.4".toByteArray()
        // The data URL prefix is expected to be stripped before decoding, and the title names the
        // saved file.
        val send = share("data:application/pdf;base64," + base64(pdf), ShareIntentBuilder.PDF, "Robot")
        assertArrayEquals(pdf, saved("Robot.pdf").readBytes())
        assertEquals("application/pdf", send.type)
        assertEquals(provider + "Robot.pdf", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Without a title the file is saved as share.pdf.
        share(base64(pdf), ShareIntentBuilder.PDF)
        assertArrayEquals(pdf, saved("share.pdf").readBytes())

        val builder = ShareIntentBuilder(activity)
        builder.saveToFile("first version", "robot.123blocks")
        // Saving under the same name again overwrites the file and returns the same provider URI.
        assertEquals(provider + "robot.123blocks", builder.saveToFile("second", "robot.123blocks").toString())
        assertEquals("second", saved("robot.123blocks").readText())
    }
}
