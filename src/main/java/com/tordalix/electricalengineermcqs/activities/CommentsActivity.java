/*
 * Shows the comments for one question and lets the user post a new one. onCreate binds the views,
 * reads the question id from the launching intent and asks CommentsViewModel to load comments,
 * whose LiveData result replaces the list and adapter. Posting goes straight through a Retrofit
 * call, and on a status of 1 the new comment is inserted at the top of the held list without
 * reloading. isCommentSent and commentsModelList are shared by the send path and onBackPressed,
 * which broadcasts the question id and list size after a post.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.adapters.CommentsRecyclerAdapter;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;
import com.tordalix.electricalengineermcqs.models.comments.CommentsModel;
import com.tordalix.electricalengineermcqs.models.comments.CommentsResponse;
import com.tordalix.electricalengineermcqs.models.login.User;
import com.tordalix.electricalengineermcqs.viewmodels.CommentsViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsActivity extends AppCompatActivity {

    private static final String TAG = "CommentsActivity";
    @BindView(R.id.rvComments)
    RecyclerView rvComments;

    @BindView(R.id.containerCommentPost)
    ConstraintLayout containerCommentPost;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.ivSendComment)
    ImageView ivSendComment;
    @BindView(R.id.custom_toolbar)
    View customToolbar;
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;


    private CommentsViewModel commentsViewModel;
    private CommentsRecyclerAdapter commentsRecyclerAdapter;

    /**
     * Holders for views inside the included toolbar and progress layouts; their fields stay null
     * until initialize binds them against customToolbar and progress_bar_view.
     */
    IncludeLayoutToolbar includeLayoutToolbar = new IncludeLayoutToolbar();
    IncludedLayout includedLayout_progressbar = new IncludedLayout();

    /**
     * -1 means no question id was passed, and sending a comment is blocked while it stays -1.
     */
    private int questionId = -1;
    /**
     * The same list object the adapter shows, so inserting into it and notifying the adapter
     * updates the screen; null until the first comments response arrives.
     */
    private List<CommentsModel> commentsModelList;

    private SharedPrefsManager sharedPrefsManager;

    /**
     * Set only after a successful post, and tells onBackPressed whether to broadcast.
     */
    private boolean isCommentSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        // Order matters: initialize binds the views and creates the view model, which the
        // listeners and observers below both use.
        initialize();
        addEventListener();
        addObserver();
    }

    private void initialize() {
        // The activity must be bound first, because customToolbar and progress_bar_view are the
        // roots for the two holder bindings on the next lines.
        ButterKnife.bind(this);
        ButterKnife.bind(includeLayoutToolbar, customToolbar);
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);
        sharedPrefsManager = new SharedPrefsManager(this);
        commentsViewModel = ViewModelProviders.of(this).get(CommentsViewModel.class);
        Intent intent = getIntent();
        // Without a question_id extra no comments are requested and questionId stays -1.
        if(intent != null && intent.hasExtra("question_id")) {
            questionId = intent.getIntExtra("question_id", -1);
            Log.d(TAG, "QuestionId: "+questionId);
            commentsViewModel.callCommentsApi(this, questionId);
        }
        setToolbar();
    }

    private void addEventListener() {
        includeLayoutToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the call when no question id is known or the box is empty; text made only
                // of spaces is still sent.
                if(questionId != -1 && !etComment.getEditableText().toString().equalsIgnoreCase("")) {
                    callSendCommentApi(etComment.getEditableText().toString(), String.valueOf(questionId));
                }
            }
        });
    }

    private void setAdapter(List<CommentsModel> commentsModelList) {

        rvComments.setLayoutManager(new LinearLayoutManager(rvComments.getContext()));
        rvComments.addItemDecoration(new DividerItemDecoration(rvComments.getContext(), RecyclerView.VERTICAL));
        commentsRecyclerAdapter = new CommentsRecyclerAdapter(this, commentsModelList);
        rvComments.setAdapter(commentsRecyclerAdapter);

    }

    private void setToolbar() {
        includeLayoutToolbar.tvToolbarHeading.setText(getResources().getString(R.string.post_comment));
        includeLayoutToolbar.ivToolbarBack.setVisibility(View.VISIBLE);
    }

    private void showProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
        includedLayout_progressbar.progressBar.start();
    }

    private void hideProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.GONE);
    }

    /**
     * Posts the comment asynchronously; on Android, Retrofit's enqueue delivers onResponse or
     * onFailure on the main thread, so views can be touched in them.
     */
    private void callSendCommentApi(String text, String questionId) {

        showProgressbar();

        RetroApiInterface retroApiInterface = RetrofitManager.getInstance().create(RetroApiInterface.class);
        Call<JsonObject> call = retroApiInterface.addComment(getParamsMapForComments(text, questionId));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                hideProgressbar();

                 // A non-2xx reply or an empty body only hides the progress bar; nothing else
                 // changes.
                 if(response.isSuccessful() && response.body() != null) {

                     // Stays 0 when the body has no status key, so such a reply counts as not
                     // posted; a body of {"status":1} gives 1 and takes the success branch.
                     int statusCode = 0;
                     if(response.body().has("status")){

                         JsonElement jsonElement = response.body().get("status");
                         statusCode = jsonElement.getAsInt();
                     }

                     if(statusCode == 1) {
                         //success
                         etComment.setText("");
                         isCommentSent = true;
                         Toast.makeText(CommentsActivity.this, "Comment posted successfully",
                                 Toast.LENGTH_SHORT).show();

                         updateCommentsList(text, questionId);

                     }
                 }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                hideProgressbar();
                Toast.makeText(CommentsActivity.this, "Unable to connect to server. Please check your network and try again later",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the form fields for addComment; user_id comes from shared preferences and is an empty
     * string when no user is stored.
     */
    private Map<String, String> getParamsMapForComments(String text, String questionId) {
        Map<String, String> map = new HashMap<>();
        map.put("text", text);
        map.put("user_id", sharedPrefsManager.getStringValue(
                "user_id", ""));
        Log.d(TAG, "QuestionId: "+questionId);
        map.put("question_id", questionId);
        return map;
    }

    /**
     * Does nothing before the first comments response, since there is no list yet to insert into.
     */
    private void updateCommentsList(String text, String questionId) {
        if(commentsModelList != null) {
            String userId = sharedPrefsManager.getStringValue("user_id", "");
            // Only the user id, the value 1, the text, the question id and the user are filled;
            // the other string fields are empty.
            CommentsModel commentsModel = new CommentsModel("","", userId, "", "", 1,text,
                    questionId, getUserModel());
            // Index 0 puts the new comment at the top, and notifyDataSetChanged redraws the whole
            // list.
            commentsModelList.add(0, commentsModel);
            if(commentsRecyclerAdapter != null) {
                commentsRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The broadcast goes out only after a successful post with a loaded list, carrying the
        // question id and list size, so 4 loaded comments plus one post give broadcast_param 5.
        if(isCommentSent) {
            if (commentsModelList != null) {
                int size = commentsModelList.size();
                Intent broadcast = new Intent("broadcast_update_questions_listing");
                broadcast.putExtra("questionId", questionId);
                broadcast.putExtra("broadcast_param", size);
                sendBroadcast(broadcast);
            }
        }


        // finish runs in every case, so the activity closes whether or not a broadcast went out.
        finish();
    }

    static class IncludeLayoutToolbar {

        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.ivToolbarBack)
        ImageView ivToolbarBack;
        @BindView(R.id.tvToolbarHeading)
        TextView tvToolbarHeading;
        @BindView(R.id.ivToolbarCreatePost)
        ImageView ivToolbarCreatePost;

    }

    static class IncludedLayout {
        @BindView(R.id.rl_pb_parent)
        RelativeLayout pbar;
        @BindView(R.id.progressBar)
        ProgressView progressBar;

        IncludedLayout(){}

    }

    /**
     * Rebuilds the current user from stored preferences; returns null when no user id is stored,
     * and a missing name, email or token comes back as an empty string.
     */
    private User getUserModel() {
        User user = null;

        String userId = sharedPrefsManager.getStringValue("user_id", "");
        String userName = sharedPrefsManager.getStringValue("user_name", "");
        String apiToken = sharedPrefsManager.getStringValue("USER_TOKEN", "");
        String userEmail = sharedPrefsManager.getStringValue("USER_EMAIL", "");

        if(!userId.equalsIgnoreCase("")) {
            user = new User(userId, userName, userEmail, apiToken);
        }

        return user;
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they receive updates only while it
     * is started and are removed when it is destroyed.
     */
    private void addObserver() {

        //Add observer for the loading state.
        commentsViewModel.getIsLoadingAPI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {


                if(isLoading) {
                    hideProgressbar();

                } else {
                    showProgressbar();

                }
            }
        });

        //Add observer for loading the comments.
        commentsViewModel.getCommentsLive().observe(this, new Observer<CommentsResponse>() {
            @Override
            public void onChanged(CommentsResponse commentsResponse) {


                // Each non-null response replaces the held list with its data and builds a fresh
                // adapter, so a later local insert goes into the newest list.
                if(commentsResponse != null) {

                    commentsModelList = commentsResponse.getData();
                    setAdapter(commentsModelList);
                }

            }
        });
    }
}
