/*
 * Wires the activity's web view and its container from the inflated layout into its fields, and
 * clears both fields again on unbind.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view missing from the layout makes the finder fail here instead of leaving the field
        // null.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.rl_web_container, "field 'rlWebContainer'");
        target.rlWebContainer = finder.castView(view, R.id.rl_web_container, "field 'rlWebContainer'");
    }

    @Override public void unbind(T target) {
        target.webview = null;
        target.rlWebContainer = null;
    }
}
