/*
 * Recycler adapter that renders each comment as a plain text row of nick, text, like status and
 * like count, and starts a CommentLikeTask when the row is tapped. The task receives the current
 * count, like flag, comment id and row position; changeData applies a like or unlike to the stored
 * comment and refreshes only that row.
 */
package com.prilalia.yue.adapter.listview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilalia.yue.dao.domain.community.CommentModel;
import com.prilalia.yue.task.CommentLikeTask;

import java.util.List;

/** 评论行，点一下赞或取消赞 */
public class PostDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CommentModel> comments;

    public PostDetailsAdapter(List<CommentModel> comments) {
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentModel c = comments.get(position);
        ((TextView) holder.itemView).setText(c.getNick() + "：" + c.getText() + (c.isLike() ? "  已赞 " : "  赞 ") + c.getLikes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read when the row is clicked, not when it was bound, so the task
                // sees any change made by changeData in between.
                new CommentLikeTask(PostDetailsAdapter.this).request(c.getLikes(), c.isLike(), c.getCid(), position);
            }
        });
    }

    public void changeData(int position, boolean like) {
        CommentModel c = comments.get(position);
        // Adds one for a like and subtracts one for an unlike, e.g. 4 likes with like=false gives
        // 3; the previous flag is not checked, so two calls with the same value change the count
        // twice.
        c.setLikes(c.getLikes() + (like ? 1 : -1));
        c.setLike(like);
        notifyItemChanged(position);
    }
}
