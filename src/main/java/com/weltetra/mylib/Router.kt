/*
 * Declares a runtime-retained class annotation that carries a route path, an optional tag and an
 * inject mode. RUNTIME retention keeps these values readable through reflection while the app
 * runs.
 */
package com.weltetra.mylib

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Router(
    @InjectMode val injectMode: Int = InjectMode.Default,
    val path: String,
    val tag: String = ""
) {
    /**
     * InjectMode marks the Int parameter, and its companion holds the allowed values 0, 1 and -1.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class InjectMode {
        companion object {
            /**
             * 只注入被**RouterArg**注解的成员变量
             */
            const val Default = 0
            /**
             * 把传过来的所有参数都注入进来
             */
            const val AllInject = 1
            /**
             * 不注入任何变量
             */
            const val NoInject = -1
        }
    }
}
