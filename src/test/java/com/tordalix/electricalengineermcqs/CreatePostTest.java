/*
 * Drives CreatePostActivity, opened from the chapters of the second book. It covers revealing
 * answer rows, the input checks and a successful post, then confirms the new question appears in
 * its chapter with the ticked answer counted as correct. The helpers wrap view lookups by id. send
 * clears toasts first, so its return value is the toast raised by that click alone.
 */
package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.activities.CreatePostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Posting a question from the chapters screen.
 */
public class CreatePostTest extends AppTestBase {

    private CreatePostActivity post;

    /** Opens the form from the chapters of the second book, once its chapters are in the spinner. */
    private void openForm() {
        activity = launch();
        // Book index 1 has two chapters, and the form receives that book's id as the string "2".
        tap(list(), 1);
        waitFor("chapters", () -> itemCount(list()) == 2);
        activity.findViewById(R.id.ivToolbarCreatePost).performClick();
        assertEquals("2", shadowOf(activity).peekNextStartedActivity().getStringExtra("BOOK_ID"));
        post = follow(activity, CreatePostActivity.class).get();
        Spinner spinner = post.findViewById(R.id.spnCategorySpinner);
        // Chapters reach the spinner asynchronously, and both must be loaded before one can be
        // selected.
        waitFor("chapters in the spinner", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, post.findViewById(R.id.containerPostQuestionFields).getVisibility());
    }

    private void type(int id, String text) {
        ((EditText) post.findViewById(id)).setText(text);
    }

    private void click(int id) {
        post.findViewById(id).performClick();
    }

    private String send() {
        ShadowToast.reset();
        click(R.id.ivToolbarCreatePost);
        return lastToast();
    }

    private boolean ticked(int id) {
        // A tick is detected by the drawable's source resource id, so only ic_green_tick counts as
        // selected.
        return shadowOf(((ImageView) post.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.ic_green_tick;
    }

    @Test
    public void aPostedQuestionIsListedInItsChapter() {
        openForm();
        Spinner spinner = post.findViewById(R.id.spnCategorySpinner);
        // Position 1 is the second chapter, which is the row tapped again at the end.
        spinner.setSelection(1);
        waitFor("selection", () -> spinner.getSelectedItemPosition() == 1);

        // The form starts with one answer row and each tap reveals one more, so three taps reach
        // four rows and a fourth tap is refused with a toast.
        click(R.id.clAddAnotherOption);
        assertEquals(View.VISIBLE, post.findViewById(R.id.rlAnswer2Container).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.rlAnswer3Container).getVisibility());
        click(R.id.clAddAnotherOption);
        click(R.id.clAddAnotherOption);
        assertEquals(View.VISIBLE, post.findViewById(R.id.rlAnswer4Container).getVisibility());
        click(R.id.clAddAnotherOption);
        assertEquals("Only four answers can be added", lastToast());

        type(R.id.etQuestionTitle, "The turns ratio of a 230 V to 23 V transformer is:");
        type(R.id.etAnswer1, "1:10");
        type(R.id.etAnswer2, "10:1");
        type(R.id.etAnswer3, "100:1");
        // Tapping answer 2's image ticks it as the correct option.
        click(R.id.ivAnswer2Image);
        send();
        waitFor("posted", post::isFinishing);
        assertEquals("Question created successfully", lastToast());

        // Back on the chapters list, row 1 is the chapter chosen in the spinner.
        tap(list(), 1);
        waitFor("questions", () -> shown(R.id.tvQuestionTitle).length() > 0);
        // One tap on next reaches the new question.
        top().findViewById(R.id.btnNext).performClick();
        assertEquals("The turns ratio of a 230 V to 23 V transformer is:", shown(R.id.tvQuestionTitle));
        RecyclerView answers = top().findViewById(R.id.rvAnswers);
        assertEquals(3, itemCount(answers));
        // Row 1 holds the ticked "10:1", so picking it colours the row green.
        row(answers, 1).performClick();
        assertEquals(activity.getResources().getColor(R.color.correct_color_green),
                ((ColorDrawable) row(answers, 1).getBackground()).getColor());
    }

    @Test
    public void theChecksAndTheOneTickRule() {
        openForm();
        // Two taps give three answer rows, the minimum the form accepts.
        click(R.id.clAddAnotherOption);
        click(R.id.clAddAnotherOption);
        type(R.id.etAnswer1, "A");
        type(R.id.etAnswer2, "B");
        // The answer-count check runs before the title check, so two filled answers fail first
        // even though the title is empty.
        assertEquals("You must add at least three answer options", send());
        type(R.id.etAnswer3, "C");
        assertEquals("Question field cannot be empty", send());
        type(R.id.etQuestionTitle, "Which one?");

        // Ticking answer 3 after answer 1 moves the single tick, and tapping answer 3 again clears
        // it, leaving no tick.
        click(R.id.ivAnswer1Image);
        click(R.id.ivAnswer3Image);
        assertTrue(ticked(R.id.ivAnswer3Image));
        assertFalse(ticked(R.id.ivAnswer1Image));
        click(R.id.ivAnswer3Image);
        assertFalse(ticked(R.id.ivAnswer3Image));
        // With no tick the form refuses to send and stays open.
        assertEquals("At least one option should be selected", send());
        assertFalse(post.isFinishing());
    }
}
