/*
 * Lets the customer choose a date, time and worker for a booking and send it to booking.php. All
 * choices live in static GlobalVar fields. Tapping a label sets GlobalVar.selgo and points
 * GlobalVar.categoryList at the matching list, then opens Add2Activity. getworkers loads the
 * workers free at the chosen date and time. The worker label only opens once a worker reply has
 * been parsed, which sets GlobalVar.chang. Save posts the choices with the customer id and returns
 * to MainActivity when the reply is exactly "1".
 */
package velvalin.com.nextmansalon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import velvalin.com.nextmansalon.Add2Activity;
import velvalin.com.nextmansalon.MainActivity;
import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Worker;

public class BookingDetailsFragment extends Fragment {
EditText titleET, detailET;
Button saveBT;
    private TextView dateTV ,timeTV ,workerTV;
    private ProgressBar progressBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_details,
                container, false);
        // The labels are filled from GlobalVar each time the view is built, so they show whatever
        // was chosen before this view was created.
        dateTV = view.findViewById(R.id.date);
        timeTV = view.findViewById(R.id.time);
        workerTV = view.findViewById(R.id.worker);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        saveBT = view.findViewById(R.id.save);

        dateTV.setText(GlobalVar.dat);
        timeTV.setText(GlobalVar.tim);
        workerTV.setText(GlobalVar.worker);

        // Workers are fetched only when both date and time are set and chang is false. getworkers
        // sets chang false at the start and true only after a parsed reply; picking a date or time
        // sets it false too.
        if(!GlobalVar.dat.equals("") && !GlobalVar.tim.equals("") && !GlobalVar.chang ) {
            getworkers();
        }

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // categoryList is assigned the dateList reference itself, not a copy. selgo and
                // categoryList are shared state that is read outside this fragment.
                GlobalVar.selgo = "date";
                GlobalVar.categoryList = GlobalVar.dateList;
                Intent goto2 = new Intent(getContext(), Add2Activity.class);
                getContext().startActivity(goto2);
            }
        });
        timeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVar.selgo = "time";
                GlobalVar.categoryList = GlobalVar.timeList;
                Intent goto2 = new Intent(getContext(), Add2Activity.class);
                getContext().startActivity(goto2);
            }
        });
        workerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("getWorker", ""+GlobalVar.chang);
                // Taps do nothing until a worker reply has been parsed. Before that, workerList
                // may be empty or may still hold workers from an earlier date and time.
                if (GlobalVar.chang) {
                    GlobalVar.selgo = "worker";
                    GlobalVar.categoryList = GlobalVar.workerList;
                    Intent goto2 = new Intent(getContext(), Add2Activity.class);
                    getContext().startActivity(goto2);
                }
            }
        });

        saveBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless date, time and worker_id are all non-empty; otherwise
                // only the alert is shown. visit_id is not checked here.
                if(GlobalVar.dat.equals("") || GlobalVar.tim.equals("") || GlobalVar.worker_id.equals("") ){
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.app_name)
                            .setMessage("يرجى تحديد اختياراتك")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setNegativeButton(android.R.string.ok, null).show();
                }else{
                    Map<String , String> map = new HashMap<>();
                    map.put("date",GlobalVar.dat);
                    map.put("time",GlobalVar.tim);
                    map.put("id_worker",GlobalVar.worker_id);
                    map.put("visit",GlobalVar.visit_id);
                    // The customer id is turned into text by concatenating it with an empty
                    // string. GlobalVar.customer must be set before Save is pressed.
                    map.put("id_customer",GlobalVar.customer.getId()+"");
                    map.put("add","1");
                    final Util util=new Util();
                    // The dialog stays up until the callback has handled the reply, whether the
                    // booking succeeded or not.
                    util.showProgressDialog(getContext(), getString(R.string.loading));
                    util.voolyPOSTStringRequest(getContext(), "booking.php", map, new VollyResponce() {
                        @Override
                        public void onResponce(String res) {
                            // Only the exact text "1" counts as success. Any other reply, such as
                            // a server message, is shown in an alert word for word.
                            if(res.equals("1")){
                                startActivity(new Intent(getContext(), MainActivity.class));
                            }else{
                                new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.app_name)
                                        .setMessage(res)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setNegativeButton(android.R.string.yes, null).show();
                            }
                            util.hideProgressDialog();
                        }
                    });
                }
            }
        });

        return view;
    }
    /**
     * Shows the progress bar and sets chang to false, which locks the worker label while the
     * request runs. It then requests get_worker.php with the date and time appended as plain query
     * text. On a reply that parses as a JSON array, it rebuilds workerObjList and workerList in
     * the same order. For example, a reply of two workers gives two Worker objects and two first
     * names, and index 0 in both lists refers to the first element.
     */
    public void getworkers() {
        Log.e("getWorker2", ""+GlobalVar.chang);
         progressBar.setVisibility(View.VISIBLE);
         GlobalVar.chang = false;

        Util util=new Util();
         util.voolyGETStringRequest(getContext(), "get_worker.php?date=" + GlobalVar.dat+"&tim="+GlobalVar.tim, null, new VollyResponce() {
             @Override
             public void onResponce(String res) {
                 ArrayList<Worker> list = new ArrayList<>();
                 try {
                     JSONArray obj = new JSONArray(res);
                     // The shared lists take this reply's workers in place of earlier ones.
                     GlobalVar.workerObjList.clear();
                     GlobalVar.workerList.clear();
                     for(int i=0;i<obj.length();i++){
                         Worker worker1=Worker.getFromJSON(  obj.getString(i));
                      list.add(worker1);
                         // Each element is parsed twice, so workerObjList and list hold separate
                         // Worker objects.
                         GlobalVar.workerObjList.add(Worker.getFromJSON(  obj.getString(i)));
                     }

                     for(Worker worker : list){
                         // workerList holds only first names, in the same order as workerObjList.
                         GlobalVar.workerList.add(worker.getFname());
                     }
                     // The alert shows when this reply has no worker.
                     if (GlobalVar.workerObjList.size()==0){
                         new AlertDialog.Builder(getContext())
                                 .setTitle(R.string.app_name)
                                 .setMessage("نأاسف يرجى تغيير التاريخ أو التوقيت حيث لا يوجد حلاقين متاحين")
                                 .setIcon(android.R.drawable.ic_dialog_alert)
                                 .setNegativeButton(android.R.string.ok, null).show();
                     }
                     // chang becomes true even when the reply was an empty array, so the worker
                     // label then opens with an empty list.
                     GlobalVar.chang = true;
                     progressBar.setVisibility(View.GONE);

                 } catch (JSONException e) {
                     // On a parse failure chang stays false, so the worker label stays locked. The
                     // shared lists keep whatever they held before.
                     e.printStackTrace();
                     // A reply that is not a list, such as the server's message, is shown.
                     progressBar.setVisibility(View.GONE);
                     new AlertDialog.Builder(getContext())
                             .setTitle(R.string.app_name)
                             .setMessage(res)
                             .setIcon(android.R.drawable.ic_dialog_alert)
                             .setNegativeButton(android.R.string.ok, null).show();
                 }
             }
         });
    }

}
