/*
 * Shows a form for writing a multiple-choice question with up to four answers, loads categories
 * for a spinner through CategoryViewModel, and posts the question to the server with Retrofit.
 * onCreate binds the views, reads the BOOK_ID extra, starts the category request and then observes
 * its LiveData, which shows or hides the form. Text watchers and tick listeners keep boolean flags
 * in step with the fields. dataCheck reads these flags before anything is sent, and
 * getParamsMapForAddQuestion turns them into the posted form map. On a successful response with a
 * body, the activity finishes.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.adapters.CategorySpinnerAdapter;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.models.categories.CategoryDatum;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;
import com.tordalix.electricalengineermcqs.utility.Utils;
import com.tordalix.electricalengineermcqs.viewmodels.CategoryViewModel;
import com.google.gson.JsonObject;
import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePostActivity extends AppCompatActivity {

    @BindView(R.id.custom_toolbar)
    View customToolbar;
    @BindView(R.id.ivAnswer1Image)
    ImageView ivAnswer1Image;
    @BindView(R.id.ivAnswer2Image)
    ImageView ivAnswer2Image;
    @BindView(R.id.ivAnswer3Image)
    ImageView ivAnswer3Image;
    @BindView(R.id.ivAnswer4Image)
    ImageView ivAnswer4Image;
    @BindView(R.id.rlAnswer1Container)
    ConstraintLayout rlAnswer1Container;
    @BindView(R.id.rlAnswer2Container)
    ConstraintLayout rlAnswer2Container;
    @BindView(R.id.rlAnswer3Container)
    ConstraintLayout rlAnswer3Container;
    @BindView(R.id.rlAnswer4Container)
    ConstraintLayout rlAnswer4Container;
    @BindView(R.id.etAnswer1)
    EditText etAnswer1;
    @BindView(R.id.etAnswer2)
    EditText etAnswer2;
    @BindView(R.id.etAnswer3)
    EditText etAnswer3;
    @BindView(R.id.etAnswer4)
    EditText etAnswer4;
    @BindView(R.id.etQuestionTitle)
    EditText etQuestionTitle;
    @BindView(R.id.spnCategorySpinner)
    AppCompatSpinner spnCategorySpinner;
    @BindView(R.id.clAddAnotherOption)
    ConstraintLayout clAddAnotherOption;
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;

    @BindView(R.id.containerPostQuestionFields)
    ConstraintLayout containerPostQuestionFields;

    private String FragTAG;
    private CategoryViewModel categoryViewModel;
    private CategoryDatum localCategoryDatum;
    private List<CategoryModel> chaptersList;
    private CategorySpinnerAdapter spinnerAdapter;

    /**
     * These hold the toolbar and progress views of the included layouts; their fields stay null
     * until the two extra ButterKnife.bind calls in onCreate run.
     */
    IncludeLayoutToolbar includeLayoutToolbar = new IncludeLayoutToolbar();
    IncludedLayout includedLayout_progressbar = new IncludedLayout();

    /**
     * View id of the answer tick that is currently marked, or 0 when none is; each tick listener
     * compares against it to choose between marking and unmarking.
     */
    int lastSelectedImageCheck = 0;
    private CategoryModel selectedCategory = null;

    /**
     * Each flag is true while the matching answer field holds any text, whitespace included; the
     * text watchers set them, and dataCheck and both parameter builders read them.
     */
    private boolean firstOption = false;
    private boolean secondOption = false;
    private boolean thirdOption = false;
    private boolean fourthOption = false;

    /**
     * Mark flags for the four answers; after a tick is marked, unselectAllOther leaves only that
     * tick's flag true.
     */
    private boolean ivCheck1 = false;
    private boolean ivCheck2 = false;
    private boolean ivCheck3 = false;
    private boolean ivCheck4 = false;
    /**
     * Filled from the BOOK_ID extra in onCreate before initialize sends it with the category
     * request.
     */
    private String bookId = "";

    private int answerFieldCount = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);

        // The activity must be bound first, because the next two calls use customToolbar and
        // progress_bar_view as the roots in which the holders look up their views.
        ButterKnife.bind(this);
        ButterKnife.bind(includeLayoutToolbar, customToolbar);
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);

        Intent intent = getIntent();
        // Without a BOOK_ID extra, bookId stays an empty string and is still passed to the
        // category request.
        if (intent != null && intent.hasExtra("BOOK_ID")) {
            bookId = intent.getStringExtra("BOOK_ID");
        }

        // initialize assigns categoryViewModel and uses the bound toolbar holder, so it has to run
        // after the binds and before addObserver, which dereferences categoryViewModel.
        initialize();
        addEventListeners();
        addObserver();
    }

    private void initialize() {
        // The create-post tick in the shared toolbar is made visible here; its click is what
        // triggers validation and posting.
        includeLayoutToolbar.ivToolbarCreatePost.setVisibility(View.VISIBLE);
        categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        // Starts the category request for bookId; the result arrives through the LiveData observed
        // in addObserver.
        categoryViewModel.callQuizCategoriesApi(this, bookId);
    }

    private void addEventListeners() {

        includeLayoutToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        includeLayoutToolbar.ivToolbarCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless dataCheck passes; when it fails, dataCheck shows its own
                // toast explaining why.
                if (dataCheck()) {
                    Utils.hideSoftKeyboard(CreatePostActivity.this);
                    postQuestion();
                }
            }
        });

        // Each click reveals at most one more answer field; see showAnswerField.
        clAddAnotherOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerField();
            }
        });


        ivAnswer1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the tick that is already marked unmarks it and resets
                // lastSelectedImageCheck to 0. Clicking any other tick marks this one, and
                // unselectAllOther greys the other three and clears their flags. For example,
                // marking tick 1 and then tick 3 leaves only ivCheck3 true.
                if (lastSelectedImageCheck == R.id.ivAnswer1Image) {
                    ivCheck1 = false;
                    lastSelectedImageCheck = 0;
                    ivAnswer1Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
                } else {
                    ivCheck1 = true;
                    lastSelectedImageCheck = R.id.ivAnswer1Image;
                    unselectAllOther(lastSelectedImageCheck);
                    ivAnswer1Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_tick));
                }
            }
        });

        ivAnswer2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastSelectedImageCheck == R.id.ivAnswer2Image) {
                    ivCheck2 = false;
                    lastSelectedImageCheck = 0;
                    ivAnswer2Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
                } else {
                    ivCheck2 = true;
                    lastSelectedImageCheck = R.id.ivAnswer2Image;
                    unselectAllOther(lastSelectedImageCheck);
                    ivAnswer2Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_tick));
                }
            }
        });

        ivAnswer3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastSelectedImageCheck == R.id.ivAnswer3Image) {
                    ivCheck3 = false;
                    lastSelectedImageCheck = 0;
                    ivAnswer3Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
                } else {
                    ivCheck3 = true;
                    lastSelectedImageCheck = R.id.ivAnswer3Image;
                    unselectAllOther(lastSelectedImageCheck);
                    ivAnswer3Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_tick));
                }
            }
        });

        // Marking the fourth tick only counts in dataCheck while the fourth answer field has text.
        ivAnswer4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastSelectedImageCheck == R.id.ivAnswer4Image) {
                    ivCheck4 = false;
                    lastSelectedImageCheck = 0;
                    ivAnswer4Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
                } else {
                    ivCheck4 = true;
                    lastSelectedImageCheck = R.id.ivAnswer4Image;
                    unselectAllOther(lastSelectedImageCheck);
                    ivAnswer4Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_tick));
                }
            }
        });

        // Returning false lets the spinner still handle the touch and open its list after the
        // keyboard is hidden.
        spnCategorySpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftKeyboard(CreatePostActivity.this);
                return false;
            }
        });

        spnCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is read back from the adapter and cast to CategoryModel; until
                // this fires, selectedCategory stays null and no category_id is posted.
                selectedCategory = (CategoryModel) spnCategorySpinner.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        etAnswer1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is tracked here; the text itself is read from the field when the
                // request parameters are built.
                firstOption = s.length() != 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAnswer2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                secondOption = s.length() != 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAnswer3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                thirdOption = s.length() != 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAnswer4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fourthOption = s.length() != 0;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reveals the first of answer containers 2, 3 and 4 that is GONE, in that order, and focuses
     * its field. A call made when all three are already shown only shows a toast. For example,
     * with container 2 visible and containers 3 and 4 gone, one call shows container 3.
     */
    private void showAnswerField() {
        if (rlAnswer2Container.getVisibility() == View.GONE) {
            etAnswer2.requestFocus();
            rlAnswer2Container.setVisibility(View.VISIBLE);

        } else if (rlAnswer3Container.getVisibility() == View.GONE) {
            etAnswer3.requestFocus();
            rlAnswer3Container.setVisibility(View.VISIBLE);
        } else if (rlAnswer4Container.getVisibility() == View.GONE) {
            etAnswer4.requestFocus();
            rlAnswer4Container.setVisibility(View.VISIBLE);

        } else {
            Toast.makeText(this, "Only four answers can be added", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one fragment on the back stack, only the top one is popped. With one
        // entry or none, the activity finishes, so a single remaining entry is never popped on its
        // own.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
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
        @BindView(R.id.progressBar)
        ProgressView progressBar;
        @BindView(R.id.rl_pb_parent)
        RelativeLayout pbar;
    }

    private void showProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
        // start() runs the ProgressView animation; hideProgressbar only hides the parent layout
        // and makes no call on the ProgressView.
        includedLayout_progressbar.progressBar.start();
    }

    private void hideProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.GONE);
    }

    private void addObserver() {

        categoryViewModel.getIsLoadingAPI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    hideProgressbar();
                } else {
                    showProgressbar();
                }
            }
        });


        // A non-null result replaces the category list, rebuilds the spinner adapter and shows the
        // spinner and the question fields; a null result hides both.
        categoryViewModel.getCategoryDatumLive().observe(this, new Observer<CategoryDatum>() {
            @Override
            public void onChanged(CategoryDatum categoryModel) {
                if (categoryModel != null) {
                    localCategoryDatum = categoryModel;
                    chaptersList = localCategoryDatum.getData();

                    setSpinner(chaptersList);

                    spnCategorySpinner.setVisibility(View.VISIBLE);
                    containerPostQuestionFields.setVisibility(View.VISIBLE);

                } else {
                    containerPostQuestionFields.setVisibility(View.GONE);
                    spnCategorySpinner.setVisibility(View.GONE);

                }
            }
        });

    }

    private void setSpinner(List<CategoryModel> quizDatumList) {
        // A new adapter is built for each category result and replaces the previous one on the
        // spinner.
        spinnerAdapter = new CategorySpinnerAdapter(this, quizDatumList);
        spnCategorySpinner.setAdapter(spinnerAdapter);
    }

    private void postQuestion() {
        // The overlay stays up until one of the two callbacks hides it; Retrofit delivers both
        // callbacks on the Android main thread, so they can touch views directly.
        showProgressbar();
        RetroApiInterface retroApiInterface = RetrofitManager.getInstance().create(RetroApiInterface.class);

        // The request parameters are read from the fields at click time, after dataCheck has
        // passed.
        retroApiInterface.addQuestion(getParamsMapForAddQuestion()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideProgressbar();
                // A response that is unsuccessful or has no body only hides the overlay: no
                // message is shown and the activity stays open.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(CreatePostActivity.this, "Question created successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideProgressbar();
                Toast.makeText(CreatePostActivity.this, "Unable to connect to server. Please check your network and try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the addQuestion form fields from the current field text and flags. Empty answers are
     * left out, and the fourth answer is sent under the key option1. The answer value names the
     * key of the marked answer, so marking answer 4 sends answer=option1. category_id is omitted
     * while no category is selected, and user_id is always 1.
     */
    private Map<String, String> getParamsMapForAddQuestion() {
        Map<String, String> postParams = new HashMap<>();

        postParams.put("text", etQuestionTitle.getEditableText().toString());

        if (firstOption) {
            postParams.put("option", etAnswer1.getEditableText().toString());
        }
        if (secondOption) {
            postParams.put("option2", etAnswer2.getEditableText().toString());
        }
        if (thirdOption) {
            postParams.put("option3", etAnswer3.getEditableText().toString());
        }
        if (fourthOption) {
            postParams.put("option1", etAnswer4.getEditableText().toString());
        }

        if (selectedCategory != null){
            postParams.put("category_id", String.valueOf(selectedCategory.getId()));
        }

        // Only the first set flag in this chain is used; after any marking, unselectAllOther
        // leaves at most one flag set anyway.
        if (ivCheck1) {
            postParams.put("answer", "option");
        } else if (ivCheck2) {
            postParams.put("answer", "option2");
        } else if (ivCheck3) {
            postParams.put("answer", "option3");
        } else if (ivCheck4) {
            postParams.put("answer", "option1");
        }
        postParams.put("user_id", "1");

        return postParams;
    }


    /**
     * Builds the same keys and values as getParamsMapForAddQuestion, as a Gson JsonObject instead
     * of a map.
     */
    private JsonObject getJsonObjectForAddQuestion() {

        JsonObject postParams = new JsonObject();

        postParams.addProperty("text", etQuestionTitle.getEditableText().toString());

        if (firstOption) {
            postParams.addProperty("option", etAnswer1.getEditableText().toString());
        }
        if (secondOption) {
            postParams.addProperty("option2", etAnswer2.getEditableText().toString());
        }
        if (thirdOption) {
            postParams.addProperty("option3", etAnswer3.getEditableText().toString());
        }
        if (fourthOption) {
            postParams.addProperty("option1", etAnswer4.getEditableText().toString());
        }

        if (selectedCategory != null){
            postParams.addProperty("category_id", String.valueOf(selectedCategory.getId()));
        }

        if (ivCheck1) {
            postParams.addProperty("answer", "option");
        } else if (ivCheck2) {
            postParams.addProperty("answer", "option2");
        } else if (ivCheck3) {
            postParams.addProperty("answer", "option3");
        } else if (ivCheck4) {
            postParams.addProperty("answer", "option1");
        }
        postParams.addProperty("user_id", "1");

        return postParams;
    }

    /**
     * Answers 1 to 3 must be non-empty, the question must be non-empty and one filled answer must
     * be marked. The fourth answer is optional. The answers are checked first, so an empty question
     * is only reported once three answers exist.
     */
    private boolean dataCheck() {
        if (firstOption == true && secondOption == true && thirdOption == true) {

            if (etQuestionTitle.getEditableText().toString().length() < 1) {
                Toast.makeText(this, "Question field cannot be empty", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Marks on ticks 1 to 3 are accepted as they stand, because the outer check has
            // already required those three fields to be filled; a mark on tick 4 counts only while
            // its field has text.
            if (ivCheck1 == false && ivCheck2 == false && ivCheck3 == false && (ivCheck4 == false || fourthOption == false)) {
                Toast.makeText(this, "At least one option should be selected", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } else {
            Toast.makeText(this, "You must add at least three answer options", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Greys the three ticks other than id and clears their flags, leaving the flag for id to the
     * caller; id 0 or any other unknown id changes nothing.
     */
    private void unselectAllOther(int id) {
        if (id == 0) {

        } else if (id == R.id.ivAnswer1Image) {
            ivAnswer2Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer3Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer4Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivCheck2 = false;
            ivCheck3 = false;
            ivCheck4 = false;

        } else if (id == R.id.ivAnswer2Image) {
            ivAnswer1Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer3Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer4Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivCheck1 = false;
            ivCheck3 = false;
            ivCheck4 = false;

        } else if (id == R.id.ivAnswer3Image) {
            ivAnswer1Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer2Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer4Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivCheck2 = false;
            ivCheck1 = false;
            ivCheck4 = false;

        } else if (id == R.id.ivAnswer4Image) {
            ivAnswer1Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer3Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivAnswer2Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_tick));
            ivCheck2 = false;
            ivCheck3 = false;
            ivCheck1 = false;

        }
    }

}
