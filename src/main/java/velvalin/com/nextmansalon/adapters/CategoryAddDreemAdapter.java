/*
 * Lists plain strings as checkable cards and lets the user pick one as the booking's date, time or
 * worker, storing the pick in GlobalVar. onBindViewHolder ticks a card when its text equals any of
 * the three stored choices. A tap writes the choice named by GlobalVar.selgo, then opens
 * AddDreemActivity with the string as its object extra. GlobalVar.selgo must be set before a tap,
 * and for worker picks GlobalVar.workerObjList must line up index for index with the shown
 * strings.
 */
package velvalin.com.nextmansalon.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import velvalin.com.nextmansalon.AddDreemActivity;
import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class CategoryAddDreemAdapter extends RecyclerView.Adapter<CategoryAddDreemAdapter.MyViewHolder> {

    /**
     * The strings shown on the cards; a worker pick uses the same index to read
     * GlobalVar.workerObjList.
     */
    private List<String> horizontalList;
    private Context context;
    private String type ="vertical";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTV;
        public CheckBox checkBox;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter","MyViewHolder");

            nameTV =  view.findViewById(R.id.name);
            checkBox =  view.findViewById(R.id.checkbox1);
            cardView =  view.findViewById(R.id.card);

        }
    }


    /**
     * The context must be an Activity, since onBindViewHolder casts it to read the screen size.
     */
    public CategoryAddDreemAdapter(List<String> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public CategoryAddDreemAdapter(List<String> horizontalList, Context context , String type) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("RecyclerView.Adapter","onCreateViewHolder");

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_category_in_add_dreem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.e("RecyclerView.Adapter","onBindViewHolder");

        String item = horizontalList.get(position);

        holder.nameTV.setText(item);
        // mark the entry that is currently selected as date, time or worker
        if(item.equals(GlobalVar.dat) | item.equals(GlobalVar.tim) | item.equals(GlobalVar.worker)) {
            holder.checkBox.setChecked(true);
        }else{
            // Unticking is needed because a recycled card keeps the checkbox state of the item it
            // showed before.
            holder.checkBox.setChecked(false);
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFUN(position);
            }
        });

        // Only the exact string HORIZONTAL halves the width; on a 720 px screen the card becomes
        // 360 px, otherwise it takes the full 720.
        if(type.equals("HORIZONTAL")) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width = width/2;
        }else{

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width           = width;
        }

    }

    private void onClickFUN(int position) {

        // selgo must not be null. Only date and time are matched exactly; any other value, such as
        // the select set by CusAviabVisitAdapter, is treated as a worker pick.
        if(GlobalVar.selgo.equals("date")) {
            GlobalVar.dat = horizontalList.get(position);
            // the workers free then are fetched anew
            GlobalVar.chang = false;
        }else if(GlobalVar.selgo.equals("time")) {
            GlobalVar.tim = horizontalList.get(position);
            // Cleared for a time pick as for a date; a worker pick leaves it unchanged.
            GlobalVar.chang = false;
        }else{
            GlobalVar.worker = horizontalList.get(position);
            // The worker id comes from workerObjList at the same position and is turned into a
            // string by concatenation, so an id of 3 is stored as 3. A workerObjList shorter than
            // the shown list throws IndexOutOfBoundsException here.
            GlobalVar.worker_id = GlobalVar.workerObjList.get(position).getId()+"";
        }
        Bundle bundle = new Bundle();
        // The picked string travels as the object extra; String is Serializable, so
        // putSerializable accepts it.
        bundle.putSerializable("object", horizontalList.get(position));
        Intent intent = new Intent(context, AddDreemActivity.class);
        intent.putExtras(bundle);
        // No intent flags are set, so how this screen relates to an AddDreemActivity already open
        // depends on that activity's launch mode.
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
