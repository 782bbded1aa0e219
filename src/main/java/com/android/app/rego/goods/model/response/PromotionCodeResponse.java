/*
 * Reports the result of a promotion code check: state holds one of the three STATE_ codes, and
 * preferential carries the associated offer.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.pref.PreferentialBean;

public class PromotionCodeResponse {
    public static final int STATE_OK = 0;
    public static final int STATE_INVALID = 1;
    public static final int STATE_USED = 2;

    public Integer state;
    public PreferentialBean preferential;
}
