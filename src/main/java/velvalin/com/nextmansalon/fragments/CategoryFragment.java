/*
 * Shows whatever GlobalVar.categoryList holds as a one-column list through
 * CategoryAddDreemAdapter. The caller must set categoryList before this view is built. No request
 * is made, so the progress bar is shown and hidden again within the same call.
 */
package velvalin.com.nextmansalon.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.adapters.CategoryAddDreemAdapter;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class CategoryFragment extends Fragment {
    private Object object;
    private RecyclerView rvItems;
    private ProgressBar progressBar;
    private CategoryAddDreemAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category,
                container, false);
        Log.e("CategoryFragment", "onCreateView");
        progressBar=view.findViewById(R.id.progressBar);
        rvItems = view.findViewById(R.id.RecyclerView);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 1));

        progressBar.setVisibility(View.VISIBLE);
        // The adapter gets the list reference as it stands now. Reassigning GlobalVar.categoryList
        // later does not change what this adapter holds, but changes made inside that same list
        // object do reach it.
        adapter = new CategoryAddDreemAdapter(GlobalVar.categoryList,getContext());
        rvItems.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        return view;
    }

}
