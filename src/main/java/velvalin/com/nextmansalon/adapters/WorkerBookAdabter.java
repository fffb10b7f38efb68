/*
 * Lists Kedma services with a checkbox each and lets the user toggle which are booked. The booked
 * set lives in the shared GlobalVar.bookingList as string ids, so it outlives this adapter and is
 * read elsewhere. Binding ticks a row if its name appears in the current request's wanted services
 * or its id is already in that list. Tapping the name adds or removes the id, but only while
 * GlobalVar.selgo is "select".
 */
package velvalin.com.nextmansalon.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Kedma;

public class WorkerBookAdabter extends
        RecyclerView.Adapter<WorkerBookAdabter.MyViewHolder>{
    private List<Kedma> horizontalList;
    private String type="vertical";

    private Context context;

private void onClickFUN(final int position){

    if(GlobalVar.selgo.equals("select")) {


                }

}



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTV;
        public CardView cardView;
        /**
         * The checkbox only displays the state; selection changes go through the name click, which
         * keeps GlobalVar.bookingList and the tick in step.
         */
        public CheckBox checkBox;


        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter", "MyViewHolder");
            nameTV = view.findViewById(R.id.name);
            checkBox = view.findViewById(R.id.checkbox1);
            cardView= view.findViewById(R.id.card);

        }
    }

    public WorkerBookAdabter(List<Kedma> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter", "constructr");
        this.horizontalList = horizontalList;
        this.context=context;

    }
    public WorkerBookAdabter(List<Kedma> horizontalList, Context context,String type) {
        Log.e("RecyclerView.Adapter", "constructr");

        this.horizontalList = horizontalList;
        this.context=context;
        this.type=type;
    }



    @Override
    public WorkerBookAdabter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
        Log.e("RecyclerView.Adapter", "onCreateViewHolder");

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_category_in_add_dreem, parent, false);



        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorkerBookAdabter.MyViewHolder holder, final int position) {
        Log.e("RecyclerView.Adapter", "onBindViewHolder");
        final Kedma kedma=horizontalList.get(position);
        holder.nameTV.setText(kedma.getKedma_n());
// Holders are recycled, so the box is cleared first; otherwise a tick left from an earlier row
// would show on this one.
holder.checkBox.setChecked(false);

        // pre-check the services already chosen in the current request or picked here
        for(Kedma wanted:GlobalVar.nowTalab.getKedma_wont()){
            // Matching is by service name text, not id, so two services with the same name would
            // both be ticked.
            if(wanted.getKedma_n().equals(kedma.getKedma_n())){
                holder.checkBox.setChecked(true);
            }
        }
        // Ids are stored as strings, so the id is turned into text before lookup, e.g. id 7 is
        // looked up as "7".
        if(GlobalVar.bookingList.contains(""+kedma.getId())){
            holder.checkBox.setChecked(true);
        }
        holder.nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With any other selgo value the tap changes nothing.
                if(GlobalVar.selgo.equals("select")) {
                    if(holder.checkBox.isChecked()){
                        // An Iterator is used so entries can be removed during the loop without a
                        // ConcurrentModificationException.
                        Iterator<String> iterator=GlobalVar.bookingList.iterator();
                        while(iterator.hasNext()){
                            // Every entry equal to this id is removed, so duplicates are cleared
                            // in one tap.
                            if(iterator.next().equals(""+kedma.getId())){iterator.remove();holder.checkBox.setChecked(false);
                        }}

                    }else {

                        // position is the one captured at bind time, so this adds the id of the
                        // same item as kedma.
                        GlobalVar.bookingList.add(""+horizontalList.get(position).getId());
                        holder.checkBox.setChecked(true);
                    }

                }}
        });

holder.cardView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
onClickFUN(position);

        
    }
});

        if(type.equals("HORIZONTAL")) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            // Half the display width in pixels, e.g. 540 on a 1080-pixel-wide screen.
            holder.cardView.getLayoutParams().width=width/2;
        }else{
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
                // Only the width is set, so the card keeps the height from the inflated layout.
                holder.cardView.getLayoutParams().width=width;
        }
    }


    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
