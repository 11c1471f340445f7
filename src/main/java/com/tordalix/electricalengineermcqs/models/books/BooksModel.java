package com.tordalix.electricalengineermcqs.models.books;

import java.util.List;

/**
 * Reply of the books API: the books under "data".
 */
public class BooksModel {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
