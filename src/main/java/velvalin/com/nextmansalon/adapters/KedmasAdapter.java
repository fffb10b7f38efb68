/*
 * Shows a list of Kedmas as cards in a RecyclerView, each with a name, a count, a unit price and
 * their product as a line total. onCreateViewHolder inflates a row and MyViewHolder finds its
 * views once. onBindViewHolder fills them from the entry at the given position and sizes the card
 * from the screen width, using the type fixed at construction.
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
import velvalin.com.nextmansalon.clasess.Kedmas;

public class KedmasAdapter extends
        RecyclerView.Adapter<KedmasAdapter.MyViewHolder>{
    private List<Kedmas> horizontalList;
    /**
     * Only the exact, case-sensitive value "HORIZONTAL" selects the half-width card; this default
     * and any other string take the full-width branch.
     */
    private String type="vertical";

    private Context context;

private void onClickFUN(int position){

}



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTV, priceTV, amountTV, numTV,sumTv;
        public CardView cardView;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter", "MyViewHolder");
            nameTV = view.findViewById(R.id.name);
            priceTV= view.findViewById(R.id.price);
           // The line total goes into the view with id check and the count into the view with id
           // times.
           amountTV= view.findViewById(R.id.check);
            numTV= view.findViewById(R.id.times);
            cardView= view.findViewById(R.id.card);

        }
    }

    public KedmasAdapter(List<Kedmas> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter", "constructr");
        this.horizontalList = horizontalList;
        this.context=context;

    }
    public KedmasAdapter(List<Kedmas> horizontalList, Context context,String type) {
        Log.e("RecyclerView.Adapter", "constructr");

        this.horizontalList = horizontalList;
        this.context=context;
        this.type=type;
    }



    @Override
    public KedmasAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        Log.e("RecyclerView.Adapter", "onCreateViewHolder");

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_kedma_eshterak, parent, false);



        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KedmasAdapter.MyViewHolder holder, final int position) {
        Log.e("RecyclerView.Adapter", "onBindViewHolder");
        final Kedmas kedmas=horizontalList.get(position);
        holder.nameTV.setText(kedmas.getName());
        Log.e("cccc holder ",kedmas.getName());
        // Appending "" hands setText a string; a bare int would instead be read as a string
        // resource id.
        holder.numTV.setText(kedmas.getNum()+"");
        holder.priceTV.setText(kedmas.getPrice()+"");
        // Both values go through Double.valueOf before multiplying, so the total prints as a
        // double, e.g. num 3 and price 2 give "6.0" and num 3 and price 2.5 give "7.5".
        holder.amountTV.setText(Double.valueOf(kedmas.getNum())*Double.valueOf(kedmas.getPrice())+"");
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
                holder.cardView.getLayoutParams().width=width;
            // Layout params are in pixels, so this is 180 px whatever the screen density.
            holder.cardView.getLayoutParams().height=180;
        }
    }


    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
