/*
 * Robolectric tests of the file picker. The first writes files under the shadowed external
 * storage, starts FilePickerListActivity from a host fragment with a filter keeping folders and
 * typed files, polls until the list shows rows, clicks one and delivers the result back so the
 * fragment records the path. The second gives a RecyclerViewFilePicker an empty adapter twice and
 * checks the list ends up hidden.
 */
package com.lanvatec.fileselector

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanvatec.fileselector.bean.FileItemBeanImpl
import com.lanvatec.fileselector.config.AbstractFileFilter
import com.lanvatec.fileselector.config.FilePickerManager
import com.lanvatec.fileselector.widget.RecyclerViewFilePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilePickerListActivityTest {
    /**
     * Receives the picker's result: request code 1 matches forResult(1) below, and
     * obtainData(true) is read only on RESULT_OK.
     */
    class HostFrag : Fragment() {
        var picked: List<String>? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) picked = FilePickerManager.obtainData(true)
        }
    }

    @Test
    fun listsFilteredDocumentsUnderStorageAndHandsBackThePickedPath() {
        // one mounted storage volume, the root the picker lists
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("storage").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dir = File(Environment.getExternalStorageDirectory(), "docs")
        File(dir, "sub").mkdirs()
        // e.txt lies one folder deeper than the rest, and the assertion below expects it among the
        // listed names.
        listOf("a.docx", "b.pdf", "c.txt", "d.mp3", "sub/e.txt").forEach { File(dir, it).writeText("x") }

        // started as ProhibitedWordFrag starts it, with a filter that keeps folders and typed files
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HostFrag()
        // commitNow attaches the fragment at once, so FilePickerManager.from gets an added
        // fragment.
        host.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        FilePickerManager.from(fragment).enableSingleChoice().listMode().filter(object : AbstractFileFilter() {
            override fun doFilter(listData: ArrayList<FileItemBeanImpl>) =
                ArrayList(listData.filter { it.isDir || it.fileType != null })
        }).forResult(1)
        // Robolectric records the start instead of launching it; the recorded intent builds the
        // picker below.
        val started = shadowOf(host).nextStartedActivityForResult

        val picker = Robolectric.buildActivity(FilePickerListActivity::class.java, started.intent).setup().get()
        val pager = picker.findViewById<ViewPager2>(R.id.viewPage)
        var rows = emptyList<Pair<String, View>>()
        // Up to 200 rounds of 20 ms, about four seconds: each sleep lets other threads work, and
        // idle runs what they posted to the main looper.
        for (i in 0 until 200) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // The casts follow the tree: the pager's inner RecyclerView, its current page, and
            // that page's file list.
            val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0) as ViewGroup
            rows = (page.getChildAt(0) as RecyclerView).children
                .map { it.findViewById<TextView>(R.id.tv_list_file_picker).text.toString() to it }.toList()
            if (rows.size >= 4) break
        }
        // the sub folder's file is listed with the others; the file of no document type is not
        assertEquals(listOf("a.docx", "b.pdf", "c.txt", "e.txt"), rows.map { it.first }.sorted())

        // In single-choice mode one click on the row finishes the picker, as the next line checks.
        rows.first { it.first == "e.txt" }.second.performClick()
        assertTrue(picker.isFinishing)
        // receiveResult delivers the picker's result code and intent to the host, which passes
        // them on to the fragment.
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(listOf(File(dir, "sub/e.txt").absolutePath), fragment.picked)
    }

    @Test
    fun fileListTakesTheSameAdapterAgainAndStillShowsItsEmptyState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerViewFilePicker(activity)
        activity.setContentView(list)
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 0
        }
        // The empty view is in place before either adapter assignment.
        list.emptyView = TextView(activity)
        list.adapter = adapter
        // set again, as a screen that rebinds its list does: the observer is not registered twice
        list.adapter = adapter
        assertEquals(View.GONE, list.visibility)
    }
}
