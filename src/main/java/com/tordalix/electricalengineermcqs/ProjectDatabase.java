/*
 * Room database over five cache tables, with one process-wide instance handed out by getDatabase.
 * Each DAO accessor returns Room's query object for its tables. The schema is version 1 and no
 * schema file is exported.
 */
package com.tordalix.electricalengineermcqs;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tordalix.electricalengineermcqs.dao.AnswerDao;
import com.tordalix.electricalengineermcqs.dao.BooksDao;
import com.tordalix.electricalengineermcqs.dao.CategoryDao;
import com.tordalix.electricalengineermcqs.dao.QuestionDao;
import com.tordalix.electricalengineermcqs.dao.SaveQuestionDao;
import com.tordalix.electricalengineermcqs.models.SaveQuestionModel;
import com.tordalix.electricalengineermcqs.models.books.Datum;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;
import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;
import com.tordalix.electricalengineermcqs.models.questions.QuestionModel;

/**
 * The app's cache: books, chapters, questions with their options, and the last question seen in
 * each chapter.
 */
@Database(entities = {Datum.class, CategoryModel.class, QuestionModel.class, AnswerModel.class,
        SaveQuestionModel.class}, version = 1, exportSchema = false)
public abstract class ProjectDatabase extends RoomDatabase {

    // The field is volatile so that a thread which reads a non-null reference also sees a fully
    // built database.
    private static volatile ProjectDatabase INSTANCE;

    public abstract BooksDao booksDao();

    public abstract CategoryDao categoryDao();

    public abstract QuestionDao questionDao();

    public abstract AnswerDao answerDao();

    public abstract SaveQuestionDao saveQuestionDao();

    public static ProjectDatabase getDatabase(Context context) {
        // The first check, made without the lock, keeps later calls cheap. The second check, under
        // the lock, stops two threads that both saw null from building two databases.
        if (INSTANCE == null) {
            synchronized (ProjectDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity alive.
                    // With Room's defaults, the DAO methods that return plain values must run off
                    // the main thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ProjectDatabase.class, "project_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
