/*
 * Pairs a charge object with its numeric id and is Java-serializable with a fixed version id, so
 * charge must hold a serializable value when the object is serialized.
 */
package com.android.app.rego.goods.model.response;

import java.io.Serializable;

public class CheckoutResponse implements Serializable {
  private static final long serialVersionUID = -6075115572078463990L;
  private Object charge;
  private long chargeId;

  public Object getCharge() {
    return charge;
  }

  public void setCharge(Object charge) {
    this.charge = charge;
  }

  public long getChargeId() {
    return chargeId;
  }

  public void setChargeId(long chargeId) {
    this.chargeId = chargeId;
  }
}
