/*
 * Binds system message items into swipeable list rows and passes both row taps and delete taps to
 * the adapter's single item click listener. onCreateCustomerViewHolder inflates each row into a
 * MessageHolder, which looks up its views once and sets up the swipe menu.
 * onBindCustomerViewHolder then hands the holder its position and item through setData. Both click
 * targets report the same position and item, so the receiver tells them apart by the clicked
 * view's id.
 */
package com.ixvera.longdoctor.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.message.bean.SystemMessagesBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class SystemMessagesAdapter extends AFinalRecyclerViewAdapter<SystemMessagesBean.SystemMessages, SystemMessagesAdapter.MessageHolder> {
    public SystemMessagesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent. Its root must be a SwipeMenuLayout, because the
        // holder casts it to one.
        return new MessageHolder(m_Inflater.inflate(R.layout.item_system_messages, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // setData captures this position in its click listeners, and turning off recycling keeps
        // each holder with the row it was bound for.
        holder.setIsRecyclable(false);
        MessageHolder messageHolder = (MessageHolder) holder;
        messageHolder.setData(position,getItem(position));
    }

    public class MessageHolder extends BaseRecyclerViewHolder{
        CircleImageView messageHead;
        TextView messageTime,messageTitle,messageContent,tvDelete;
        private RelativeLayout rlytMessage;
        public MessageHolder(View rootView) {
            super(rootView);
            messageHead = rootView.findViewById(R.id.message_head);
            messageTime = rootView.findViewById(R.id.tv_message_time);
            messageTitle = rootView.findViewById(R.id.tv_message_title);
            messageContent=rootView.findViewById(R.id.tv_system_message_content);
            tvDelete=rootView.findViewById(R.id.tv_system_message_delete);
            rlytMessage=rootView.findViewById(R.id.rlyt_message_content);
            // The layout root has to be a SwipeMenuLayout; any other root makes this cast throw
            // ClassCastException.
            SwipeMenuLayout swipeMenuLayout=(SwipeMenuLayout)rootView;
            // 左滑显示删除菜单
            swipeMenuLayout
                    .setIos(false)
                    .setLeftSwipe(true)
                    .setSwipeEnable(true);

        }
        /**
         * Sets the three text views and replaces both click listeners on every bind, so a tap
         * always reports the position and item from the latest bind.
         */
        public void setData(int position,SystemMessagesBean.SystemMessages item){
            messageTime.setText(item.getCreate_time());
            messageTitle.setText(item.getTitle());
            messageContent.setText(item.getIntro());

            rlytMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, taps are ignored.
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position,item);
                    }
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position,item);
                    }
                }
            });
        }
    }
}
