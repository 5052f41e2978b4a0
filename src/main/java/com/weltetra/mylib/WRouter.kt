/*
 * Routes to Activities and Fragments by a string path and copies passed values into their fields
 * by reflection. register stores @Router-annotated Activity or Fragment classes in a shared map
 * keyed by path plus an optional tag. with(path) returns a Build that collects values and, in
 * navigation or getFragment, resolves the path through that map and packs the values into Intent
 * extras or a Fragment arguments Bundle. The target then calls inject(this), which reads those
 * extras or arguments back into fields chosen by @RouterArg or by the registered argument map. A
 * path must be registered before it is looked up; inject, navigation and getFragment catch
 * exceptions and log them.
 */
package com.weltetra.mylib

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.weltetra.mylib.net.Logs
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import java.io.Serializable
import java.lang.reflect.Field
import org.json.JSONObject

/**
 * @Desc Router工具类
 */
object WRouter {
    private const val TAG = "WRouter"
    /**
     * Shared registry keyed by path, or by path plus "?tag=..." for tagged classes; register
     * writes it, while inject and Build.metaData read it.
     */
    private val metaData = ArrayMap<String, MetaData>()

    /**
     * argument maps an extra key to the type used to read it; in Default inject mode its keys also
     * decide which fields get filled.
     */
    data class MetaData(
        val clazz: Class<*>,
        val argument: Map<String, Class<*>>? = null
    )

    fun register(
        clazz: Class<*>, argument: Map<String, Class<*>>? = null
    ) {
        if (AppCompatActivity::class.java.isAssignableFrom(clazz) || Fragment::class.java.isAssignableFrom(
        clazz
      )) {
            val router = clazz.getAnnotation(Router::class.java)
            // Tagged entries are stored under "path?tag=..."; the first registration of a key is
            // kept and a later one for the same path and tag is skipped.
            if (router != null) {
                val key = if (StringUtils.isEmpty(router.tag))
                    router.path
                else router.path + "?tag=" + router.tag
                if (!metaData.containsKey(key)) metaData[key] = MetaData(clazz, argument)
            }
        }
    }

    fun inject(obj: Any) {
        try {
            val router = obj::class.java.getAnnotation(Router::class.java) ?: return argInject(obj)
            // -1: injection disabled
            if (router.injectMode == Router.InjectMode.NoInject) return
            // Lookup uses the key register stored: the path, with "?tag=..." when the class has a tag.
            val meta = metaData[if (StringUtils.isEmpty(router.tag)) router.path
                else router.path + "?tag=" + router.tag] ?: return argInject(obj)
            routerInject(obj, router, meta)
        } catch (e: Exception) {
            Logs.w(TAG, "inject error:${e.message}")
        }
    }

    private fun argInject(obj: Any) {
        val fields = getAllFields(obj)
        val argKey = ArrayMap<String, Field>()
        for (f in fields) {
            // Unannotated fields are skipped here; the annotation is fetched again below only to
            // read its key.
            f.getAnnotation(RouterArg::class.java) ?: continue
            val key =
                if (StringUtils.isEmpty(f.getAnnotation(RouterArg::class.java)!!.key)
                ) f.name else f.getAnnotation(RouterArg::class.java)!!.key
            argKey[key] = f
        }
        val argType = ArrayMap<String, Class<*>>()
        argKey.forEach {
            argType[it.key] = it.value.type
        }
        if (obj is AppCompatActivity) {
            actInject(obj, argKey, argType)
        } else if (obj is Fragment) {
            fragInject(obj, argKey, argType)
        }
    }

