/*
 * Shows one multiple-choice question of a chapter at a time, and lets the user step through the
 * chapter's questions, pick one answer per question and open that question's comments. On view
 * creation it first reads the saved question index for the chapter. Each time that index arrives,
 * it shows the progress bar and loads the questions: from the local repository when neither Wi-Fi
 * nor mobile data is connected, otherwise through the view model's API call. Both loaders fill
 * questionsList and totalQuestionsCount and show the question at currentQuestionNumber through
 * populateUI, and Next and Previous then move that index. onStop saves the index back, and a
 * broadcast receiver registered in onResume keeps the shown question's comment count current.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.ProjectNavigator;
import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.activities.CommentsActivity;
import com.tordalix.electricalengineermcqs.activities.LoginActivity;
import com.tordalix.electricalengineermcqs.activities.MainActivity;
import com.tordalix.electricalengineermcqs.adapters.AnswersCustomRecyclerAdapter;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;
import com.tordalix.electricalengineermcqs.models.SaveQuestionModel;
import com.tordalix.electricalengineermcqs.models.comments.CommentsModel;
import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;
import com.tordalix.electricalengineermcqs.models.questions.QuestionDatum;
import com.tordalix.electricalengineermcqs.models.questions.QuestionModel;
import com.tordalix.electricalengineermcqs.respositories.QuestionsRepository;
import com.tordalix.electricalengineermcqs.respositories.SaveQuestionRepository;
import com.tordalix.electricalengineermcqs.viewmodels.QuestionsViewModel;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives answer taps through onAnswerItemClick, because setAdapter passes this fragment to each
 * new AnswersCustomRecyclerAdapter as its listener.
 */
