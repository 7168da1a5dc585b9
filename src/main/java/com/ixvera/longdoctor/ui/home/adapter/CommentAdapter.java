/*
 * Shows CommentBean entries as rows with avatar, nickname, time, content and star rating. Rows are
 * created in onCreateCustomerViewHolder and filled in onBindCustomerViewHolder, which passes the
 * bean at that position to ViewHolder.setData. The row's views are bound by ButterKnife, and
 * unlike the text fields, the star rating is set on every bind straight from getStars with no
 * empty check.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.home.bean.CommentBean;
import com.ixvera.longdoctor.widget.StarBar;

public class CommentAdapter extends AFinalRecyclerViewAdapter<CommentBean, CommentAdapter.ViewHolder> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row root's layout_ attributes are ignored and the list supplies
        // default layout parameters.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_comment, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        /**
         * These fields stay non-private because CommentAdapter$ViewHolder_ViewBinding assigns them
         * directly.
         */
        @BindView(R.id.civ_comment_img)
        CircleImageView civCommentImg;
        @BindView(R.id.tv_comment_name)
        TextView tvCommentName;
        @BindView(R.id.rb_comment)
        StarBar rbComment;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the binding class for this type and fills the annotated
            // fields; a missing ID throws here, when the row is created.
            ButterKnife.bind(this, view);
        }

        public void setData(int position, CommentBean bean) {
            ImageUtils.getPic(bean.getHead_img(), civCommentImg,m_Context);
            // An empty value clears its text, so a reused row keeps nothing of its last comment.
            if (!StringUtils.isEmpty(bean.getUser_nickname()))
                tvCommentName.setText(bean.getUser_nickname());
            else
                tvCommentName.setText("");
            if (!StringUtils.isEmpty(bean.getCreate_time()))
                tvCommentTime.setText(bean.getCreate_time());
            else
                tvCommentTime.setText("");
            if (!StringUtils.isEmpty(bean.getContent()))
                tvCommentContent.setText(bean.getContent());
            else
                tvCommentContent.setText("");
            rbComment.setRating(bean.getStars());
        }
    }

}
