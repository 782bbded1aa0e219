/*
 * Hosts the five main tabs in one container and switches them through the bottom dock, adjusting
 * the toolbar icons and title for each tab. Tab changes come from the dock, from chooseTab and
 * from MainTabEvent posts on the default EventBus, which the activity listens to between onCreate
 * and onDestroy. The shown tab also receives forwarded activity results and an extra onResume.
 * Pressing back twice within 1.5 seconds exits the app.
 */
package com.android.app.rego.index.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.LoginEventDispatcher;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.index.view.eventbus.MainTabEvent;
import com.android.app.rego.index.view.fragment.MainBrandFragment;
import com.android.app.rego.index.view.fragment.MainCategoryFragment;
import com.android.app.rego.index.view.fragment.MainCollectionFragment;
import com.android.app.rego.index.view.fragment.MainIndexFragment;
import com.android.app.rego.index.view.fragment.MainMineFragment;
import com.android.app.rego.index.view.fragment.MainPageFragment;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends NavigationActivity implements View.OnClickListener {

    @Bind(R.id.tab_content)
    FrameLayout tabContent;
    @Bind(R.id.main_dock)
    HomeDock mainDock;

    /**
     * Tab positions, matching the order of the fragments list built in initView and used by the
     * title switch.
     */
    public static final int INDEX = 0;
    public static final int CATEGORY = 1;
    public static final int BRAND = 2;
    public static final int COLLECTION = 3;
    public static final int MINE = 4;

    List<MainPageFragment> fragments;

    private FragmentTabAdapter adapter;

    private final static int IS_EXIT = 1;
    /**
     * Static, so the back-press flag is shared by every instance of this activity and outlives any
     * single one.
     */
    private static boolean isExit = false;
    private ExitHandler mExitHandler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the container from NavigationActivity; ButterKnife.bind must follow it so
        // tabContent and mainDock exist before initView uses mainDock.
        getLayoutInflater().inflate(R.layout.activity_main, container);
        ButterKnife.bind(this);
        mExitHandler = new ExitHandler(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The calls with this pass the activity as the View.OnClickListener; the calls after them
        // set the starting toolbar, with search shown, message and right search hidden and the
        // text title hidden.
        showSearch(this);
        showRightBag(this);
        showMessage(this);
        showRightSearch(this);
        hideRightSearch();
        hideMessage();
        showSearch();
        hideTextTitle(true);

        fragments = Arrays.asList(
                new MainIndexFragment(),
                new MainCategoryFragment(),
                new MainBrandFragment(),
                new MainCollectionFragment(),
                new MainMineFragment());

        adapter = new FragmentTabAdapter(fragments, mainDock, this, R.id.tab_content);
        adapter.setOnRgsCheckedChangedListener(new FragmentTabAdapter.OnRgsCheckedChangedListener() {
            @Override
            public void OnRgsCheckedChanged(int tab) {
                // Every switch first resets the toolbar to its default, then the switch below
                // overrides it: the index tab hides the title, and the mine tab swaps the search
                // icon for message and right search.
                setTitleText(fragments.get(tab).getFragmentTitle());
                hideMessage();
                hideRightSearch();
                showSearch();
                hideTextTitle(false);
                switch(tab){
                    case INDEX:
                        hideTextTitle(true);
                        break;
                    case CATEGORY:
                        break;
                    case BRAND:
                        break;
                    case COLLECTION:
                        break;
                    case MINE:
                        showMessage();
                        showRightSearch();
                        hideSearch();
                        break;
                }
            }
        });

        // Selecting the first tab goes through the dock, on which the adapter registered itself as
        // listener in its constructor.
        chooseTab(INDEX);
    }

    /*选择Fragment*/
    public void chooseTab(int position){
        mainDock.setCheckItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the tab in front; this throws if no tab has been chosen, as
        // getCurrentFragment would read index -1.
        adapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // super resumes every added tab; the one shown gets onResume once more here. This throws if
        // no tab has been chosen yet.
        adapter.getCurrentFragment().onResume();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_search){
            IntentHelper.toSearch(context);
        }else if(v.getId() == R.id.iv_right_search){
            IntentHelper.toSearch(context);
        }else if(v.getId() == R.id.iv_right_bag){
            IntentHelper.toCart(context);
        }else if(v.getId() == R.id.iv_message){
            ProjectApplication.instance().ensureLogin(context, new LoginEventDispatcher.LoginEventCallBack() {
                @Override
                public void onLoginResult(int status) {
                    switch (status) {
                        // Status 0 falls through to case 1, so both statuses open the message
                        // list; other statuses do nothing.
                        case 0: {
                        }
                        case 1: {
                            IntentHelper.toMessageList(context);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped and exit runs; if exit throws, the message is
        // logged and true is returned instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                exit();
                return false;
            } catch (Exception e) {
                LoggerUtil.d("onKeyDown", e.getMessage());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void event(MainTabEvent event) {
        // The event's index goes through chooseTab like a dock selection, so it should be one of
        // the tab constants.
        chooseTab(event.getCurrentIndex());
    }

    private void exit() {
        // Worked case: a first back at 0 ms sets isExit and schedules IS_EXIT for 1500 ms; a
        // second back at 900 ms finds isExit true, cancels the toast and exits after 50 ms, while
        // a second back at 1600 ms finds the flag cleared and starts over.
        if (!isExit) {
            isExit = true;
            ToastUtil.shortToast(getApplicationContext(), "再按一次退出" + getResources().getString(R.string.app_name));
            mExitHandler.sendEmptyMessageDelayed(IS_EXIT, 1500);
        } else {
            ToastUtil.cancelToast();
            mExitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExitHandler.removeCallbacksAndMessages(null);
                    ActivityStackManager.getManager().exitApp(context);
                }
            }, 50);
        }
    }

    /**
     * Static nested class, so the handler holds no implicit reference to the activity; it only
     * clears isExit when IS_EXIT arrives.
     */
    private static class ExitHandler extends Handler {
        WeakReference<Activity> mActivity;

        ExitHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == IS_EXIT) {
                isExit = false;
            }
        }
    }
}