public class QuestionsListFragment extends Fragment implements AnswersCustomRecyclerAdapter.AnswerClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Together with ARG_PARAM1 above, these are the Bundle keys: ARG_PARAM1 carries the chapter id
     * and ARG_PARAM2 the chapter name, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tvQuestionTitle)
    TextView tvQuestionTitle;

    @BindView(R.id.rvAnswers)
    RecyclerView rvAnswers;

    /**
     * Root of the included progress layout; onCreateView binds IncludedLayout to it, so pbar and
     * progressBar are looked up inside this view.
     */
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.containerPhotoName)
    LinearLayout containerPhotoName;

    @BindView(R.id.ivNotificationImage)
    ImageView ivNotificationImage;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvNoQuestions)
    TextView tvNoQuestions;

    @BindView(R.id.containerButton)
    LinearLayout containerButton;

    @BindView(R.id.btnPrevious)
    Button btnPrevious;

    @BindView(R.id.containerComments)
    LinearLayout containerComments;

    @BindView(R.id.tvCommentText)
    TextView tvCommentText;

    /**
     * Its fields stay null until the second ButterKnife.bind in onCreateView, so showProgressbar
     * and hideProgressbar must not run before that.
     */
    IncludedLayout includedLayout_progressbar = new IncludedLayout();

    /**
     * Used as the category id when loading questions and as the key when the last seen index is
     * saved and read.
     */
    private int chapterId;
    private String chapterName;

    private QuestionsViewModel questionsViewModel;
    private QuestionsRepository questionsRepository;
    private SaveQuestionRepository saveQuestionRepository;

    private SharedPrefsManager sharedPrefsManager;

    private QuestionDatum localQuestionDatum;
    /**
     * The question last passed to populateUI; the comments click and the broadcast receiver both
     * read it, and it is null until a question is shown.
     */
    private QuestionModel questionModel;
    private List<AnswerModel> answerModels;

    private AnswersCustomRecyclerAdapter answersCustomRecyclerAdapter;
    /**
     * Replaced as a whole by each delivery from either the database or the API, never merged.
     */
    private List<QuestionModel> questionsList;

    private static final String TAG = "QuestionsListFragment";
    /**
     * Static, so every instance of this fragment shares it: populateUI resets it to false for each
     * new question and the first answer tap sets it to true.
     */
    public static boolean IS_ANSWER_CLICKED;

    /**
     * Stays -1 until a non-empty list arrives and then equals that list's size; the Next and
     * Previous bounds depend on it.
     */
    private int totalQuestionsCount = -1;                              // To keep check of total questions count
    /**
     * Zero-based index into questionsList, overwritten by the saved index when that is read, and
     * written back in onStop.
     */
    private int currentQuestionNumber = 0;                             // To keep check of move forward/back into questions list
    /**
     * Lets only the first answer tap per question take effect; populateUI clears it.
     */
    private boolean onceClicked = false;
    private int lastSeenQuestionNumber = 0;

    private String mParam1;
    private String mParam2;

    private CallQuestionsListingBroadcast callQuestionsListingBroadcast;

    public QuestionsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment QuestionsListFragment.
     */
    public static QuestionsListFragment newInstance(int chapterId, String chapterName) {
        // Arguments are kept when the fragment is recreated, which is why onCreate reads the
        // chapter values from them.
        QuestionsListFragment fragment = new QuestionsListFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_PARAM1, chapterId);
        args.putString(ARG_PARAM2, chapterName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments chapterId stays 0 and chapterName null, and populateUI then leaves
        // tvName untouched.
        if (getArguments() != null) {

            chapterId = getArguments().getInt(ARG_PARAM1);
            chapterName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_questions_list, container, false);
        // The fragment must be bound first, because the second bind looks up views inside
        // progress_bar_view, which this first bind sets.
        ButterKnife.bind(this, view);
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);

        // initialize starts loading through the saved-index observer, addEventListener wires the
        // buttons and addObserver listens for API results; all three run on every view creation.
        initialize();
        addEventListener();
        addObserver();

        return view;
    }


    private void initialize() {
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        questionsViewModel = ViewModelProviders.of(this).get(QuestionsViewModel.class);
        questionsRepository = new QuestionsRepository(getActivity());
        saveQuestionRepository = new SaveQuestionRepository(getActivity());
        callQuestionsListingBroadcast = new CallQuestionsListingBroadcast();

        // Loading starts only inside this observer, so questions are fetched after the saved index
        // is known and the first question shown is the one last seen.
        saveQuestionDatabaseObserver(chapterId);

        rvAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Inside MainActivity, hides its create-post control and shows the chapter name as the
        // title; showCustomDialogForExit brings the control back.
        if (getActivity() != null && getActivity() instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.hideCreatePost();
            mainActivity.setToolbarTitle(chapterName);
        }
    }

    /**
     * Offline path: observes the stored questions for the category and shows the one at
     * currentQuestionNumber, or shows the no-questions text when the list is null or empty.
     */
    private void questionsDatabaseObserver(int categoryId){
        questionsRepository.getQuestionsByCategoryId(categoryId).observe(QuestionsListFragment.this, new Observer<List<QuestionModel>>() {
            @Override
            public void onChanged(List<QuestionModel> questionModels) {
                if (questionModels != null){
                    if (questionModels.size() > 0){
                        hideProgressbar();
                        tvNoQuestions.setVisibility(View.GONE);

                        questionsList = questionModels;
                        totalQuestionsCount = questionsList.size();
                        // When the saved index is beyond the list, for example index 7 with 5
                        // questions, nothing new is shown until Next wraps to 0.
                        if (questionsList.size() > currentQuestionNumber){
                            QuestionModel localQuestionModel = questionsList.get(currentQuestionNumber);
                            if (localQuestionModel != null){
                                populateUI(localQuestionModel);
                            }
                        }
                    }
                    else{
                        hideProgressbar();
                        containerPhotoName.setVisibility(View.GONE);
                        tvNoQuestions.setVisibility(View.VISIBLE);
                    }
                } else{
                    hideProgressbar();
                    containerPhotoName.setVisibility(View.GONE);
                    tvNoQuestions.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Next and Previous act only once questionsList holds at least one question, and each move
     * goes through populateUI, which resets the answer state.
     */
    private void addEventListener() {

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if list contain data or not?
                if (questionsList != null && questionsList.size() > 0) {
                    // Next wraps around. With 5 questions, index 4 (or a saved index past the
                    // list) goes back to 0.
                    if (currentQuestionNumber < totalQuestionsCount - 1) {
                        currentQuestionNumber = currentQuestionNumber + 1;
                        populateUI(questionsList.get(currentQuestionNumber));
                    } else {
                        // Wrap around to the first question
                        currentQuestionNumber = 0;
                        populateUI(questionsList.get(currentQuestionNumber));
                    }
                }
            }
        });

        // Previous stops at index 0 and does not wrap, nor move from a saved index past the list.
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if list contain data or not?
                if (questionsList != null && questionsList.size() > 0) {
                    // Check for per current question number
                    if (currentQuestionNumber > 0 && currentQuestionNumber <= totalQuestionsCount){
                        currentQuestionNumber = currentQuestionNumber - 1;
                        populateUI(questionsList.get(currentQuestionNumber));
                    }
                }
            }
        });

        containerComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty token means the user is not logged in. The comments screen opens only
                // with a non-empty token, for the question last passed to populateUI, if any.
                String token = sharedPrefsManager.getStringValue("USER_TOKEN", "");
                if (!token.equalsIgnoreCase("")){
                    if (questionModel == null)
                        return;
                    // Open comments screen
                    int questionId = questionModel.getId();

                    Intent intent = new Intent(getActivity(), CommentsActivity.class);
                    intent.putExtra("question_id", questionId);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getActivity(), "You must be logged in to post a comment", Toast.LENGTH_SHORT).show();
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }


            }
        });
    }

    /**
     * Remembers the question in questionModel, fills the name, date and text (rendered as HTML
     * when getIsHtml() is 1), builds a fresh adapter for its options and clears onceClicked so the
     * next tap counts; a null question changes only IS_ANSWER_CLICKED.
     */
    private void populateUI(QuestionModel dataitem) {
        IS_ANSWER_CLICKED = false;
        if (dataitem != null) {
            questionModel = dataitem;
            if (chapterName != null)
                tvName.setText(chapterName);

            tvDate.setText(dataitem.getCreatedAt());
            if (dataitem.getIsHtml() == 1)
                tvQuestionTitle.setText(Html.fromHtml(dataitem.getText()));
            else
                tvQuestionTitle.setText(dataitem.getText());

            setAdapter(dataitem.getOptions());
            // Only makes the button row visible; it does not undo the Next colours set by
            // setEnabledButton.
            setDisabledButton();

            onceClicked = false;

            // Without a comments list the previous question's count text remains; with 3 comments
            // the text reads "3 Comments".
            if (dataitem.getComments() != null)
                tvCommentText.setText(dataitem.getComments().size() + " Comments");
        }
    }

    private void setAdapter(List<AnswerModel> answers) {
        answersCustomRecyclerAdapter = new AnswersCustomRecyclerAdapter(getActivity(),
                answers, this);
        rvAnswers.setAdapter(answersCustomRecyclerAdapter);
    }

    /**
     * Handles only the first tap per question: it marks that answer as selected and recolours
     * Next, and later taps are ignored until populateUI shows another question.
     */
    @Override
    public void onAnswerItemClick(int position, List<AnswerModel> answerModels) {
        if (!onceClicked){
            IS_ANSWER_CLICKED = true;

            updateAnswersListAfterSelection(answerModels, position);
            setEnabledButton();

            onceClicked = true;
        }
    }

    /**
     * The loading flag drives the progress bar, and each QuestionDatum delivered by the API
     * replaces questionsList and shows the current question.
     */
    private void addObserver() {
        questionsViewModel.getIsLoadingAPI().observe(QuestionsListFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true value hides the progress bar and false shows it.
                if (aBoolean) {
                    hideProgressbar();
                } else {
                    showProgressbar();
                }
            }
        });

        questionsViewModel.getQuestionDatumLive().observe(this, new Observer<QuestionDatum>() {
            @Override
            public void onChanged(QuestionDatum questionDatum) {
                if (questionDatum != null){
                    localQuestionDatum = questionDatum;
                    // Unlike the database path, this path does not hide the progress bar itself;
                    // the loading flag observer above does that.
                    questionsList = localQuestionDatum.getData();

                    if (questionsList != null && questionsList.size() > 0){
                        tvNoQuestions.setVisibility(View.GONE);

                        totalQuestionsCount = questionsList.size();

                        if (questionsList.size() > currentQuestionNumber){
                            QuestionModel localQuestionModel = questionsList.get(currentQuestionNumber);
                            if (localQuestionModel != null){
                                populateUI(localQuestionModel);
                            }
                        }
                    } else{
                        containerPhotoName.setVisibility(View.GONE);
                        tvNoQuestions.setVisibility(View.VISIBLE);
                    }
                } else {
                    containerPhotoName.setVisibility(View.GONE);
                    tvNoQuestions.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts the spinner as well as showing its container, while hideProgressbar only hides the
     * container.
     */
    private void showProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
        includedLayout_progressbar.progressBar.start();
    }

    private void hideProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.GONE);
    }

    /**
     * Selects only the tapped position and unselects every other non-null entry, skipping null
     * ones, then redraws; for example, position 2 in a list of 4 leaves only index 2 selected.
     */
    private void updateAnswersListAfterSelection(List<AnswerModel> answerModels, int position) {
        for (int i = 0; i < answerModels.size(); i++) {
            if (i == position) {
                if (answerModels.get(i) != null)
                    answerModels.get(i).setSelected(true);
            } else {
                if (answerModels.get(i) != null)
                    answerModels.get(i).setSelected(false);
            }
        }
        if (answersCustomRecyclerAdapter != null)
            answersCustomRecyclerAdapter.notifyDataSetChanged();
    }

    private void setDisabledButton() {
        containerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Recolours Next to white text on the accent colour once an answer has been picked.
     */
    private void setEnabledButton() {
        btnNext.setTextColor(getResources().getColor(R.color.white));
        btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Its OK button leaves this screen: it restores MainActivity's create-post control, pops the
     * back stack and dismisses. A button value of 2 adds a Cancel that only dismisses, and a
     * messageType of 2 also blocks the back key. title, button and messageType must be non-null,
     * since the title is compared with equals and the two Integers are unboxed.
     */
    public void showCustomDialogForExit(Context mContext, String title, String name, Integer button,
                                        final Integer messageType) {
        int titleY = 10;
        final Dialog mMaterialDialog = new Dialog(mContext, R.style.MyDialogTheme);
        mMaterialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMaterialDialog.setContentView(R.layout.custom_dialog_message_material);
        if (messageType == 2) {
            mMaterialDialog.setCancelable(false);
        }
        // Touches outside never close the dialog, whatever messageType is.
        mMaterialDialog.setCanceledOnTouchOutside(false);
        mMaterialDialog.getWindow().getAttributes().y = titleY;

        TextView titleText = mMaterialDialog.findViewById(R.id.customDialog_titleText);
        // With an empty title the layout keeps its own title text.
        if (!title.equals(""))
            titleText.setText(title);

        TextView itemTitle = mMaterialDialog.findViewById(R.id.movie_name);
        itemTitle.setText(name);
        itemTitle.setVisibility(View.VISIBLE);

        Button btnOK = mMaterialDialog.findViewById(R.id.customDialog_okBtn);
        btnOK.setVisibility(View.VISIBLE);

        if (button == 2) {

        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showCreatePost();
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                mMaterialDialog
                        .dismiss();
            }
        });

        if (button == 2) {
            Button btnCancel = mMaterialDialog
                    .findViewById(R.id.customDialog_cancel);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMaterialDialog.dismiss();
                }
            });
        }
        mMaterialDialog.show();
    }

    /**
     * The intent carries the count in broadcast_param and the question's id in questionId. When
     * the id matches the shown question, its comments are replaced with that many empty
     * CommentsModel objects, so only the size of the list means anything.
     */
    private class CallQuestionsListingBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.hasExtra("broadcast_param")){
                int commentsCount = intent.getIntExtra("broadcast_param", -1);
                int questionId = intent.getIntExtra("questionId", -1);

                // A missing extra reads as -1, so the update is skipped when either value is
                // absent or is -1. For example, a count of 3 for the shown id gives a 3-item list,
                // but the text shows "3 Comments" only when populateUI next shows this same
                // object.
                if (commentsCount != -1 && questionId != -1){
                    if (questionModel != null && questionModel.getId() == questionId){

                        List<CommentsModel> localCommentsList = new ArrayList<>();
                        for(int i = 0; i < commentsCount; i++){
                            CommentsModel commentModel = new CommentsModel();
                            localCommentsList.add(commentModel);
                        }

                        questionModel.setComments(localCommentsList);
                    }
                }
            }
        }
    }

    /**
     * Holder for the included progress layout, filled by the second ButterKnife.bind in
     * onCreateView.
     */
    static class IncludedLayout {
        @BindView(R.id.rl_pb_parent)
        RelativeLayout pbar;
        @BindView(R.id.progressBar)
        ProgressView progressBar;
    }

    /**
     * On every delivery, whether a saved row exists or not, it shows the progress bar and starts a
     * load: from the database when offline, or through the API when online.
     */
    private void saveQuestionDatabaseObserver(int categoryId){
        saveQuestionRepository.getSavedQuestions(categoryId).observe(this, new Observer<SaveQuestionModel>() {
            @Override
            public void onChanged(SaveQuestionModel saveQuestionModel) {
                if (saveQuestionModel != null){
                    // The saved index replaces the current one without being checked against the
                    // list size.
                    currentQuestionNumber = saveQuestionModel.getQuestionNumber();

                    Log.d(TAG, "ReturnedQuestionNumber: CategoryId " + chapterId);
                    Log.d(TAG, "ReturnedQuestionNumber: CurrentQuestionNumber " + currentQuestionNumber);
                }

                // With neither Wi-Fi nor mobile data connected, it falls back to the locally
                // stored questions.
                if (!ProjectNavigator.wlanIsConnected(getActivity()) && !ProjectNavigator.mobileNetworkIsConnected(getActivity())){
                    showProgressbar();
                    questionsDatabaseObserver(chapterId);
                } else {
                    showProgressbar();
                    // The result comes back through getQuestionDatumLive, which addObserver
                    // observes.
                    questionsViewModel.callQuestionsApi(getActivity(), chapterId);
                }
            }
        });
    }

    /**
     * Saves the current index under the chapter id each time the fragment stops, so the next visit
     * resumes there; the null check covers a stop that happens before initialize has run.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (saveQuestionRepository != null){
            Log.d(TAG, "SaveQuestionNumber: CategoryId " + chapterId);
            Log.d(TAG, "SaveQuestionNumber: CurrentQuestionNumber " + currentQuestionNumber);

            saveQuestionRepository.saveLastSeenQuestion(new SaveQuestionModel(chapterId, currentQuestionNumber));
        }
    }

    /**
     * Registers the comment-count receiver for the broadcast_update_questions_listing action as
     * not exported, so other apps cannot send to it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null){
            ContextCompat.registerReceiver(getActivity(), callQuestionsListingBroadcast,
                    new IntentFilter("broadcast_update_questions_listing"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Unregisters the receiver registered in onResume and clears the field, but only while an
     * activity is attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null){
            if (callQuestionsListingBroadcast != null){
                getActivity().unregisterReceiver(callQuestionsListingBroadcast);
                callQuestionsListingBroadcast = null;
            }
        }
    }
}
