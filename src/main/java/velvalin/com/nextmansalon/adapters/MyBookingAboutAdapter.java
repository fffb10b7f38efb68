/*
 * Lists Booking_kedma_about entries as cards in a RecyclerView. onCreateViewHolder inflates a row
 * and MyViewHolder finds the name, num, remain and card views once. onBindViewHolder attaches the
 * card click and sizes the card from the screen width, using the type fixed at construction.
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
import velvalin.com.nextmansalon.clasess.Booking_kedma_about;

public class MyBookingAboutAdapter extends
        RecyclerView.Adapter<MyBookingAboutAdapter.MyViewHolder>{
    private List<Booking_kedma_about> horizontalList;
    /**
     * Only the exact, case-sensitive value "HORIZONTAL" selects the half-width card; this default
     * and any other string take the full-width branch.
     */
    private String type="vertical";

    private Context context;

private void onClickFUN(int position){

}



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTV, remainTV, numTV;
        public CardView cardView;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter", "MyViewHolder");
            nameTV = view.findViewById(R.id.name);
 numTV= view.findViewById(R.id.num);
            remainTV= view.findViewById(R.id.remain);
            cardView= view.findViewById(R.id.card);

        }
    }

    /**
     * The list is stored by reference rather than copied, so the item count follows later edits to
     * it once the adapter is notified.
     */
    public MyBookingAboutAdapter(List<Booking_kedma_about> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter", "constructr");
        this.horizontalList = horizontalList;
        this.context=context;

    }
    public MyBookingAboutAdapter(List<Booking_kedma_about> horizontalList, Context context,String type) {
        Log.e("RecyclerView.Adapter", "constructr");

        this.horizontalList = horizontalList;
        this.context=context;
        this.type=type;
    }



    @Override
    public MyBookingAboutAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        Log.e("RecyclerView.Adapter", "onCreateViewHolder");

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_my_esh_kedma, parent, false);



        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyBookingAboutAdapter.MyViewHolder holder, final int position) {
        Log.e("RecyclerView.Adapter", "onBindViewHolder");
        final Booking_kedma_about booking=horizontalList.get(position);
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
            // Half the display width in pixels, e.g. 540 on a 1080-pixel-wide screen, so two cards
            // fit side by side.
            holder.cardView.getLayoutParams().width=width/2;
        }else{
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
                // Only the width is set here, so the card keeps the height given by the inflated
                // layout.
                holder.cardView.getLayoutParams().width=width;
        }
    }


    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
