/*
 * Lists categories as chapter names, one per row, and reports a tapped row's position to
 * ChapterClickListener. Binding always writes the row text, so recycled rows never carry an old
 * name over. The list is kept by reference and read on every count and bind.
 */
package com.tordalix.electricalengineermcqs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;

import java.util.List;

public class ChaptersCustomRecyclerAdapter extends RecyclerView.Adapter<ChaptersCustomRecyclerAdapter.ProjectViewHolder> {

    private Context context;
    /**
     * Held by reference; changes to it need an adapter notify call before the RecyclerView
     * reflects them.
     */
    private List<CategoryModel> chaptersList;
    private ChapterClickListener chapterClickListener;

    public ChaptersCustomRecyclerAdapter(Context context, List<CategoryModel> chaptersList, ChapterClickListener chaptersOnClickListener) {
        this.context = context;
        this.chaptersList = chaptersList;
        this.chapterClickListener = chaptersOnClickListener;
    }

    //Inflate the layout, initialize the View Holder
    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_chapters, parent, false);
        return new ProjectViewHolder(itemView);
    }

    //Use the category model to populate the views
    //called when RecycleView needs new data to show
    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        // A null entry or a null or empty text leaves the row's text empty.
        CategoryModel chapterModel = chaptersList.get(position);
        if(chapterModel !=null && chapterModel.getText()!=null && !chapterModel.getText().equals("")) {
            holder.tvChapterName.setText(chapterModel.getText());
        } else {
            // Rows are recycled, so without this reset a holder reused for an entry with no text
            // would still show the previous chapter's name.
            holder.tvChapterName.setText("");
        }

        }



    @Override
    public int getItemCount() {
        return chaptersList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView tvChapterName;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            tvChapterName = itemView.findViewById(R.id.tvChapterName);

            // Attached once when the holder is created; the position is read at tap time, not at
            // bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is into chaptersList as it stands when the tap happens.
                    chapterClickListener.onChapterItemClick(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Implemented by the owner of the list to react to a chapter tap.
     */
    public interface ChapterClickListener{
        void onChapterItemClick(int position);
    }

}
