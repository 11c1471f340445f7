package com.tordalix.electricalengineermcqs.models.books;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One book, as the books API sends it and as the books table caches it.
 */
@Entity(tableName = "books")
public class Datum {
    @PrimaryKey
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