    /**
     * Unlike argInject, every field of the class and its superclass is a candidate, keyed by its
     * RouterArg key or its name, annotated or not.
     */
    private fun routerInject(
        obj: Any, router: Router, meta: MetaData,
    ) {
        val fields = getAllFields(obj)
        val argKey = ArrayMap<String, Field>()
        for (f in fields) {
            val key = if (StringUtils.isEmpty(f.getAnnotation(RouterArg::class.java)?.key)
            ) f.name else f.getAnnotation(RouterArg::class.java)!!.key
            // mode 0: only inject the keys declared at registration
            if (router.injectMode == Router.InjectMode.Default && meta.argument?.containsKey(key) != true) {
                continue
            }
            argKey[key] = f
        }
        // In Default mode the registered types decide how values are read: with argument {"uid" to
        // String} and an Int field uid, a String is read and setData logs a type mismatch instead
        // of writing it. Other modes use each field's type.
        val argType = if (router.injectMode == Router.InjectMode.Default) meta.argument else {
            val map = ArrayMap<String, Class<*>>()
            argKey.forEach {
                map[it.key] = it.value.type
            }
            map
        }
        // Default mode with no argument map registered injects nothing.
        if (argType != null) {
            if (obj is AppCompatActivity) {
                actInject(obj, argKey, argType)
            } else if (obj is Fragment) {
                fragInject(obj, argKey, argType)
            }
        }
    }

    /**
     * Iterates the given keys and skips any without a matching field or extra; types not matched
     * by the chain below leave the field untouched.
     */
    private fun actInject(
        obj: Any, argKey: ArrayMap<String, Field>,
        argument: Map<String, Class<*>>
    ) {
        val intent = (obj as AppCompatActivity).intent ?: return
        for (arg in argument) {
            val key = arg.key
            val type = arg.value
            val field = argKey[key] ?: continue
            if (!intent.hasExtra(key)) {
                continue
            }
            var parse: Any? = null
            // Parcelable is tested before Serializable, so a type implementing both is read as
            // Parcelable, matching how startActivity stores it.
            if (Parcelable::class.java.isAssignableFrom(type)) {
                parse = intent.getParcelableExtra<Parcelable>(key)
            } else if (Serializable::class.java.isAssignableFrom(type)) {
                parse = intent.getSerializableExtra(key)
            } else if (type == String::class.java) {
                parse = intent.getStringExtra(key)
            } else if (type == Int::class.java) {
                // Since hasExtra passed, -1 appears only when the extra holds a non-int value.
                parse = intent.getIntExtra(key, -1)
            } else if (type == Boolean::class.java) {
                parse = intent.getBooleanExtra(key, false)
            }
            if (parse != null) {
                setData(obj, field, parse)
            }
        }
    }

    private fun fragInject(
        obj: Any, argKey: ArrayMap<String, Field>,
        argument: Map<String, Class<*>>,
    ) {
        // A Fragment with no arguments Bundle gets nothing injected.
        val bundle = (obj as Fragment).arguments ?: return
        for (arg in argument) {
            val key = arg.key
            val type = arg.value
            val field = argKey[key]
            if (field == null || !bundle.containsKey(key)) {
                continue
            }
            var parse: Any? = null
            if (Parcelable::class.java.isAssignableFrom(type)) {
                parse = bundle.getParcelable<Parcelable>(key)
            } else if (Serializable::class.java.isAssignableFrom(type)) {
                parse = bundle.getSerializable(key)
            } else if (type == String::class.java) {
                parse = bundle.getString(key)
            } else if (type == Int::class.java) {
                // getInt yields 0 if the key holds a non-int value.
                parse = bundle.getInt(key)
            } else if (type == Boolean::class.java) {
                parse = bundle.getBoolean(key)
            }
            if (parse != null) {
                setData(obj, field, parse)
            }
        }
    }

    /**
     * Collects only the class and its direct superclass, so with Base, Mid and Act extending each
     * other in turn, fields declared in Base are not seen when injecting an Act.
     */
    private fun getAllFields(obj: Any): List<Field> {
        val clazz = obj::class.java
        val list = ArrayList<Field>()
        list.addAll(clazz.declaredFields)
        list.addAll(clazz.superclass.declaredFields)
        return list
    }

    private fun setData(obj: Any, field: Field, value: Any) {
        // A primitive field takes its boxed value (Boolean into boolean). A value whose type is not
        // assignable is still written when the field is a String (via toString) or when the value
        // is a Number. In the Number case, Field.set can throw if the primitive widening does not
        // apply, for example a Long value into an Int field.
        if (field.type.kotlin.javaObjectType == value::class.java || field.type.isAssignableFrom(value::class.java)) {
            // Made accessible so private fields can be written.
            field.isAccessible = true
            field.set(obj, value)
        } else if (field.type == String::class.java) {
            field.isAccessible = true
            field.set(obj, value.toString())
        } else if (value is Number) {
            field.isAccessible = true
            field.set(obj, value)
        } else {
            Logs.w(
                TAG,
                "${field.name} ${field.type} 注册类型，跟实际类型${value::class.java}不一致"
            )
        }
    }

