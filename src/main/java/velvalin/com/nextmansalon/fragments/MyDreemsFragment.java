/*
 * Shows the customer's booking history from booking.php?history=1 for GlobalVar.customer's id. It
 * reuses the fragment_home layout. The reply must be a JSON array; each element is parsed by
 * Booking.getFromJSON and the results are shown through CusDoneVisitAdapter.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.CusDoneVisitAdapter;
import velvalin.com.nextmansalon.clasess.Booking;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class MyDreemsFragment extends Fragment {
    private Object object;
    private RecyclerView rvItems;
    private ProgressBar progressBar;
    private CusDoneVisitAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,
                container, false);
        Log.e("MyDreemsFragment", "onCreateView");
        progressBar=view.findViewById(R.id.progressBar);

        rvItems = view.findViewById(R.id.RecyclerView);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 1));

        progressBar.setVisibility(View.VISIBLE);
        Util util =new Util();
        // GlobalVar.customer must be set before this view is built, because its id is read here
        // when the view is built.
        util.voolyGETStringRequest(getContext(), "booking.php?history=1&id_customer="+GlobalVar.customer.getId(), null, new VollyResponce() {
            @Override
            public void onResponce(String res) {
                ArrayList<Booking> list = new ArrayList<>();
                try {
                    JSONArray obj = new JSONArray(res);
                    for(int i=0;i<obj.length();i++){
                        Booking booking=Booking.getFromJSON(  obj.getString(i));
                        list.add(booking);
                    }

                    // An empty array gives an adapter with no rows, so the list appears empty and
                    // no message is shown.
                    adapter = new CusDoneVisitAdapter(list,getContext());
                    rvItems.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // On a parse failure the progress bar is hidden and the list is left without
                    // an adapter. No message is shown to the user.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

}
