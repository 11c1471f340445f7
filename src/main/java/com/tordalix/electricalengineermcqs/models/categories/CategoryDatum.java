package com.tordalix.electricalengineermcqs.models.categories;

import java.util.List;

/**
 * Reply of the categories API: the chapters of one book under "data".
 */
public class CategoryDatum {
    private List<CategoryModel> data;

    public List<CategoryModel> getData() {
        return data;
    }
}
