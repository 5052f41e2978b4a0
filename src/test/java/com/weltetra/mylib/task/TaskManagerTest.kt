/*
 * Checks that TaskManager runs main tasks on start but holds pre-tasks back until consent is
 * given. It also checks that stored consent lets a new manager run its pre-task at start. log
 * records each run in order.
 */
package com.weltetra.mylib.task

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskManagerTest {
    private val log = mutableListOf<String>()

    inner class MainTask : Task() {
        override fun doTask(app: Application) {
            log += "main"
            isDone = true
        }
    }

    inner class PreTask : Task() {
        override fun doTask(app: Application) {
            log += "pre"
            isDone = true
        }
    }

    @Test
    fun preTaskRunsOnlyOnceConsentIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // the app's own resource apk is loaded, with the ids its R.java files give
        assertEquals("cardBackgroundColor", app.resources.getResourceEntryName(androidx.cardview.R.attr.cardBackgroundColor))
        Utils.init(app)

        val manager = TaskManager().app(app).addTask(MainTask()).addPreTask(PreTask())
        manager.start()
        assertEquals(listOf("main"), log)

        // Giving consent runs the waiting pre-task at once.
        manager.preTaskEnable(true)
        assertEquals(listOf("main", "pre"), log)

        // a later launch reads the stored consent
        TaskManager().app(app).addPreTask(PreTask()).start()
        assertEquals(listOf("main", "pre", "pre"), log)
    }
}
