/*
 * Loads the subscription list from eshterak.php?getEshterak=1 and shows it in a one-column list
 * through EshterakAdapter. The same reply object carries "phone", "law" and "about" texts, which
 * are copied into GlobalVar. The list is also stored in GlobalVar.eshterakList before it is handed
 * to the adapter.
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
import org.json.JSONObject;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.EshterakAdapter;
import velvalin.com.nextmansalon.clasess.Eshterak;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Global_value;

public class HomeFragment extends Fragment {
    private Object object;
    private RecyclerView rvItems;
    private ProgressBar progressBar;
    private EshterakAdapter adapter;
    private Global_value valGlobal;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,
                container, false);
        Log.e("HomeFragment", "onCreateView");

         progressBar=view.findViewById(R.id.progressBar);
         rvItems = view.findViewById(R.id.RecyclerView);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 1));
        progressBar.setVisibility(View.VISIBLE);
        Util util=new Util();
         util.voolyGETStringRequest(getContext(), "eshterak.php?getEshterak=1", null, new VollyResponce() {
             @Override
             public void onResponce(String res) {
                 ArrayList<Eshterak> list = new ArrayList<>();
                 try {
                     JSONObject   objEsh = new JSONObject(res);
                     // The reply is a JSON object, and its "esh" array holds one subscription per
                     // element.
                     JSONArray obj = objEsh.getJSONArray("esh");
                     for(int i=0;i<obj.length();i++){
                         Eshterak eshterak=Eshterak.getFromJSON(  obj.getString(i));
                         list.add(eshterak);
                     }
                     // These keys are read in order. If "law" is missing, for example, phone has
                     // already been updated, while law, about and eshterakList keep their earlier
                     // values and no adapter is set.
                     GlobalVar.phone = objEsh.getString("phone");
                     GlobalVar.law = objEsh.getString("law");
                     GlobalVar.about = objEsh.getString("about");

                     // eshterakList is replaced with the new list object rather than cleared and
                     // refilled, so holders of the old reference keep the old contents.
                     GlobalVar.eshterakList = list;

                     adapter = new EshterakAdapter(GlobalVar.eshterakList,getContext());
                     rvItems.setAdapter(adapter);
                     progressBar.setVisibility(View.GONE);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
             }
         });

        return view;
    }

}
