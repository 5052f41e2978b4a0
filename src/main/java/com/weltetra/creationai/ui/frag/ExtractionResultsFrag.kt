/*
 * Shows one extraction result as a three-page pager: a cover image, the copy text, and then either
 * an image gallery or a horizontally snapping video list, depending on whether any media item has
 * type "video". initView builds one adapter whose positions map one-to-one to view types and to a
 * LazyHelper subclass. Each helper keeps its own copy of the MaterialData and wires its page's
 * save and preview actions. The video page uses the EPlayerManager held by the fragment, which is
 * paused whenever the outer pager leaves that page or the inner list snaps.
 */
package com.weltetra.creationai.ui.frag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.PlaybackException
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.creationai.R
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.FragExtractionResultsBinding
import com.weltetra.creationai.databinding.PageResultsCoverBinding
import com.weltetra.creationai.databinding.PageResultsPicsBinding
import com.weltetra.creationai.databinding.PageResultsTextBinding
import com.weltetra.creationai.databinding.PageResultsVodBinding
import com.weltetra.creationai.model.MaterialData
import com.weltetra.creationai.model.Media
import com.weltetra.mylib.GlideUtils.load
import com.weltetra.mylib.IndicatorConfig
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.bindViewPager2
import com.weltetra.mylib.line
import com.weltetra.mylib.onPageChange
import com.weltetra.mylib.inflate
import com.weltetra.mylib.player.EPlayerManager
import com.weltetra.mylib.ui.BHQuickAdapter
import com.weltetra.mylib.ui.BaseFragment
import com.weltetra.mylib.ui.LazyHelper
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.ui.VodBaseHolder
import com.weltetra.mylib.widget.FullCircleNavigator
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ExtractionResultsFrag : BaseFragment<FragExtractionResultsBinding>() {

    /**
     * Read by initView and passed to every page helper; it is lateinit, so initView throws if
     * nothing has set it, whether through the router argument or setData.
     */
    @RouterArg
    private lateinit var results: MaterialData

    /**
     * Recomputed on every initView; it picks both the third page's layout and helper and the third
     * indicator title.
     */
    private var isVod: Boolean = false
    /**
     * Created only when the data holds a video, and VodPageHelper reaches it as an inner class.
     * Because of the isInitialized checks, a manager made once is kept through later setData
     * rebuilds.
     */
    lateinit var vodManager: EPlayerManager

    override fun initView() {
        super.initView()

        // A list holding both an image and a video counts as video, so the image gallery is not
        // shown for it.
        isVod = results.medias.any { it.media_type == "video" }
        // The guard makes a repeat initView from setData reuse the existing manager instead of
        // building another.
        if (isVod && !::vodManager.isInitialized) {
            vodManager = EPlayerManager(this)
        }
        // There are always three pages: cover, text and media.
        val adapter = object : RecyclerAdapter(2+1) {
            override fun getItemViewType(position: Int): Int {
                // Each position gets its own view type, so a page's view is never recycled into a
                // position that needs a different layout. contentView and bindItemHolder both
                // switch on this value.
                return position
            }

            override fun contentView(context: Context, viewType: Int): View {
                val view = when (viewType) {
                    0 -> PageResultsCoverBinding.inflate(LayoutInflater.from(context)).root
                    1 -> PageResultsTextBinding.inflate(LayoutInflater.from(context)).root
                    else -> if (isVod) {
                        PageResultsVodBinding.inflate(LayoutInflater.from(context)).root
                    } else {
                        PageResultsPicsBinding.inflate(LayoutInflater.from(context)).root
                    }
                }
                // Views inflated without a parent have no layout params, so full-size params are
                // set to make each page fill the pager.
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return view
            }

            override fun bindItemHolder(holder: SmartHolder, position: Int) {
                // The helper chosen here has to match the layout contentView inflated for the same
                // index, because each helper binds its own binding class to holder.itemView.
                holder.lazyHelper = when (position) {
                    0 -> {
                        CoverHelper(PageResultsCoverBinding.bind(holder.itemView), results)
                    }

                    1 -> {
                        TxtHelper(PageResultsTextBinding.bind(holder.itemView), results)
                    }

                    else -> {
                        if (isVod) {
                            VodPageHelper(PageResultsVodBinding.bind(holder.itemView), results)
                        } else {
                            PicsHelper(PageResultsPicsBinding.bind(holder.itemView), results)
                        }
                    }
                }
                // Every bind replaces the holder's helper with a new one built from the current
                // results and starts it through initLazy.
                holder.lazyHelper?.initLazy()
            }
        }
        adapter.bindViewPager(viewBind.viewPage)
        // The titles follow the page order, and the third title follows isVod: cover, copy text,
        // then video or pictures.
        viewBind.indicator.line(
            IndicatorConfig(
                viewBind.viewPage,
                mutableListOf<Any>().apply {
                    add("封面")
                    add("文案")
                    add(if (isVod) "视频" else "图片")
                },
                Array<Int?>(3) { 0 }.apply {
                    this[0] = -0xD9F8C5
                    this[1] = Color.BLACK
                    this[2] = -0x148FB6
                },
                null,
                null,
                true,
                15f,
                1f,
                null,
                0,
                0,
                LinePagerIndicator.MODE_WRAP_CONTENT
            ))
        // The player is paused on any page change that ends off index 2, the media page. Landing
        // back on 2 does not resume it.
        viewBind.viewPage.onPageChange {
            if (::vodManager.isInitialized && viewBind.viewPage.currentItem != 2) {
                vodManager.pause()
            }
        }
    }

    fun setData(data: MaterialData) {
        this.results = data
        // Replacing the data rebuilds all the pages and the indicator by running initView again;
        // bindViewPager keeps a pager's adapter, so the old one is taken off first.
        viewBind.viewPage.adapter = null
        initView()
    }

    class CoverHelper(
        val bind: PageResultsCoverBinding,
        results: MaterialData,
    ) :
        LazyHelper() {
        /**
         * Set from the constructor and replaced by bindView; the click listeners read this field
         * when tapped, so they see the latest data.
         */
        private var result: MaterialData = results

        /**
         * Left empty because all of this page's content is set in initData.
         */
        override fun loadData() {}

        override fun initData() {
            super.initData()
            bind.save.setOnClickListener {
                // The first image's resource_url wins, then the first video's preview_url, then
                // the empty string. So url may be a Media or a String. For example, with [video,
                // image] the image is used even though the video comes first.
                val url = result.medias.find { it.media_type == "image" }
                    ?: result.medias.find { it.media_type == "video" }?.preview_url ?: ""
                // The String branch covers both a preview URL and the empty fallback; for a Media,
                // its resource_url is passed.
                Utils.downloadImg(
                    bind.root.context,
                    if (url is String) {
                        url
                    } else {
                        (url as Media).resource_url
                    },

                    )
            }
            bindView(result)
            bind.pic.setOnClickListener {
                val url = result.medias.find { it.media_type == "image" }
                    ?: result.medias.find { it.media_type == "video" }?.preview_url
                // The viewer opens only when a non-empty URL is found. With no media at all, url
                // is null, the safe cast gives null, and the tap does nothing.
                if (!StringUtils.isEmpty(if (url is String) url else (url as? Media)?.resource_url)) {

                    XPopup.Builder(bind.root.context)
                        .asImageViewer(
                            it as ImageView,
                            if (url is String) url else (url as Media).resource_url,
                            SmartGlideImageLoader()
                        )
                        .show()

                }

            }
        }

        fun bindView(result: MaterialData) {
            this.result = result
            // This uses the same choice order as the save button. When there is no image and no
            // video preview, it returns and leaves the current picture untouched.
            val url = result.medias.find { it.media_type == "image" }
                ?: result.medias.find { it.media_type == "video" }?.preview_url ?: return
            bind.pic.load(if (url is String) url else (url as Media).resource_url)
        }
    }

    class TxtHelper(val bind: PageResultsTextBinding, results: MaterialData) :
        LazyHelper() {

        /**
         * A mutable copy that bindView replaces; the copy button reads it when tapped.
         */
        private var result: MaterialData = results

        override fun loadData() {}

        override fun initData() {
            super.initData()
            bind.txt.text = result.text
            bind.save.setOnClickListener {
                // Copies the text held at the time of the tap, then shows a toast saying it was
                // copied to the clipboard.
                ClipboardUtils.copyText(result.text)
                ToastUtils.showShort("已复制到粘贴板~")
            }
            bindView(result)
        }

        fun bindView(result: MaterialData) {
            this.result = result
            bind.txt.text = result.text
        }
    }

    class PicsHelper(
        val bind: PageResultsPicsBinding,
        results: MaterialData,
    ) : LazyHelper() {

        /**
         * Replaced by bindView; initData passes it in once for the first binding.
         */
        private var result: MaterialData = results
        override fun loadData() {}

        /**
         * The adapter is created lazily on its first use in initData, and later bindView calls
         * reuse the same one.
         */
        private val adapter by lazy {
            BHQuickAdapter<Media>(0, {
                // Every item is a FrameLayout holding a single ImageView at child 0. Both the bind
                // block and the click viewer rely on that index.
                FrameLayout(this).apply {
                    addView(ImageView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.CENTER
                        }
                        adjustViewBounds = true
                    })
                }
            }, {
                // Each item's params are set to full size so every image page fills the pager.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                this
            }, { pos, item ->
                val image = (itemView as FrameLayout).getChildAt(0) as ImageView
                // Both callbacks return true, so Glide does not update the target itself. The
                // listener sets the error image or the drawable directly.
                Glide.with(bind.root.context).load(item.resource_url).listener(object :RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load shows the launcher icon in place of the picture.
                        image.setImageResource(R.drawable.ic_launcher)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        image.setImageDrawable(resource)
                        val param = image.getLayoutParams()
                        // The height-to-width ratio decides the layout. A 1000x2000 image gives
                        // 2.0 and fills the height at its natural width. A 1080x1080 image gives
                        // 1.0 and fills the width.
                        val scale = resource.intrinsicHeight / resource.intrinsicWidth.toFloat()
                        if (scale > 1.2f) {//长图模式
                            param.height = ViewGroup.LayoutParams.MATCH_PARENT
                            param.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            param.width = ViewGroup.LayoutParams.MATCH_PARENT
                            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        // The params are assigned back so the changed size is applied.
                        image.setLayoutParams(param)
                        return true
                    }
                }).into(image)

            })
        }

        override fun initData() {
            super.initData()
            // The adapter is attached first, then the dot indicator is bound to the pager.
            bind.viewPage.adapter = adapter
            bind.indicator.bindViewPager2(bind.viewPage)
            bind.save.setOnClickListener {
                // The current adapter items are downloaded with the flag set to false. The
                // callback reports how many downloads succeeded and how many failed.
                Utils.downloadFiles(adapter.items.map { it.resource_url }, false) { suc, fail ->
                    if (fail == 0) {
                        ToastUtils.showShort("已完成下载~")
                    } else {
                        ToastUtils.showShort("${suc}个下载完成，${fail}个下载失败！")
                    }
                }

            }
            bindView(result)
        }

        fun bindView(result: MaterialData) {
            this.result = result
            // Only image items go into the gallery; any other media type is left out.
            val pics = result.medias.filter { it.media_type == "image" }
            bind.indicator.navigator = FullCircleNavigator(bind.root.context).apply {
                radius = SizeUtils.dp2px(2f)
                circleSpacing = SizeUtils.dp2px(2f)
                circleCount = pics.size
                circleColor = 0xFFBEBEBE.toInt()
                setSelectedCircleColor(0xFFFFFFFF.toInt())
            }
            // The dots are shown only when there are two or more images.
            bind.indicator.visibility = if (pics.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adapter.submitList(pics)
            // The listener is set again on every bindView. A tap opens the viewer at the tapped
            // position over the URLs of all current items, and the tapped view is the FrameLayout,
            // so child 0 is its ImageView.
            adapter.setOnItemClickListener { adapter, view, position ->
                val array: MutableList<Any?> = ArrayList()
                adapter.items.forEach {
                    array.add(it.resource_url)
                }
                XPopup.Builder(bind.root.context)
                    .asImageViewer(
                        (view as ViewGroup).getChildAt(0) as ImageView,
                        position,
                        array,
                        { _, _ -> },
                        SmartGlideImageLoader()
                    )
                    .show()
            }
        }
    }

    /**
     * This class is inner so it can use the fragment's vodManager. The outer adapter builds it
     * only when isVod is true, which is also when initView creates the manager.
     */
    inner class VodPageHelper(
        val bind: PageResultsVodBinding,
        results: MaterialData,
    ) :
        LazyHelper() {
        private var result: MaterialData = results

        override fun loadData() {}
        /**
         * The adapter is created lazily; bindView attaches this same instance to the list each
         * time.
         */
        private val adapter by lazy {
            object : BaseQuickAdapter<Media, VodBaseHolder>() {
                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): VodBaseHolder {
                    return object : VodBaseHolder(
                        context.inflate(
                            R.layout.item_page_vod,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    ) {
                        /**
                         * The PlayerView is looked up once on first use. The !! throws if
                         * item_page_vod has no playView.
                         */
                        private val playerViewLazy: PlayerView by lazy {

                            findViewById<PlayerView>(R.id.playView)!!
                        }

                        override fun playerView(): PlayerView {
                            return playerViewLazy
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            ToastUtils.showShort("播放出错~")
                        }

                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            super.onIsPlayingChanged(isPlaying)
                            // The play button's icon follows the player state: the stop icon while
                            // playing, the play icon otherwise.
                            itemView.findViewById<ImageView>(R.id.play).setImageResource(
                                if (isPlaying) {
                                    R.drawable.ic_vod_stop
                                } else {
                                    R.drawable.ic_vod_play
                                }
                            )


                        }
                    }
                }


                override fun onBindViewHolder(holder: VodBaseHolder, position: Int, item: Media?) {
                    // A null item leaves the holder unbound.
                    if (item == null) {
                        return
                    }
                    holder.initView()
                    // Each bind registers the holder's player with the shared manager under the
                    // adapter position, together with the item's resource URL.
                    vodManager.ready(position, item.resource_url, holder.player)
                    // A tap toggles playback. Only the play branch calls index(position); pausing
                    // does not touch the manager.
                    holder.itemView.setOnClickListener { view ->
                        if (holder.player.isPlaying()) {
                            holder.player.handPause()
                        } else {
                            holder.player.play()
                            vodManager.index(position)
                        }
                    }
                }
            }
        }

        override fun initData() {
            super.initData()
            // The videos scroll horizontally one at a time; the snap helper below keeps each stop
            // on a single page.
            bind.recyclerView.layoutManager =
                LinearLayoutManager(bind.root.context, RecyclerView.HORIZONTAL, false)
            object : PagerSnapHelper() {
                override fun findTargetSnapPosition(
                    layoutManager: RecyclerView.LayoutManager,
                    velocityX: Int,
                    velocityY: Int,
                ): Int {
                    // Every fling updates the dot indicator and pauses playback, even one that
                    // snaps back to the same video.
                    val pos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                    bind.indicator.onPageSelected(pos)
                    vodManager.pause()
                    return pos
                }

                // A drag released without a fling snaps to the page this finds, so it does the same.
                override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
                    super.findSnapView(layoutManager)?.also {
                        bind.indicator.onPageSelected(layoutManager.getPosition(it))
                        vodManager.pause()
                    }
            }.attachToRecyclerView(bind.recyclerView)
            // This receives the constructor argument, which at this point is the same object the
            // result field holds.
            bindView(results)
            bind.save.setOnClickListener {
                // The download works like the gallery's, but passes true for the flag.
                Utils.downloadFiles(adapter.items.map { it.resource_url }, true) { suc, fail ->
                    if (fail == 0) {
                        ToastUtils.showShort("已完成下载~")
                    } else {
                        ToastUtils.showShort("${suc}个下载完成，${fail}个下载失败！")
                    }
                }
            }
        }

        fun bindView(result: MaterialData) {
            this.result = result
            // release runs before the adapter is attached and the new list is submitted. So it
            // comes ahead of the ready calls that onBindViewHolder makes for the new items.
            vodManager.release()
            bind.recyclerView.adapter = adapter
            // Only video items are listed; images are left to the cover page.
            val vods = result.medias.filter { it.media_type == "video" }
            bind.indicator.navigator = FullCircleNavigator(bind.root.context).apply {
                radius = SizeUtils.dp2px(2f)
                circleSpacing = SizeUtils.dp2px(2f)
                circleCount = vods.size
                circleColor = 0xFFBEBEBE.toInt()
                setSelectedCircleColor(0xFFFFFFFF.toInt())
                // The dots do not follow touch, so they change only through the onPageSelected
                // calls from the snap helper.
                setFollowTouch(false)

            }
            // As in the gallery, the dots are shown only when there are two or more videos.
            bind.indicator.visibility = if (vods.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adapter.submitList(vods)
        }
    }


}
