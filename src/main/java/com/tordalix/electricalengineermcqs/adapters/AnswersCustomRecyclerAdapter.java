/*
 * Shows a question's answer options and colours them once an answer has been chosen. Tapping a row
 * hands its position and the adapter's own answer list to AnswerClickListener. Colouring depends
 * on three things: the static flag QuestionsListFragment.IS_ANSWER_CLICKED, each AnswerModel's
 * selected state and its isAnswer text. Whoever changes any of these must make the adapter rebind
 * before the new colours appear.
 */
package com.tordalix.electricalengineermcqs.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.fragments.QuestionsListFragment;
import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;

import java.util.List;

public class AnswersCustomRecyclerAdapter extends RecyclerView.Adapter<AnswersCustomRecyclerAdapter.ProjectViewHolder> {

    /**
     * Used only to read colour resources while binding.
     */
    private Context context;
    /**
     * Held by reference, not copied, and this same instance is given to the click listener, so
     * changes made through it show on the next bind.
     */
    private List<AnswerModel> answersList;
    private AnswerClickListener answerClickListener;

    public AnswersCustomRecyclerAdapter(Context context, List<AnswerModel> answersList, AnswerClickListener answerOnClickListener) {
        this.context = context;
        this.answersList = answersList;
        this.answerClickListener = answerOnClickListener;
    }

    //Inflate the layout, initialize the View Holder
    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_answer, parent, false);
        return new ProjectViewHolder(itemView);
    }

    //Use the answer model to populate the views
    //called when RecycleView needs new data to show
    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        // position must lie within answersList. A null entry skips all setup, so the recycled row
        // keeps the text and colours it had before.
        AnswerModel answerModel = answersList.get(position);
        if (answerModel != null) {
            holder.tvAnswerTitle.setText(answerModel.getText());
            // A reused row first gets the layout's default colours back.
            holder.answerItemParentLayout.setBackground(holder.cardBackground);
            holder.tvAnswerTitle.setTextColor(context.getResources().getColor(R.color.text_dark));
            holder.tvAnswerIndex.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            // While the flag is false, every row stays in the default colours set just above.
            if (QuestionsListFragment.IS_ANSWER_CLICKED) {

                // A selected row turns green when isAnswer is "1" and red otherwise. A selected
                // row with a null isAnswer keeps the default colours.
                if (answerModel.isSelected()) {
                    if (answerModel.getIsAnswer() != null) {
                        if (answerModel.getIsAnswer().equals("1")) {
                            holder.answerItemParentLayout.setBackgroundColor(context.getResources().getColor(R.color.correct_color_green));
                            holder.tvAnswerTitle.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvAnswerIndex.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.answerItemParentLayout.setBackgroundColor(context.getResources().getColor(R.color.wrong_color_red));
                            holder.tvAnswerTitle.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvAnswerIndex.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }
                }

                // The correct answer is also coloured green when it was not picked. Example: C is
                // marked "1" and B is selected, so B shows red, C shows green, and A and D stay
                // default.
                if (answerModel.getIsAnswer() != null) {
                    if (answerModel.getIsAnswer().equals("1")) {
                        if (!answerModel.isSelected()) {
                            holder.answerItemParentLayout.setBackgroundColor(context.getResources().getColor(R.color.correct_color_green));
                            holder.tvAnswerTitle.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvAnswerIndex.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        return answersList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        CardView answerItemParentLayout;
        TextView tvAnswerTitle;
        TextView tvAnswerIndex;
        /**
         * Captured from the freshly inflated card before any bind changes it. setBackgroundColor
         * replaces the drawable, so the original can only be restored from this saved copy.
         */
        Drawable cardBackground;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            answerItemParentLayout = itemView.findViewById(R.id.answerItemParentLayout);
            tvAnswerTitle = itemView.findViewById(R.id.tvAnswerTitle);
            tvAnswerIndex = itemView.findViewById(R.id.tvAnswerIndex);
            cardBackground = answerItemParentLayout.getBackground();

            // Attached once per holder when it is created, not on each bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the row's position at click time, which can differ
                    // from the position the row was bound with.
                    answerClickListener.onAnswerItemClick(getAdapterPosition(), answersList);
                }
            });
        }
    }


    /**
     * The index refers to the list passed alongside it, which is the adapter's own instance.
     */
    public interface AnswerClickListener {
        void onAnswerItemClick(int position, List<AnswerModel> answersList);
    }


}
