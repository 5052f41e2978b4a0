/*
 * Event hub with two paths: post and postSticky forward to the default EventBus, while with()
 * hands out one StickyLiveData per event name from a shared concurrent map. StickyLiveData counts
 * setValue calls as a version. Each StickyObserver records that version when it is made and skips
 * deliveries until the version moves past it, so new observers do not see old values unless they
 * ask for sticky data. The map entry is removed once the last owner that called observe is
 * destroyed, so a later with() builds a fresh instance.
 */
package com.weltetra.mylib

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

object Bus {
    /**
     * Keyed by event name; entries are removed by StickyLiveData.observe when the last tracked
     * owner is destroyed.
     */
    private val mStickyMap: ConcurrentHashMap<String, StickyLiveData<*>> = ConcurrentHashMap()
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    /**
     * One shared instance exists per event name, created on first use. When two threads create
     * one at the same time, putIfAbsent keeps the first and both get it.
     */
    fun <T> with(eventName: String): StickyLiveData<T> {
        // The cast is unchecked, so each event name must always be used with the same type T.
        var liveData: StickyLiveData<T>? = mStickyMap[eventName] as StickyLiveData<T>?
        if (null == liveData) {
            liveData = StickyLiveData(eventName)
            liveData = (mStickyMap.putIfAbsent(eventName, liveData) ?: liveData) as StickyLiveData<T>
        }
        return liveData
    }

    class StickyLiveData<T>

    @JvmOverloads constructor(val eventName: String? = null) : MutableLiveData<T>() {
        private var mStickyData: T? = null
        /**
         * Starts at 0 and goes up by one on every setValue; StickyObserver compares against it.
         */
        private var mLiveDataVersion = 0

        fun stickyData(): T? = mStickyData

        fun liveDataVersion(): Int = mLiveDataVersion

        /**
         * Stores the value as sticky data and sets it, so like setValue it must run on the main
         * thread.
         */
        fun setSticky(stickyData: T?) {
            mStickyData = stickyData
            value = stickyData
        }

        /**
         * Like setSticky but callable from any thread: the sticky data is stored at once, while
         * the live value arrives later on the main thread.
         */
        fun postSticky(stickyData: T?) {
            mStickyData = stickyData
            postValue(stickyData)
        }

        /**
         * Picks setValue on the main thread and postValue elsewhere, so callers need not know
         * which thread they are on.
         */
        fun post(value: T?) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                setValue(value)
            } else {
                postValue(value)
            }
        }

        override fun setValue(value: T?) {
            mLiveDataVersion++
            super.setValue(value)
        }

        override fun postValue(value: T?) {
            super.postValue(value)
        }


        /**
         * Owners that called observe on this instance; each call adds one entry and one lifecycle
         * callback that removes it on ON_DESTROY.
         */
        private val owners = ArrayList<LifecycleOwner>()

        fun observe(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
            owners.add(owner)
            // Drop the shared instance once the last observing owner is destroyed
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        owners.remove(owner)
                        // While other owners are still observing, the shared instance stays in the
                        // map.
                        if (owners.isNotEmpty()) return
                        if (eventName != null) {
                            mStickyMap.remove(eventName)
                        }
                    }
                }
            })
            super.observe(owner, StickyObserver(this, sticky, observer))
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Plain observe takes the tracked path with sticky false, so its owner also counts
            // toward map cleanup.
            observe(owner, false, StickyObserver(this, false, observer))
        }

        /**
         * Observes forever rather than through the owner, so delivery does not pause while the
         * owner is inactive. Removal happens only at ON_DESTROY, and the owner is not added to
         * owners.
         */
        fun register(owner: LifecycleOwner, observer: Observer<in T>) {
            val stickyObserver = StickyObserver(this, false, observer)
            val data = this
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        data.removeObserver(stickyObserver)
                    }
                }
            })
            observeForever(stickyObserver)
        }
    }

    class StickyObserver<T> constructor(
        private val stickyLiveData: StickyLiveData<T>,
        private val sticky: Boolean,
        private val observer: Observer<in T>
    ) : Observer<T> {
        /**
         * Set once at construction and never updated, so once the version has moved past it, every
         * later value is delivered.
         */
        private var mLastVersion: Int

        init {
            mLastVersion = stickyLiveData.liveDataVersion()
        }


        /**
         * Example: with version 3, a new observer records 3. When LiveData replays the current
         * value on attach, 3 >= 3 causes a skip, or sticky data is delivered instead. After the
         * next setValue, version 4 passes and t is delivered.
         */
        override fun onChanged(t: T) {
            // Values set before this observer was attached are skipped unless sticky
            if (mLastVersion >= stickyLiveData.liveDataVersion()) {
                // Sticky observers receive the stored sticky data, not t; the two differ when the
                // latest value came through setValue or post.
                if (sticky && null != stickyLiveData.stickyData()) {
                    observer.onChanged(stickyLiveData.stickyData()!!)
                }
                return
            }
            observer.onChanged(t)

        }
    }
}
