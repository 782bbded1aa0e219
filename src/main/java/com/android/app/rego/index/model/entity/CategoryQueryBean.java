/*
 * Describes one node of a category tree: a display name, the commodity query used for it and
 * optional child categories, which can nest further.
 */
package com.android.app.rego.index.model.entity;

import java.util.List;

/**
 * @Description 分类
 */
public class CategoryQueryBean {
    /**
     * name : 分类名称
     * query
     */
    private String name;
    private CommodityQueryBean query;
    private List<CategoryQueryBean> children;// Present when categories have children

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CommodityQueryBean getQuery() {
        return query;
    }

    public void setQuery(CommodityQueryBean query) {
        this.query = query;
    }

    /**
     * A null list and an empty list both count as having no children.
     */
    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    public List<CategoryQueryBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryQueryBean> children) {
        this.children = children;
    }
}
