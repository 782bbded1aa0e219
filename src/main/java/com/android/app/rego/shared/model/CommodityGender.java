/*
 * Maps numeric gender ids to constants carrying a one-letter alias and display name. byId reads a
 * table built at class initialisation: byId(1) gives MASCULINE, and a null or unknown id gives
 * null.
 */
package com.android.app.rego.shared.model;

import java.util.HashMap;
import java.util.Map;

public enum CommodityGender {

  NEUTRAL(0, "N", "中性"),
  MASCULINE(1, "M", "男士"),
  FEMININE(2, "F", "女士");

  private static final Map<Integer, CommodityGender> MAP = new HashMap<>(values().length);

  static {
    // Runs after every constant exists; a repeated id makes put return the earlier constant and
    // class initialisation fails.
    for (CommodityGender it : values()) {
      CommodityGender checked = MAP.put(it.id, it);
      if (checked != null)
        throw new IllegalStateException(checked + " and " + it + " have same id: " + checked.id);
    }
  }

  public final int id;
  public final String alias;
  public final String displayName;

  CommodityGender(int id, String alias, String displayName) {
    this.id = id;
    this.alias = alias;
    this.displayName = displayName;
  }

  public static CommodityGender byId(Integer id) {
    return MAP.get(id);
  }
}
