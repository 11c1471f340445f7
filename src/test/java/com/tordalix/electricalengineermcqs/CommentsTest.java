/*
 * Exercises the comments screen for a user whose login is written straight into preferences, and
 * the broadcast that updates a question's comment count. The first test walks from question to
 * comments, posts a comment and goes back, checking the list and the count text. The second test
 * sends count broadcasts for a question id that is not in the chapter and for one that is.
 */
package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.activities.CommentsActivity;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The comments of the question on screen, for a logged-in user.
 */
public class CommentsTest extends AppTestBase {

    @Before
    public void logIn() {
        // Writing the token and user fields directly skips the login screen; the posted comment
        // later shows this user_name.
        SharedPrefsManager prefs = new SharedPrefsManager(context);
        prefs.setStringValue("USER_TOKEN", "token");
        prefs.setStringValue("user_id", "2");
        prefs.setStringValue("user_name", "Nikola Faraday");
    }

    private int commentCount() {
        // The count text starts with the number, so "2 Comments" parses to 2.
        return Integer.parseInt(shown(R.id.tvCommentText).split(" ")[0]);
    }

    @Test
    public void postingACommentListsItOnTopAndUpdatesTheCount() {
        openChapter(0, 0);
        // Two taps on next reach the third question, whose id the check below expects to be 103.
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnNext).performClick();
        int before = commentCount();
        top().findViewById(R.id.containerComments).performClick();
        Intent opened = shadowOf(activity).peekNextStartedActivity();
        assertEquals(103, opened.getIntExtra("question_id", -1));
        // Pausing and stopping MainActivity puts it in the background, so restart and resume at
        // the end replay the return from comments.
        main.pause().stop();
        CommentsActivity comments = follow(activity, CommentsActivity.class).get();
        RecyclerView list = comments.findViewById(R.id.rvComments);
        // The comments list should hold as many rows as the question's count; its last row is then
        // checked by author.
        waitFor("comments", () -> itemCount(list) == before);
        assertEquals("Ada Volta", text(row(list, before - 1), R.id.tvCommentName));

        // Sending with an empty box must not show the progress overlay.
        comments.findViewById(R.id.ivSendComment).performClick();
        assertEquals(View.GONE, comments.findViewById(R.id.rl_pb_parent).getVisibility());

        EditText box = comments.findViewById(R.id.etComment);
        box.setText("Ohm's law holds for linear resistors.");
        comments.findViewById(R.id.ivSendComment).performClick();
        // The post reply is asynchronous, and its toast marks completion.
        waitFor("posted", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Comment posted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", box.getText().toString());
        // The new comment is inserted at index 0, so the count rises by exactly one and the box is
        // cleared.
        assertEquals(before + 1, itemCount(list));
        assertEquals("Ohm's law holds for linear resistors.", text(row(list, 0), R.id.tvCommentText));
        assertEquals("Nikola Faraday", text(row(list, 0), R.id.tvCommentName));

        comments.onBackPressed();
        assertTrue(comments.isFinishing());
        main.restart().resume();
        // The question screen shows the new count only after coming back to the foreground.
        waitFor("new count", () -> commentCount() == before + 1);
    }

    @Test
    public void aCountBroadcastChangesOnlyTheQuestionOnScreen() {
        openChapter(0, 0);
        int before = commentCount();

        // 999 is not a question in this chapter, so the shown count must not change.
        sendCount(999, 7);
        assertEquals(before, countAfterNextAndPrevious());
        // 101 is the first question's id, so its count becomes 7.
        sendCount(101, 7);
        assertEquals(7, countAfterNextAndPrevious());
    }

    private void sendCount(int questionId, int count) {
        Intent broadcast = new Intent("broadcast_update_questions_listing");
        broadcast.putExtra("questionId", questionId);
        broadcast.putExtra("broadcast_param", count);
        context.sendBroadcast(broadcast);
        // The always-true condition just idles the main looper once, so the receiver runs.
        waitFor("broadcast", () -> true);
    }

    private int countAfterNextAndPrevious() {
        // Next followed by previous rebinds the current question, so the text shows the stored
        // count rather than the old view.
        top().findViewById(R.id.btnNext).performClick();
        top().findViewById(R.id.btnPrevious).performClick();
        return commentCount();
    }
}
