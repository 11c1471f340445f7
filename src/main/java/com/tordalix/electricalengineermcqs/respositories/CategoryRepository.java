/*
 * Hands out the chapter list as LiveData read directly from the database's category DAO, adding no
 * caching or transformation of its own.
 */
package com.tordalix.electricalengineermcqs.respositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.tordalix.electricalengineermcqs.ProjectDatabase;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;

import java.util.List;

/**
 * The chapters cached by CategoryViewModel.
 */
public class CategoryRepository {
    private final ProjectDatabase projectDatabase;

    public CategoryRepository(Context context) {
        // getDatabase supplies the database object. No query runs here; it runs once
        // getCategories' LiveData is observed.
        projectDatabase = ProjectDatabase.getDatabase(context);
    }

    public LiveData<List<CategoryModel>> getCategories() {
        return projectDatabase.categoryDao().getCategories();
    }
}
