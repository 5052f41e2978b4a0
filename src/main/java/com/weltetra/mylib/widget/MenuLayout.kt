/*
 * Turns its direct children that implement Menu into a single-selection bar, optionally kept in
 * step with a ViewPager or ViewPager2. onFinishInflate registers the Menu children in order,
 * selects index 0 and wires their clicks to selChange. selChange is the one path for every change:
 * it updates Menu states, moves any bound pager and notifies menuListener. The pager callbacks set
 * up in bind route user swipes back into it.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

class MenuLayout:LinearLayout {
    constructor(context: Context):this(context,null);
    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0);
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr);
    interface Menu{
        fun select(isSelect:Boolean);
    }
    interface MenuListener{
        fun menuSelect(menuLayout: MenuLayout,menu:Menu,index:Int);
        fun menuClick(menuLayout: MenuLayout,menu:Menu,index:Int);
    }
    /**
     * Menus in child order; a list position equals the tag stored on that view and the index
     * handed to listeners and pagers.
     */
    private val menus = mutableListOf<Menu>();
    /**
     * Index into menus of the selected item; it starts at 0, so the first Menu is selected after
     * inflation.
     */
    private var selIndex:Int = 0;
    var menuListener:MenuListener? = null;
    private var viewPager:ViewPager? = null;
    private var viewPager2:ViewPager2? = null;

    /**
     * Reads the tag set in onFinishInflate, so a Menu only responds after it has been registered
     * there.
     */
    private val itemClickListener = View.OnClickListener { v -> selChange(v.tag as Int) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for(x in 0 until childCount){
            val child = getChildAt(x);
            // Only Menu children count, so tags skip other views: children [TextView, A, B] give A
            // tag 0 and B tag 1.
            if(child is Menu){
                child.tag = menus.size
                menus.add(child);
                child.setOnClickListener(itemClickListener);
            }
        }
        for(x in menus.indices){
            menus[x].select(x==selIndex);
        }
        // Reaches only a listener that was already assigned when inflation finishes.
        menuListener?.menuSelect(this,menus[selIndex],selIndex);
    }
    fun selChange(index: Int){
        // Tapping the selected item again reports menuClick instead of reselecting it.
        if(index==selIndex){
            menuListener?.menuClick(this,menus[selIndex],selIndex);
        }else{
            menus[selIndex].select(false);
            selIndex = index;
            menus[selIndex].select(true);
            // Setting the pager's page calls back with the same index, which the pager callbacks
            // pass over.
            viewPager2?.currentItem=index;
            viewPager?.currentItem=index;
            menuListener?.menuSelect(this,menus[selIndex],selIndex);
        }
    }
    /**
     * Pager positions must match menu indices, since both directions pass the index straight
     * through.
     */
    fun bind(viewPager:ViewPager2){
        this.viewPager2=viewPager;
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe to a new page runs the same path as a click, including menuSelect.
                if (position != selIndex) selChange(position)
            }
        });
    }
    fun bind(viewPager:ViewPager){
        this.viewPager=viewPager;
        viewPager.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The same guard as in the ViewPager2 binding.
                if (position != selIndex) selChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        });
    }
}
