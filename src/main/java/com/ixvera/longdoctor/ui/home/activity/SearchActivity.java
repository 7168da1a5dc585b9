/*
 * Search screen that takes a query from the keyboard's search action, a saved-history label or a
 * hot-search label, and passes it to one of three list screens chosen by the int in the intent.
 * Each path runs the same steps in order: store the term in mSearch, add it to the saved history
 * via saveSearchHistory, hide the keyboard and call getSearchList. History is kept by mSpUtils
 * under the key in mSpTag and is re-read into mLabelBeans after each change. Hot terms are fetched
 * once from the server into mHotLabelList. Clearing history takes two steps: the delete icon opens
 * a confirm popup, and its callback onSureClick wipes the stored list.
 */
package com.ixvera.longdoctor.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.pop.PopUitls;
import com.ixvera.longdoctor.ui.home.adapter.SearchLabelAdapter;
import com.ixvera.longdoctor.ui.home.bean.SearchLabelBean;
import com.ixvera.longdoctor.ui.mine.activity.CultivateActivity;
import com.ixvera.longdoctor.ui.mine.activity.CurriculumActivity;
import com.ixvera.longdoctor.ui.mine.activity.MinePublishActivity;
import com.ixvera.longdoctor.utils.FlowLayoutManager;
import com.ixvera.longdoctor.utils.SpSaveListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements PopUitls.OnSureClickListener {

    /**
     * Intent extra key for the screen type. getSearchList acts only on the values 1 to 3 below,
     * and a missing extra reads as 0.
     */
    public static String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    public static int HOME_TYPE = 1;
    public static int CULTIVATE_TYPE = 2;
    public static int FIND_TYPE = 3;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rlv_history)
    RecyclerView rlvHistory;
    @BindView(R.id.rlv_hot)
    RecyclerView rlvHot;
    private SearchLabelAdapter mLabelAdapter;
    private SearchLabelAdapter mHotLabelAdapter;
    @BindView(R.id.rlyt_history)
    RelativeLayout rlytHistory;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;

    /**
     * Pass HOME_TYPE, CULTIVATE_TYPE or FIND_TYPE, because with any other value a search opens no
     * screen.
     */
    public static void toActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(ACTIVITY_TYPE, type);
        activity.startActivity(intent);
    }

    private String mSearch = "";
    /**
     * Used both as the name given to SpSaveListUtils and as the key of the history list inside it.
     */
    private String mSpTag = "history";
    private List<SearchLabelBean> mLabelBeans = new ArrayList<>();
    /**
     * Hot labels are added to this list but never cleared, so it grows with each successful fetch.
     */
    private List<SearchLabelBean> mHotLabelList = new ArrayList<>();
    private SpSaveListUtils mSpUtils;

    @Override
    protected void initData() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        statusBarView.getLayoutParams().height = statusBarHeight;
        mSpUtils = new SpSaveListUtils(mContext, mSpTag);
        InputCheckUtil.filterEmoji(edtSearch, mContext);
        initSearchEditText();
        // Each adapter must be created before its loader runs, because getHistorySearch and the
        // hot-search callback push their lists into mLabelAdapter and mHotLabelAdapter.
        initSearchHistory();
        getHistorySearch();
        initSearchHot();
        getHotSearchData();
        // The confirm popup is set up once here and onClick only shows it. Its confirm button
        // reaches onSureClick through the listener set on the next line.
        PopUitls.getInstance(mContext).initPopWindow("确认删除历史记录？", R.drawable.pop_layout_background);
        PopUitls.getInstance(mContext).setOnSureClickListener(this);
    }

    /**
     * Defaults to 0 when the extra is absent. getSearchList ignores 0, but it is still sent as the
     * hot-search type.
     */
    private int getIntentType() {
        return getIntent().getIntExtra(ACTIVITY_TYPE, 0);
    }

    /**
     * 初始化编辑框搜索按键监听
     */
    private void initSearchEditText() {
        edtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, and returning false leaves every other
                // action to default handling. Blank or whitespace-only input shows a prompt and
                // stops, so nothing is stored or searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    mSearch = v.getText().toString().trim();
                    saveSearchHistory(v.getText().toString().trim());
                    SoftInputUtils.hideSoftInput(mContext);
                    getSearchList(mSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化历史
     */
    private void initSearchHistory() {
        FlowLayoutManager layoutManager = new FlowLayoutManager(mContext);
        rlvHistory.setLayoutManager(layoutManager);
        mLabelAdapter = new SearchLabelAdapter(mContext);
        rlvHistory.setAdapter(mLabelAdapter);
        // A tapped history label runs the full search flow and copies the term into the edit box.
        // Because saveSearchHistory skips terms already stored, tapping a history entry does not
        // change the order.
        mLabelAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<SearchLabelBean>() {
            @Override
            public void onItemClick(View itemView, int position, SearchLabelBean itemData) {
                mSearch = itemData.getSearch_name();
                saveSearchHistory(mSearch);
                SoftInputUtils.hideSoftInput(mContext);
                edtSearch.setText(itemData.getSearch_name());
                getSearchList(itemData.getSearch_name());
            }

            @Override
            public void onItemLongClick(View itemView, int position, SearchLabelBean itemData) {

            }
        });
    }

    /**
     * 初始化热搜
     */
    private void initSearchHot() {
        FlowLayoutManager layoutManager = new FlowLayoutManager(mContext);
        rlvHot.setLayoutManager(layoutManager);
        mHotLabelAdapter = new SearchLabelAdapter(mContext);
        rlvHot.setAdapter(mHotLabelAdapter);
        // Runs the same flow as a history tap, so a hot term not yet in history is added at the
        // front of it.
        mHotLabelAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<SearchLabelBean>() {
            @Override
            public void onItemClick(View itemView, int position, SearchLabelBean itemData) {
                mSearch = itemData.getSearch_name();
                saveSearchHistory(mSearch);
                SoftInputUtils.hideSoftInput(mContext);
                edtSearch.setText(itemData.getSearch_name());
                getSearchList(itemData.getSearch_name());
            }

            @Override
            public void onItemLongClick(View itemView, int position, SearchLabelBean itemData) {

            }
        });
    }

    /***
     * 获取热搜
     */
    private void getHotSearchData() {
        // The loading dialog is dismissed on success, server error and network failure alike. On
        // success the JSON string array becomes labels: for example, a response of three words
        // adds three SearchLabelBean items to mHotLabelList.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getSearchHot(mContext, getIntentType(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                String[] hotWords = JSONUtils.jsonString2Bean(data, String[].class);
                for (int i = 0; i < hotWords.length; i++) {
                    SearchLabelBean searchLabelBean = new SearchLabelBean();
                    searchLabelBean.setSearch_name(hotWords[i]);
                    mHotLabelList.add(searchLabelBean);
                }
                mHotLabelAdapter.refreshList(mHotLabelList);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void getSearchList(String search) {
        // Cases 1, 2 and 3 match HOME_TYPE, CULTIVATE_TYPE and FIND_TYPE, and each opens a new
        // screen with the term. Any other type does nothing.
        switch (getIntentType()) {
            case 1:
                //课程
                CurriculumActivity.toActivity(mContext,search);
                break;
            case 2:
                //培训
                CultivateActivity.toActivity(mContext,search);
                break;
            case 3:
                MinePublishActivity.toActivity(mContext,search);
                break;
            default:
                break;
        }
    }

    /**
     * 获取历史记录
     */
    private void getHistorySearch() {
        // Rebuilds mLabelBeans from storage on every call, so the labels match what was saved. An
        // empty or missing list clears the adapter instead, which is how the labels disappear
        // after onSureClick.
        List<String> list = mSpUtils.getDataList(mSpTag, String.class);
        if (list != null && list.size() > 0) {
            mLabelBeans.clear();
            for (int i = 0; i < list.size(); i++) {
                SearchLabelBean searchLabelBean = new SearchLabelBean();
                searchLabelBean.setSearch_name(list.get(i));
                mLabelBeans.add(searchLabelBean);
            }
            mLabelAdapter.refreshList(mLabelBeans);
        } else {
            mLabelAdapter.clear();
        }
    }

    /**
     * 存储搜索历史
     */
    private void saveSearchHistory(String key) {
        // The stored list is newest first and holds at most 10 entries. For example, with ten
        // stored terms a to j and key k, j is removed and the saved list becomes k, a, ..., i.
        List<String> list = mSpUtils.getDataList(mSpTag, String.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        //历史记录去重
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i))) {
                return;
            }
        }
        //历史记录长度限制
        if (list.size() >= 10) {
            list.remove(list.size() - 1);
        }
        List<String> newList = new ArrayList<>();
        newList.add(key);
        newList.addAll(list);
        mSpUtils.setDataList(mSpTag, newList);
        // Re-read so that the history labels show the new term first.
        getHistorySearch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers of this screen to the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Only opens the confirm popup; the history is cleared in onSureClick after the
                // user confirms.
                PopUitls.getInstance(mContext).showPopWindow(llytSearch);
                break;
        }
    }

    @Override
    public void onSureClick() {
        // Clear the stored list first, then re-read it, so that getHistorySearch takes its empty
        // branch and clears the labels.
        mSpUtils.clearList(mSpTag);
        getHistorySearch();
    }
}
