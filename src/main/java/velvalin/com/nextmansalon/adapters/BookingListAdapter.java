/*
 * Shows a list of Booking records as cards in a RecyclerView, one list_row_booking row per entry.
 * The RecyclerView calls onCreateViewHolder to inflate a row and look up its views once. It then
 * calls onBindViewHolder to copy one booking's fields into that row and to size the card from the
 * screen width. Tapping any card opens WorkerLoginActivity.
 */
package velvalin.com.nextmansalon.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import velvalin.com.nextmansalon.WorkerLoginActivity;
import velvalin.com.nextmansalon.clasess.Booking;

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to the list need a notify call on the adapter before the screen shows them.
     */
    private List<Booking> horizontalList;
    private Context context;
    /**
     * Card sizing mode. Only the exact, case-sensitive string HORIZONTAL gives half-width cards;
     * any other value, including this lowercase default, gives full width.
     */
    private String type ="vertical";

    /**
     * Holds one row's views, found once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTV, priceTV, dateTV, timTV, eshTV, visitTV;

        public ImageView img;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter","MyViewHolder");

            nameTV =  view.findViewById(R.id.name);
            priceTV =  view.findViewById(R.id.price);
            dateTV =  view.findViewById(R.id.dat);
            eshTV =  view.findViewById(R.id.esh);
            visitTV =  view.findViewById(R.id.visit);
            timTV =  view.findViewById(R.id.tim);
            cardView =  view.findViewById(R.id.card);

        }
    }


    /**
     * The context must be an Activity, because onBindViewHolder casts it to reach the window
     * manager; any other Context throws ClassCastException on the first bind.
     */
    public BookingListAdapter(List<Booking> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
    }

    /**
     * Same as the two-argument form, but the caller picks the card sizing mode.
     */
    public BookingListAdapter(List<Booking> horizontalList, Context context , String type) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("RecyclerView.Adapter","onCreateViewHolder");

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_row_booking, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.e("RecyclerView.Adapter","onBindViewHolder");

        Booking item = horizontalList.get(position);

        holder.nameTV.setText(item.getCustomer());
        // The price gets a KD suffix, so a price of 5 shows as 5 KD.
        holder.priceTV.setText(item.getPrice() + " KD");
        holder.eshTV.setText(item.getEsh());
        holder.visitTV.setText(item.getVisit());
        holder.timTV.setText(item.getTimnum());
        holder.dateTV.setText(item.getDat());
        // Each bind sets a new listener on the card, replacing the one a recycled card still
        // carries; it uses the position captured at bind time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFUN(position);
            }
        });

        // horizontal lists show two cards per screen width
        if(type.equals("HORIZONTAL")) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is in pixels. On a 1080 px wide screen the card becomes 540 px, and an odd
            // width such as 1081 rounds down to 540.
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width = width/2;
        }else{

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width           = width;
        }

    }

    /**
     * Starts WorkerLoginActivity with no extras, whichever position was tapped.
     */
    private void onClickFUN(int position) {
        context.startActivity(new Intent(context, WorkerLoginActivity.class));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no cards.
        return horizontalList.size();
    }
}
