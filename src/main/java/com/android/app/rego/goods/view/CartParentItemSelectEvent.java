/*
 * Immutable holder pairing a list position with a selection flag; both are set once in the
 * constructor and only read afterward.
 */
package com.android.app.rego.goods.view;

public class CartParentItemSelectEvent {

    private boolean mSelect;
    private int mPosition;

    public CartParentItemSelectEvent(int position, boolean select) {
        this.mSelect = select;
        this.mPosition = position;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public int getPosition() {
        return mPosition;
    }
}
