/*
 * Shows book entries as one name per row, using the chapter row layout, and reports taps by
 * position. The listener receives only the index, so it must look the entry up in the same list it
 * gave the adapter. The adapter keeps that list by reference and reads it on every count and bind.
 */
package com.tordalix.electricalengineermcqs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.models.books.Datum;

import java.util.List;

public class BooksRecyclerAdapter extends RecyclerView.Adapter<BooksRecyclerAdapter.ProjectViewHolder> {

    private Context context;
    /**
     * Held by reference; after adding or removing items, the adapter must be notified before the
     * RecyclerView uses the new size.
     */
    private List<Datum> chaptersList;
    private ChapterClickListener chapterClickListener;

    public BooksRecyclerAdapter(Context context, List<Datum> chaptersList, ChapterClickListener chaptersOnClickListener) {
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

    //Use the book entry to populate the views
    //called when RecycleView needs new data to show
    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        Datum chapterModel = chaptersList.get(position);
        // Text is set only for a non-null entry with non-empty text. In other cases a recycled row
        // keeps whatever name it showed before.
        if(chapterModel !=null && chapterModel.getText()!=null && !chapterModel.getText().equals("")) {
            holder.tvChapterName.setText(chapterModel.getText());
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

            // One listener per holder, so the position is read when the tap happens rather than
            // fixed at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position of the tapped row, taken at the moment of the click.
                    chapterClickListener.onChapterItemClick(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Implemented by the screen that owns the list; the index is into the list given to the
     * constructor.
     */
    public interface ChapterClickListener{
        void onChapterItemClick(int position);
    }

}
