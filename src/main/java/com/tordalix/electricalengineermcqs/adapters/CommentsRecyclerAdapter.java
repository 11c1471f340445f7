/*
 * Displays comments, each row showing the comment text and, when a user is attached, that user's
 * name. Rows have no click handling, and the list is only read, never changed. The holder looks up
 * the avatar, the name/time container and the time view as well. Binding fills only the name and
 * the text.
 */
package com.tordalix.electricalengineermcqs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.models.comments.CommentsModel;

import java.util.List;

public class CommentsRecyclerAdapter extends RecyclerView.Adapter<CommentsRecyclerAdapter.ProjectViewHolder> {

    private Context context;
    /**
     * Held by reference; the row count follows its current size.
     */
    private List<CommentsModel> commentsModelList;

    public CommentsRecyclerAdapter(Context context, List<CommentsModel> commentsModelList) {
        this.context = context;
        this.commentsModelList = commentsModelList;
    }

    //Inflate the layout, initialize the View Holder
    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_comments, parent, false);
        return new ProjectViewHolder(itemView);
    }

    //Use the comment object to populate the views
    //called when RecycleView needs new data to show
    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        // position must lie within commentsModelList. A null entry skips binding, so the recycled
        // row keeps the previous comment's content.
        CommentsModel comment = commentsModelList.get(position);
        if (comment != null) {

            // A null comment text leaves this view empty.
            holder.tvCommentText.setText(comment.getText());

            // When getUser() returns null, the name view keeps whatever text it already had.
            if (comment.getUser() != null) {
                holder.tvCommentName.setText(comment.getUser().getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return commentsModelList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView imgAvatar;
        LinearLayout containerNameTime;
        TextView tvCommentName;
        TextView tvCommentTime;
        TextView tvCommentText;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            // The lookups run once per holder, so binding never searches the view tree.
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            containerNameTime = itemView.findViewById(R.id.containerNameTime);
            tvCommentName = itemView.findViewById(R.id.tvCommentName);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvCommentText = itemView.findViewById(R.id.tvCommentText);

        }
    }


}
