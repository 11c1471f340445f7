/*
 * Hosts the app's screens as fragments stacked in one container. The books list is added at first
 * creation, and later screens go on top through addFragment and the back stack. The toolbar's
 * views are reached through a shared holder that is bound in onCreate, so every toolbar method
 * needs onCreate to have run. A back-stack listener resets the toolbar when the stack empties, and
 * Back is routed to the question screen's exit dialog while that fragment is on top.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.fragments.BooksFragment;
import com.tordalix.electricalengineermcqs.fragments.ChaptersFragment;
import com.tordalix.electricalengineermcqs.fragments.QuestionsListFragment;

/**
 * The start screen. It hosts the books, chapters and questions fragments in one container under
 * its toolbar.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.custom_toolbar)
    View customToolbar;

    /**
     * The toolbar include is the one LoginActivity binds, so its holder is reused.
     */
    LoginActivity.IncludeLayoutToolbar includeLayoutToolbar = new LoginActivity.IncludeLayoutToolbar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // This bind must follow the one above: the activity bind fills customToolbar, which is the
        // view this holder is bound against.
        ButterKnife.bind(includeLayoutToolbar, customToolbar);

        setToolbarTitle(getString(R.string.app_name));
        addEventListener();
        // This is skipped on recreation because the FragmentManager restores its own fragments;
        // adding again would stack a second books list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragmentContainer, new BooksFragment(), "BooksFragment")
                    .commit();
        }
    }

    private void addEventListener() {
        includeLayoutToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        includeLayoutToolbar.ivToolbarCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CreatePostActivity.class);
                // The book id is read from a static field of ChaptersFragment at the moment of the
                // click.
                intent.putExtra("BOOK_ID", ChaptersFragment.SELECTED_BOOK);
                startActivity(intent);
            }
        });
        // Back to the books list: the toolbar shows the app again, without the create-post icon.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // This runs only when the stack is empty and the books list alone shows. Popping
                // from questions back to chapters leaves the toolbar as it is.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    hideCreatePost();
                    setToolbarTitle(getString(R.string.app_name));
                }
            }
        });
    }

    /**
     * Adds the fragment on top of the container's content, on the back stack.
     */
    public void addFragment(int id, final Fragment fragment, String tag, String backStackTag) {
        // add, rather than replace, keeps the screen below alive in the container. That screen
        // shows again when this transaction is popped.
        getSupportFragmentManager().beginTransaction().add(id, fragment, tag)
                .setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left)
                .addToBackStack(backStackTag)
                .commit();
    }

    public void showCreatePost() {
        includeLayoutToolbar.ivToolbarCreatePost.setVisibility(View.VISIBLE);
    }

    public void hideCreatePost() {
        includeLayoutToolbar.ivToolbarCreatePost.setVisibility(View.GONE);
    }

    public void setToolbarTitle(String title) {
        includeLayoutToolbar.tvToolbarHeading.setText(title);
    }

    /**
     * On the question screen Back asks before leaving the quiz.
     */
    @Override
    public void onBackPressed() {
        // findFragmentById returns the fragment most recently added to the container, which is the
        // top screen of this stack.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fl_fragmentContainer);
        if (top instanceof QuestionsListFragment) {
            ((QuestionsListFragment) top).showCustomDialogForExit(this, "",
                    getString(R.string.leave_quiz), 2, 1);
        } else {
            // Otherwise the default handling pops the back stack, or finishes the activity when
            // the stack is empty.
            super.onBackPressed();
        }
    }
}
