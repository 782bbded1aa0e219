/*
 * Wraps the list of gender filter choices, which is passed in and out by reference without
 * copying.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.search.GenderFilterBean;

import java.util.List;

public class GenderFiltersResponse {
  List<GenderFilterBean> genders;

  public List<GenderFilterBean> getGenders() {
    return genders;
  }

  public void setGenders(List<GenderFilterBean> genders) {
    this.genders = genders;
  }
}
