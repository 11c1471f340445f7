/*
 * Covers MainActivity's book, chapter and question flow against the test backend. It checks
 * chapter listing and caching, answer colouring, next/previous wrapping, empty chapters, offline
 * reads, cache replacement per chapter, the saved last-seen index and the confirm dialog on back.
 * Answer colours are read from each row's background, which becomes a ColorDrawable once a pick is
 * made, and are compared with the app's colour resources. Several tests query SQLite tables
 * through count to see what was cached.
 */
package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.adapters.AnswersCustomRecyclerAdapter;
import com.tordalix.electricalengineermcqs.fragments.ChaptersFragment;
import com.tordalix.electricalengineermcqs.fragments.QuestionsListFragment;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;
import com.tordalix.electricalengineermcqs.models.SaveQuestionModel;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;
import com.tordalix.electricalengineermcqs.viewmodels.BooksViewModel;
import com.tordalix.electricalengineermcqs.viewmodels.CategoryViewModel;
import com.tordalix.electricalengineermcqs.viewmodels.QuestionsViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Chapters, questions, resume and leaving a quiz, from MainActivity.
 */
public class QuizTest extends AppTestBase {

    private RecyclerView answers() {
        return top().findViewById(R.id.rvAnswers);
    }

    private Integer colourOf(int option) {
        Drawable background = row(answers(), option).getBackground();
        // Null means the row has no plain colour background, that is, it is not coloured by a
        // pick.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : null;
    }

    private int colour(int id) {
        // Resolves a colour resource to the int that ColorDrawable.getColor reports.
        return activity.getResources().getColor(id);
    }

    @Test
    public void tappingABookListsItsChapters() {
        activity = launch();
        tap(list(), 0);
        // Book 0 has three chapters.
        waitFor("chapters", () -> itemCount(list()) == 3);

        // On the chapters screen the toolbar heading takes the book's name and the create-post
        // icon is shown.
        assertEquals("Circuit Theory", ((TextView) activity.findViewById(R.id.tvToolbarHeading)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivToolbarCreatePost).getVisibility());
        assertEquals("Kirchhoff's Laws", text(row(list(), 1), R.id.tvChapterName));

        android.app.Application application = (android.app.Application) context;
        // Both view models are expected to expose the same three cached chapters. LiveData
        // computes nothing until it is observed, so empty observers are attached first.
        LiveData<List<CategoryModel>> fromCategories = new CategoryViewModel(application).getCategoriesListMediatorLive();
        LiveData<List<CategoryModel>> fromBooks = new BooksViewModel(application).getCategoriesListMediatorLive();
        fromCategories.observe(activity, chapters -> { });
        fromBooks.observe(activity, chapters -> { });
        waitFor("cached chapters", () -> fromCategories.getValue() != null && fromCategories.getValue().size() == 3
                && fromBooks.getValue() != null && fromBooks.getValue().size() == 3);
    }

    @Test
    public void tappingAChapterShowsItsFirstQuestionAndTheFirstPickCounts() {
        openChapter(0, 0);

        // Inside a chapter the create-post icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ivToolbarCreatePost).getVisibility());
        assertEquals("Ohm's Law", shown(R.id.tvName));
        assertEquals("2026-01-05 10:00:00", shown(R.id.tvDate));
        assertEquals("A 10 ohm resistor carries 2 A. What is the voltage across it?", shown(R.id.tvQuestionTitle));
        assertEquals("2 Comments", shown(R.id.tvCommentText));
        assertEquals(4, itemCount(answers()));
        assertEquals("20 V", text(row(answers(), 1), R.id.tvAnswerTitle));

        // Row 1 is the correct answer: 10 ohm times 2 A gives 20 V.
        row(answers(), 1).performClick();
        waitFor("colours", () -> colourOf(1) != null);
        assertEquals(colour(R.color.correct_color_green), (int) colourOf(1));

        // A second pick is ignored, and row 0 stays uncoloured, so only the first pick counts.
        row(answers(), 0).performClick();
        // A single idle lets any redraw from the second click run.
        waitFor("redraw", () -> true);
        assertEquals(null, colourOf(0));
    }

