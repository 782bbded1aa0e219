/*
 * A LinearLayout holding one vertical list of categories for a given commodity gender. The
 * constructor inflates and binds the list, and setData installs a new layout manager and adapter
 * on every call. A tapped row posts a MainCategoryAdapterClickEvent on the default EventBus
 * carrying this view's gender and the tapped category, so a listener learns both without the view
 * keeping any selection state.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.index.model.entity.CategoryQueryBean;
import com.android.app.rego.index.view.eventbus.MainCategoryAdapterClickEvent;
import com.android.app.rego.shared.model.CommodityGender;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 - 类目 - 子项视图
 */
public class CategorySubView extends LinearLayout {
	@Bind(R.id.rv_category_list)
	RecyclerView rvCategoryList;
	private final Context        context;
	/**
	 * Fixed at construction and attached to every click event from this list.
	 */
	private final CommodityGender gender;

	public CategorySubView(Context context, CommodityGender gender) {
		super(context);
		this.context = context;
		this.gender = gender;

		View myView = LayoutInflater.from(context).inflate(R.layout.fragment_category_listview, null);
		ButterKnife.bind(this, myView);
		this.addView(myView);
	}

	/**
	 * Replaces any earlier adapter instead of updating it, so a second call rebuilds every row
	 * from the new list.
	 */
	public void setData(final List<CategoryQueryBean> categories) {
		rvCategoryList.setLayoutManager(new LinearLayoutManager(context));
		final CommonRecyclerAdapter<CategoryQueryBean> adapter = new CommonRecyclerAdapter<CategoryQueryBean>(context, R.layout.fragment_category_list_item, categories) {
			@Override
			public void onUpdate(BaseAdapterHelper helper, final CategoryQueryBean category, int position) {
				TextView textView = helper.getView(R.id.tv_category_name);
				textView.setText(category.getName());
				// Boolean.TRUE.equals treats a null onSale as false, so only an explicit true gets
				// the highlight color and fake bold. Both branches set color and boldness, which
				// matters because recycled rows would otherwise keep a previous row's style.
				boolean isPromotionOnSale = Boolean.TRUE.equals(category.getQuery().onSale);
				textView.setTextColor(isPromotionOnSale ? 0xFFE31436 : Color.BLACK);
				TextPaint paint = textView.getPaint();
				paint.setFakeBoldText(isPromotionOnSale);
				helper.getView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EventBus.getDefault().post(new MainCategoryAdapterClickEvent(gender, category));
					}
				});
			}
		};
		rvCategoryList.setAdapter(adapter);
	}
}
