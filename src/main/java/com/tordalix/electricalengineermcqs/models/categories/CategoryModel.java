package com.tordalix.electricalengineermcqs.models.categories;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One chapter of a book, as the categories API sends it and as the categories table caches it.
 */
@Entity(tableName = "categories")
public class CategoryModel {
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
