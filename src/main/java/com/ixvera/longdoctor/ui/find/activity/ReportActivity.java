/*
 * Lets the user file a report by picking a reason from a dialog, typing a description whose length
 * is shown live, and optionally attaching photos shown in a three-column grid. Tapping the right
 * title either uploads the selected photos first and then submits with the returned image ids
 * joined by commas, or submits at once with an empty id string when no photo is selected. Each
 * network call shows a loading dialog and dismisses it on success, server error or transport
 * failure. Only a successful submission shows the server message and closes the screen. The
 * selected photo list is shared by the grid adapter, the picker and the upload.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.dialog.OnTextClickListener;
import com.ixvera.longdoctor.dialog.ReportReasonDialog;
import com.ixvera.longdoctor.dialog.ReportSuccessDialog;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.find.adapter.GridImageAdapter;
import com.ixvera.longdoctor.ui.find.bean.ReportReasonBean;
import com.ixvera.longdoctor.ui.mine.bean.UpdateImgBean;
import com.ixvera.longdoctor.utils.PhotoSelectSingleUtile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：投诉举报
 */
public class ReportActivity extends BaseActivity implements OnTextClickListener {


    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_report_reason)
    TextView tvReportReason;
    @BindView(R.id.edt_report_describe)
    EditText edtReportDescribe;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rlv_report_photo)
    RecyclerView rlvReportPhoto;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * Set from the reason chosen in the dialog, and reset to -1 in onDestroy.
     */
    private int mReportId;//举报理由id

    private ReportReasonDialog reasonDialog;
    private ReportSuccessDialog reportDialog;
    // 已选择的举报图片
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private GridImageAdapter mPhotoAdapter;//图片适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initTitle("举报");
        rightTitle.setText("提交");
        viewLine.setVisibility(View.VISIBLE);
        rightTitle.setTextColor(getResources().getColor(R.color.theme));

        edtReportDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the length from the editor itself, so spaces count too: typing "ab " shows
                // 3.
                int length = edtReportDescribe.getText().length();
                tvNum.setText(length + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The grid is built before the dialogs, and the dialogs exist before any click can reach
        // onViewClicked.
        initSelectPhoto();
        initReportReasonDialog();
    }

    /**
     * description:初始化选择举报理由
     */
    private void initReportReasonDialog() {
        reasonDialog = new ReportReasonDialog(mContext);
        reasonDialog.setTextClickListener(this);
        reportDialog=new ReportSuccessDialog();
    }

    /**
     * description:初始化图片选择列表（三列，不可纵向滚动）
     */
    private void initSelectPhoto() {

        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvReportPhoto.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        // The adapter receives the same list instance that the picker gets in onAddPicClick.
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        rlvReportPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * 点击添加图片跳转
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selection together with 1. The picked result comes back through
            // onActivityResult.
            PhotoSelectSingleUtile.selectPhoto(mContext, 1, mSelectList);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request changes the selection, so a cancelled
        // pick keeps the earlier photos.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // Replaces the field with a new list, so the adapter has to be given the new
                    // reference before it is refreshed.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onTextClick(Object object) {
        // Assumes the dialog always passes a ReportReasonBean. Any other object throws
        // ClassCastException.
        ReportReasonBean reasonBean = (ReportReasonBean) object;
        mReportId = reasonBean.getId();
        // addSuggestions checks and sends this title text, so choosing a reason is what allows a
        // submission.
        tvReportReason.setText(reasonBean.getTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the input, drops both dialogs and empties the selection after the base teardown
        // has run.
        edtReportDescribe.setText("");
        tvReportReason.setText("");
        reasonDialog=null;
        reportDialog=null;
        mSelectList.clear();
        mReportId=-1;
    }

    @OnClick({R.id.right_title, R.id.rllt_report_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // With photos, submission goes through uploadImg, which calls addSuggestions with
                // the uploaded ids. Without photos, it submits directly with no ids.
                if (mSelectList.size() > 0) {
                    uploadImg();
                } else {//没图片
                    addSuggestions("");
                }
                break;
            case R.id.rllt_report_reason:
                // Shown through the fragment manager under the tag "ReportActivity".
                reasonDialog.show(getSupportFragmentManager(), "ReportActivity");
                break;
        }
    }

    /**
     * description:上传图片
     */
    private void uploadImg() {
        StyledDialogUtils.getInstance().loading(mContext);
        // "Report" and an empty string are passed as given, together with the whole current
        // selection.
        HttpUtil.uploadImg(mContext, mSelectList, "Report", "", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Dismissed before addSuggestions, which shows its own loading only if validation
                // passes.
                StyledDialogUtils.getInstance().dismissLoading();
                List<UpdateImgBean> list = JSONUtils.jsonString2Beans(data, UpdateImgBean.class);
                // When the response parses to null or to an empty list, no submission is made.
                if (list != null && list.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    // Joins the ids without a trailing comma: ids 12, 15 and 20 give "12,15,20",
                    // and a single id 12 gives "12".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            sb.append(list.get(i).getId());
                        } else {
                            sb.append(list.get(i).getId());
                            sb.append(",");
                        }
                    }
                    addSuggestions(sb.toString());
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

    private void addSuggestions(String imgIds) {
        // Both values are trimmed, so a description made only of whitespace counts as empty. On
        // the photo path this check runs only after the upload has finished.
        String reason = tvReportReason.getText().toString().trim();
        String describe = edtReportDescribe.getText().toString().trim();
        if (StringUtils.isEmpty(reason)){
            toast("请选择举报理由");
            return;
        }

        if (StringUtils.isEmpty(describe)) {
            toast("请输入举报理由");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the reason title, the description, the comma-joined image ids (empty when there
        // are no photos) and an empty string.
        HttpUtil.addSuggestions(mContext,reason,describe,imgIds,"", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The screen closes only on success. On an error or failure it stays open with the
                // input kept, so the user can tap submit again.
                finish();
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

}
