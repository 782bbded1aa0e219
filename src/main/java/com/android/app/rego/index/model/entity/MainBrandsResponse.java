/*
 * Holds the brands response in three lists: brand groups sorted under labels, highlighted brands
 * and brand recommendations. It only stores and returns these lists, and any of them may be null
 * if nothing set it.
 */
package com.android.app.rego.index.model.entity;

import java.util.List;

public class MainBrandsResponse {
    private List<BrandGroupBean> sortedBrandGroups;
    private List<BrandFilterBean> highlightedBrands;
    private  List<BrandRecommendationBean> brandRecommendations;

    /**
     * Each group carries a label and the brands listed under that label.
     */
    public List<BrandGroupBean> getSortedBrandGroups() {
        return sortedBrandGroups;
    }

    public void setSortedBrandGroups(List<BrandGroupBean> sortedBrandGroups) {
        this.sortedBrandGroups = sortedBrandGroups;
    }

    public List<BrandFilterBean> getHighlightedBrands() {
        return highlightedBrands;
    }

    public void setHighlightedBrands(List<BrandFilterBean> highlightedBrands) {
        this.highlightedBrands = highlightedBrands;
    }

    public List<BrandRecommendationBean> getBrandRecommendations() {
        return brandRecommendations;
    }

    public void setBrandRecommendations(List<BrandRecommendationBean> brandRecommendations) {
        this.brandRecommendations = brandRecommendations;
    }
}
