/*
 * An ExpandableListView with no added behaviour; its single constructor takes an AttributeSet for
 * layout use.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The cart's expandable list.
 */
public class SwipeExpandableListView extends ExpandableListView {

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