    /**
     * Starts a builder; nothing is resolved until navigation or getFragment runs.
     */
    fun with(path: String): Build {
        return Build(path)
    }

    /**
     * Holds per-request state; the target class is looked up at call time, so a later register for
     * the path still takes effect.
     */
    class Build(val path: String) {

        private var tag: String? = null

        private var params: ArrayMap<String, Any>? = null

        fun tag(tag: String?): Build {
            this.tag = tag
            return this
        }

        /**
         * Null values are dropped, and putting the same key again replaces the earlier value.
         */
        fun put(key: String, value: Any?): Build {
            if (value != null) {
                if (params == null) params = ArrayMap()
                params?.put(key, value)
            }
            return this
        }

        /**
         * Copies every top-level key except those listed in ignore; values of types the packing
         * steps don't handle are later dropped.
         */
        fun json(json: JSONObject, vararg ignore: String): Build {
            for (i in json.keys()) {
                if (ignore.contains(i)) continue
                put(i, json[i])
            }
            return this
        }

        /**
         * Without a tag only the plain path is tried; with tag "a" on "/x" it tries "/x?tag=a",
         * then "/x?tag=*", and never the untagged "/x".
         */
        private val metaData: MetaData?
            get() {
                return if (StringUtils.isEmpty(tag))
                    WRouter.metaData[path] else
                    WRouter.metaData[path + "?tag=" + tag] ?: WRouter.metaData[path + "?tag=*"]
            }

        /**
         * Only starts Activity targets; a registered Fragment path does nothing here.
         */
        fun navigation() {
            try {
                val meta = metaData
                if (meta == null) {
                    Logs.w(TAG, path + " " + tag + " 没注册")
                    return
                }
                if (AppCompatActivity::class.java.isAssignableFrom(meta.clazz)) {
                    startActivity(meta)
                }
            } catch (e: Exception) {
                Logs.w(TAG, "navigation error $e")
            }
        }

        /**
         * Returns null when the path is unregistered, the class is not a Fragment, or creating it
         * throws.
         */
        fun getFragment(): Fragment? {
            try {
                val meta = metaData
                if (meta == null) {
                    Logs.w(TAG, path + " " + tag + " 没注册")
                    return null
                }
                if (Fragment::class.java.isAssignableFrom(meta.clazz)) {
                    return createFragment(meta)
                }
            } catch (e: Exception) {
                Logs.w(TAG, "getFragment error $e")
            }
            return null
        }

        private fun startActivity(meta: MetaData) {
            // The topmost Activity from ActivityUtils serves as the Intent's context.
            val intent = Intent(ActivityUtils.getTopActivity(), meta.clazz)
            params?.forEach {
                val v = it.value
                // String is checked before Serializable so it goes in as a String extra; values of
                // any type not listed are dropped.
                if (v is String) {
                    intent.putExtra(it.key, v)
                } else if (v is Int) {
                    intent.putExtra(it.key, v)
                } else if (v is Boolean) {
                    intent.putExtra(it.key, v)
                } else if (v is Parcelable) {
                    intent.putExtra(it.key, v)
                } else if (v is Serializable) {
                    intent.putExtra(it.key, v)
                }
            }
            ActivityUtils.startActivity(intent)
        }

        private fun createFragment(meta: MetaData): Fragment {
            val bundle = Bundle()
            // Needs a no-argument constructor; any failure here propagates to getFragment, which
            // logs it and returns null.
            val obj = meta.clazz.getDeclaredConstructor().newInstance() as Fragment
            params?.forEach {
                val v = it.value
                if (v is String) {
                    bundle.putString(it.key, v)
                } else if (v is Int) {
                    bundle.putInt(it.key, v)
                } else if (v is Boolean) {
                    bundle.putBoolean(it.key, v)
                } else if (v is Parcelable) {
                    bundle.putParcelable(it.key, v)
                } else if (v is Serializable) {
                    bundle.putSerializable(it.key, v)
                }
            }
            obj.arguments = bundle
            return obj
        }
    }

}
