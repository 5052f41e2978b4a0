/*
 * Wraps an image and video picker for one Activity or Fragment. It offers camera, gallery, video
 * and crop flows, and these share the same sandbox copying and permission prompts; the gallery and
 * crop flows also share Luban compression. Each flow hands the picked LocalMedia to the listener
 * from setUrlListener, which is read only when a result arrives. The gallery and crop flows also
 * store picks in selResult when isSaveResult is on. When isUpload is on, they post the files and
 * return the server addresses joined by commas. Those addresses are cached in urls until the next
 * gallery or crop result, and setters and flows return this instance so calls can chain.
 */
package com.weltetra.mylib

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.PartUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.api.Api
import com.weltetra.mylib.net.start
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 照片选择器相关
 */
class PicSelector {
    /**
     * Exactly one of act and frag is set, by whichever constructor ran; createSelector and the
     * crop engine choose between them.
     */
    private var act: Activity? = null
    private var frag: Fragment? = null

    /**
     * Receives the joined address string, or null when nothing was uploaded or the upload failed,
     * plus the picked media; a null listener makes every result a no-op.
     */
    private var urlListener: ((resultStr:String?,result:ArrayList<LocalMedia>)->Unit)? = null
    /**
     * Prefers the Activity and falls back to the Fragment. The field is copied to a local so the
     * null check and the use see the same value.
     */
    private fun createSelector(): PictureSelector {
        val act = this.act
        return if (act == null) {
            PictureSelector.create(frag)
        } else {
            PictureSelector.create(act)
        }
    }

    /**
     * When true, gallery, crop and video results replace selResult, and loadUrl may return the
     * cached urls instead of uploading again.
     */
    var isSaveResult = true
    /**
     * Only the gallery and crop result handlers read this flag; camera and video results are never
     * uploaded from here.
     */
    var isUpload = false
    /**
     * Cache of the last successful upload, such as "a,b". Gallery and crop results reset it to
     * null so a new selection is uploaded again.
     */
    private var urls: String? = null
    /**
     * The last saved selection. It is passed back to the picker as preselected data in forResult
     * and is what upload() sends.
     */
    var selResult:ArrayList<LocalMedia>? = null
    constructor(act: Activity) {
        this.act = act
    }

    constructor(frag: Fragment) {
        this.frag = frag
    }

    fun setUrlListener(urlListener: ((resultStr:String?,result:ArrayList<LocalMedia>)->Unit)?): PicSelector {
        this.urlListener = urlListener
        return this
    }

    fun selectSave(isSave: Boolean): PicSelector {
        isSaveResult = isSave
        return this
    }


    /**
     * 删除指定的媒体对象,如果此时已经上传，则需要重新gallery，camera上传
     */
    fun remove(media:LocalMedia){
        // The cached urls string is not cleared here; only a new gallery or crop result resets it.
        selResult?.remove(media)
    }

