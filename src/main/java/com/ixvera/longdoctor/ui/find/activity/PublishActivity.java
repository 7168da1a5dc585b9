/*
 * Lets the user write a titled post with an introduction and attach either up to nine images or
 * one video, then publishes it. Picked media are kept in mSelectList, shown through a three-column
 * GridImageAdapter and refreshed in onActivityResult. For images, publishing chains uploadImg() to
 * onPublish. For a video, a cover frame is first saved as a JPEG and appended to the list. The
 * chain is then uploadImg(List) for the cover, getStsvoucher for temporary credentials,
 * UpdateVideoToAliCloud for the video file, and finally onPublish. Each network step either starts
 * the next step or dismisses the shared loading dialog.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.config.Constants;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.find.adapter.GridImageAdapter;
import com.ixvera.longdoctor.ui.find.bean.UpdateCertificateBean;
import com.ixvera.longdoctor.ui.mine.bean.UpdateImgBean;
import com.ixvera.longdoctor.utils.PhotoSelectSingleUtile;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发布文章
 */
public class PublishActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields. Each id is looked up as required, so a
     * layout without one of them fails at bind time.
     */
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.edt_publish_title)
    EditText edtPublishTitle;
    @BindView(R.id.edt_publish_introducet)
    EditText edtPublishIntroducet;
    @BindView(R.id.rlv_publish_photo)
    RecyclerView rlvPublishPhoto;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rb_publish_image_text)
    RadioButton rbPublishImageText;
    @BindView(R.id.rb_publish_video)
    RadioButton rbPublishVideo;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.tv_introducet_num)
    TextView tvIntroducetNum;

    private GridImageAdapter mPhotoAdapter;
    /**
     * Holds the current picks. onActivityResult replaces the list object, so the adapter must be
     * handed each new list. In video mode, index 0 is the video and a saved cover is appended at
     * index 1 on publish.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Changes only when a radio button is clicked while nothing is selected, so the mode cannot
     * flip under existing picks.
     */
    private int mPublishType = 1;//1 图文 2 视频


    @Override
    protected void initData() {
        //初始化statusbar高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Sizes the placeholder view to the real status bar height so the content starts below it.
        statusBarView.getLayoutParams().height = statusBarHeight;

        initTitle("发布");
        viewLine.setVisibility(View.VISIBLE);
        initEdittext();
        initSelectPhoto();
    }

    /**
     * 输入框
     */
    private void initEdittext() {
        TextWatcher watcher_title = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 30, e.g. 12 characters gives "12/30". The text
                // is not cut off here.
                tvTitleNum.setText(edtPublishTitle.getText().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        edtPublishTitle.addTextChangedListener(watcher_title);

        TextWatcher watcher_introduce = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same counter for the introduction, against 200.
                tvIntroducetNum.setText(edtPublishIntroducet.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        edtPublishIntroducet.addTextChangedListener(watcher_introduce);
    }


    /**
     * 初始化图片选择
     */
    private void initSelectPhoto() {
        // The grid has three columns. Vertical scrolling is turned off so the grid does not scroll
        // on its own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvPublishPhoto.setLayoutManager(manager);
        // The listener field is assigned by its initializer when the activity is constructed, so
        // it is already set when initData runs.
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        rlvPublishPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * Runs when the grid's add cell is tapped. It sets the pick limit for the current mode and
     * opens the picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The limit is written to a static field on PhotoSelectSingleUtile, so it is shared
            // state read by the picker helper, and it is also mirrored into the adapter. Video
            // mode allows 1 pick, image mode allows 9.
            if (mPublishType == 2) {
                PhotoSelectSingleUtile.mMaxSelectNum = 1;
                mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
            } else {
                PhotoSelectSingleUtile.mMaxSelectNum = 9;
                mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
            }
            // The picker gets the mode and the current list. Its result comes back through
            // onActivityResult with CHOOSE_REQUEST.
            PhotoSelectSingleUtile.selectPhoto(mContext, mPublishType, mSelectList);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other result code leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择
                    // The whole selection is replaced by the picker's result rather than merged
                    // into the old list.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both mode radios and the publish button, dispatching on the view id.
     */
    @OnClick({R.id.rb_publish_image_text, R.id.rb_publish_video, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_publish_image_text:
                // With media already chosen, switching is refused. The radios are set back and
                // mPublishType keeps its value. The first item's MIME type decides which kind is
                // selected, and any "image/..." type counts as an image; an item without a type,
                // such as the cover added after a video, does not.
                if (mSelectList.size() == 0) {
                    mPublishType = 1;
                } else if (mSelectList.size() != 0 && !String.valueOf(mSelectList.get(0).getPictureType()).startsWith("image")) {//视频转图文
                    rbPublishVideo.setChecked(true);
                    rbPublishImageText.setChecked(false);
                }

                break;
            case R.id.rb_publish_video:
                // This mirrors the image case. With media already chosen, if the first item is an
                // image, the radios are set back to image mode and mPublishType is left unchanged.
                if (mSelectList.size() == 0) {
                    mPublishType = 2;
                } else if (mSelectList.size() != 0 && String.valueOf(mSelectList.get(0).getPictureType()).startsWith("image")) {//图文转视频
                    rbPublishVideo.setChecked(false);
                    rbPublishImageText.setChecked(true);
                }

                break;

            case R.id.tv_publish:
                // Checks run in this order: trimmed title, then trimmed introduction, then the
                // mode-specific path. Only the first failure is reported.
                if (StringUtils.isEmpty(edtPublishTitle.getText().toString().trim())) {
                    toast("标题不能为空");
                } else if (StringUtils.isEmpty(edtPublishIntroducet.getText().toString().trim())) {
                    toast("内容不能为空");
                } else {
                    // Image mode uploads the whole list directly. Video mode needs a picked video,
                    // because its first item supplies both the cover frame and the file that goes
                    // to OSS.
                    if (mPublishType == 1) {//图文发布
                        uploadImg();
                    } else if (mSelectList.size() == 0) {
                        toast("请选择视频");
                    } else {
                        // Loads a Bitmap from the video's path asynchronously. The rest of the
                        // video chain runs only once onResourceReady fires.
                        ImageUtils.getBitmapPic(mSelectList.get(0).getPath(), mContext, new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                try {
                                    // mkdir creates only this single folder under external
                                    // storage, not missing parent folders.
                                    File dirsFile = new File(Environment.getExternalStorageDirectory() + "/longDoctor/");
                                    if (!dirsFile.exists()) {
                                        if (!dirsFile.isDirectory()) {
                                            dirsFile.mkdir();
                                        }
                                    }
                                    // The current millisecond names the cover file, so repeated
                                    // publishes write separate JPEGs. Compression runs at quality
                                    // 100.
                                    File file = new File(Environment.getExternalStorageDirectory() + "/longDoctor/" + System.currentTimeMillis() + ".jpg");
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    bos.flush();
                                    bos.close();
                                    // The cover is appended after the video, placing it at index
                                    // 1. uploadImg(List) reads exactly that index.
                                    LocalMedia media = new LocalMedia();
                                    media.setPath(file.getAbsolutePath());
                                    mSelectList.add(media);
                                    // Only the cover goes to the app server here. The video itself
                                    // is uploaded to OSS later in the chain.
                                    uploadImg(mSelectList);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    toast("封面保存失败");
                                }
                            }
                        });
                    }
                }

                break;
        }
    }

    /**
     * Video path, step one. It uploads a one-item list holding selectList.get(1), the saved cover.
     * The returned ids are then passed to getStsvoucher.
     */
    private void uploadImg(List<LocalMedia> selectList) {
        List<LocalMedia> imgPath = new ArrayList<>();
        imgPath.add(selectList.get(1));
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.uploadImg(mContext, imgPath, "fabu", "", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                List<UpdateImgBean> imgList = JSONUtils.jsonString2Beans(t, UpdateImgBean.class);
                if (imgList != null && imgList.size() > 0) {
                    // Joins the returned ids with commas and no trailing comma. For example, ids
                    // 4, 9 and 12 give "4,9,12".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < imgList.size(); i++) {
                        if (i == imgList.size() - 1) {
                            buffer.append(imgList.get(i).getId());
                        } else {
                            buffer.append(imgList.get(i).getId());
                            buffer.append(",");
                        }
                    }
                    getStsvoucher(buffer.toString());

                } else {
                    // An empty or unparsable response ends the chain. The dialog is dismissed and
                    // no message is shown.
                    StyledDialogUtils.getInstance().dismissLoading();
                }
            }

            @Override
            public void onError(int code, String error) {
                StyledDialogUtils.getInstance().dismissLoading();

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });

    }


    /**
     * 上传到自己服务器，发布图文
     *
     */
    private void uploadImg() {
        // Image path. It uploads every selected item in one request and passes the joined ids on.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.uploadImg(mContext, mSelectList, "fabu", "", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                List<UpdateImgBean> imgList = JSONUtils.jsonString2Beans(t, UpdateImgBean.class);
                if (imgList != null && imgList.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < imgList.size(); i++) {
                        if (i == imgList.size() - 1) {
                            buffer.append(imgList.get(i).getId());
                        } else {
                            buffer.append(imgList.get(i).getId());
                            buffer.append(",");
                        }
                    }
                    // With type 1 the post is published at once with no file name. Any other type
                    // continues to the credential request with the same ids.
                    if (mPublishType == 1) {
                        onPublish(null, buffer.toString(), 1);
                    } else {
                        getStsvoucher(buffer.toString());
                    }

                } else {
                    StyledDialogUtils.getInstance().dismissLoading();
                }
            }

            @Override
            public void onError(int code, String error) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 获取阿里云凭证
     *
     * @param id
     */
    private void getStsvoucher(String id) {
        // The loading dialog is shown again here. It is dismissed on error, failure or unreadable
        // credentials here, or later by OSS failure or onPublish.
        StyledDialogUtils.getInstance().loading(mContext);
        // Fetches temporary OSS credentials. It passes them, together with the cover ids, to
        // UpdateVideoToAliCloud.
        HttpUtil.getStsvoucher(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                UpdateCertificateBean stsvoucher = JSONUtils.jsonString2Bean(t, UpdateCertificateBean.class);
                if (stsvoucher != null) {
                    // Returning here keeps the loading dialog open while the OSS upload runs.
                    UpdateVideoToAliCloud(stsvoucher, id);
                    return;
                }
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onError(int code, String error) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Keeps the text after the last "/", including the extension after the last ".". For example,
     * "/sd/DCIM/clip.mp4" gives "clip.mp4". Without any "/" or any "." it returns null.
     */
    public String getFileName(String pathandname) {
        //将文件名和文件地址截取开
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            String name = pathandname.substring(end, pathandname.length());
            return pathandname.substring(start + 1, end) + name;
        } else {
            return null;
        }
    }

    /**
     * 上传文件到阿里云
     *
     * @param stsvoucher
     */
    private void UpdateVideoToAliCloud(UpdateCertificateBean stsvoucher, String id) {
        // Builds an STS token provider from the server-issued key id, secret and security token.
        // The bean's domain is used as the OSS endpoint.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsvoucher.getAccessKeyId(), stsvoucher.getAccessKeySecret(), stsvoucher.getSecurityToken());
        // 创建OSSClient实例。
        OSSClient oss = new OSSClient(getApplicationContext(), stsvoucher.getDomain(), credentialProvider);
        String pathandname = mSelectList.get(0).getPath();
        LogUtils.e("TAG", "---" + pathandname);
        // This name is the object key in the bucket. The same name is appended to VIDEO_UPDATE_URL
        // in onPublish, so the two must stay equal. The user id and the current millisecond before
        // the file name keep each upload's key apart, e.g. "7_1700000000000_clip.mp4".
        String fileName = MyApplication.mPreferenceProvider.getUId() + "_" + System.currentTimeMillis() + "_" + getFileName(pathandname);

        // Uploads the local file at index 0, the video, into the server-named bucket under
        // fileName.
        PutObjectRequest put = new PutObjectRequest(stsvoucher.getBucket(), fileName, mSelectList.get(0).getPath());
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.e("TAG", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        //设置上传回调
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e("TAG", "---" + result.getServerCallbackReturnBody());
                // The cover ids from the first step and the object name travel together into the
                // publish request.
                onPublish(fileName, id, 2);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                StyledDialogUtils.getInstance().dismissLoading();
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });

    }


    /**
     * 发布
     *
     * @param fileName
     * @param ids
     * @param type
     */
    private void onPublish(String fileName, String ids, int type) {
        // For video, the stored object name is appended to the fixed URL prefix. Type 1 replaces
        // it with an empty string, which is why fileName may be null there.
        String videoUrl = Constants.VIDEO_UPDATE_URL + fileName;
        if (type == 1) {
            videoUrl = "";
        }
        HttpUtil.addAtricle(mContext,
                edtPublishTitle.getText().toString().trim(),
                edtPublishIntroducet.getText().toString().trim(),
                ids, videoUrl, type, DateUtils.timeParse(mSelectList.get(0).getDuration()),
                new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String t, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The server's message is shown with a note that the post awaits review,
                        // and the screen then closes.
                        toast(msg + ",待后台审核");
                        finish();
                    }

                    @Override
                    public void onError(int code, String error) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }
}
