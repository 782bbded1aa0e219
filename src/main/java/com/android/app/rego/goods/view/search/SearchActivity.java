/*
 * Runs a keyword search screen with a locally saved search history. onCreate inflates the layout,
 * binds the views, builds the history list, sets the keyboard listener and then loads the saved
 * history, in that order. Submitting a query or tapping a history entry puts the keyword into a
 * fresh CommodityQueryBean, opens the commodity list and finishes this screen. The history is kept
 * as a JSON array of strings under the "search_data" preference; mData is the list that is written
 * back.
 */
package com.android.app.rego.goods.view.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.KeyBoardUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends NavigationActivity {
    @Bind(R.id.et_select_search)
    EditText etSelectSearch;
    @Bind(R.id.v_search_et_search)
    LinearLayout vSearchEtSearch;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.v_select_search)
    LinearLayout vSelectSearch;

    @Bind(R.id.iv_clear_data)
    ImageView ivClearData;
    /**
     * Created in initData, and only its keyword is ever set before it is passed on.
     */
    CommodityQueryBean mQuery;
    @Bind(R.id.v_near_data)
    RelativeLayout vNearData;
    @Bind(R.id.rv_near_data)
    RecyclerView rvNearData;
    CommonRecyclerAdapter<String> mAdapter;
    /**
     * Search history in insertion order, with no duplicates added by addToLocal. initData may
     * replace this instance with the parsed list, and that list is the one later saved.
     */
    List<String> mData = new ArrayList<>();

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is added into the container from the base navigation activity, so
        // ButterKnife.bind has to come after this inflate.
        getLayoutInflater().inflate(R.layout.activity_search, container);
        ButterKnife.bind(this);
        // initView must run before initData, because initData fills mAdapter, which initView
        // creates.
        initView();
        setListener();
        initData();
    }

    private void initData() {
        mQuery = new CommodityQueryBean();
        // An empty value means there is no history, either on first run or after the clear button
        // stored "".
        String json = SharedPrefsUtil.getStringValue("search_data", "");
        if (!TextUtils.isEmpty(json)) {
            vNearData.setVisibility(View.VISIBLE);
            // The JSON is parsed with a generic List<String> type token, so an entry like
            // ["shoes","bag"] becomes two rows.
            mData = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // The adapter's contents are replaced rather than added to, so showing the history
            // twice would not duplicate the rows.
            mAdapter.clear();
            mAdapter.addAll(mData);
        } else {
            vNearData.setVisibility(View.GONE);
        }
    }

    private void initView() {
        hideTitle();
        rvNearData.setLayoutManager(new LinearLayoutManager(context));
        rvNearData.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = new CommonRecyclerAdapter<String>(context,R.layout.adapter_select_sku_item, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                // History rows reuse the size-item layout, so its count view is hidden and the
                // size text shows the keyword.
                helper.setVisible(R.id.tv_count, View.GONE);
                helper.setText(R.id.tv_size, item);
                // Tapping a history entry searches for it straight away but does not save the
                // history again, so the order of entries stays the same.
                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mQuery.keyword = item;
                        KeyBoardUtil.hideKeyboard(context,etSelectSearch.getWindowToken());
                        IntentHelper.toCommodityList(context, mQuery, "");
                        finish();
                    }
                });
            }
        };
        rvNearData.setAdapter(mAdapter);
    }

    private void setListener() {
        etSelectSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and the listener returns false in
                // every case.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = etSelectSearch.getText().toString().trim();
                    // The trimmed text is saved before navigating. An empty query is recorded and
                    // searched like any other query.
                    addToLocal(searchContent);
                    SharedPrefsUtil.putStringValue("search_data",new Gson().toJson(mData));
                    mQuery.keyword = searchContent;
                    IntentHelper.toCommodityList(context, mQuery, "");
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * Scans the whole list for an exact, case-sensitive match and appends only when none is found.
     * With ["a","b"], searching "b" leaves the list unchanged, while "c" gives ["a","b","c"]. An
     * existing entry keeps its place.
     */
    private void addToLocal(String searchContent) {
        boolean isExit = false;
        for (String s:mData
                ) {
            if(s.equals(searchContent)){
                isExit = true;
            }
        }
        if (!isExit) mData.add(searchContent);
    }

    @OnClick({R.id.v_select_search, R.id.tv_back, R.id.iv_clear_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_select_search:
                // Swaps the tap-to-search placeholder for the edit field. The field is made
                // focusable before requestFocus, because a view that cannot take focus does not
                // take it when asked.
                vSearchEtSearch.setVisibility(View.VISIBLE);
                etSelectSearch.setFocusable(true);
                etSelectSearch.setFocusableInTouchMode(true);
                etSelectSearch.requestFocus();
                KeyBoardUtil.showKeyboard(context);
                vSelectSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_clear_data:
                // Storing "" makes initData take the empty branch next time. The in-memory list
                // and the adapter are cleared as well, so a later search does not save the old
                // entries again.
                SharedPrefsUtil.putStringValue("search_data", "");
                mData.clear();
                mAdapter.clear();
                rvNearData.setVisibility(View.GONE);
                vNearData.setVisibility(View.GONE);
                break;
          }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity closes, using the edit field's window token.
        KeyBoardUtil.hideKeyboard(context,etSelectSearch.getWindowToken());
        super.onBackPressed();
    }
}
