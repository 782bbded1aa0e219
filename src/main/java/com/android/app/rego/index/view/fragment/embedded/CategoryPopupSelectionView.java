/*
 * A LinearLayout that shows one category and its children as a drill-down list. The back label
 * returns to the full category list, the title shows the category's name, and each row posts a
 * MainCategoryAdapterClickEvent on the default EventBus. Every constructor stores the context and
 * calls initView, which inflates the layout and binds the @Bind fields, so setData depends on
 * construction having finished. Selection leaves this view only as events; the view itself keeps
 * no selection state.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.index.model.entity.CategoryQueryBean;
import com.android.app.rego.index.view.eventbus.MainCategoryAdapterClickEvent;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 - 类目 - 界面
 */
public class CategoryPopupSelectionView extends LinearLayout {
	@Bind(R.id.tv_back)
	TextView                  tvBack;
	@Bind(R.id.tv_name)
	TextView                  tvName;
	@Bind(R.id.rv_children)
	RecyclerView              rvChildren;
	/**
	 * Kept so setData can build the layout manager and the adapter.
	 */
	private       Context     context;

	public CategoryPopupSelectionView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public CategoryPopupSelectionView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public CategoryPopupSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	/**
	 * Requires a category with at least one child and throws before touching any view otherwise.
	 * The list gets an extra first row that copies the parent's name and query, so a category with
	 * children A and B shows three rows: the parent row with the show-all prefix, then A, then B.
	 */
	public void setData(String category, CategoryQueryBean data) {
		if (data.getChildren() == null || data.getChildren().isEmpty())
			throw new IllegalArgumentException("category has no children");
		tvBack.setText("全部" + category);
		tvName.setText(data.getName());
		rvChildren.setLayoutManager(new LinearLayoutManager(context));
		// Copies the children into a new list, so inserting the parent row leaves the bean's own
		// child list unchanged.
		List<CategoryQueryBean> beans = new ArrayList<>(data.getChildren());
		CategoryQueryBean parent = new CategoryQueryBean();
		parent.setName(data.getName());
		parent.setQuery(data.getQuery());
		beans.add(0, parent);
		rvChildren.setAdapter(new CommonRecyclerAdapter<CategoryQueryBean>(context, R.layout.fragment_category_list_item, beans) {
			@Override
			public void onUpdate(BaseAdapterHelper helper, final CategoryQueryBean data, int position) {
				// Only row 0, the added parent row, gets the prefix; clicking that row posts the
				// parent's query just as a child row posts its own.
				helper.setText(R.id.tv_category_name, (position == 0 ? "显示全部" : "") + data.getName());
				helper.getView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EventBus.getDefault().post(new MainCategoryAdapterClickEvent(null, data));
					}
				});
			}
		});
	}

	@OnClick(R.id.tv_back)
	protected void onViewClicked() {
		// Posts an event with both fields null. This is what separates the back action from a row
		// click, whose event carries a bean.
		EventBus.getDefault().post(new MainCategoryAdapterClickEvent(null, null));
	}

	private void initView(Context context) {
		// Inflated without a parent and then added as this layout's child; binding against
		// totalView resolves the ids inside the inflated tree.
		View totalView = LayoutInflater.from(context).inflate(R.layout.view_main_category_total, null);
		ButterKnife.bind(this, totalView);
		this.addView(totalView);
	}
}
