/*
 * Caches chapters in a table with no book column, so getCategories emits every stored chapter. To
 * show one book's chapters, call deleteCategoryTable before bulkInsert, or the chapters of an
 * earlier book remain.
 */
package com.tordalix.electricalengineermcqs.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;

import java.util.List;

@Dao
public interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void bulkInsert(List<CategoryModel> categories);

    @Query("DELETE FROM categories")
    void deleteCategoryTable();

    @Query("SELECT * FROM categories")
    LiveData<List<CategoryModel>> getCategories();
}
