/*
 * Shows a four-tab sort bar for a goods list and turns tab clicks into changes on a shared
 * CommodityQueryBean. Tabs 1 to 3 set query.sort and post a GoodsSelectRefreshEvent carrying that
 * same query object on the default EventBus. Tab 4 posts nothing and opens the filter screen
 * through IntentHelper instead. The host must call setQuery before any tab can be clicked, because
 * onClick writes straight into query. setOriginalQuery and setFrom only supply the values passed
 * along by tab 4.
 */
package com.android.app.rego.goods.view.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.event.GoodsSelectRefreshEvent;
import com.android.app.rego.common.util.DrawableUtils;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.goods.view.adapter.CommoditySelectPop;
import com.android.app.rego.index.model.entity.CommodityQueryBean;

import org.greenrobot.eventbus.EventBus;

public class CommoditySelectView extends FrameLayout implements View.OnClickListener{

    /**
     * Sort keys written into query.sort; subscribers read them from the query carried by the
     * posted event.
     */
    private static final String SORT_DEFAULT="default";
    private static final String SORT_PRICE_ASC="price_asc";
    private static final String SORT_PRICE_DESC="price_desc";
    private static final String SORT_NEW_ARRIVAL="new_arrival";


    private Context mContext;
    private TextView tvSelect1,tvSelect2,tvSelect3,tvSelect4;
    private View vSelect1,vSelect2,vSelect3,vSelect4;

    /**
     * 从哪个页面过来的
     */
    int from;
    /**
     * 原始查询条件
     */
    CommodityQueryBean originalQuery;

    /**
     * 查询条件
     */
    CommodityQueryBean query;

    GoodsSelect mSelect;

    /**
     * Arrow icons for the price tab: upDrawable marks ascending order and downDrawable marks
     * descending order.
     */
    Drawable downDrawable,upDrawable;

    /**
     * Created on the first showPop call and reused by later calls.
     */
    CommoditySelectPop mPop;

    public CommoditySelectView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommoditySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommoditySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setGoodsSelect(GoodsSelect mSelect) {
        this.mSelect=mSelect;
    }

    public void setOriginalQuery(CommodityQueryBean originalQuery) {
        this.originalQuery = originalQuery;
    }

    public void setQuery(CommodityQueryBean query) {
        this.query = query;
    }

    private void initView(Context context){
        mContext=context;
        // setCompoundDrawables draws a drawable within its existing bounds, so each arrow gets its
        // bounds here, once, before the price tab can use it.
        this.downDrawable=getResources().getDrawable(R.drawable.select_text_drawable_bg);
        DrawableUtils.setDefaultBounds(downDrawable);
        this.upDrawable=getResources().getDrawable(R.drawable.select_text_drawable_up_bg);
        DrawableUtils.setDefaultBounds(upDrawable);
        // Inflated with no parent and then added with addView, so this view's FrameLayout supplies
        // the layout params.
        View contentView= LayoutInflater.from(context).inflate(R.layout.view_goods_select,null);

        vSelect1=contentView.findViewById(R.id.goods_select_1);
        vSelect2=contentView.findViewById(R.id.goods_select_2);
        vSelect3=contentView.findViewById(R.id.goods_select_3);
        vSelect4=contentView.findViewById(R.id.goods_select_4);

        tvSelect1=contentView.findViewById(R.id.tv_goods_select_1);
        tvSelect2=contentView.findViewById(R.id.tv_goods_select_2);
        tvSelect3=contentView.findViewById(R.id.tv_goods_select_3);
        tvSelect4=contentView.findViewById(R.id.tv_goods_select_4);
        // The first tab starts selected to match the default sort; initBtnSelect moves the
        // selected state on later clicks.
        tvSelect1.setSelected(true);

        vSelect1.setOnClickListener(this);
        vSelect2.setOnClickListener(this);
        vSelect3.setOnClickListener(this);
        vSelect4.setOnClickListener(this);

        addView(contentView);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.goods_select_1){
            initBtnSelect(1);
            query.sort=SORT_DEFAULT;
            EventBus.getDefault().post(new GoodsSelectRefreshEvent(query));
        }else if(v.getId()==R.id.goods_select_2){
            initBtnSelect(2);
            // The price tab cycles between two states. Any sort that is not a price sort, such as
            // default after tab 1, goes to ascending with the up arrow. Ascending goes to
            // descending with the down arrow, and descending goes back to ascending. From a fresh
            // state, clicks give asc, desc, asc and so on.
            if(!SORT_PRICE_DESC.equals(query.sort) && !SORT_PRICE_ASC.equals(query.sort)){
                tvSelect2.setCompoundDrawables(null,null,upDrawable,null);
                query.sort=SORT_PRICE_ASC;
            }else if(SORT_PRICE_ASC.equals(query.sort)){
                tvSelect2.setCompoundDrawables(null,null,downDrawable,null);
                query.sort=SORT_PRICE_DESC;
            }else if(SORT_PRICE_DESC.equals(query.sort)){
                tvSelect2.setCompoundDrawables(null,null,upDrawable,null);
                query.sort=SORT_PRICE_ASC;
            }
            EventBus.getDefault().post(new GoodsSelectRefreshEvent(query));
        }else if(v.getId()==R.id.goods_select_3){
            initBtnSelect(3);
            query.sort=SORT_NEW_ARRIVAL;
            EventBus.getDefault().post(new GoodsSelectRefreshEvent(query));
        }else if(v.getId()==R.id.goods_select_4){
            initBtnSelect(4);
            // Hands both the untouched original query and the current query, plus the origin code,
            // to the filter screen.
            IntentHelper.toSelectGoods(mContext,originalQuery,query,from);
        }
    }

    /**
     * 初始化btn颜色
     * @param i
     */
    private void initBtnSelect(int i){
        tvSelect1.setSelected(i==1);
        tvSelect2.setSelected(i==2);
        tvSelect3.setSelected(i==3);
        tvSelect4.setSelected(i==4);
    }

    /**
     * Opens a dropdown under the first tab. When it is dismissed, the chosen label is compared
     * with fixed literals and can change query.sort. No event is posted from here.
     */
    private void showPop(){
        if(mPop==null){
            mPop=new CommoditySelectPop(mContext);
        }
        // Gives the popup the first tab's current label so it can show which entry is active.
        mPop.setCurrentText(tvSelect1.getText().toString());

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LoggerUtil.d("CommoditySelectPop",mPop.getCurrentSelect());
                if(mPop.getCurrentSelect().equals("综合")){
                    query.sort=SORT_DEFAULT;
                }else if(mPop.getCurrentSelect().equals("折扣")){

                }else if(mPop.getCurrentSelect().equals("热度")){

                }
            }
        });

        mPop.showAsDropDown(vSelect1);
    }

    /**
     * 商品选择回调
     */
    public interface GoodsSelect{
        void goodsSelected(CommodityQueryBean query);
    }

}
