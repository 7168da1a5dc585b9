/*
 * Shows one article's details: the author's avatar and nickname, a follow button, the title and
 * body, a vertical list of images, and like and collect counts with their icons. The article id
 * arrives as the "id" Intent extra set by toActivity. initData sizes the status bar spacer,
 * prepares the image list and requests the article once; the success callback stores the parsed
 * article in mSynthesizeBean and fills every view from it. Follow, collect and like taps each send
 * one request built from that stored article, and on success they update both the article object
 * and the matching views. A loading dialog is shown before each request and dismissed on success,
 * error or failure.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.pop.PopUitls;
import com.ixvera.longdoctor.pop.ReportUtils;
import com.ixvera.longdoctor.ui.find.adapter.FindSynthesizeDetailsImgAdapater;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeBean;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeImgBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 图文详情
 */
public class ImageTextDetailsActivity extends BaseActivity implements PopUitls.OnSureClickListener, ReportUtils.OnMenuPopClickListener, AFinalRecyclerViewAdapter.OnItemClickListener<FindSynthesizeImgBean> {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.civ_details_img)
    CircleImageView civDetailsImg;
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    @BindView(R.id.tv_details_attention)
    TextView tvDetailsAttention;
    @BindView(R.id.tv_details_time)
    TextView tvDetailsTime;
    @BindView(R.id.iv_details_collect)
    ImageView ivDetailsCollect;
    @BindView(R.id.tv_details_collect)
    TextView tvDetailsCollect;
    @BindView(R.id.iv_details_like)
    ImageView ivDetailsLike;
    @BindView(R.id.tv_details_like)
    TextView tvDetailsLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_details_report)
    ImageView ivDetailsReport;
    @BindView(R.id.rlyt_root)
    RelativeLayout rlytRoot;
    @BindView(R.id.rlv_image)
    RecyclerView rlvImage;
    @BindView(R.id.tvdetails_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_details_content)
    TextView tvDetailsContent;
    /**
     * Stays null until the detail request succeeds and parses. The click handler checks it, so
     * follow, collect and like taps made before loading finishes do nothing.
     */
    private FindSynthesizeBean mSynthesizeBean;
    /**
     * Created in initRecyclerView before the request is sent, so the success callback has a list
     * to add the image items to.
     */
    private FindSynthesizeDetailsImgAdapater mImgAdapater;

    /**
     * @param activity
     * @param id  文章ID
     */
    public static void toActivity(Activity activity,int id) {
        // The extra key must match the one getId reads.
        Intent intent = new Intent(activity, ImageTextDetailsActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }


    private int  getId(){
        // Falls back to 0 when the Intent has no "id" extra, and that 0 is then sent as the
        // article id.
        return getIntent().getIntExtra("id",0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_text_details;
    }

    @Override
    protected void initData() {
        int statusHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Makes the spacer view exactly as tall as the system status bar.
        statusBarView.getLayoutParams().height = statusHeight;
        initTitle("详情");
        viewLine.setVisibility(View.VISIBLE);

        // The list is set up before the request so that a fast response finds the adapter ready.
        initRecyclerView();

        getDetailsData();
    }


    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvImage.setLayoutManager(linearLayoutManager);
        mImgAdapater = new FindSynthesizeDetailsImgAdapater(mContext);
        rlvImage.setAdapter(mImgAdapater);

        mImgAdapater.setOnItemClickListener(this);
    }

    private void getDetailsData(){
        StyledDialogUtils.getInstance().loading(mContext);
        // Only a successful parse changes anything on screen. Errors and network failures just
        // close the dialog and leave the layout's defaults in place.
        HttpUtil.getAticleDetil(mContext, getId(), new BaseCallBack<String>() {

            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                LogUtils.e("TAG","---"+result);
                // A null result, for example when the text does not parse, skips the whole update.
                mSynthesizeBean = JSONUtils.jsonString2Bean(result,FindSynthesizeBean.class);
                if (mSynthesizeBean != null){
                    List<FindSynthesizeImgBean> list = new ArrayList<>();
                    // The image field holds comma-separated URLs, so "a.jpg,b.jpg" becomes two
                    // list items, each holding one URL, in the same order.
                    String[] strings = mSynthesizeBean.getImage().split(",");
                    for (int i = 0; i <strings.length ; i++) {
                        FindSynthesizeImgBean findSynthesizeImgBean =new FindSynthesizeImgBean();
                        findSynthesizeImgBean.setImage(strings[i]);
                        list.add(findSynthesizeImgBean);
                    }
                    if (mImgAdapater != null){
                        mImgAdapater.appendToList(list);
                    }

                    ImageUtils.getPic(mSynthesizeBean.getHead_img(), civDetailsImg, mContext, R.mipmap.ic_default_header);

                    tvDetailsName.setText(mSynthesizeBean.getUser_nickname());
                    // The author id is turned into a string with ""+ so it can be compared with
                    // the stored user id. For example, user_id 42 becomes "42". When they match,
                    // the viewer is the author, so the follow and report controls are hidden.
                    if (MyApplication.mPreferenceProvider.getUId().equals(""+mSynthesizeBean.getUser_id())){
                        tvDetailsAttention.setVisibility(View.GONE);
                        ivDetailsReport.setVisibility(View.GONE);
                    }else {
                        tvDetailsAttention.setVisibility(View.VISIBLE);
                        ivDetailsReport.setVisibility(View.VISIBLE);
                        // Only the value 1 counts as followed. Any other value shows the orange
                        // "+关注" style.
                        if (mSynthesizeBean.getIs_follow() == 1){
                            tvDetailsAttention.setBackgroundResource(R.drawable.find_attention_border_color);
                            tvDetailsAttention.setText("已关注");
                            tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_BFBFBF));
                        }else {
                            tvDetailsAttention.setBackgroundResource(R.drawable.find_un_attention_border_color);
                            tvDetailsAttention.setText("+关注");
                            tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_FF9D00));
                        }
                    }

                    tvDetailsTitle.setText(mSynthesizeBean.getTitle());
                    tvDetailsContent.setText(mSynthesizeBean.getContent());
                    // The ""+ turns the number into text. Passing an int straight to setText would
                    // make Android read it as a string resource id.
                    tvDetailsCollect.setText(""+mSynthesizeBean.getCollect_num());
                    tvDetailsLike.setText(""+mSynthesizeBean.getLike_num());
                    if (mSynthesizeBean.getIs_like() == 1){
                        ivDetailsLike.setImageResource(R.mipmap.ic_like);
                    }else {
                        ivDetailsLike.setImageResource(R.mipmap.ic_unlike);
                    }
                    if (mSynthesizeBean.getIs_collect() == 1){
                        ivDetailsCollect.setImageResource(R.mipmap.ic_collect);
                    }else {
                        ivDetailsCollect.setImageResource(R.mipmap.ic_uncolect);
                    }
                    // A missing time clears the field rather than leaving any placeholder text
                    // from the layout.
                    if (!StringUtils.isEmpty(mSynthesizeBean.getCreate_time())){
                        tvDetailsTime.setText(""+mSynthesizeBean.getCreate_time());
                    }
                    else {
                        tvDetailsTime.setText("");
                    }
                }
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

    private void initReportPop() {
        ReportUtils.getInstance(mContext).initMenuPop();
        // Both popups are shared instances looked up through getInstance. This activity registers
        // as the listener for both, so onMenuReportClick, onMenuBlackClick and onSureClick receive
        // their events.
        PopUitls.getInstance(mContext).initPopWindow("拉黑后不可以私聊,确定要拉黑吗？", R.drawable.pop_layout_background);
        PopUitls.getInstance(mContext).setOnSureClickListener(this);
        ReportUtils.getInstance(mContext).setOnMenuPopClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onClick handler once the base activity has finished
        // its own onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onSureClick() {

    }

    /**
     * One handler serves six views. It dispatches on the id of the view that was tapped.
     */
    @OnClick({R.id.civ_details_img, R.id.tv_details_attention, R.id.iv_details_report, R.id.iv_details_collect, R.id.iv_details_like, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_details_img:
                break;
            case R.id.tv_details_attention:
                if(mSynthesizeBean != null){
                    onFollow(mSynthesizeBean);
                }
                break;
            case R.id.iv_details_report:
                // The report icon opens the report screen directly rather than going through the
                // menu popup.
                MyApplication.openActivity(mContext,ReportActivity.class);
                break;
            case R.id.iv_details_collect:
                if(mSynthesizeBean != null){
                    onCollection(mSynthesizeBean);
                }
                break;
            case R.id.iv_details_like:
                if(mSynthesizeBean != null){
                    onLike(mSynthesizeBean);
                }
                break;
            case R.id.iv_share:

                break;
        }
    }

    @Override
    public void onMenuReportClick() {
        MyApplication.openActivity(mContext,ReportActivity.class);
    }

    @Override
    public void onMenuBlackClick() {
        // The block confirmation popup is shown anchored to the root layout.
        PopUitls.getInstance(mContext).showPopWindow(rlytRoot);
    }

    @Override
    public void onItemClick(View v, int positon, FindSynthesizeImgBean itemData) {

    }

    @Override
    public void onItemLongClick(View v, int positon, FindSynthesizeImgBean itemData) {

    }

    /*** 关注
     * @param item
     */
    private void onFollow(FindSynthesizeBean item) {
        // Sends the author's user_id, not the article id. The new state is decided only by the
        // reply message: exactly "关注成功" shows followed, and any other success message shows the
        // unfollowed style.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getFollow(mContext, item.getUser_id(), new BaseCallBack<String>() {

            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                if ("关注成功".equals(msg)) {
                    item.setIs_follow(1);
                    tvDetailsAttention.setBackgroundResource(R.drawable.find_attention_border_color);
                    tvDetailsAttention.setText("已关注");
                    tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_BFBFBF));
                } else {
                    item.setIs_follow(0);
                    tvDetailsAttention.setBackgroundResource(R.drawable.find_un_attention_border_color);
                    tvDetailsAttention.setText("+关注");
                    tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_FF9D00));
                }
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

    /** 收藏
     * @param item
     */
    private void onCollection(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Uses the article id (aid), unlike onFollow, which sends the author id.
        HttpUtil.getCollection(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The new count is stored on the item. With collect_num 3, "收藏成功" shows 4 and
                // any other message shows 2. With 0, the decrement is floored, so it shows 0.
                int count =  item.getCollect_num();
                if ("收藏成功".equals(msg)) {
                    item.setIs_collect(1);
                    ivDetailsCollect.setImageResource(R.mipmap.ic_collect);
                    item.setCollect_num(count+1);
                    tvDetailsCollect.setText(""+(count+1));
                } else {
                    item.setIs_collect(0);
                    if(--count < 0)count = 0;
                    item.setCollect_num(count);
                    ivDetailsCollect.setImageResource(R.mipmap.ic_uncolect);
                    tvDetailsCollect.setText(""+count);
                }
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

    /** 点赞
     * @param item
     */
    private void onLike(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the article id, and the icon and count are chosen by the reply message in the same
        // way as for collecting.
        HttpUtil.getLike(mContext, item.getAid(), new BaseCallBack<String>() {

            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);

                // For example, with like_num 5, "点赞成功" stores and shows 6, and any other message
                // shows 4. With 0 the decrement is clamped, so it stays 0. The stored value is
                // what the next tap starts from.
                int count =  item.getLike_num();
                if ("点赞成功".equals(msg)) {
                    item.setIs_like(1);
                    ivDetailsLike.setImageResource(R.mipmap.ic_like);
                    item.setLike_num(count+1);
                    tvDetailsLike.setText(""+(count+1));
                } else {
                    item.setIs_like(0);
                    if(--count < 0)count = 0;
                    item.setLike_num(count);
                    ivDetailsLike.setImageResource(R.mipmap.ic_unlike);
                    tvDetailsLike.setText(""+count);

                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error or failure the like icon and count are left as they were.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
