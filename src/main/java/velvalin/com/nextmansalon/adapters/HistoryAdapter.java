/*
 * Lists past bookings, each a History_Booking, as cards showing its id, date, time and hala. Each
 * row's views are found once when list_history is inflated. They are then filled from the list on
 * every bind, and the card width is taken from the screen. Card taps pass their bound position to
 * onClickFUN.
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
import velvalin.com.nextmansalon.clasess.History_Booking;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    /**
     * Kept by reference; changes need an adapter notify call before they show.
     */
    private List<History_Booking> horizontalList;
    private Context context;
    /**
     * Card sizing mode; only the exact, case-sensitive string HORIZONTAL gives half-width cards.
     */
    private String type ="vertical";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView numTV,dateTV,timeTV,halaTV;

        public ImageView img;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter","MyViewHolder");

            // The booking number is shown in the view with id R.id.id.
            numTV =  view.findViewById(R.id.id);
            dateTV =  view.findViewById(R.id.date);
            timeTV =  view.findViewById(R.id.time);
            halaTV =  view.findViewById(R.id.hala);
            cardView =  view.findViewById(R.id.card);

        }
    }


    /**
     * The context must be an Activity, because onBindViewHolder casts it to read the display
     * metrics.
     */
    public HistoryAdapter(List<History_Booking> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public HistoryAdapter(List<History_Booking> horizontalList, Context context , String type) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("RecyclerView.Adapter","onCreateViewHolder");

        // Inflated with attachToRoot false; the RecyclerView adds the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.e("RecyclerView.Adapter","onBindViewHolder");

        History_Booking item = horizontalList.get(position);

        holder.numTV.setText(item.getId());
        holder.dateTV.setText(item.getDat());
        holder.timeTV.setText(item.getTim());
        holder.halaTV.setText(item.getHala());
        // Set on every bind so a recycled card reports the position it now shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFUN(position);
            }
        });

        if(type.equals("HORIZONTAL")) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // A 1080 px wide screen gives 540 px cards; an odd width such as 1081 also gives 540.
            holder.cardView.getLayoutParams().width = width/2;
        }else{

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width           = width;
        }

    }

    private void onClickFUN(int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty history shows no cards.
        return horizontalList.size();
    }
}
