/*
 * Requests runtime permissions through PermissionUtils and can add confirm dialogs. Below API 33
 * the media permissions are first collapsed into the STORAGE group. A rationale dialog is attached
 * when alert is set, and an explain dialog when explain has text. The result callback is then
 * forwarded to the caller, and when alert is set and some permission was denied forever, a dialog
 * offers the app's settings page. deniedAlert turns permission names into the Chinese message.
 * Every dialog attaches to ActivityUtils.getTopActivity(), so requests need an activity in the
 * foreground.
 */
package com.weltetra.mylib

import android.Manifest
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.view.LayoutInflater
import com.weltetra.mylib.databinding.DialogPermissionsBinding
import com.weltetra.mylib.ui.popup.CenterPopup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup

/**
 * # 权限工具类
 */
object PermissionTools {

    /**
     * # 请求权限
     * @param alert 是否提示（默认为 false）：是否需要提醒用户权限被拒绝以等操作
     * @param explain 提示语（默认为 **null**）：是否需要在弹窗上面展示的原因内容（如：头像/图片上传需要存储权限）
     * @param callback 权限结果
     * @param permissions 请求权限组
     */
    fun permission(
        alert: Boolean = false, explain: String? = null,
        callback: (allGranted: Boolean, granted: List<String>, deniedForever: List<String>, denied: List<String>) -> Unit,
        vararg permissions: String) {
        // Below API 33 the READ_MEDIA_* permissions are replaced by one "STORAGE" group. For
        // example, IMAGES, VIDEO and CAMERA become [STORAGE, CAMERA]; the check below keeps
        // STORAGE from being added twice.
        val permissionUtils = if (SDK_INT < TIRAMISU && (permissions.contains(READ_MEDIA_IMAGES) || permissions.contains(READ_MEDIA_VIDEO) || permissions.contains(READ_MEDIA_AUDIO))) {
            // 低于 Android 13 时媒体权限统一按存储权限申请
            val newPermissions = mutableListOf<String>()
            permissions.forEach {
                if (it == READ_MEDIA_IMAGES || it == READ_MEDIA_VIDEO || it == READ_MEDIA_AUDIO) {
                    if ("STORAGE" !in newPermissions) newPermissions.add("STORAGE")
                } else newPermissions.add(it)
            }
            // The list is spread back into the vararg that PermissionUtils.permission expects.
            PermissionUtils.permission(*newPermissions.toTypedArray())
        } else PermissionUtils.permission(*permissions)
        if (alert) {
            // On 确定, again(true) repeats the request. On 取消, the caller receives false with three
            // empty lists, so it cannot tell which permissions were refused. The message is built
            // from the original permissions, so media permissions read as 媒体存储.
            permissionUtils.rationale { _, shouldRequest ->
                XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm(
                    "权限提示",
                    "${deniedAlert(*permissions)},为了功能正常使用是否重新获取？", "取消", "确定", { shouldRequest.again(true) }, { callback(false, emptyList(), emptyList(), emptyList()) }, false).show()
            }
        }
        // StringUtils.isEmpty treats both null and "" as empty, so the explain dialog appears only
        // when there is text. start(true) continues to the system request.
        if (!StringUtils.isEmpty(explain)) {
            permissionUtils.explain { _, _, shouldRequest ->
                XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm(
                    "权限提示", explain, "取消", "确定",
                    { shouldRequest.start(true) },
                    { callback(false, emptyList(), emptyList(), emptyList()) }, false).show()
            }
        }
        // The caller's callback runs first, and the settings dialog comes after it. A change the
        // user makes in settings is therefore not reported back through this callback.
        permissionUtils.callback { allGranted, granted, deniedForever, denied ->
            callback(allGranted, granted, deniedForever, denied)
            if (deniedForever.isNotEmpty() && alert) {
                val context = ActivityUtils.getTopActivity()
                // This binding is inflated only to supply a root view. The popup's view is bound
                // again inside the show block.
                val binding = DialogPermissionsBinding.inflate(LayoutInflater.from(ActivityUtils.getTopActivity()))
                // The popup width is fixed at 280dp. For example, on a screen with density 3 that
                // is 840px.
                CenterPopup.show(context, binding.root, { popup -> popup.popupWidth(SizeUtils.dp2px(280f)) }) { popup, view ->
                    val viewBind = DialogPermissionsBinding.bind(view)
                    // The message names only the permissions denied forever; below API 33 the
                    // STORAGE group comes back as the storage permissions, read as "媒体存储".
                    viewBind.message.text = "${deniedAlert(*deniedForever.toTypedArray())}" + ",为了功能正常，您可以在手机系统设置中修改权限状态。"
                    viewBind.dismiss.setOnClickListener { popup.dismiss() }
                    viewBind.confirm.setOnClickListener {
                        popup.dismiss()
                        // This opens the system settings page for this app.
                        PermissionUtils.launchAppDetailsSettings()
                    }
                }
            }
        }.request()
    }

    /**
     * Builds a message such as "您已拒绝X、Y权限" from manifest permission names and group names. For
     * example, [RECORD_AUDIO, CAMERA] gives "您已拒绝麦克风、相机权限".
     */
    private fun deniedAlert(vararg permissions: String): String {
        val content = StringBuilder("您已拒绝")
        for (index in permissions.indices) {
            // The length before the when block shows whether anything was appended. Unknown names
            // add neither a label nor a separator.
            val length = content.length
            when (permissions[index]) {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                "LOCATION" -> content.append("位置信息")
                Manifest.permission.RECORD_AUDIO,
                "MICROPHONE" -> content.append("麦克风")
                READ_MEDIA_IMAGES,
                READ_MEDIA_VIDEO,
                READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE ->{
                    // 媒体权限只提示一次，重复时连分隔符也跳过
                    if (!content.contains("媒体存储")) content.append("媒体存储") else continue
                }
                Manifest.permission.BODY_SENSORS,
                "SENSORS" -> content.append("传感器")
                "CAMERA",
                Manifest.permission.CAMERA -> content.append("相机")
                "STORAGE" -> content.append("存储")
                "CONTACTS" -> content.append("通讯录")
                "CALENDAR" -> content.append("日历")
                "PHONE" -> content.append("本机电话信息")
                "SMS" -> content.append("短信")
            }
            // A separator follows each named entry; the last one is dropped below.
            if (content.length > length) content.append("、")
        }
        // The trailing separator is removed here. If no permission matched, the result is
        // "您已拒绝权限".
        return "${content.removeSuffix("、")}权限"
    }
}
