/*
 * Shows a list of Visits as cards in a RecyclerView, each with the service text and a price.
 * onCreateViewHolder inflates a row and MyViewHolder finds its views once. onBindViewHolder then
 * fills them from the entry at the given position and sizes the card from the screen width, using
 * the type fixed at construction.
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
import velvalin.com.nextmansalon.clasess.Visits;

public class KedmaAdapter extends
        RecyclerView.Adapter<KedmaAdapter.MyViewHolder>{
    private List<Visits> horizontalList;
    /**
     * Only the exact, case-sensitive value "HORIZONTAL" selects the half-width card; this default
     * and any other string take the full-width branch.
     */
    private String type="vertical";

    private Context context;

private void onClickFUN(int position){

}



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTV, priceTV, epriceTV, numTV,sumTv;
        public CardView cardView;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter", "MyViewHolder");
            nameTV = view.findViewById(R.id.name);
            priceTV= view.findViewById(R.id.price);
            cardView= view.findViewById(R.id.card);

        }
    }

    /**
     * The list is stored by reference rather than copied, so getItemCount and binding reflect
     * later edits to it once the adapter is notified.
     */
    public KedmaAdapter(List<Visits> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter", "constructr");
        this.horizontalList = horizontalList;
        this.context=context;

    }
    public KedmaAdapter(List<Visits> horizontalList, Context context,String type) {
        Log.e("RecyclerView.Adapter", "constructr");

        this.horizontalList = horizontalList;
        this.context=context;
        this.type=type;
    }



    @Override
    public KedmaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        Log.e("RecyclerView.Adapter", "onCreateViewHolder");

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_visit_eshterak, parent, false);



        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KedmaAdapter.MyViewHolder holder, final int position) {
        Log.e("RecyclerView.Adapter", "onBindViewHolder");
        final Visits visit=horizontalList.get(position);
        holder.nameTV.setText(visit.getKedmas());
// Concatenating with "" turns the price into text before the currency suffix is added, e.g. a
// price of 12 shows as "12 KD ".
holder.priceTV.setText(""+visit.getPrice()+" KD ");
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
