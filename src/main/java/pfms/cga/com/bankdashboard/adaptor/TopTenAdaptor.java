/*
 * Shows at most the first five entries of two parallel lists, bank names and values, in a
 * RecyclerView with one inflated row per entry. Each holder binds its views when created. On bind
 * it fills in the name and value at its position and colors the card by rank, from red for the
 * first row to green for the fifth. The fragment is used only to resolve color resources.
 */
package pfms.cga.com.bankdashboard.adaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import pfms.cga.com.R;

public class TopTenAdaptor extends RecyclerView.Adapter<TopTenAdaptor.MyViewHolder> {

    /**
     * Index i in bankName and value describes one bank, so value needs an entry at every shown
     * position, or bind throws IndexOutOfBoundsException.
     */
    private ArrayList<String> bankName;
    private ArrayList<Integer> value;
    private Fragment fragment;


    public TopTenAdaptor(ArrayList<String> bankName, ArrayList<Integer> value, Fragment fragment) {
        this.bankName = bankName;
        this.value = value;
        this.fragment=fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_ten_data_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.bind(position);

    }

    @Override
    public int getItemCount() {

        // Caps the row count at five: 12 names give 5 rows, 3 names give 3 rows, and an empty list
        // gives none.
        if (bankName.size() < 5) {
            return bankName.size();
        } else {
            return 5;
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bankName1)
        TextView bankName1;
        @BindView(R.id.value1)
        TextView value1;

        @BindView(R.id.wholeCard)
        LinearLayout wholeCard;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }

        protected void bind(int data) {

            bankName1.setText(bankName.get(data));
            // Concatenating with "" turns the Integer into text; passing an int straight to
            // setText would be read as a string resource id.
            value1.setText(""+value.get(data));

            // Positions 0 to 4 each get their own color at 0.8 alpha, and getItemCount never
            // allows a position above 4, so every shown row is colored.
            if(data==0){
                wholeCard.setBackgroundColor(fragment.getResources().getColor(R.color.top_red));
                wholeCard.setAlpha(.8f);
            }else if(data==1){
                wholeCard.setBackgroundColor(fragment.getResources().getColor(R.color.top_darkamber));
                wholeCard.setAlpha(.8f);
            }else if(data==2){
                wholeCard.setBackgroundColor(fragment.getResources().getColor(R.color.top_amber));
                wholeCard.setAlpha(.8f);
            } else if(data==3){
                wholeCard.setBackgroundColor(fragment.getResources().getColor(R.color.top_yellow));
                wholeCard.setAlpha(.8f);
            }else if(data==4){
                wholeCard.setBackgroundColor(fragment.getResources().getColor(R.color.top_green));
                wholeCard.setAlpha(.8f);
            }






        }

    }
}
