/*
 * Reads the cached books for a caller as LiveData, straight from BooksDao, using the shared
 * ProjectDatabase instance. getCategories returns the live books table; this class only reads and
 * never fetches or writes.
 */
package com.tordalix.electricalengineermcqs.respositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.tordalix.electricalengineermcqs.ProjectDatabase;
import com.tordalix.electricalengineermcqs.models.books.Datum;

import java.util.List;

/**
 * The books cached by BooksViewModel.
 */
public class BooksRepository {
    private final ProjectDatabase projectDatabase;

    public BooksRepository(Context context) {
        projectDatabase = ProjectDatabase.getDatabase(context);
    }

    public LiveData<List<Datum>> getCategories() {
        return projectDatabase.booksDao().getBooks();
    }
}
