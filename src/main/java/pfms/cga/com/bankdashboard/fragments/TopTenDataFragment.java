/*
 * Shows a titled single-column list built from the fragment's arguments. On view creation, it
 * binds the title and RecyclerView, marks the activity window secure, fills the list and logs an
 * analytics event with the user name. The title is the PageName argument followed by (Top 5). The
 * rows come from TopTenAdaptor, which is given the bankName and values lists and this fragment.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.adaptor.TopTenAdaptor;
import pfms.cga.com.bankdashboard.firebase.Analytics;

public class TopTenDataFragment extends Fragment {


    @BindView(R.id.page_tittle)
    TextView page_tittle;

    @BindView(R.id.top_ten_recyclerview)
    RecyclerView top_ten_recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_top_ten_data, container, false);
        ButterKnife.bind(this, v);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        initialize();
        Analytics.clickEvent("10", "TopTenData by " + LoginScreen.UserName, "Graph");
        return v;
    }

    /**
     * Reads PageName, bankName and values from getArguments, so the fragment must be created with
     * an arguments bundle that holds them; without a bundle this throws.
     */
    private void initialize() {
        page_tittle.setText(getArguments().getString("PageName") + " (Top 5)");
        // A grid with a span of 1 lays the items out as a plain vertical list.
        GridLayoutManager gm = new GridLayoutManager(getContext(), 1);
        gm.setOrientation(RecyclerView.VERTICAL);
        top_ten_recyclerview.setLayoutManager(gm);
        top_ten_recyclerview.setItemAnimator(new DefaultItemAnimator());
        TopTenAdaptor top_ten_adapter = new TopTenAdaptor(getArguments().getStringArrayList("bankName"),
                getArguments().getIntegerArrayList("values"), this);
        top_ten_recyclerview.setAdapter(top_ten_adapter);
    }


}
