/*
 * Shows a list of discovery posts. Each row has the author's avatar and name, title, text, time,
 * collect and like counts, and either a three-column grid of up to three images or a video cover
 * that starts an embedded player when tapped. setData fills a recycled row and sends every click
 * to the base adapter's item listener. The static Constants.isPlay flag is shared by all rows so
 * only one video starts at a time. A tap sets it, and it is cleared when playback ends, when the
 * playing row leaves the window, or when the post has no video.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.config.Constants;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeBean;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeImgBean;
import com.ixvera.longdoctor.widget.CustomRecyclerView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合发现page adapter
 */
public class FindSynthesizeAdapter extends AFinalRecyclerViewAdapter<FindSynthesizeBean, FindSynthesizeAdapter.ViewHolder> {

    private OnImgClickListener mOnImgClickListener;

    public FindSynthesizeAdapter(Activity activity) {
        super(activity);
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        mOnImgClickListener = onImgClickListener;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the root element's layout_ attributes from
        // the XML are not applied against the RecyclerView.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_find_synthesize, null));
    }

    /**
     * The cast always holds because onCreateCustomerViewHolder only creates this adapter's
     * ViewHolder. The item for the position comes from getItem.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    /**
     * Runs when a row scrolls out of view. If its player is in state 1, playback stops and the
     * global flag is cleared so another row may start a video. The cover, duration and play icon
     * are then hidden and the state set to 2, and onViewAttachedToWindow shows them again.
     * Example: a playing row scrolled off and back returns with its cover and play icon showing,
     * not a stopped player.
     */
    @Override
    public void onViewDetachedFromWindow(BaseRecyclerViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            // 1: playing
            if (viewHolder.spvPlayView.getPlayState() == 1) {
                viewHolder.spvPlayView.stopPlay();
                Constants.isPlay = false;
                viewHolder.tvItemFindSynthesizeVidoePlayTime.setVisibility(View.GONE);
                viewHolder.ivItemFindSynthesizeVideoImg.setVisibility(View.GONE);
                viewHolder.ivPlayView.setVisibility(View.GONE);
                viewHolder.spvPlayView.setPlayState(2);
            }
        }
    }

    /**
     * Counterpart of onViewDetachedFromWindow. It restores the cover, duration and play icon for
     * any holder in state 2, which is also the state each new holder starts in.
     */
    @Override
    public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            // 2: not playing
            if (viewHolder.spvPlayView.getPlayState() == 2) {
                viewHolder.tvItemFindSynthesizeVidoePlayTime.setVisibility(View.VISIBLE);
                viewHolder.ivItemFindSynthesizeVideoImg.setVisibility(View.VISIBLE);
                viewHolder.ivPlayView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one post row's views and also receives its player's events, so it can clear the global
     * play flag when its own video finishes.
     */
    public class ViewHolder extends BaseRecyclerViewHolder implements SuperPlayerView.SuperPlayListener {
        @BindView(R.id.civ_item_find_synthesize)
        CircleImageView civItemFindSynthesize;
        @BindView(R.id.tv_item_find_synthesize_name)
        TextView tvItemFindSynthesizeName;
        @BindView(R.id.tv_item_find_synthesize_attention)
        TextView tvItemFindSynthesizeAttention;
        @BindView(R.id.tv_item_find_synthesize_title)
        TextView tvItemFindSynthesizeTitle;
        @BindView(R.id.tv_item_find_synthesize_content)
        TextView tvItemFindSynthesizeContent;
        @BindView(R.id.crlv_item_find_synthesize)
        CustomRecyclerView crlvItemFindSynthesize;
        @BindView(R.id.iv_item_find_synthesize_video_img)
        ImageView ivItemFindSynthesizeVideoImg;
        @BindView(R.id.iv_play_view)
        ImageView ivPlayView;
        @BindView(R.id.tv_item_find_synthesize_vidoe_play_time)
        TextView tvItemFindSynthesizeVidoePlayTime;
        @BindView(R.id.rlyt_find_synthesize_video)
        RelativeLayout rlytFindSynthesizeVideo;
        @BindView(R.id.tv_details_time)
        TextView tvItemFindSynthesizeTime;
        @BindView(R.id.iv_details_collect)
        ImageView ivItemFindSynthesizeCollect;
        @BindView(R.id.tv_details_collect)
        TextView tvItemFindSynthesizeCollect;
        @BindView(R.id.iv_details_like)
        ImageView ivItemFindSynthesizeLike;
        @BindView(R.id.tv_details_like)
        TextView tvItemFindSynthesizeLike;
        @BindView(R.id.rlyt_delete)
        RelativeLayout rlytDelete;
        @BindView(R.id.spv_find_play_view)
        SuperPlayerView spvPlayView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // New holders start in state 2, the value the attach and detach callbacks test for.
            spvPlayView.setPlayState(2);
        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Only the end-of-playback event is handled here; every other player event is ignored.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // 播放结束
                Constants.isPlay = false;
            }
        }

        public void setData(int position, FindSynthesizeBean item) {
            spvPlayView.setSuperPlayListener(this);
            ImageUtils.getPic(item.getHead_img(), civItemFindSynthesize, m_Activity, R.mipmap.ic_default_header);
            // A missing nickname sets empty text, so a recycled holder does not keep the previous
            // author's name.
            if (!StringUtils.isEmpty(item.getUser_nickname())) {
                tvItemFindSynthesizeName.setText(item.getUser_nickname() + "");
            } else {
                tvItemFindSynthesizeName.setText("");
            }
            // Appending "" turns each value into text; a null value appears as the word null.
            tvItemFindSynthesizeTitle.setText(item.getTitle() + "");
            tvItemFindSynthesizeContent.setText(item.getContent() + "");
            tvItemFindSynthesizeTime.setText(item.getCreate_time() + "");
            tvItemFindSynthesizeCollect.setText(item.getCollect_num() + "");
            tvItemFindSynthesizeLike.setText(item.getLike_num() + "");
            //是否点赞
            if (item.getIs_like() == 1) {
                ivItemFindSynthesizeLike.setImageResource(R.mipmap.ic_like);
            } else {
                ivItemFindSynthesizeLike.setImageResource(R.mipmap.ic_unlike);
            }
            //是否收藏
            if (item.getIs_collect() == 1) {
                ivItemFindSynthesizeCollect.setImageResource(R.mipmap.ic_collect);
            } else {
                ivItemFindSynthesizeCollect.setImageResource(R.mipmap.ic_uncolect);
            }
            // The label beside the name has three modes. With Constants.isPublishOr set, the
            // delete area is shown and the label shows review state: 0 in review, 1 passed, 2
            // refused. Otherwise the user's own posts hide both label and delete area, and posts
            // by others show follow state.
            if (Constants.isPublishOr) {
                rlytDelete.setVisibility(View.VISIBLE);
                if (item.getState() == 0) {
                    tvItemFindSynthesizeAttention.setBackgroundResource(R.drawable.find_un_attention_border_color);
                    tvItemFindSynthesizeAttention.setText("审核中");
                    tvItemFindSynthesizeAttention.setTextColor(m_Activity.getResources().getColor(R.color.color_FF9D00));
                } else if (item.getState() == 1) {
                    tvItemFindSynthesizeAttention.setBackgroundResource(R.drawable.find_check_border_color);
                    tvItemFindSynthesizeAttention.setText("通过");
                    tvItemFindSynthesizeAttention.setTextColor(m_Activity.getResources().getColor(R.color.color_15C98D));
                } else if (item.getState() == 2) {
                    tvItemFindSynthesizeAttention.setBackgroundResource(R.drawable.find_check_refuse_border_color);
                    tvItemFindSynthesizeAttention.setText("拒绝");
                    tvItemFindSynthesizeAttention.setTextColor(m_Activity.getResources().getColor(R.color.colorTintRed));
                }
            } else if (!Constants.isPublishOr && MyApplication.mPreferenceProvider.getUId().equals(item.getUser_id() + "")) {
                tvItemFindSynthesizeAttention.setVisibility(View.GONE);
                rlytDelete.setVisibility(View.GONE);
            } else {
                rlytDelete.setVisibility(View.GONE);
                tvItemFindSynthesizeAttention.setVisibility(View.VISIBLE);
                //是否关注
                if (item.getIs_follow() == 1) {
                    tvItemFindSynthesizeAttention.setBackgroundResource(R.drawable.find_attention_border_color);
                    tvItemFindSynthesizeAttention.setText("已关注");
                    tvItemFindSynthesizeAttention.setTextColor(m_Activity.getResources().getColor(R.color.color_BFBFBF));
                } else {
                    tvItemFindSynthesizeAttention.setBackgroundResource(R.drawable.find_un_attention_border_color);
                    tvItemFindSynthesizeAttention.setText("+关注");
                    tvItemFindSynthesizeAttention.setTextColor(m_Activity.getResources().getColor(R.color.color_FF9D00));
                }
            }
            // Type 1 means an image post; any other type is shown as a video post.
            if (item.getType() == 1) {
                List<FindSynthesizeImgBean> list = new ArrayList<>();
                // The image field is a comma-separated list, and at most the first three entries
                // are shown. Example: "a,b,c,d" splits into four parts and the first loop keeps a,
                // b and c; "a" alone gives one part and one cell.
                String[] images = item.getImage().split(",");
                if (images.length > 3) {
                    for (int i = 0; i < 3; i++) {
                        FindSynthesizeImgBean bean = new FindSynthesizeImgBean();
                        bean.setImage(images[i]);
                        list.add(bean);
                    }
                } else {
                    for (int i = 0; i < images.length; i++) {
                        FindSynthesizeImgBean bean = new FindSynthesizeImgBean();
                        bean.setImage(images[i]);
                        list.add(bean);
                    }
                }
                crlvItemFindSynthesize.setVisibility(View.VISIBLE);
                rlytFindSynthesizeVideo.setVisibility(View.GONE);
                // The grid has three columns, and vertical scrolling is turned off so the inner
                // grid does not scroll inside the outer list.
                GridLayoutManager layoutManager = new GridLayoutManager(m_Activity, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                crlvItemFindSynthesize.setLayoutManager(layoutManager);
                // A new image adapter is made on every bind, so a recycled row does not keep
                // images from the item it showed before.
                FindSynthesizeImgAdapater adapater = new FindSynthesizeImgAdapater(m_Activity);
                crlvItemFindSynthesize.setAdapter(adapater);
                adapater.appendToList(list);
            } else {
                crlvItemFindSynthesize.setVisibility(View.GONE);
                rlytFindSynthesizeVideo.setVisibility(View.VISIBLE);
                // A video post shows the cover loaded from the image field and the duration text;
                // the player stays hidden behind them until the cover is tapped.
                ImageUtils.getCircularPic(item.getImage(), ivItemFindSynthesizeVideoImg, m_Activity, R.mipmap.ic_default_wide);
                tvItemFindSynthesizeVidoePlayTime.setText(item.getTime() + "");
            }
            // Each click target passes the clicked view, the bound position and the item to the
            // same base adapter listener, which tells targets apart by the view. The position is
            // the one captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            tvItemFindSynthesizeAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            ivItemFindSynthesizeLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            ivItemFindSynthesizeCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            tvItemFindSynthesizeAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            civItemFindSynthesize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            rlytDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
            ivItemFindSynthesizeVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared flag lets only one row start a video at a time; a tap while the
                    // flag is set does nothing.
                    if (!Constants.isPlay) {
                        Constants.isPlay = true;
                        tvItemFindSynthesizeVidoePlayTime.setVisibility(View.GONE);
                        ivItemFindSynthesizeVideoImg.setVisibility(View.GONE);
                        ivPlayView.setVisibility(View.GONE);
                        TXLiveBase.setAppID("YOUR_APP_ID");
                        SuperPlayerModel model = new SuperPlayerModel();
                        model.appId = 0;
                        // With no video URL the flag is released at once so other rows can still
                        // start, and the model keeps only the app id.
                        if (TextUtils.isEmpty(item.getVideo())) {
                            Constants.isPlay = false;
                        } else {
                            model.title = item.getTitle();
                            model.url = item.getVideo();
                            model.qualityName = "原画";
                            model.multiURLs = new ArrayList<>();
                        }
                        spvPlayView.playWithModel(model);
                        // State 1 marks this holder as playing, so onViewDetachedFromWindow stops
                        // it when it scrolls away.
                        spvPlayView.setPlayState(1);
                        spvPlayView.setShrinkClickVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Callback that receives the clicked view, the position and the image item.
     */
    public interface OnImgClickListener {
        void onImgClick(View v, int position, FindSynthesizeImgBean item);
    }
}
