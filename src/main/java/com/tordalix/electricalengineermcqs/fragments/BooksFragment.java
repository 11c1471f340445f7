/*
 * Shows a list of books in a RecyclerView and opens a ChaptersFragment for the tapped book.
 * onCreateView binds the views and sets up the view model and repository. When either
 * ProjectNavigator connectivity check passes, it asks BooksViewModel to call the books API;
 * otherwise it observes the categories LiveData from BooksRepository. Both paths end in setAdapter
 * and store the shown list in booksList, which item clicks index by adapter position. A separate
 * observer on the view model's loading flag shows or hides the included progress overlay.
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
import com.tordalix.electricalengineermcqs.adapters.BooksRecyclerAdapter;
import com.tordalix.electricalengineermcqs.models.books.BooksModel;
import com.tordalix.electricalengineermcqs.models.books.Datum;
import com.tordalix.electricalengineermcqs.respositories.BooksRepository;
import com.tordalix.electricalengineermcqs.viewmodels.BooksViewModel;
import com.rey.material.widget.ProgressView;

import java.util.List;

public class BooksFragment extends Fragment implements BooksRecyclerAdapter.ChapterClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;
    @BindView(R.id.rvChapters)
    RecyclerView rvBooks;
    /**
     * Holds the progress overlay's views; its fields stay null until the second ButterKnife.bind
     * in onCreateView fills them.
     */
    IncludedLayout includedLayout_progressbar = new IncludedLayout();
    private String mParam1;
    private String mParam2;
    private BooksViewModel booksViewModel;
    private BooksRepository booksRepository;
    /**
     * The list last given to the adapter; onChapterItemClick reads it by position, so it has to
     * hold the same items in the same order as the adapter.
     */
    private List<Datum> booksList;

    public BooksFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument Bundle, which onCreate reads back; a fragment keeps its
     * arguments when the system recreates it.
     */
    public static BooksFragment newInstance(String param1, String param2) {
        BooksFragment fragment = new BooksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_books, container, false);
        ButterKnife.bind(this, v);

        // This has to follow the first bind, because progress_bar_view is only set by it and the
        // overlay ids are looked up inside that view.
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);

        // initialize has to run before the branch below, since it creates booksViewModel and
        // booksRepository, which the API path and the offline path use.
        initialize();
        addEventListener();
        addObserver();
        if(ProjectNavigator.wlanIsConnected(getActivity()) || ProjectNavigator.mobileNetworkIsConnected(getActivity()))
        {
            booksViewModel.callBooksApi(getActivity());
        }else
        {
            categoriesDatabaseObserver();
        }

        return v;
    }

    private void initialize() {
        booksRepository = new BooksRepository(getActivity());
        // ViewModelProviders.of(this) scopes the view model to this fragment, so later lookups
        // from the same fragment return the same BooksViewModel.
        booksViewModel = ViewModelProviders.of(this).get(BooksViewModel.class);
        rvBooks.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void addEventListener() {

    }

    private void addObserver() {
        booksViewModel.getBooksModelLive().observe(this, new Observer<BooksModel>() {
            @Override
            public void onChanged(BooksModel booksModel) {
                // Null, missing or empty data leaves the current adapter and booksList unchanged
                // instead of clearing the list.
                if (booksModel != null && booksModel.getData() != null
                        && booksModel.getData().size() > 0)
                {
                    booksList=booksModel.getData();
                    setAdapter(booksModel.getData());
                }
            }
        });

        booksViewModel.getIsLoadingAPI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    hideProgressbar();
                } else {
                    showProgressbar();
                }
            }
        });
    }

    private void showProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
        includedLayout_progressbar.progressBar.start();
    }

    private void hideProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.GONE);
    }

    private void setAdapter(List<Datum> datumList) {
        // A new adapter is built on every update, with this fragment as its click listener, so
        // taps reach onChapterItemClick.
        BooksRecyclerAdapter booksRecyclerAdapter = new BooksRecyclerAdapter(getActivity(), datumList, this);
        rvBooks.setAdapter(booksRecyclerAdapter);
    }

    @Override
    public void onChapterItemClick(int position) {
        // Example: tapping the third row gives position 2, so booksList.get(2) supplies the
        // numeric id, turned into a String, and the text passed to ChaptersFragment.
        Datum datum=booksList.get(position);
        openChaptersFragment(String.valueOf(datum.getId()), datum.getText());
    }

    private void openChaptersFragment(String id, String text) {
        // The cast assumes the host is MainActivity; the new fragment goes into
        // fl_fragmentContainer with ChaptersFragment as both its tag and back-stack name.
        Fragment chaptersFragment = ChaptersFragment.newInstance(id, text);
        ((MainActivity) getActivity()).addFragment(R.id.fl_fragmentContainer,
                chaptersFragment, "ChaptersFragment", "ChaptersFragment");
    }
    private void categoriesDatabaseObserver() {
        // The fragment is the lifecycle owner, so updates stop arriving once the fragment is
        // destroyed.
        booksRepository.getCategories().observe(this, new Observer<List<Datum>>() {
            @Override
            public void onChanged(List<Datum> datumList) {
                if ((datumList != null) && (datumList.size() >0)) {
                    booksList=datumList;
                    setAdapter(booksList);
                }
            }
        });
    }

    /**
     * Fields are package-visible so the binding class in the same package can assign pbar and
     * progressBar.
     */
    static class IncludedLayout {
        @BindView(R.id.rl_pb_parent)
        RelativeLayout pbar;
        @BindView(R.id.progressBar)
        ProgressView progressBar;
    }
}
