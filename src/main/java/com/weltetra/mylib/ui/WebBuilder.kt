/*
 * Fluent builder that collects settings for an AgentwebAct.WebConfig. build() passes url, title,
 * type and data as they are, with url empty and type URL unless set.
 */
package com.weltetra.mylib.ui

class WebBuilder {
    private var url: String = ""
    private var title: String? = null
    private var data: String? = null
    private var type = URL

    companion object {
        /**
         * Constants for type(). type() accepts any Int without checking it.
         */
        const val URL = 0;
        const val DATA = 1
        const val ASSETS = 3
        const val PDF = 4

        fun url(url: String): WebBuilder {
            return WebBuilder().url(url)
        }
    }

    fun data(data: String): WebBuilder {
        this.data = data
        return this
    }

    fun url(url: String): WebBuilder {
        this.url = url
        return this
    }

    fun title(title: String): WebBuilder {
        this.title = title
        return this
    }

    fun type(type: Int): WebBuilder {
        this.type = type
        return this
    }

    fun build(): AgentwebAct.WebConfig {
        return AgentwebAct.WebConfig(url, title, type, data)
    }
}
