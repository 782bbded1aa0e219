package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.address.AreaBean;

import java.util.List;

/**
 * Child areas of one parent. An empty list means the parent is a leaf.
 */
public class AreasResponse {
    private List<AreaBean> areas;

    public List<AreaBean> getAreas() {
        return areas;
    }
}