    @Test
    public void aRecycledAnswerRowTakesTheColoursOfItsNewAnswer() {
        openChapter(0, 0);
        // The wrong answer at row 3 is picked. A fresh holder from the same adapter is then bound
        // to position 3 and afterwards to position 0.
        row(answers(), 3).performClick();
        AnswersCustomRecyclerAdapter adapter = (AnswersCustomRecyclerAdapter) answers().getAdapter();
        AnswersCustomRecyclerAdapter.ProjectViewHolder holder = adapter.createViewHolder(answers(), 0);
        View card = ((RecyclerView.ViewHolder) holder).itemView;
        adapter.bindViewHolder(holder, 3);
        assertTrue(card.getBackground() instanceof ColorDrawable);

        adapter.bindViewHolder(holder, 0);
        // Binding to an unpicked answer must clear the background and reset the text colour, so a
        // recycled view carries no leftover state.
        assertFalse(card.getBackground() instanceof ColorDrawable);
        assertEquals(colour(R.color.text_dark), ((TextView) card.findViewById(R.id.tvAnswerTitle)).getCurrentTextColor());
    }

    @Test
    public void aWrongPickIsRedAndTheRightOptionGreen() {
        openChapter(0, 0);

        // A wrong pick colours its own row red and reveals the right option in green, while the
        // other rows stay plain.
        row(answers(), 3).performClick();
        waitFor("colours", () -> colourOf(3) != null);
        assertEquals(colour(R.color.wrong_color_red), (int) colourOf(3));
        assertEquals(colour(R.color.correct_color_green), (int) colourOf(1));
        assertEquals(null, colourOf(0));
    }

    @Test
    public void nextWrapsToTheFirstAndPreviousStopsAtTheFirst() {
        openChapter(0, 0);
        String first = shown(R.id.tvQuestionTitle);

        // Previous on the first question does nothing.
        top().findViewById(R.id.btnPrevious).performClick();
        assertEquals(first, shown(R.id.tvQuestionTitle));

        // The chapter has four questions: after three taps on next the fourth shows, and the
        // fourth tap wraps to the first.
        top().findViewById(R.id.btnNext).performClick();
        assertTrue(shown(R.id.tvQuestionTitle).contains("Conductance"));
        assertEquals("Siemens", text(row(answers(), 2), R.id.tvAnswerTitle));
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnNext).performClick();
        assertTrue(shown(R.id.tvQuestionTitle).startsWith("Power dissipated"));
        top().findViewById(R.id.btnNext).performClick();
        assertEquals(first, shown(R.id.tvQuestionTitle));

