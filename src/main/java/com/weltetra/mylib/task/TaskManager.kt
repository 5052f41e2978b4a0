/*
 * Collects startup tasks and runs them with the application, holding back a second group until a
 * grant is saved in SPUtils. Call app() before start(). preTaskEnable(true) saves the grant,
 * notifies the policyGrant callback and calls start() again. Each start() runs the tasks not yet
 * done, then half a second later drops the done tasks that are not marked live.
 */
package com.weltetra.mylib.task

import android.app.Application
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils

class TaskManager {

    private lateinit var app: Application
    private var _policyGrant: ((Boolean) -> Unit)? = null

    private val tasks = mutableListOf<Task>()
    private val preTasks = mutableListOf<Task>()
    /**
     * Read once at construction, so a grant saved in an earlier launch lets pre-tasks run from the
     * first start().
     */
    private var isDoPreTask = SPUtils.getInstance().getBoolean(DoPreTask, false)

    fun app(app: Application): TaskManager {
        this.app = app
        return this
    }

    fun policyGrant(policyGrant: (Boolean) -> Unit) {
        _policyGrant = policyGrant
    }

    /**
     * Passing false saves the refusal and notifies the callback, but runs nothing.
     */
    fun preTaskEnable(isCan: Boolean): TaskManager {
        isDoPreTask = isCan
        SPUtils.getInstance().put(DoPreTask, isCan)
        _policyGrant?.invoke(isCan)
        if (isCan)
            start()
        return this
    }

    fun addTask(task: Task): TaskManager {
        // Duplicates are judged by class, so a second task of the same class is ignored even if it
        // holds different settings.
        if (tasks.find { task::class.java == it::class.java } == null) {
            tasks.add(task)
        }
        return this
    }

    fun addPreTask(task: Task): TaskManager {
        if (preTasks.find { task::class.java == it::class.java } == null) {
            preTasks.add(task)
        }
        return this
    }

    /**
     * 这一步是初始化task
     */
    fun start() {
        // start() reads isDone but never sets it, so a task that does not mark itself done runs
        // again on every start().
        for (task in tasks) {
            if (!task.isDone) {
                // In other processes, main-only tasks are skipped without notice.
                if (task.isMain) {
                    // 主进程
                    if (ProcessUtils.isMainProcess()) {
                        task.doTask(app)
                    }
                } else {
                    // 其他进程
                    task.doTask(app)
                }
            }
        }
        if (isDoPreTask) {
            for (task in preTasks) {
                if (!task.isDone) {
                    if (task.isMain) {
                        if (ProcessUtils.isMainProcess()) {
                            task.doTask(app)
                        }
                    } else {
                        task.doTask(app)
                    }
                }
            }
        }
        // After 500 ms on the UI thread, only tasks that are unfinished or live are kept.
        ThreadUtils.runOnUiThreadDelayed({
            CollectionUtils.filter(tasks) { task -> !task.isDone || task.isLive }
            CollectionUtils.filter(preTasks) { task -> !task.isDone || task.isLive }
        }, 500)
    }

    companion object {
        const val DoPreTask = "DoPreTask"
        private var manager: TaskManager? = null

        /**
         * Returns the same manager after the first call.
         */
        fun newInstance(): TaskManager {
            if (manager == null) {
                synchronized(TaskManager::class.java) {
                    manager = TaskManager()
                }
            }
            return manager!!
        }

        fun isAccredit() = SPUtils.getInstance().getBoolean(DoPreTask, false)
    }
}
