/*
 * Shows the details of GlobalVar.selectedEshterak. The name and price are shown straight away. A
 * request to eshterak.php then fills two lists and a total: visits go through KedmaAdapter into
 * RecyclerView, and kedmas go through KedmasAdapter into RecyclerView2. The reply must be a JSON
 * object with "visits" and "kedmas" arrays. The total is worked out from the kedmas only.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.KedmaAdapter;
import velvalin.com.nextmansalon.adapters.KedmasAdapter;
import velvalin.com.nextmansalon.clasess.EshDetails;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Kedmas;
import velvalin.com.nextmansalon.clasess.Visits;

public class EshterakKedmaFragment extends Fragment {
    private Object object;
    private RecyclerView rvItems ,rvItems2;
    private ProgressBar progressBar;
    private KedmasAdapter adapter2;
    private KedmaAdapter adapter;
    private EshDetails eshDetails;
    public ImageView img;
    public TextView nameTV, epriceTV ,priceTV, sumTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eshterak_details,
                container, false);

        nameTV = view.findViewById(R.id.name);
        priceTV = view.findViewById(R.id.price);
        img = view.findViewById(R.id.img);

        // GlobalVar.selectedEshterak must be set before this view is built, because its text and
        // price are read here directly.
        nameTV.setText(GlobalVar.selectedEshterak.getTxt());
        priceTV.setText(GlobalVar.selectedEshterak.getPrice()+" KD");

        epriceTV = view.findViewById(R.id.tawfeer);
        sumTv = view.findViewById(R.id.sum);

        Log.e("EshterakKedmaFragment", "onCreateView");
        progressBar=view.findViewById(R.id.progressBar);

        //Kedmas
        rvItems2 = view.findViewById(R.id.RecyclerView2);
        rvItems2.setHasFixedSize(true);
        rvItems2.setLayoutManager(new GridLayoutManager(getContext(), 1));

        //Visits
        rvItems = view.findViewById(R.id.RecyclerView);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 1));
        progressBar.setVisibility(View.VISIBLE);

        Util util=new Util();
        // The id is appended to the query, and detail=1 selects the detail reply that holds the
        // two arrays.
        util.voolyGETStringRequest(getContext(), "eshterak.php?detail=1&esh_id="+ GlobalVar.selectedEshterak.getId(), null, new VollyResponce() {
            @Override
            public void onResponce(String res) {
                ArrayList<Visits> list = new ArrayList<>();
                ArrayList<Kedmas> list2 = new ArrayList<>();
                try {
                    JSONObject obj = new JSONObject(res);
                    JSONArray visits=obj.getJSONArray("visits");
                    for(int i=0;i<visits.length();i++){
                        Visits visit=Visits.getFromJSON(  visits.getString(i));
                        list.add(visit);
                    }

                    // If "visits" or "kedmas" is missing or is not an array, a JSONException skips
                    // every step below, and neither list nor the total is filled.
                    JSONArray kedmas=obj.getJSONArray("kedmas");
                    for(int i=0;i<kedmas.length();i++){
                        Kedmas kedma=Kedmas.getFromJSON(  kedmas.getString(i));
                        list2.add(kedma);
                    }

                    // The adapters are created only after both arrays have parsed, so the two
                    // lists always appear together.
                    adapter2 = new KedmasAdapter(list2,getContext());
                    rvItems2.setAdapter(adapter2);

                    adapter = new KedmaAdapter(list,getContext());
                    rvItems.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);


                    // The total is the sum of num times price over all kedmas, with both values
                    // parsed from strings by Double.valueOf. For example, num "2" with price "3.5"
                    // plus num "1" with price "4" gives 11.0, shown as "11.0". Text that is not a
                    // number throws NumberFormatException, which the JSONException catch does not
                    // handle.
                    double sum=0;
                    for(Kedmas ke : list2){
                        Log.e("bbbb nav menu1",ke.getPrice());
                        sum +=  Double.valueOf(ke.getNum()) * Double.valueOf( ke.getPrice());
                    }
                    sumTv.setText(""+sum);
                    // The label text is followed by the subscription price taken from
                    // selectedEshterak, not from this reply.
                    epriceTV.setText("قيمة الاشتراك :"+GlobalVar.selectedEshterak.getPrice());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

}
