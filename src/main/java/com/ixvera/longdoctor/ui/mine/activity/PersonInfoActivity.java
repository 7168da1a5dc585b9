/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and a read-only address.
 * initData fills the views from MyApplication.mPreferenceProvider and prepares nickname and sex
 * popups that write back into the two TextViews. A picked avatar is held in mSelectList and only
 * previewed until save. Pressing the save title then uploads it and passes the returned path to
 * saveUserInfoData, which sends name, sex code and photo path. On a parsed reply it stores that
 * reply as the login info and closes the screen. Without a new pick, the stored photo path is sent
 * unchanged.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.base.BasicBean;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.pop.NickUtils;
import com.ixvera.longdoctor.pop.SexUtils;
import com.ixvera.longdoctor.ui.login.UpdatePhoneActivity;
import com.ixvera.longdoctor.ui.mine.bean.UpdateImgBean;
import com.ixvera.longdoctor.utils.LoginCheckUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_info_address)
    TextView tvInfoAddress;
    /**
     * Media chosen in the picker; replaced wholesale on each successful pick. When non-empty, an
     * avatar upload must run before the save.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected void initData() {
        initTitle("个人信息");
        rightTitle.setText("保存");
        // Both popups are built against tvInfoName and tvInfoSex, so their choices end up in the
        // same text that saveUserInfoData reads back.
        NickUtils.initNickNameInputPop(mContext, tvInfoName);
        SexUtils.initSexSelectPop(mContext, tvInfoSex);
        initPersonInfoData();
    }

    private void initPersonInfoData() {
        if (!StringUtils.isEmpty(MyApplication.mPreferenceProvider.getPhoto())) {
            ImageUtils.getPic(MyApplication.mPreferenceProvider.getPhoto(), ivHeader, mContext);
        }
        if (!StringUtils.isEmpty(MyApplication.mPreferenceProvider.getUserNickName())) {
            tvInfoName.setText(MyApplication.mPreferenceProvider.getUserNickName());
        }
        // Stored sex codes 0, 1 and 2 each get their own label. Any other code leaves the view's
        // layout text as is. saveUserInfoData maps the same three labels back to the same codes.
        if (MyApplication.mPreferenceProvider.getUserSex() == 0) {
            tvInfoSex.setText("保密");
        } else if (MyApplication.mPreferenceProvider.getUserSex() == 1) {
            tvInfoSex.setText("男");
        } else if (MyApplication.mPreferenceProvider.getUserSex() == 2) {
            tvInfoSex.setText("女");
        }
        // Province and city are shown only when both are stored; otherwise the application-wide
        // MyApplication.proStr and ctiyStr pair is shown.
        if (!StringUtils.isEmpty(MyApplication.mPreferenceProvider.getCity()) && !StringUtils.isEmpty(MyApplication.mPreferenceProvider.getProvince()))
            tvInfoAddress.setText(MyApplication.mPreferenceProvider.getProvince() + " " + MyApplication.mPreferenceProvider.getCity());
        else
            tvInfoAddress.setText(MyApplication.proStr + " " + MyApplication.ctiyStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * tv_update_phone has no field in this class, but its click still reaches this handler through
     * the binding class.
     */
    @OnClick({R.id.rlyt_header, R.id.tv_info_name, R.id.tv_info_sex, R.id.right_title,R.id.tv_update_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_header:
                //头像
                startSelectPhoto();
                break;
            case R.id.tv_info_name:
                //昵称
                NickUtils.showNickInputPop(mContext, llytRoot);
                break;
            case R.id.tv_info_sex:
                //性别
                SexUtils.showSelectSexPop(mContext, llytRoot);
                break;
            case R.id.right_title:
                //保存资料
                if (mSelectList.size() > 0) {
                    uploadImg();
                } else {
                    saveUserInfoData(MyApplication.mPreferenceProvider.getPhoto());
                }
                break;
            case  R.id.tv_update_phone:
                MyApplication.openActivity(mContext, UpdatePhoneActivity.class);
                break;
        }
    }

    private void uploadImg() {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.uploadImg(mContext, mSelectList, "PersonInfo", "", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SucMessage) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The reply is parsed as a list and only the first entry's path is used. A null or
                // empty list dismisses the loader and stops without saving or showing any message.
                List<UpdateImgBean> updateImgBeans = JSONUtils.jsonString2Beans(data, UpdateImgBean.class);
                if (updateImgBeans==null || updateImgBeans.size()<=0){
                    return;
                }
                saveUserInfoData(updateImgBeans.get(0).getPath());
            }

            // Both error paths only hide the loader. The screen stays open and mSelectList keeps
            // the pick, so pressing save again retries the upload.
            @Override
            public void onError(int errorCode, String errMessage) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void saveUserInfoData(String path) {
        String name = tvInfoName.getText().toString().trim();
        String sex = tvInfoSex.getText().toString().trim();
        // Any label other than the first two, including an empty one, becomes code 2.
        int sexType;
        if ("保密".equals(sex)) {
            sexType = 0;
        } else if ("男".equals(sex)) {
            sexType = 1;
        } else {
            sexType = 2;
        }
        // The name check runs before the loader is shown, so an empty nickname only shows a toast
        // and nothing is sent.
        if (StringUtils.isEmpty(name)) {
            toast("昵称不能为空，请填写。。。");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.saveUserInfo(mContext, path, name, sexType, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SucMessage) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On success the returned user record replaces the saved login info and the screen
                // closes. An unparsable reply leaves the screen open with the loader already
                // dismissed.
                BasicBean info = JSONUtils.jsonString2Bean(data, BasicBean.class);
                if (info != null) {
                    LoginCheckUtils.saveLoginInfo(info);
                    toast("个人信息修改成功");
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void startSelectPhoto() {
        // Picks exactly one image from the gallery or camera, compressed and not cropped. The
        // result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for the picker's request code is handled; cancelling keeps the
        // previous selection.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The whole list is replaced and only its first item is previewed in the header; the
            // upload happens later, on save.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList.size() > 0) {
                ImageUtils.getPic(mSelectList.get(0).getPath(), ivHeader, mContext);
            }
        }
    }
}
