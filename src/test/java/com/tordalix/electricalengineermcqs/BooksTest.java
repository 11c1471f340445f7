/*
 * Checks the book list on MainActivity's first screen. Online, it shows the backend's three books
 * and stores them in the books table; offline, it falls back to rows written to the database
 * beforehand.
 */
package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.models.books.Datum;

import org.junit.Test;

import java.util.Arrays;

public class BooksTest extends AppTestBase {

    @Test
    public void listsTheBackendsBooksAndCachesThem() throws Exception {
        launch();
        RecyclerView books = activity.findViewById(R.id.rvChapters);
        // The list fills only after the network reply, so the row count is polled.
        waitFor("books", () -> itemCount(books) == 3);

        assertEquals("Circuit Theory", text(row(books, 0), R.id.tvChapterName));
        assertEquals("Power Systems", text(row(books, 2), R.id.tvChapterName));
        // Caching may finish after the rows are shown, so the table count is polled too.
        waitFor("cached books", () -> count("SELECT COUNT(*) FROM books") == 3);
    }

    @Test
    public void offlineListsTheCachedBooks() throws Exception {
        Datum cached = new Datum();
        cached.setId(7);
        cached.setText("Cached Book");
        // The insert runs through onWorker because Room rejects queries on the main thread by
        // default.
        onWorker(() -> {
            database().booksDao().bulkInsert(Arrays.asList(cached));
            return null;
        });
        // Offline is set before launch, so the launch itself sees no network and has only the
        // cached row to list.
        goOffline();

        launch();
        RecyclerView books = activity.findViewById(R.id.rvChapters);
        waitFor("cached books", () -> itemCount(books) == 1);
        assertEquals("Cached Book", text(row(books, 0), R.id.tvChapterName));
    }
}
