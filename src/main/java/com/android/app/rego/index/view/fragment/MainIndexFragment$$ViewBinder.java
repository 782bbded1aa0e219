/*
 * Copies views out of the inflated home-page layout into the fields of a MainIndexFragment, then
 * clears them again. bind looks up each id with findRequiredView, whose description string names
 * the field, and castView converts the result to the field's declared type. unbind releases the
 * same fields so the fragment keeps no references to a destroyed view hierarchy. The fragment
 * reaches this binder through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.android.app.rego.index.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class MainIndexFragment$$ViewBinder<T extends com.android.app.rego.index.view.fragment.MainIndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each pair of statements finds and then assigns
        // a single field.
        View view;
        view = finder.findRequiredView(source, R.id.v_home_page_refreshable_container, "field 'vHomePageRefreshableContainer'");
        target.vHomePageRefreshableContainer = finder.castView(view, R.id.v_home_page_refreshable_container, "field 'vHomePageRefreshableContainer'");
        view = finder.findRequiredView(source, R.id.v_home_page_scrollable_container, "field 'vHomePageScrollableContainer'");
        target.vHomePageScrollableContainer = finder.castView(view, R.id.v_home_page_scrollable_container, "field 'vHomePageScrollableContainer'");
        view = finder.findRequiredView(source, R.id.main_banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.main_banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.v_coupons_container, "field 'vCouponsContainer'");
        // No castView call is made here because the target field is declared as a plain View.
        target.vCouponsContainer = view;
        view = finder.findRequiredView(source, R.id.rv_coupons, "field 'rvCoupons'");
        target.rvCoupons = finder.castView(view, R.id.rv_coupons, "field 'rvCoupons'");
        view = finder.findRequiredView(source, R.id.v_hot_selling_items_container, "field 'vHotSellingItemsContainer'");
        target.vHotSellingItemsContainer = view;
        view = finder.findRequiredView(source, R.id.vp_hot_selling_items, "field 'vpHotSellingItems'");
        target.vpHotSellingItems = finder.castView(view, R.id.vp_hot_selling_items, "field 'vpHotSellingItems'");
        view = finder.findRequiredView(source, R.id.v_topics_container, "field 'vTopicsContainer'");
        target.vTopicsContainer = view;
        view = finder.findRequiredView(source, R.id.rv_topics, "field 'rvTopics'");
        target.rvTopics = finder.castView(view, R.id.rv_topics, "field 'rvTopics'");
        view = finder.findRequiredView(source, R.id.v_guess_you_like_container, "field 'vGuessYouLikeContainer'");
        target.vGuessYouLikeContainer = view;
        view = finder.findRequiredView(source, R.id.gv_guess_you_like_items, "field 'gvGuessYouLikeItems'");
        target.gvGuessYouLikeItems = finder.castView(view, R.id.gv_guess_you_like_items, "field 'gvGuessYouLikeItems'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, so a field added to one method must also be
        // added to the other.
        target.vHomePageRefreshableContainer = null;
        target.vHomePageScrollableContainer = null;
        target.banner = null;
        target.vCouponsContainer = null;
        target.rvCoupons = null;
        target.vHotSellingItemsContainer = null;
        target.vpHotSellingItems = null;
        target.vTopicsContainer = null;
        target.rvTopics = null;
        target.vGuessYouLikeContainer = null;
        target.gvGuessYouLikeItems = null;
    }
}
