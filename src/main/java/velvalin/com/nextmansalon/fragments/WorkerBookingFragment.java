/*
 * Shows the bookings assigned to the signed-in worker together with their price total. It uses the
 * same layout and the same request-parse-sum-display flow as the balance screen, but sends the
 * booking flag to worker_page.php instead of the balance flag. The view fields are assigned before
 * the request starts, so the asynchronous callback can update the label, the list and the spinner
 * once the reply arrives.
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
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.BookingListAdapter;
import velvalin.com.nextmansalon.clasess.Booking;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class WorkerBookingFragment extends Fragment {

    private Object object;
    private RecyclerView rvItems;
    private ProgressBar progressBar;
    private BookingListAdapter adapter;
    private TextView sumTV;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_worker_booking, container, false);

        Log.e("WorkerBooking Fragment", "onCreateView");

        sumTV = view.findViewById(R.id.sum);

        progressBar = view.findViewById(R.id.progressBar);
        rvItems = view.findViewById(R.id.RecyclerView);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rvItems.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        rvItems.setLayoutManager(gridLayoutManager);

        progressBar.setVisibility(View.VISIBLE);
        // The worker id comes from the global GlobalVar.workeruser, which has to be set before
        // this fragment builds its view.
        new Util().voolyGETStringRequest(getContext(), "worker_page.php?booking=1&worker_id="+ GlobalVar.workeruser.getId(), null, new VollyResponce() {
            @Override
            public void onResponce(String responce) {
                ArrayList<Booking> bookings = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(responce);
                    for (int i = 0 ; i < jsonArray.length() ; i++){
                        // The whole reply is parsed before anything is shown, so the list appears
                        // in a single step rather than row by row.
                        bookings.add(Booking.getFromJSON(jsonArray.getString(i)));
                    }
                    // The total is accumulated as a boxed Double. Three bookings priced 2, 2 and
                    // 1.5 produce "5.5 KD ", while an empty reply produces "0.0 KD ".
                    Double sum = 0.0;
                    for (Booking booking : bookings){
                        sum += booking.getPrice();
                    }
                    sumTV.setText(sum+" KD ");

                    // A new adapter is created per reply rather than updating an existing one, so
                    // each response fully replaces whatever the list showed.
                    adapter = new BookingListAdapter(bookings,getContext());
                    rvItems.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A parse failure only hides the spinner, leaving the list empty and the sum
                    // label untouched.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });


        return view;
    }
}
