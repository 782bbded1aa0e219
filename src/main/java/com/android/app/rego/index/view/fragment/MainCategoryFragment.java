/*
 * Shows categories as one pager page per gender and uses a popup to step into nested categories.
 * The presenter's result goes to getCategoriesSuccess, which adds a SALE entry to each gender
 * group and hands the group's children to that gender's page. Clicks arrive as
 * MainCategoryAdapterClickEvent through EventBus. A leaf opens the commodity list, a non-leaf
 * hides the tabs and is pushed onto categoryStack, and a null category pops one level. The
 * fragment is registered with EventBus from onCreateView until onDestroyView.
 */
package com.android.app.rego.index.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.index.model.entity.CategoryQueryBean;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.model.entity.MainGenderCategoryGroup;
import com.android.app.rego.index.presenter.MainCategoryPresenter;
import com.android.app.rego.index.view.eventbus.MainCategoryAdapterClickEvent;
import com.android.app.rego.index.view.fragment.adapter.ViewBasedPagerAdapter;
import com.android.app.rego.index.view.fragment.embedded.CategoryPopupSelectionView;
import com.android.app.rego.index.view.fragment.embedded.CategorySubView;
import com.android.app.rego.shared.model.CommodityGender;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainCategoryFragment extends MainPageFragment {
    /**
     * This order sets both the page order and the tab titles: page i and tab i belong to
     * GENDERS[i].
     */
    private static final CommodityGender[] GENDERS = {CommodityGender.FEMININE, CommodityGender.MASCULINE};
    /**
     * Routes each server group to its page by gender; initView fills it with one entry per gender,
     * replacing the old entry when the view is recreated.
     */
    private final Map<CommodityGender, CategorySubView> genderSubviews = new LinkedHashMap<>();

    @Bind(R.id.main_category_total_view)  CategoryPopupSelectionView   popupSelectionView;//popup selection container

    @Bind(R.id.vp_main_category) ViewPager vpMainCategory;
    @Bind(R.id.tb_main_category) TabLayout tbMainCategory;
    @Bind(R.id.main_category_pager_view) View tabView;

    MainCategoryPresenter presenter;
    /**
     * Holds every non-leaf click on the way down; the last element is the level the popup shows
     * now.
     */
    private final LinkedList<MainCategoryAdapterClickEvent> categoryStack = new LinkedList<>();

    public MainCategoryFragment() {
        super("类别", "商品类别");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        final List<View> pagerViews = new ArrayList<>();
        for (CommodityGender gender : GENDERS) {
            CategorySubView categorySubview = new CategorySubView(getContext(), gender);
            genderSubviews.put(gender, categorySubview);
            pagerViews.add(categorySubview);
        }
        vpMainCategory.setAdapter(new ViewBasedPagerAdapter(pagerViews));
        // setupWithViewPager builds one tab per page, here two, so getTabAt(index) below finds a
        // tab for each gender; the titles are set after setup so that setup does not overwrite
        // them.
        tbMainCategory.setupWithViewPager(vpMainCategory);
        for (int index = 0; index < GENDERS.length; index++)
            //noinspection ConstantConditions
            tbMainCategory.getTabAt(index).setText(GENDERS[index].displayName);
    }

    private void initData() {
        presenter = new MainCategoryPresenter(this);
        presenter.getCategories();
    }

    public void getCategoriesSuccess(List<MainGenderCategoryGroup> response) {
        // A null or empty response leaves the pages as they are.
        if (response != null && response.size() > 0) {
            for (MainGenderCategoryGroup group : response) {
                // append a "SALE" entry for each gender group
                CategoryQueryBean sale = new CategoryQueryBean();
                // The SALE query sets only the group's gender and onSale = TRUE. It is appended
                // after the server children, so it appears last on each page and changes the
                // response list in place.
                CommodityQueryBean query = new CommodityQueryBean();
                query.gender = group.getGender();
                query.onSale = Boolean.TRUE;
                sale.setName("SALE");
                sale.setQuery(query);
                group.getChildren().add(sale);
                // The group's gender id is mapped back to a CommodityGender; a gender with no page
                // gives null, and that group is not shown.
                final CategorySubView categorySubView = genderSubviews.get(CommodityGender.byId(group.getGender()));
                if (categorySubView != null)
                    categorySubView.setData(group.getChildren());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Trace with stack [A, B] and a back event: B is removed, leaving [A]; the stack is not empty,
     * so A is removed and re-dispatched; as a non-leaf it is pushed again, giving [A], and the
     * popup shows A. If removing B empties the stack, the tabs come back and the popup is hidden.
     */
    @Subscribe
    public void event(MainCategoryAdapterClickEvent event) {
        // a null category means "go back one level"
        if (event.getCategory() == null) {
            categoryStack.removeLast();
            if (categoryStack.isEmpty()) {
                tabView.setVisibility(View.VISIBLE);
                popupSelectionView.setVisibility(View.GONE);
            } else
                event(categoryStack.removeLast());
        } else if (event.getCategory().isLeaf()) {
            // A leaf without a query shows an error toast instead of opening the list.
            if (event.getCategory().getQuery() == null)
                ToastUtil.shortToast(getContext(), "错误：筛选字段为空");
            else
                IntentHelper.toCommodityList(getActivity(), event.getCategory().getQuery(), event.getCategory().getName());
        } else {
            tabView.setVisibility(View.GONE);
            popupSelectionView.setVisibility(View.VISIBLE);
            categoryStack.add(event);
            // The popup title is the gender's display name when the event carries a gender;
            // otherwise it is the category's own name.
            popupSelectionView.setData(null != event.getGender() ? event.getGender().displayName
                    : event.getCategory().getName(), event.getCategory());
        }
    }
}
