/*
 * Shows Eshterak offers as cards with text, a price and a remote image loaded by Picasso. Binding
 * fills the card and sizes it from the screen width. A tap stores the offer in
 * GlobalVar.selectedEshterak and also passes it as the object extra to EshterakDetailsActivity, so
 * the offer is reachable both ways.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import velvalin.com.nextmansalon.EshterakDetailsActivity;
import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.clasess.Eshterak;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class EshterakAdapter extends RecyclerView.Adapter<EshterakAdapter.MyViewHolder> {

    /**
     * Kept by reference; getItemCount and binding read it directly.
     */
    private List<Eshterak> horizontalList;
    private Context context;
    /**
     * Only the exact string HORIZONTAL halves the card width; this lowercase default gives full
     * width.
     */
    private String type ="vertical";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTV,priceTV;

        public ImageView img;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter","MyViewHolder");

            nameTV =  view.findViewById(R.id.name);
            priceTV =  view.findViewById(R.id.price);
            img =   view.findViewById(R.id.img);
            cardView =  view.findViewById(R.id.card);

        }
    }


    /**
     * The context must be an Activity, because binding casts it to read the screen size; it also
     * serves as Picasso's context.
     */
    public EshterakAdapter(List<Eshterak> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public EshterakAdapter(List<Eshterak> horizontalList, Context context , String type) {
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
                .inflate(R.layout.list_row_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.e("RecyclerView.Adapter","onBindViewHolder");

        Eshterak item = horizontalList.get(position);

        holder.nameTV.setText(item.getTxt());
        // Concatenating with an empty string turns the price into text whatever its type, so 12
        // shows as 12, with no unit added.
        holder.priceTV.setText(""+item.getPrice());
        // The URL is Util.imageurl followed directly by the image name, so any separator must
        // already be part of one of them. The test drawable shows while loading and when the load
        // fails. Picasso ties the request to the ImageView, so a recycled row's older request is
        // dropped for the new one.
        Picasso.with(context).load(Util.imageurl+item.getImg()).placeholder(R.drawable.test).error(R.drawable.test).into(holder.img);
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
            // On a 1080 px wide screen a horizontal card gets 540 px.
            holder.cardView.getLayoutParams().width = width/2;
        }else{

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            holder.cardView.getLayoutParams().width           = width;
        }

    }

    private void onClickFUN(int position) {

        // Set before startActivity, so the value is already in place when the details screen is
        // created.
        GlobalVar.selectedEshterak = horizontalList.get(position);

        Bundle bundle = new Bundle();
        // Compiles only because Eshterak is Serializable, which putSerializable requires.
        bundle.putSerializable("object",horizontalList.get(position));
        Intent intent = new Intent(context, EshterakDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // Follows the list size; an empty list shows nothing.
        return horizontalList.size();
    }
}
