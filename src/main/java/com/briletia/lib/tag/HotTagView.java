/*
 * Inflates its own layout around a RecyclerView and wires a HotTagAdapter to it, keeping a single
 * selection among the tags. A tap goes from the adapter's listener into onTagSelected, which marks
 * only the tapped entry, rebinds all rows and then hands the position and entry to the caller's
 * HotTagClickCallBack. setData or setDataWithLayoutManager must run before refresh, since the
 * adapter is created only there.
 */
package com.briletia.lib.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t3.car.driver.base.lib.R;

import java.util.ArrayList;
import java.util.List;

public class HotTagView extends RelativeLayout {

    public Context context;
    public HotTagAdapter adapter;
    public RecyclerView recyclerView;

    public HotTagView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hot_tag,this);
        this.recyclerView = findViewById(R.id.rv_tag);
    }

    private void setupAdapter(final List<HotTagEntity> mData, final HotTagClickCallBack hotTagClickCallBack, RecyclerView.LayoutManager layoutManager) {
        adapter = new HotTagAdapter(context, mData, position -> {
            onTagSelected(mData,hotTagClickCallBack,position);
        });
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
    }

    public void setData(List<HotTagEntity> mData, final HotTagClickCallBack hotTagClickCallBack){
        // A null list becomes an empty one, so the adapter counts zero items;
        // setDataWithLayoutManager passes its list through unchanged.
        List<HotTagEntity> data = mData == null ? new ArrayList<HotTagEntity>() : mData;
        // Three tags per row; the cast on the next line works because GridLayoutManager extends
        // LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context,3);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        setupAdapter(data,hotTagClickCallBack,layoutManager);
    }

    public void setDataWithLayoutManager(final List<HotTagEntity> mData, final HotTagClickCallBack hotTagClickCallBack, RecyclerView.LayoutManager layoutManager){
        setupAdapter(mData,hotTagClickCallBack,layoutManager);
    }


    /**
     * 热门地点点击事件接口
     */
    public interface HotTagClickCallBack{
        void onTagClick(int postion,HotTagEntity entity);
    }


    /**
     * Changes the caller's own entities: tapping position 2 of four tags leaves only the third one
     * selected, and the callback runs after notifyDataSetChanged with that entity from the same
     * list.
     */
    private void onTagSelected(List list, HotTagClickCallBack back, int postion){
        for(int i =0;i<list.size();i++){
            if(postion == i){
                ((HotTagEntity)(list.get(i))).selected = true;
            }else {
                ((HotTagEntity)(list.get(i))).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        back.onTagClick(postion, (HotTagEntity) list.get(postion));
    }

}