        // After wrapping, next goes to index 1 and previous returns to index 0.
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnPrevious).performClick();
        assertEquals(first, shown(R.id.tvQuestionTitle));
    }

    @Test
    public void aChapterWithoutQuestionsSaysSo() {
        // Chapter index 2 of book 0 has no questions.
        openChapter(0, 2);

        assertEquals(View.VISIBLE, top().findViewById(R.id.tvNoQuestions).getVisibility());
        assertEquals(View.GONE, top().findViewById(R.id.containerPhotoName).getVisibility());
    }

    @Test
    public void offlineTheCachedQuestionsShowWithTheirOptions() throws Exception {
        openChapter(0, 0);
        // All 14 answer rows must be stored before going offline, so that the second open can read
        // them from the cache.
        waitFor("cached answers", () -> count("SELECT COUNT(*) FROM answers") == 14);
        goOffline();

        // Opening the chapter again after goOffline relaunches the activity, which must now show
        // the questions and options from the database.
        openChapter(0, 0);
        assertEquals("A 10 ohm resistor carries 2 A. What is the voltage across it?", shown(R.id.tvQuestionTitle));
        assertEquals(4, itemCount(answers()));
        // Row 0 is wrong, so it turns red, and the right answer at row 1 turns green, which shows
        // the cached options kept which one is correct.
        row(answers(), 0).performClick();
        waitFor("colours", () -> colourOf(0) != null);
        assertEquals(colour(R.color.wrong_color_red), (int) colourOf(0));
        assertEquals(colour(R.color.correct_color_green), (int) colourOf(1));
    }

    @Test
    public void theCacheAddsAnotherChapterAndAReloadReplacesOnlyItsOwn() throws Exception {
        // Calls the API directly for category ids 11 and 12 without opening any screen.
        QuestionsViewModel viewModel = new QuestionsViewModel((android.app.Application) context);
        viewModel.callQuestionsApi(context, 11);
        // Chapter 11 brings 4 questions; once chapter 12 is added there are 20 answers in all.
        waitFor("chapter 11 cached", () -> count("SELECT COUNT(*) FROM questions") == 4);
        viewModel.callQuestionsApi(context, 12);
        waitFor("chapter 12 added", () -> count("SELECT COUNT(*) FROM answers") == 20);
        // Chapter 11's rows are marked so that a reload can be seen to replace them.
        onWorker(() -> { database().getOpenHelper().getWritableDatabase().execSQL("UPDATE questions SET text = 'stale' WHERE category_id = 11"); return null; });

        viewModel.callQuestionsApi(context, 11);
        // After reloading 11 no marked row remains and the totals are unchanged, 6 questions (4
        // plus 2) and 20 answers: chapter 11 was replaced, chapter 12 kept, and nothing
        // duplicated.
        waitFor("chapter 11 replaced and chapter 12 kept", () -> count("SELECT COUNT(*) FROM questions WHERE text = 'stale'") == 0
                && count("SELECT COUNT(*) FROM questions") == 6 && count("SELECT COUNT(*) FROM answers") == 20);
    }

    @Test
    public void aSavedIndexPastTheListShowsNoQuestionUntilNextWrapsToTheFirst() throws Exception {
        // A stored token means a comments tap would normally start an activity, so the null check
        // below comes from no question being shown rather than from being logged out.
        new SharedPrefsManager(context).setStringValue("USER_TOKEN", "token");
        // Index 9 for chapter 11 lies past the end of its four questions.
        onWorker(() -> { database().saveQuestionDao().insert(new SaveQuestionModel(11, 9)); return null; });
        activity = launch();
        tap(list(), 0);
        // Book 0 and then its chapter 0, which is the chapter with id 11.
        tap(list(), 0);

        top().findViewById(R.id.containerComments).performClick();
        // With no question on screen, tapping comments starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Previous and then next are repeated inside the poll until a title appears; next from the
        // out-of-range index wraps to the first question.
        waitFor("next", () -> {
            top().findViewById(R.id.btnPrevious).performClick();
            top().findViewById(R.id.btnNext).performClick();
            return shown(R.id.tvQuestionTitle).length() > 0;
        });
        assertEquals("A 10 ohm resistor carries 2 A. What is the voltage across it?", shown(R.id.tvQuestionTitle));
    }

    @Test
    public void reopeningAChapterResumesAtTheQuestionLeft() {
        openChapter(0, 0);
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnNext).performClick();
        // Back on a question asks for confirmation; OK saves the current index and returns to the
        // chapters.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_okBtn).performClick();
        // After two taps on next the saved index is 2.
        waitFor("saved index", () -> count("SELECT question_number FROM saved_questions WHERE chapter_id = 11") == 2);

        // Reopening chapter 0 resumes at saved index 2, the third question.
        tap(list(), 0);
        waitFor("question", () -> shown(R.id.tvQuestionTitle).length() > 0);
        assertTrue(shown(R.id.tvQuestionTitle).startsWith("Doubling the resistance"));
    }

    @Test
    public void backOnAQuestionAsksBeforeLeaving() {
        openChapter(0, 0);

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and keeps the quiz open.
        dialog.findViewById(R.id.customDialog_cancel).performClick();
        waitFor("dialog closed", () -> !dialog.isShowing());
        assertTrue(currentFragment() instanceof QuestionsListFragment);

        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // OK returns to the chapters, where the create-post icon shows again.
        again.findViewById(R.id.customDialog_okBtn).performClick();
        waitFor("chapters", () -> currentFragment() instanceof ChaptersFragment);
        assertFalse(again.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivToolbarCreatePost).getVisibility());
    }

    private Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentContainer);
    }
}
