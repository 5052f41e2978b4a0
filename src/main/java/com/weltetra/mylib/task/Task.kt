/*
 * Base for startup work that TaskManager runs with the application, with flags for
 * main-process-only, done, and kept after finishing.
 */
package com.weltetra.mylib.task

import android.app.Application

/**
 * Task 核心类
 * 属性：isMain（仅在主进程执行），isDone，isLive（完成后是否保留）；一个抽象方法 doTask
 */
abstract class Task {
    var isMain = true
    var isDone = false
    var isLive = false

    constructor()

    constructor(isMain: Boolean) {
        this.isMain = isMain
    }

    /**
     * 执行任务
     */
    abstract fun doTask(app: Application)

    override fun toString(): String {
        return "Task() isDone $isDone  isLive$isLive"
    }

}
