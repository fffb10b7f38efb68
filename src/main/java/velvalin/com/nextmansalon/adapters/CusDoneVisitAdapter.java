/*
 * Lists finished visits, each a Booking, as cards showing the visit, price, date, worker and hala
 * fields. Views are found once per inflated list_cus_done_visit row and filled again on every
 * bind. The card's width is then set from the screen width, full or halved. Card taps pass their
 * bound position to onClickFUN.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.clasess.Booking;

public class CusDoneVisitAdapter extends RecyclerView.Adapter<CusDoneVisitAdapter.MyViewHolder> {

    /**
     * Kept by reference, so edits to it show only after the adapter is notified.
     */
    private List<Booking> horizontalList;
    private Context context;
    /**
     * Card sizing mode; only the exact string HORIZONTAL gives half-width cards, and the lowercase
     * default does not.
     */
    private String type ="vertical";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView visitTV, priceTV, dateTV, halaTV, workerTV, timTV;

        public ImageView img;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter","MyViewHolder");

            visitTV =  view.findViewById(R.id.name);
            priceTV =  view.findViewById(R.id.price);
            dateTV =  view.findViewById(R.id.dat);
            halaTV =  view.findViewById(R.id.hala);
            workerTV =  view.findViewById(R.id.worker);
            timTV =  view.findViewById(R.id.tim);
            cardView =  view.findViewById(R.id.card);

        }
    }


    /**
     * The context must be an Activity, because onBindViewHolder casts it to reach the window
     * manager.
     */
    public CusDoneVisitAdapter(List<Booking> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public CusDoneVisitAdapter(List<Booking> horizontalList, Context context , String type) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("RecyclerView.Adapter","onCreateViewHolder");

        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still shapes its layout params.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_cus_done_visit, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.e("RecyclerView.Adapter","onBindViewHolder");

        Booking item = horizontalList.get(position);

        holder.visitTV.setText(item.getVisit());
        // The price gets a KD suffix, so 12 shows as 12 KD.
        holder.priceTV.setText(item.getPrice() + " KD");
        holder.dateTV.setText(item.getDat());
        holder.workerTV.setText(item.getWorker());
        holder.halaTV.setText(item.getHala());
        // A fresh listener is set on each bind, replacing the one left on a recycled card, and it
        // carries the position captured at bind time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFUN(position);
            }
        });

        if(type.equals("HORIZONTAL")) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // In pixels: a 1440 px wide screen gives 720 px cards, and an odd width is rounded
            // down by the integer division.
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width = width/2;
        }else{

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width           = width;
        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return horizontalList.size();
    }

    private void onClickFUN(int position) {

    }

}
