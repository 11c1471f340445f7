/*
 * Supplies category names to a Spinner. getView builds the row shown in the closed spinner from
 * one layout, and getDropDownView builds each row of the open list from another. Both show the
 * CategoryModel text at the given position. getItem returns the model itself, so a selection
 * handler can read the chosen category.
 */
package com.tordalix.electricalengineermcqs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;

import java.util.List;

public class CategorySpinnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater layoutInflater;
    private List<CategoryModel> categoriesList;

    public CategorySpinnerAdapter(Context aContext,  List<CategoryModel> categoriesList){
        this.context = aContext;
        this.categoriesList = categoriesList;
        layoutInflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        return categoriesList.size();
    }

    @Override
    public CategoryModel getItem(int position) {
        // position must lie within categoriesList.
        return categoriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so callers should tell items apart by position or through
        // getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call, whatever convertView holds.
        convertView = layoutInflater.inflate(R.layout.spinner_item_category, null);
        TextView textView = convertView.findViewById(R.id.spinner_text);
        // A null category text leaves the TextView empty.
        textView.setText(categoriesList.get(position).getText());
        return convertView;
    }

    // This for the dropdown view list
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.spinner_item_dropdown_category, null);

        TextView textView = convertView.findViewById(R.id.spinner_drop_down_text);

        // Same text as the closed view, but placed in the dropdown layout's own text view id.
        textView.setText(categoriesList.get(position).getText());
        return convertView;
    }
}