    /**
     * 拍照，先申请相机权限再打开相机
     */
    fun camera(chooseMode:Int? = 0): PicSelector {
        // The camera opens inside the callback of this CAMERA permission request. A null
        // chooseMode falls back to SelectMimeType.ofAll(), while the default 0 is passed through
        // as it is.
        PermissionTools.permission(true,"", { _, granted, deniedForever, denied ->
            createSelector().openCamera(chooseMode?:SelectMimeType.ofAll())
                .setPermissionsInterceptListener(object :OnPermissionsInterceptListener{
                    override fun requestPermission(
                        fragment: Fragment?,
                        permissionArray: Array<String>?,
                        call: OnRequestPermissionListener?
                    ) {
                        // The prompt text depends on whether the requested set includes the camera
                        // permission; otherwise the storage text is shown. The grant result is
                        // forwarded to the picker through call.
                        PermissionTools.permission(true,explain = if(permissionArray != null && permissionArray.contains("android.permission.CAMERA")) "为了使用拍摄功能，我们将调用相机权限" else "为了获取本地相册，我们将调用存储权限", permissions = permissionArray.orEmpty(), callback = { isGranted,_,_,_->
                            call?.onCall(permissionArray,isGranted)
                        })
                    }

                    override fun hasPermissions(
                        fragment: Fragment?,
                        permissionArray: Array<String>?
                    ): Boolean {
                        // A null permission list means nothing is needed, so it counts as granted.
                        if (permissionArray == null) {
                            return true
                        }
                        // Uses the fragment's context when there is one, otherwise the top
                        // activity.
                        return PermissionUtil.hasPermissions(fragment?.context?:ActivityUtils.getTopActivity(),*permissionArray)
                    }

                })
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Camera results skip selResult, urls and upload, and go straight to the
                    // listener with a null address string.
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if(result != null){
                            urlListener?.invoke(null,result)
                        }
                    }

                    override fun onCancel() {
                    }

                })
        },"CAMERA")
        return this
    }

    /**
     * 相册选择，默认最多9张
     */
    fun gallery(): PicSelector {
        // Shorthand for up to 9 images, with the camera tile hidden because false is passed
        // explicitly.
        return gallery(9,null,false)
    }

    /**
     * 相册选择
     */
    fun gallery(maxSelectNum:Int, chooseMode:Int? = null, isDisplayCamera:Boolean? = false
    ):PicSelector{
        // A null chooseMode means images only. A null isDisplayCamera shows the camera tile, while
        // the default false hides it.
        val model = createSelector().openGallery(chooseMode?:SelectMimeType.ofImage())
            .isDisplayCamera(isDisplayCamera?:true)
            .setMaxSelectNum(maxSelectNum)
        // Adds the shared engines, listeners and result handling before the picker is launched.
        forResult(model)
        return this
    }

    private fun forResult(model: PictureSelectionModel) {
        // setSelectedData(selResult) reopens the picker with the previous saved picks already
        // ticked.
        model.isMaxSelectEnabledMask(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine())
            .setSelectedData(selResult)
            .setCompressEngine(CompressFileEngine { context, source, listener ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }
                        // Luban with ignoreBy(100) compresses only files above 100 KB; the
                        // compressed file's absolute path is reported for the source.
                        override fun onSuccess(source: String, compressFile: File) {
                            listener.onCallback(source,compressFile.absolutePath)
                        }
                        override fun onError(source: String, e: Throwable?) {
                            // On a compression error, null is reported as the compressed path for
                            // that source.
                            listener.onCallback(source,null)
                        }
                    }).launch()
            })
            .setSandboxFileEngine { context, srcPath, mimeType, call ->
                val resPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType)
                // Each picked path is copied into the app sandbox, and the copy's path is returned
                // to the picker.
                call?.onCallback(srcPath,resPath)
            }
            .setPermissionsInterceptListener(object :OnPermissionsInterceptListener{
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<String>?,
                    call: OnRequestPermissionListener?
                ) {
                    // The same prompt rule as in camera: camera text when the camera permission is
                    // requested, storage text otherwise.
                    PermissionTools.permission(true,explain = if(permissionArray != null && permissionArray.contains("android.permission.CAMERA")) "为了使用拍摄功能，我们将调用相机权限" else "为了获取本地相册，我们将调用存储权限", permissions = permissionArray.orEmpty(), callback = { isGranted,_,_,_->
                        call?.onCall(permissionArray,isGranted)
                    })
                }

                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<String>?
                ): Boolean {
                    if (permissionArray == null) {
                        return true
                    }
                    return PermissionUtil.hasPermissions(fragment?.context?:ActivityUtils.getTopActivity(),*permissionArray)
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The order matters here. The cache is cleared before loadUrl runs, so the new
                // picks are uploaded rather than answered with the old addresses.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if(isSaveResult){
                        selResult = result
                    }
                    urls = null
                    if(isUpload){
                        // The listener gets the joined addresses, or null on failure. A null
                        // result becomes an empty list so the listener always receives a non-null
                        // list.
                        loadUrl(result){
                            urlListener?.invoke(it,result?: arrayListOf())
                        }
                    }else if(result != null){
                        // A null result without upload is dropped silently.
                        urlListener?.invoke(null,result)
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 视频选择
     */
    fun vod(minSecond:Int?=null,maxSecond: Int? = null):PicSelector{
        // Picks exactly one video, hides files under the minimum size filter, and sets recording
        // limits that default to 5 and 60 seconds.
        createSelector().openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setFilterMinFileSize(10)
            .isDisplayCamera(true)
            .setRecordVideoMinSecond(minSecond?:5)
            .setRecordVideoMaxSecond(maxSecond?:60)
            .isMaxSelectEnabledMask(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine())
            .setSandboxFileEngine { context, srcPath, mimeType, call ->
                val resPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType)
                call?.onCallback(srcPath,resPath)
            }
            .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                SimpleCameraX.of().apply {
                    isAutoRotation(true)
                    setCameraMode(cameraMode)
                    setVideoFrameRate(25)
                    // This is 3 * 1024 * 1024 = 3,145,728 bits per second, with the frame rate
                    // fixed at 25.
                    setVideoBitRate(3 * 1024 * 1024)
                    // The caller's recording limits reach the camera here; the selector's go only to
                    // a system camera.
                    minSecond?.let { setRecordVideoMinSecond(it) }
                    // Unlike the minimum, the maximum is always set, falling back to 60 seconds.
                    setRecordVideoMaxSecond(maxSecond?:60)
                    isDisplayRecordChangeTime(true)
                    isManualFocusCameraPreview(true)
                    isZoomCameraPreview(true)
                    // Recordings are written to the sandbox directory, so no sandbox copy of the
                    // file is needed afterwards.
                    setOutputPathDir(FilePathUtils.getSandboxPath())
                    setCameraMode(cameraMode)
                    setImageEngine { context, url, imageView -> GlideUtils.load(imageView!!,url) }
                    // The CameraX screen is launched only while the fragment is attached to an
                    // activity; otherwise nothing opens.
                    fragment.activity?.let { start(it, fragment, requestCode) }
                }
            }
            .setPermissionsInterceptListener(object :OnPermissionsInterceptListener{
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<String>?,
                    call: OnRequestPermissionListener?
                ) {
                    PermissionTools.permission(true,explain = if(permissionArray != null && permissionArray.contains("android.permission.CAMERA")) "为了使用拍摄功能，我们将调用相机权限" else "为了获取本地相册，我们将调用存储权限", permissions = permissionArray.orEmpty(), callback = { isGranted,_,_,_->
                        call?.onCall(permissionArray,isGranted)
                    })
                }

                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<String>?
                ): Boolean {
                    if (permissionArray == null) {
                        return true
                    }
                    return PermissionUtil.hasPermissions(fragment?.context?:ActivityUtils.getTopActivity(),*permissionArray)
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Video results are saved to selResult when saving is on and handed to the
                // listener; nothing is uploaded.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if(isSaveResult){
                        selResult = result
                    }
                    // An empty result does not invoke the listener. Unlike the gallery and crop
                    // handlers, urls is not reset here.
                    if(result.isNotEmpty()){
                        urlListener?.invoke(null,result)
                    }
                }

                override fun onCancel() {

                }

            })
        return this
    }


    fun crop(aspectW: Float, aspectH: Float, sizeW: Int, sizeH: Int): PicSelector{
        // Converts the aspect ratio and maximum output size into UCrop options, then runs the
        // option-based crop flow.
        crop(buildOptions(aspectW,aspectH,sizeW,sizeH))
        return this
    }


    fun crop(option: UCrop.Options): PicSelector{
        // A single image, with the camera tile shown, goes through UCrop, then compression and
        // sandbox copying before the result arrives.
        createSelector().openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(1)
            .isMaxSelectEnabledMask(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine())
            .setCropEngine(CropFileEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                val uCrop = UCrop.of(srcUri,destinationUri,dataSource)
                // UCrop shows its preview images through this engine, which uses Glide.
                uCrop.setImageEngine(object :UCropImageEngine{
                    override fun loadImage(context: Context?, url: String, imageView: ImageView) {
                        GlideUtils.load(imageView,url)
                    }

                    override fun loadImage(
                        context: Context,
                        url: Uri,
                        maxWidth: Int,
                        maxHeight: Int,
                        call: UCropImageEngine.OnCallbackListener<Bitmap>?
                    ) {
                        // Decodes the Uri to a bitmap no larger than maxWidth by maxHeight and
                        // passes it to UCrop. Clearing the load is ignored.
                        Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    call?.onCall(resource)
                                }
                            })
                    }
                })
                uCrop.withOptions(option)
                // The Activity is used when present; otherwise the fragment supplied by the crop
                // engine provides the context, and it must be non-null.
                uCrop.start(act?:fragment!!.requireContext(), fragment, requestCode)
            })
            .setCompressEngine(CompressFileEngine { context, source, listener ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }
                        override fun onSuccess(source: String, compressFile: File) {
                            listener.onCallback(source,compressFile.absolutePath)
                        }
                        override fun onError(source: String, e: Throwable?) {
                            listener.onCallback(source,null)
                        }
                    }).launch()
            })
            .setSandboxFileEngine { context, srcPath, mimeType, call ->
                val resPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType)
                call?.onCallback(srcPath,resPath)
            }
            .setPermissionsInterceptListener(object :OnPermissionsInterceptListener{
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<String>?,
                    call: OnRequestPermissionListener?
                ) {
                    // Unlike the other flows, no permission list is passed to PermissionTools
                    // here; only the explanation and the callback are given.
                    PermissionTools.permission(true,explain = if(permissionArray != null && permissionArray.contains("android.permission.CAMERA")) "为了使用拍摄功能，我们将调用相机权限" else "为了获取本地相册，我们将调用存储权限", callback = { isGranted,_,_,_->
                        call?.onCall(permissionArray,isGranted)
                    })
                }

                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<String>?
                ): Boolean {
                    if (permissionArray == null) {
                        return true
                    }
                    return PermissionUtil.hasPermissions(fragment?.context?:ActivityUtils.getTopActivity(),*permissionArray)
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The same handling as the gallery result: clear the cache, save if enabled, then
                // upload or pass the picks straight through.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    urls = null
                    if(isSaveResult){
                        selResult = result
                    }
                    if(isUpload){
                        loadUrl(result){
                            urlListener?.invoke(it,result?: arrayListOf())
                        }
                    }else if(result != null){
                        urlListener?.invoke(null,result)
                    }
                }

                override fun onCancel() {

                }
            })
        return this
    }

    /**
     * 开始上传
     */
    fun upload(uploadListener:(String?)->Unit){
        // Sends the saved selection. With nothing saved the callback gets null at once; with
        // isSaveResult on and a cached string, that string is returned without a request.
        loadUrl(selResult,uploadListener)
    }


    /**
     * 上传图片，返回以逗号分隔的地址
     */
    private fun loadUrl(images:ArrayList<LocalMedia>?, uploadListener:(String?)->Unit) {
        // Covers both a null list and an empty list.
        if (images.isNullOrEmpty()) {
            uploadListener.invoke(null)
            return
        }
        // The cache is reused only while saving is on, because urls belongs to selResult.
        if (isSaveResult && urls != null) {
            uploadListener.invoke(urls)
            return
        }
        val path = arrayListOf<String>()
        // availablePath is used for each item, so compressed or sandbox copies are sent when the
        // picker produced them.
        images.forEach {
            path.add(it.availablePath)
        }
        // Every file goes under the one multipart field name "files[]", sent in a single request.
        val parts = PartUtils.parts("files[]",path)
        RetrofitUtils.api(Api::class.java).upload("",parts.toMutableList())
            .start({ data ->
                val uploadArr = JUtils.getJJsonArr(JSONObject(data.data),"uploadFile")
                // If the array is missing, a parse-error toast is shown and null is reported; urls
                // stays unchanged.
                if (uploadArr == null) {
                    ToastUtils.showShort(Utils.getApp().getString(R.string.PARSE_ERROR))
                    uploadListener.invoke(null)
                } else {
                    val sb = StringBuilder()
                    // Joins the addresses with commas only between entries. For example,
                    // ["a","b","c"] gives "a,b,c", and a single entry gives "a" with no comma.
                    for (i in 0 until uploadArr.length() ) {
                        sb.append(uploadArr.getString(i))
                        if (i < uploadArr.length() - 1) {
                            sb.append(",")
                        }

                    }
                    // Stored before the callback, so a later upload() of the same saved picks
                    // returns this string at once.
                    urls = sb.toString()
                    uploadListener.invoke(urls)
                }
            }, { result ->
                result.msg.let {
                    // On failure the server message is shown as a toast, and the caller always
                    // receives null.
                    ToastUtils.showShort(it)
                }
                uploadListener.invoke(null)
            })
    }

    /**
     * The aspect values set the crop frame ratio, and sizeW and sizeH cap the pixel size of the
     * cropped output.
     */
    private fun buildOptions(aspectW: Float, aspectH: Float, sizeW: Int, sizeH: Int): UCrop.Options {
        return UCrop.Options().apply {
            // Allows the image to be dragged under the crop frame, easing it back toward the
            // center.
            this.isDragCropImages(true)
            this.isCropDragSmoothToCenter(true)
            //压缩质量
            this.setCompressionQuality(50)
            //裁剪最大尺寸
            this.setMaxBitmapSize(8000)
            //宽高比
            this.withAspectRatio(aspectW,aspectH)
            // For example, with sizeW 800 and sizeH 800 the crop result is no larger than 800 by
            // 800 pixels.
            this.withMaxResultSize(sizeW,sizeH)
            // The crop screen uses a white status bar, and isDarkStatusBarBlack(true) keeps its
            // icons readable against it.
            this.setStatusBarColor(Color.WHITE)
            this.isDarkStatusBarBlack(true)
        }
    }
}
