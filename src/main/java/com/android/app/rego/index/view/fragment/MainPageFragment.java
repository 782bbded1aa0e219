/*
 * Base for main-screen page fragments: subclasses fix a tab name and a title in the constructor,
 * and callers read them back through the two getters.
 */
package com.android.app.rego.index.view.fragment;

import androidx.fragment.app.Fragment;

public abstract class MainPageFragment extends Fragment {

    private final String tabName;
    private final String fragmentTitle;

    public MainPageFragment(String tabName, String fragmentTitle) {
        this.tabName = tabName;
        this.fragmentTitle = fragmentTitle;
    }

    public String getTabName() {
        return tabName;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }
}
