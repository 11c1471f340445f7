/*
 * Lists the chapters of one book and opens a QuestionsListFragment for the tapped chapter.
 * onCreate reads the book id and name from the arguments. onCreateView and onResume show the
 * create-post control and set the MainActivity toolbar title. When a network check passes,
 * initialize asks CategoryViewModel to call the categories API for the book id; offline, it
 * observes CategoryRepository's stored categories instead. Either source fills chaptersList and
 * rebuilds the adapter, and clicks index into chaptersList by position. The view model's loading
 * flag shows or hides the included progress overlay.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.ProjectNavigator;
import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.activities.MainActivity;
import com.tordalix.electricalengineermcqs.adapters.ChaptersCustomRecyclerAdapter;
import com.tordalix.electricalengineermcqs.models.categories.CategoryDatum;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;
import com.tordalix.electricalengineermcqs.respositories.CategoryRepository;
import com.tordalix.electricalengineermcqs.viewmodels.CategoryViewModel;
import com.rey.material.widget.ProgressView;

import java.util.List;

public class ChaptersFragment extends Fragment implements ChaptersCustomRecyclerAdapter.ChapterClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so every instance shares it: it holds the bookId of whichever ChaptersFragment most
     * recently ran onCreate with arguments, and starts out as the empty string.
     */
    public static String SELECTED_BOOK = "";
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;
    @BindView(R.id.rvChapters)
    RecyclerView rvChapters;
    IncludedLayout includedLayout_progressbar = new IncludedLayout();
    private String bookId;
    private String bookName;
    private CategoryViewModel categoryViewModel;
    private CategoryRepository categoryRepository;
    /**
     * Set from either the database list or the API's CategoryDatum; onChapterItemClick relies on
     * it holding the same items as the adapter.
     */
    private List<CategoryModel> chaptersList;
    private CategoryDatum localCategoryDatum;
    private String FragTAG;

    public ChaptersFragment() {
        // Required empty public constructor
    }

    /**
     * bookId is sent to the categories API; bookName is shown as the toolbar title.
     */
    public static ChaptersFragment newInstance(String bookId, String bookName) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, bookId);
        args.putString(ARG_PARAM2, bookName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_PARAM1);
            bookName = getArguments().getString(ARG_PARAM2);
            // Each ChaptersFragment created with arguments overwrites the shared value with its
            // own book id.
            SELECTED_BOOK = bookId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_chapters, container, false);
        ButterKnife.bind(this, v);
        // This has to follow the first bind, because progress_bar_view is only assigned by it and
        // the overlay ids are looked up inside that view.
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);

        // The instanceof check guards the cast, so a different host simply gets no toolbar update.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showCreatePost();
            activity.setToolbarTitle(bookName);
        }

        // initialize creates categoryViewModel before addObserver subscribes to it. The API
        // request starts inside initialize, before the observers exist, but LiveData hands its
        // latest value to an observer when it becomes active, so a result that arrives first still
        // reaches setAdapter.
        initialize();
        addEventListener();
        addObserver();
        return v;
    }


    /**
     * Reapplies the create-post control and the toolbar title on every resume, not only when the
     * view is created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showCreatePost();
            activity.setToolbarTitle(bookName);
        }
    }

    private void initialize() {
        categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        categoryRepository = new CategoryRepository(getActivity());

        // Only one source is used per view creation: with a connection the chapters arrive through
        // getCategoryDatumLive, otherwise through the repository's LiveData.
        if (ProjectNavigator.wlanIsConnected(getActivity()) || ProjectNavigator.mobileNetworkIsConnected(getActivity())) {
            categoryViewModel.callQuizCategoriesApi(getActivity(), bookId);
        } else {
            categoriesDatabaseObserver();
        }
        rvChapters.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void categoriesDatabaseObserver() {

        categoryRepository.getCategories().observe(this, new Observer<List<CategoryModel>>() {
            @Override
            public void onChanged(List<CategoryModel> categoryModels) {
                // A null or empty list is ignored, so the RecyclerView keeps whatever it showed
                // before.
                if ((categoryModels != null) && (categoryModels.size() > 0)) {
                    chaptersList = categoryModels;
                    setAdapter(chaptersList);
                }
            }
        });
    }

    private void setAdapter(List<CategoryModel> chaptersList) {
        ChaptersCustomRecyclerAdapter chaptersCustomRecyclerAdapter = new ChaptersCustomRecyclerAdapter(getActivity(), chaptersList, this);
        rvChapters.setAdapter(chaptersCustomRecyclerAdapter);
    }

    @Override
    public void onChapterItemClick(int position) {
        // Example: tapping the first row gives position 0, so chaptersList.get(0) supplies the int
        // id and text for QuestionsListFragment.newInstance.
        openQuestionsListFragment(chaptersList.get(position).getId(),
                chaptersList.get(position).getText());
    }

    private void openQuestionsListFragment(int id, String text) {
        QuestionsListFragment questionsListFragment = QuestionsListFragment
                .newInstance(id, text);
        // FragTAG serves as both the fragment tag and the back-stack name of the added fragment.
        FragTAG = "questionsListFragment";
        ((MainActivity) getActivity()).addFragment(R.id.fl_fragmentContainer,
                questionsListFragment, FragTAG, FragTAG);

    }

    public void addFragment(int id, final Fragment fragment, String tag, String backStackTag) {
        getActivity().getSupportFragmentManager().beginTransaction().add(id, fragment, tag)
                .setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left)
                .addToBackStack(backStackTag)
                .commit();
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

        categoryViewModel.getCategoryDatumLive().observe(this, new Observer<CategoryDatum>() {
            @Override
            public void onChanged(CategoryDatum categoryDatum) {
                // Any non-null CategoryDatum replaces the list, and its data is handed to the
                // adapter as returned, even if empty.
                if (categoryDatum != null) {
                    localCategoryDatum = categoryDatum;
                    chaptersList = localCategoryDatum.getData();
                    setAdapter(chaptersList);
                }

            }
        });
    }

    private void showProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
        // start() restarts the ProgressView animation every time the overlay is shown.
        includedLayout_progressbar.progressBar.start();
    }

    private void hideProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.GONE);
    }

    private void addEventListener() {

    }

    /**
     * Package-visible fields that ChaptersFragment$IncludedLayout_ViewBinding assigns; they are
     * null until the overlay bind in onCreateView.
     */
    static class IncludedLayout {
        @BindView(R.id.rl_pb_parent)
        RelativeLayout pbar;
        @BindView(R.id.progressBar)
        ProgressView progressBar;
    }
}
