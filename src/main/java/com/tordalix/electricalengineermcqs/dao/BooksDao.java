/*
 * Caches books by id. bulkInsert writes or overwrites rows, deleteCategoryTable empties the books
 * table, and getBooks emits the whole table again after each change to it.
 */
package com.tordalix.electricalengineermcqs.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tordalix.electricalengineermcqs.models.books.Datum;

import java.util.List;

@Dao
public interface BooksDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void bulkInsert(List<Datum> books);

    @Query("DELETE FROM books")
    void deleteCategoryTable();

    @Query("SELECT * FROM books")
    LiveData<List<Datum>> getBooks();
}
