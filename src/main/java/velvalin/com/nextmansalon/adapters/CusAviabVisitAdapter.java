/*
 * Shows the available visits, each a Reg_esh_visits with a name and a price, as cards with their
 * own booking button. Pressing the button stores the visit's id in GlobalVar.visit_id and opens
 * AddDreemActivity with no extras, so the choice reaches that screen only through GlobalVar.
 * Tapping the rest of the card only sets GlobalVar.selgo to select, which
 * CategoryAddDreemAdapter's click handling treats as a worker pick because it is neither date nor
 * time.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import velvalin.com.nextmansalon.AddDreemActivity;
import velvalin.com.nextmansalon.R;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Reg_esh_visits;

public class CusAviabVisitAdapter extends RecyclerView.Adapter<CusAviabVisitAdapter.MyViewHolder> {

    /**
     * Kept by reference; the adapter does not see changes to it until notified.
     */
    private List<Reg_esh_visits> horizontalList;
    private Context context;
    private String type ="vertical";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTV,priceTV;
        public CheckBox checkBox;

        public CardView cardView;
        /**
         * The button handles its own taps, so a press on it does not also fire the card's
         * listener.
         */
        public Button addBookBT;

        public MyViewHolder(View view) {
            super(view);
            Log.e("RecyclerView.Adapter","MyViewHolder");

            nameTV =  view.findViewById(R.id.name);
            priceTV =  view.findViewById(R.id.price);
            addBookBT =  view.findViewById(R.id.addBokk);
            cardView =  view.findViewById(R.id.card);

        }
    }


    /**
     * The context must be an Activity, because binding casts it to read the display metrics.
     */
    public CusAviabVisitAdapter(List<Reg_esh_visits> horizontalList, Context context) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public CusAviabVisitAdapter(List<Reg_esh_visits> horizontalList, Context context , String type) {
        Log.e("RecyclerView.Adapter","constructr");
        this.horizontalList = horizontalList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("RecyclerView.Adapter","onCreateViewHolder");

        // Inflated without attaching, since the RecyclerView adds the row to itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_cus_aviab_visit, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.e("RecyclerView.Adapter","onBindViewHolder");

        // Final so the button's anonymous listener can keep this visit itself instead of looking
        // it up by position later.
        final Reg_esh_visits item = horizontalList.get(position);

        holder.nameTV.setText(item.getKedmas());
        holder.priceTV.setText(item.getPrice());
        // remember the chosen visit and open the booking screen
        holder.addBookBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored as a string by concatenation, so an id of 7 becomes 7, and it
                // overwrites any visit chosen earlier.
                GlobalVar.visit_id = item.getId()+"";
                context.startActivity(new Intent(context, AddDreemActivity.class));
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFUN(position);
            }
        });

        // Only the exact string HORIZONTAL gives half-width cards; with the lowercase default the
        // card spans the whole screen.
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

    /**
     * Whichever card is tapped, only GlobalVar.selgo changes, so a later tap in
     * CategoryAddDreemAdapter goes to its worker branch.
     */
    private void onClickFUN(int position) {

        GlobalVar.selgo = "select";

    }

    @Override
    public int getItemCount() {
        // Follows the list size; an empty list shows no cards.
        return horizontalList.size();
    }
}
