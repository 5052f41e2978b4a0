/*
 * Lets the user pick one file from external storage on three tabbed pages held by a ViewPager2.
 * Once the all-files permission check passes, loadList runs loadFileRunnable on a background
 * executor, and its recursive scan fills the shared files lists under their lock. When the scan
 * ends, a step posted to the main thread clears isLoading and rebinds every page. Each PageHolder
 * copies its list, filtered by filterKey, into its own dataList. A tap flows from ItemHolder
 * through the PageHolder callback to back, which stores the path with FilePickerManager and
 * finishes; onDestroy cancels the scan and may shut the executor down.
 */
package com.lanvatec.fileselector

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanvatec.fileselector.bean.FileItemBeanImpl
import com.lanvatec.fileselector.config.FilePickerConfig
import com.lanvatec.fileselector.config.FilePickerManager
import com.lanvatec.fileselector.engine.ImageLoadController
import com.lanvatec.fileselector.filetype.RasterImageFileType
import com.lanvatec.fileselector.filetype.VideoFileType
import com.lanvatec.fileselector.utils.FileUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class FilePickerListActivity:AppCompatActivity() {
    /**
     * Set to true in loadList and back to false by the scan's posted completion step; empty pages
     * read it to choose their message, and every access is on the main thread.
     */
    private var isLoading = false
    /**
     * Kept so onDestroy can cancel the running scan with interruption.
     */
    private var loadingFuture: Future<*>? = null
    private val pickerConfig: FilePickerConfig by lazy {
        FilePickerManager.getConfig()
    }
    /**
     * Three lists, one per tab, in the order the TabLayoutMediator labels use. scan() fills them
     * on the loading thread while the pages may read them on the main thread, both holding their
     * lock.
     */
    val files = arrayOf(
        arrayListOf<FileItemBeanImpl>(),
        arrayListOf<FileItemBeanImpl>(),
        arrayListOf<FileItemBeanImpl>(),
        )
    /**
     * A substring checked against each file path when pages bind, where empty means no filtering;
     * only the keyboard search action changes it.
     */
    private var filterKey = ""
    /**
     * Has exactly three pages, with page i showing files[i]; each page is a FrameLayout whose
     * child 0 is the item RecyclerView and child 1 the empty view, an order that PageHolder.bind
     * depends on.
     */
    private val adapter by lazy {
        object :RecyclerView.Adapter<PageHolder>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PageHolder {
                // A tap on any item in the page ends the activity through back.
                return PageHolder(createView(parent.context)){
                    back(it)
                }
            }

            fun createView(context:Context):View{
                val root = FrameLayout(context)
                root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val recyclerView = RecyclerView(context)
                recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                recyclerView.layoutManager = LinearLayoutManager(context)
                root.addView(recyclerView)
                val empty = LayoutInflater.from(context).inflate(R.layout.empty_file_list_file_picker, null, false)
                empty.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Starts with the loading message; PageHolder.bind replaces it according to
                // isLoading whenever the page is empty.
                empty.findViewById<TextView>(R.id.tv_empty_list).text = "加载中..."
                empty.setPadding(0,0,0,SizeUtils.dp2px(100f))
                root.addView(empty)
                return root
            }

            override fun onBindViewHolder(
                holder: PageHolder,
                position: Int
            ) {
                // Rebinding happens on every notifyDataSetChanged, which both the search action
                // and the end of the scan trigger.
                holder.bind(files[position])
            }

            override fun getItemCount() = files.size

        }
    }

    /**
     * Uses the configured pool if one is set, else a private single-thread executor with an
     * unbounded queue, so at most one scan runs at a time and later submits wait in line.
     */
    private val loadingThreadPool: ExecutorService = FilePickerManager.getConfig().threadPool
        ?: ThreadPoolExecutor(
            1,
    1,
    10L,
    TimeUnit.MINUTES,
    LinkedBlockingDeque()
    )
    /**
     * Runs when the user returns from the all-files settings screen; the result code is ignored
     * and on Android 11+ the grant is checked directly, so a refusal only shows a toast.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Handle the result and check if permission is granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // Permission was denied or the result is unknown
                Toast.makeText(
                    this,
                    getString(R.string.file_picker_request_permission_failed),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@registerForActivityResult
            }
            // Permission granted
            loadList()
    }
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(pickerConfig.themeId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_picker_list)
        // Gives light status bar icons over a light grey bar; the toolbar then gets a top margin
        // equal to the status bar height so it sits below it.
        BarUtils.setStatusBarLightMode(this,true)
        BarUtils.setStatusBarColor(this,0xffF6F6F6.toInt())
        val toolbar = findViewById<View>(R.id.ll_tool_bar_file_picker)
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar)
        val backView = findViewById<View>(R.id.btn_go_back_file_picker)
        backView.setOnClickListener {
            onBackPressed()
        }
        val pager = findViewById<ViewPager2>(R.id.viewPage)
        pager.adapter = adapter
        val tab = findViewById<TabLayout>(R.id.tab)
        // Labels by position must match how scan fills files: index 0 holds every file, and 1 and
        // 2 hold the matched subsets.
        TabLayoutMediator(tab,pager){tabItem,position->
            tabItem.text = when(position){
                0->{
                    "全部"
                }
                1->{
                    "微信"
                }
                else->{
                    "QQ"
                }
            }
        }.attach()
        // Scanning starts only after permission is confirmed, either here or later in the launcher
        // callback; a refusal shows a toast and nothing is scanned.
        manageExternalStoragePermission {
            if (it) {
                loadList()
            }else {
                Toast.makeText(
                    this,
                    getString(R.string.file_picker_request_permission_failed),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        // Only the keyboard's search action applies the filter; rebinding all pages re-filters
        // each one from its full list, so an empty query restores everything.
        findViewById<EditText>(R.id.search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterKey = v.text.toString()
                KeyboardUtils.hideSoftInput(v)
                adapter.notifyDataSetChanged()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }
    /**
     * data always holds exactly one path here; the result Intent carries no extras, so the chosen
     * path is handed over only through FilePickerManager.saveData.
     */
    fun back(file: FileItemBeanImpl){
        val data = mutableListOf<String>()
         data.add(file.filePath)
        val result = Intent()
        if (data.isEmpty()){
            setResult(Activity.RESULT_CANCELED,result)
            finish()
        }
        FilePickerManager.saveData(data)
        setResult(Activity.RESULT_OK,result)
        finish()
    }

    // Walks directories recursively; every file goes to the first tab, WeChat and QQ paths also to their own tabs
    private fun scan(item:FileItemBeanImpl){
        // onDestroy interrupts the loading thread; the walk ends there
        if (Thread.currentThread().isInterrupted) return
        if(item.isDir()){
            // The entries returned for the directory are scanned depth-first in the order given.
            val files = FileUtils.produceListDataSource(File(item.getFilePath()))
            files.forEach {
                scan(it)
            }
        } else {
            Log.i("File", "file:" + item.getFilePath())
            // the pages copy these lists on the main thread while the scan adds to them
            synchronized(files) {
                this.files[0].add(item)
                // Matching is a case-sensitive substring test on the whole path:
                // /sdcard/tencent/MicroMsg/a.pdf lands in lists 0 and 1, while /sdcard/qq/b.txt
                // lands only in list 0 because "qq" is not "QQ".
                if (item.getFilePath().contains("WeiXin")||item.getFilePath().contains("MicroMsg")) {
                    this.files[1].add(item)
                }
                if (item.getFilePath().contains("QQ")) {
                    this.files[2].add(item)
                }
            }
        }
    }

    /**
     * isLoading is set before submitting so that pages bound in the meantime show the loading
     * message; a rejected submit, such as one to a shut-down pool, is only logged.
     */
    fun loadList() {
        try {
            isLoading = true
            loadingFuture = loadingThreadPool.submit(loadFileRunnable)
        } catch (e: RejectedExecutionException) {
            pickerConfig.logger.e(javaClass.name,"submit job failed")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // cancel(true) interrupts the scan, which stops at its next file.
            loadingFuture?.cancel(true)
            loadingFuture = null
        } catch (throwable: Exception) {
            pickerConfig.logger.e(javaClass.name,"onDestroy: ", throwable)
        }
         // Shuts down when the pool is the private fallback (a null config pool makes the
         // comparison true) or when the config asks for auto shutdown; a shared pool without that
         // flag keeps running.
         val shutDownThreadPool = pickerConfig.threadPool != loadingThreadPool ||
                pickerConfig.threadPoolAutoShutDown
        loadingThreadPool.apply {
            if (!isShutdown && shutDownThreadPool) {
                pickerConfig.logger.i(this@FilePickerListActivity.javaClass.name,"shutdown thread pool")
                shutdown()
            }
        }
    }

    /**
     * Scans from the external storage root, then hands the refresh to the main thread, which owns
     * isLoading and the adapter; pages show no new files until this final notify.
     */
    private val loadFileRunnable by lazy {
        Runnable {
            FileUtils.produceListDataSource(File(PathUtils.getExternalStoragePath()))
                .forEach {
                    scan(it)

                }

            mainHandler.post {
                isLoading = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Carries the completion step from the loading thread to the main looper; the runnable reads
     * it only when it runs, after construction.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    inner class PageHolder(itemView: View,val callback: (FileItemBeanImpl) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        // A per-page snapshot that the item adapter reads; copying keeps the shown list stable
        // while scan keeps adding to files.
        val dataList = ArrayList<FileItemBeanImpl>(10)
        // One item adapter per page, attached on the first bind and reused afterwards.
        private val listAdapter by lazy{
            object :RecyclerView.Adapter<ItemHolder>(){
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemHolder {
                    return ItemHolder(
                        LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_list_file_picker,parent,false)
                    ){
                        callback(it)
                    }
                }

                override fun onBindViewHolder(
                    holder: ItemHolder,
                    position: Int
                ) {
                    holder.bind(dataList[position])
                }

                override fun getItemCount() = dataList.size

            }
        }
        // Copying under the files lock gives a consistent prefix of the list during the scan; with
        // filterKey "pdf", /sdcard/a.pdf is kept and /sdcard/b.PDF is dropped because contains is
        // case-sensitive.
        fun bind(list:List<FileItemBeanImpl>){
            dataList.clear()
            synchronized(files) {
                if (StringUtils.isEmpty(filterKey)){
                    dataList.addAll(list)
                }else{
                    dataList.addAll(list.filter {
                        it.filePath.contains(filterKey)
                    })
                }
            }
            // Relies on the child order from createView: 0 is the RecyclerView and 1 the empty
            // view.
            val recyclerView = (itemView as ViewGroup).getChildAt(0) as RecyclerView
            val emptyView = (itemView as ViewGroup).getChildAt(1)
             // An empty page shows the loading message while isLoading is true and the no-files
             // message otherwise; a non-empty page shows the list.
             if (dataList.isEmpty()){
                 emptyView.visibility = View.VISIBLE
                 recyclerView.visibility = View.GONE
                 emptyView.findViewById<TextView>(R.id.tv_empty_list)
                     .text = if (isLoading) "加载中..."  else "未发现文件~"
             }else{
                 emptyView.visibility = View.GONE
                 recyclerView.visibility = View.VISIBLE
             }
            if (recyclerView.adapter ==null) {
                recyclerView.adapter = listAdapter
            }
            listAdapter.notifyDataSetChanged()
        }
        inner class ItemHolder(itemView: View,val callback: (FileItemBeanImpl) -> Unit) : RecyclerView.ViewHolder(itemView){
            private val tvFileName:TextView
            private val checkBox: CheckBox
            private val ivIcon : ImageView
            private val radioButton : RadioButton

            init {
                tvFileName = itemView.findViewById(R.id.tv_list_file_picker)
                checkBox = itemView.findViewById(R.id.cb_list_file_picker)
                ivIcon = itemView.findViewById(R.id.iv_icon_list_file_picker)
                radioButton = itemView.findViewById(R.id.rb_list_file_picker)
                // Check box and radio button stay hidden, because a single tap on the row picks
                // the file.
                checkBox.visibility = View.GONE
                radioButton.visibility = View.GONE
            }

            fun bind(item:FileItemBeanImpl){
                // The listener is reset on each bind because a recycled holder gets a new item.
                itemView.setOnClickListener {
                    callback(item)
                }
                tvFileName.text = item.getFileName()
                if(item.isDir()){
                    ivIcon.setImageResource(R.drawable.ic_folder_file_picker)
                }else {

                    val fileType = item.getFileType()
                    // A type without an icon, or no type at all, falls back to the unknown-file
                    // icon; images and videos pass this icon to the image loader as the default.
                    val defIcon =
                        fileType?.fileIconResId ?: R.drawable.ic_unknown_file_picker
                    when {
                        fileType is RasterImageFileType || fileType is VideoFileType -> {
                            val context = itemView.context
                            ImageLoadController.load(
                                context = context, ivIcon, item.getFilePath(), defIcon
                            )
                        }


                        else -> {
                            ivIcon.setImageResource(defIcon)
                        }
                    }
                }
            }

        }

    }
    /**
     * Reports true at once below Android 11 or when the all-files grant already exists. Otherwise
     * it asks through FileAlert: confirm opens this app's settings page through launcher, and the
     * outcome then arrives in the launcher callback rather than through callback, while cancel
     * reports false.
     */
    private fun manageExternalStoragePermission(callback: (Boolean)-> Unit) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                if (!Environment.isExternalStorageManager()) {
                    FileAlert(this,message = "访问文件需要所有文件访问权限，是否授权?") {
                        if (it==1) {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.data = Uri.parse("package:$packageName")
                            launcher.launch(intent)
                        }else {
                            callback(false)
                        }
                    }.show()
                } else {
                    callback(
                        true
                    )
                }
            }

            else -> {
                callback(true)
            }
        }
    }
}
