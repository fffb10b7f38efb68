/*
 * Shows the customer's current subscription. Remaining visits go through CusAviabVisitAdapter into
 * RecyclerView, past bookings go through CusDoneVisitAdapter into RecyclerView2, and the
 * subscription price and end date are shown above them. A single request to booking.php?my=1 for
 * GlobalVar.customer's id returns a JSON object with "remain", "pass" and "esh". Those keys are
 * read in that order.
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
import org.json.JSONObject;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.CusAviabVisitAdapter;
import velvalin.com.nextmansalon.adapters.CusDoneVisitAdapter;
import velvalin.com.nextmansalon.clasess.Booking;
import velvalin.com.nextmansalon.clasess.Eshterak_registerd;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Reg_esh_visits;

public class MyEshKedmaFragment extends Fragment {
    private Object object;
    private RecyclerView rvItems , rvItems2;
    private ProgressBar progressBar;
    private CusAviabVisitAdapter adapterAvi;
    private CusDoneVisitAdapter adapterDone;
    private TextView priceTV , dateTV;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_dreems_tab2,
                container, false);

        priceTV = view.findViewById(R.id.price);
        dateTV = view.findViewById(R.id.date);

        Log.e("MyDreemsFragment", "onCreateView");

        progressBar=view.findViewById(R.id.progressBar);
        rvItems = view.findViewById(R.id.RecyclerView);
        rvItems2 = view.findViewById(R.id.RecyclerView2);
        rvItems.setHasFixedSize(true);
        rvItems2.setHasFixedSize(true);
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvItems2.setLayoutManager(new GridLayoutManager(getContext(), 1));
        progressBar.setVisibility(View.VISIBLE);
        Util util = new Util();
        util.voolyGETStringRequest(getContext(), "booking.php?my=1&id_customer="+GlobalVar.customer.getId(), null, new VollyResponce() {
            @Override
            public void onResponce(String res) {
                ArrayList<Reg_esh_visits> list = new ArrayList<>();
                ArrayList<Booking> list2 = new ArrayList<>();
                list.clear();
                list2.clear();
                try {
                    JSONObject obj = new JSONObject(res);
                    // If "remain" or "pass" is missing, the JSONException jumps past "esh" as
                    // well, so neither the labels nor the lists are filled.
                    JSONArray obj_avi = obj.getJSONArray("remain");
                    for(int i=0;i<obj_avi.length();i++){
                        Reg_esh_visits r_e_v=Reg_esh_visits.getFromJSON(  obj_avi.getString(i));
                        list.add(r_e_v);
                    }

                    JSONArray obj_done = obj.getJSONArray("pass");
                    for(int i=0;i<obj_done.length();i++){
                        Booking booking=Booking.getFromJSON(  obj_done.getString(i));
                        list2.add(booking);
                    }

                    // "esh" is read as a string and parsed by Eshterak_registerd.getFromJSON. The
                    // labels are set before the adapters, so a failure at this step leaves both
                    // lists empty.
                    Eshterak_registerd eshterak_registerd = Eshterak_registerd.getFromJSON(obj.getString("esh"));
                    priceTV.setText(""+eshterak_registerd.getPrice());
                    dateTV.setText(eshterak_registerd.getDate_end());

                    // Both adapters are set only after all three keys have parsed, so either both
                    // lists appear or neither does.
                    adapterAvi = new CusAviabVisitAdapter(list,getContext());
                    adapterDone = new CusDoneVisitAdapter(list2,getContext());
                    rvItems.setAdapter(adapterAvi);
                    rvItems2.setAdapter(adapterDone);
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

}
