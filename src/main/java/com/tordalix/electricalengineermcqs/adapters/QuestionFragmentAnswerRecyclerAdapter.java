/*
 * Creates one row per answer from the list_item_answer2 layout and forwards taps to
 * AnswerClickListener. Each tap passes the row's position and the adapter's own answer list. The
 * number of rows follows answersList.size() at the time the RecyclerView asks.
 */
package com.tordalix.electricalengineermcqs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;

import java.util.List;

public class QuestionFragmentAnswerRecyclerAdapter extends RecyclerView.Adapter<QuestionFragmentAnswerRecyclerAdapter.ProjectViewHolder> {

    private Context context;
    /**
     * Held by reference and passed unchanged to the listener, so the listener reads or changes the
     * same answers this adapter counts.
     */
    private List<AnswerModel> answersList;
    private AnswerClickListener answerClickListener;

    public QuestionFragmentAnswerRecyclerAdapter(Context context, List<AnswerModel> answersList, AnswerClickListener answerOnClickListener) {
        this.context = context;
        this.answersList = answersList;
        this.answerClickListener = answerOnClickListener;
    }

    //Inflate the layout, initialize the View Holder
    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // applies the layout's parameters against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_answer2, parent, false);
        return new ProjectViewHolder(itemView);
    }

    //called when RecycleView needs new data to show
    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, since the size is taken straight from the list.
        return answersList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        CardView answerItemParentLayout;
        TextView tvAnswerTitle;
        TextView tvAnswerIndex;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            answerItemParentLayout = itemView.findViewById(R.id.answerItemParentLayout);
            tvAnswerTitle = itemView.findViewById(R.id.tvAnswerTitle);
            tvAnswerIndex = itemView.findViewById(R.id.tvAnswerIndex);

            // One listener per holder, set at creation, so the position is read when the tap
            // happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reflects the row's place in the adapter at click time.
                    answerClickListener.onAnswerItemClick(getAdapterPosition(), answersList);
                }
            });
        }
    }


    /**
     * This interface has the same method as AnswersCustomRecyclerAdapter.AnswerClickListener but
     * is a separate type. A class serving both adapters must implement each one.
     */
    public interface AnswerClickListener {
        void onAnswerItemClick(int position, List<AnswerModel> answersList);
    }


}
