/*
 * Lets the worker pick services for the current request. It sets GlobalVar.selgo to "select",
 * lists GlobalVar.nowTalab.getKedma(), and on save joins the ids in GlobalVar.bookingList into a
 * query sent to workers.php with nowUpdate=1. A JSON reply replaces GlobalVar.nowTalab and opens
 * WorkerLoginActivity again. GlobalVar.nowTalab must be non-null when this screen starts.
 */
package velvalin.com.nextmansalon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.WorkerBookAdabter;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Talab;

public class WorkerSelectKedmaAktivity extends AppCompatActivity {
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_select_kedma_aktivity);

        //define
        GlobalVar.selgo = "select";
        progressBar = findViewById(R.id.progressBar);
        RecyclerView rvItems = findViewById(R.id.RecyclerView);
        Button save = findViewById(R.id.save);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(new GridLayoutManager(this, 1));
        progressBar.setVisibility(View.VISIBLE);

        // The list comes from data already in memory, so the progress bar is hidden straight after
        // the adapter is set.
        WorkerBookAdabter adapter = new WorkerBookAdabter(GlobalVar.nowTalab.getKedma(), this);
        rvItems.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);


        //save on click
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFUN();
            }
        });

    }

    //save click
    private void onClickFUN() {

        //add all kedma ids to String
        String kedmaIds = "0";
        // The ids are joined with "|" after a leading "0". A bookingList of ["3","7"] gives
        // "0|3|7", and an empty list sends just "0".
        for (String id : GlobalVar.bookingList) {
            kedmaIds += "|" + id;
        }

        progressBar.setVisibility(View.VISIBLE);

        Util util = new Util();
        // Builds the rest of the query after id_worker=: the worker id, talab_id, kind and
        // kedma_wont, with the values appended without encoding.
        String url = GlobalVar.workeruser.getId() + "&talab_id=" + GlobalVar.nowTalab.getTalab_id() +
                "&kind=" + GlobalVar.nowTalab.getKind() +
                "&kedma_wont=" + kedmaIds;
        util.voolyGETStringRequest(WorkerSelectKedmaAktivity.this, "workers.php?nowUpdate=1&id_worker=" + url, null, new VollyResponce() {
            @Override
            public void onResponce(String responce) {
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    GlobalVar.nowTalab = Talab.getFromJSON(responce);

                    // Starts a new WorkerLoginActivity, which fetches the current request again.
                    startActivity(new Intent(WorkerSelectKedmaAktivity.this, WorkerLoginActivity.class));

                } catch (JSONException e) {
                    // A non-JSON reply is only logged, and the screen stays as it is.
                    e.printStackTrace();

                }

            }
        });
    }
}
