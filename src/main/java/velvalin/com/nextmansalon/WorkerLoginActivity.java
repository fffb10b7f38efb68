/*
 * Shows the logged-in worker's current request. It clears GlobalVar.selgo, GETs workers.php with
 * now=1 and the worker id, parses the reply into GlobalVar.nowTalab and lists its wanted services
 * in a one-column RecyclerView. The name button opens WorkerSelectKedmaAktivity, which reads the
 * same GlobalVar.nowTalab, so that state is filled here first. A null Talab hides the button and
 * the note, while a non-JSON reply only hides the progress bar.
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
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.adapters.WorkerBookAdabter;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Talab;

public class WorkerLoginActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private RecyclerView rvItems;
    private WorkerBookAdabter adapter;
    private Button nameBT;
    private TextView noteTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_login);

        //define
        GlobalVar.selgo = "";
        noteTV = findViewById(R.id.note);
        nameBT = findViewById(R.id.name);
        // The button and note start blank and are filled only when the reply arrives.
        nameBT.setText("");
        nameBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkerLoginActivity.this, WorkerSelectKedmaAktivity.class));
            }
        });
        noteTV.setText("");

        progressBar = findViewById(R.id.progressBar);
        rvItems = findViewById(R.id.RecyclerView);
        rvItems.setHasFixedSize(true);
        // A GridLayoutManager with a span of 1 lays the items out in a single column.
        rvItems.setLayoutManager(new GridLayoutManager(this, 1));
        progressBar.setVisibility(View.VISIBLE);


        //get service from api
        new Util().voolyGETStringRequest(WorkerLoginActivity.this, "workers.php?now=1&id_worker=" + GlobalVar.workeruser.getId(), null, new VollyResponce() {
            @Override
            public void onResponce(String responce) {
                try {
                    // Parsing into a JSONObject first sends any non-JSON reply to the catch before
                    // GlobalVar.nowTalab is replaced.
                    JSONObject jsonObject = new JSONObject(responce);
                    GlobalVar.nowTalab = Talab.getFromJSON(responce);

                    // without a current request the screen stays empty
                    if (GlobalVar.nowTalab == null) {
                        progressBar.setVisibility(View.GONE);
                        nameBT.setVisibility(View.INVISIBLE);
                        noteTV.setVisibility(View.INVISIBLE);
                        return;
                    }

                    // This screen lists getKedma_wont, the chosen services, while the selection
                    // screen lists getKedma.
                    adapter = new WorkerBookAdabter(GlobalVar.nowTalab.getKedma_wont(), WorkerLoginActivity.this);
                    rvItems.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);

                    // The button shows the request's name, and the note shows its kind.
                    nameBT.setText(GlobalVar.nowTalab.getName());
                    noteTV.setText(GlobalVar.nowTalab.getKind());


                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the progress bar is hidden, and the list and texts stay
                    // empty.
                    progressBar.setVisibility(View.GONE);

                }
            }
        });
    }
}
