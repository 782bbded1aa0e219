/*
 * Switches which fragment is visible in one container when a dock item is checked. It registers
 * itself as the dock's listener, keeps the index of the shown tab, and on each change hides the
 * old fragment and shows or adds the new one in one transaction, then notifies an optional
 * listener. Fragments are added on first selection and only hidden afterwards, so each keeps its
 * views and state.
 */
package com.android.app.rego.index.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentTabAdapter implements HomeDock.OnItemCheckListener {

    private List<? extends Fragment> fragments;

    private FragmentActivity fragmentActivity;

    /**
     * -1 means no tab chosen yet; getCurrentFragment throws while it holds this value.
     */
    private int currentTab = -1;

    private int fragmentContentId;

    private OnRgsCheckedChangedListener onRgsCheckedChangedListener;

    public FragmentTabAdapter(List<? extends Fragment> fragments, HomeDock dock,
                              FragmentActivity fragmentActivity, int fragmentContentId) {
        this.fragments = fragments;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        dock.setOnItemCheckListener(this);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsCheckedChangedListener getOnRgsCheckedChangedListener() {
        return onRgsCheckedChangedListener;
    }

    public void setOnRgsCheckedChangedListener(OnRgsCheckedChangedListener onRgsCheckedChangedListener) {
        this.onRgsCheckedChangedListener = onRgsCheckedChangedListener;
    }

    @Override
    public void onItemCheck(int tab) {
        // Re-checking the shown tab returns early, so no transaction or lifecycle call repeats.
        if(currentTab == tab) {
            return;
        }

        Fragment toFragment = fragments.get(tab);

        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (currentTab >= 0) {
            // The old fragment's onPause is called by hand because hide only changes visibility
            // and does not pause it.
            getCurrentFragment().onPause();
            ft.hide(getCurrentFragment());
        }

        synchronized (this) {
            if (toFragment.isAdded()) {
                //移除隐藏时会执行fragment.onPause()，这里恢复显示再手动执行fragment.onResume()
                ft.show(toFragment);
                toFragment.onResume();

            } else {
                ft.add(fragmentContentId, toFragment);
            }
        }

        currentTab = tab;

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost of the change being lost if that state is restored.
        ft.commitAllowingStateLoss();

        //切换后的page选中监听回调，主要作用是回调界面的显示变化
        if(onRgsCheckedChangedListener != null){
            onRgsCheckedChangedListener.OnRgsCheckedChanged(tab);
        }
    }

    public interface OnRgsCheckedChangedListener {
        void OnRgsCheckedChanged(int tab);
    }
}
