package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.fragments.ChaptersFragment;
import com.tordalix.electricalengineermcqs.fragments.QuestionsListFragment;
import com.tordalix.electricalengineermcqs.viewmodels.QuestionsViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 2 to 5: chapters, questions, resume and leaving a quiz, from MainActivity.
 */
public class QuizTest extends AppTestBase {

    private RecyclerView answers() {
        return top().findViewById(R.id.rvAnswers);
    }

    private Integer colourOf(int option) {
        Drawable background = row(answers(), option).getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : null;
    }

    private int colour(int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void tappingABookListsItsChapters() {
        activity = launch();
        tap(list(), 0);
        waitFor("chapters", () -> itemCount(list()) == 3);

        assertEquals("Circuit Theory", ((TextView) activity.findViewById(R.id.tvToolbarHeading)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivToolbarCreatePost).getVisibility());
        assertEquals("Kirchhoff's Laws", text(row(list(), 1), R.id.tvChapterName));
    }

    @Test
    public void tappingAChapterShowsItsFirstQuestionAndTheFirstPickCounts() {
        openChapter(0, 0);

        assertEquals(View.GONE, activity.findViewById(R.id.ivToolbarCreatePost).getVisibility());
        assertEquals("Ohm's Law", shown(R.id.tvName));
        assertEquals("2026-01-05 10:00:00", shown(R.id.tvDate));
        assertEquals("A 10 ohm resistor carries 2 A. What is the voltage across it?", shown(R.id.tvQuestionTitle));
        assertEquals("2 Comments", shown(R.id.tvCommentText));
        assertEquals(4, itemCount(answers()));
        assertEquals("20 V", text(row(answers(), 1), R.id.tvAnswerTitle));

        row(answers(), 1).performClick();
        waitFor("colours", () -> colourOf(1) != null);
        assertEquals(colour(R.color.correct_color_green), (int) colourOf(1));

        row(answers(), 0).performClick();
        waitFor("redraw", () -> true);
        assertEquals(null, colourOf(0));
    }

    @Test
    public void aWrongPickIsRedAndTheRightOptionGreen() {
        openChapter(0, 0);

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

        top().findViewById(R.id.btnPrevious).performClick();
        assertEquals(first, shown(R.id.tvQuestionTitle));

        top().findViewById(R.id.btnNext).performClick();
        assertTrue(shown(R.id.tvQuestionTitle).contains("Conductance"));
        assertEquals("Siemens", text(row(answers(), 2), R.id.tvAnswerTitle));
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnNext).performClick();
        assertTrue(shown(R.id.tvQuestionTitle).startsWith("Power dissipated"));
        top().findViewById(R.id.btnNext).performClick();
        assertEquals(first, shown(R.id.tvQuestionTitle));

        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnPrevious).performClick();
        assertEquals(first, shown(R.id.tvQuestionTitle));
    }

    @Test
    public void aChapterWithoutQuestionsSaysSo() {
        openChapter(0, 2);

        assertEquals(View.VISIBLE, top().findViewById(R.id.tvNoQuestions).getVisibility());
        assertEquals(View.GONE, top().findViewById(R.id.containerPhotoName).getVisibility());
    }

    @Test
    public void offlineTheCachedQuestionsShowWithTheirOptions() throws Exception {
        openChapter(0, 0);
        waitFor("cached answers", () -> count("SELECT COUNT(*) FROM answers") == 14);
        goOffline();

        openChapter(0, 0);
        assertEquals("A 10 ohm resistor carries 2 A. What is the voltage across it?", shown(R.id.tvQuestionTitle));
        assertEquals(4, itemCount(answers()));
        row(answers(), 0).performClick();
        waitFor("colours", () -> colourOf(0) != null);
        assertEquals(colour(R.color.wrong_color_red), (int) colourOf(0));
        assertEquals(colour(R.color.correct_color_green), (int) colourOf(1));
    }

    @Test
    public void theCacheAddsAnotherChapterAndReplacesEverythingOnAReload() {
        QuestionsViewModel viewModel = new QuestionsViewModel((android.app.Application) context);
        viewModel.callQuizCategoriesApi(context, 11);
        waitFor("chapter 11 cached", () -> count("SELECT COUNT(*) FROM questions") == 4);
        viewModel.callQuizCategoriesApi(context, 12);
        waitFor("chapter 12 added", () -> count("SELECT COUNT(*) FROM questions") == 6);

        viewModel.callQuizCategoriesApi(context, 11);
        waitFor("chapter 11 replacing all", () -> count("SELECT COUNT(*) FROM questions WHERE category_id = 12") == 0
                && count("SELECT COUNT(*) FROM questions") == 4 && count("SELECT COUNT(*) FROM answers") == 14);
    }

    @Test
    public void reopeningAChapterResumesAtTheQuestionLeft() {
        openChapter(0, 0);
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnNext).performClick();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_okBtn).performClick();
        waitFor("saved index", () -> count("SELECT question_number FROM saved_questions WHERE chapter_id = 11") == 2);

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
        dialog.findViewById(R.id.customDialog_cancel).performClick();
        waitFor("dialog closed", () -> !dialog.isShowing());
        assertTrue(currentFragment() instanceof QuestionsListFragment);

        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.customDialog_okBtn).performClick();
        waitFor("chapters", () -> currentFragment() instanceof ChaptersFragment);
        assertFalse(again.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivToolbarCreatePost).getVisibility());
    }

    private Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentContainer);
    }
}
