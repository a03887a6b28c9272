/*
 * Fetches per-bank counts of pending debit transactions from a web service and shows them as a pie
 * chart of four age buckets: 1-3, 4-10, 11-21 and 22+ days. onCreateView sets up the text views
 * and starts the POST request; every callback path that still has a view, except the empty-list
 * case, calls initialize_PieChart. That method builds the slices and stores them with Paper, or,
 * when the model is missing or empty, reads the stored slices back. The summing step also fills
 * four bank-name maps, one per bucket. When the user type is "12", tapping a slice opens
 * TopTenDataFragment with the banks of that bucket.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.pixplicity.easyprefs.library.Prefs;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.Utils.SortMapByValue;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.models.debit.DebitPendingListModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * Registers itself as the chart's selection listener in initialize_PieChart, so onValueSelected
 * receives slice taps.
 */
public class PrakharDebitPendingSummaryFragment extends Fragment implements OnChartValueSelectedListener {

    @BindView(R.id.piechart)
    PieChart piechart;

    private View localView;
    private PieData pieData;
    /**
     * The four fixed bucket colours, indexed 0 to 3 in bucket order; setData_PieChart appends them
     * on each call.
     */
    private List<Integer> piecharColorList;
    /**
     * The four bucket sums in bucket order, zeros included, so an index here is a bucket number
     * even when that bucket has no slice.
     */
    private List<Integer> pievaluesList;
    /**
     * Colours of the non-zero buckets only, kept parallel to entries so that each slice gets its
     * own bucket's colour.
     */
    private List<Integer> MYcolorList;
    /**
     * One slice per non-zero bucket, in bucket order; zero buckets get no entry.
     */
    private List<PieEntry> entries;
    private  DebitPendingListModel debitPendingListModel;
    Unbinder unbinder;
    /**
     * Each of these four maps goes from bank name to that bank's count in one bucket;
     * find_SummationForAll rebuilds them and sortData reorders them for the top-banks page.
     */
    private Map<String, Integer> dataValueListForSorting_OneToThreeDay;
    private Map<String, Integer> dataValueListForSorting_FourToTenDay;
    private Map<String, Integer> dataValueListForSorting_TwentyOneDay;
    private Map<String, Integer> dataValueListForSorting_ElevenToTwentyOneDay;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be inflated and bound before initialize_PieChart_...TextView runs, because
        // it writes to the bound text views.
        localView = inflater.inflate(R.layout.fragment_debitpendingsummary, container, false);
        unbinder = ButterKnife.bind(this, localView);
        // FLAG_SECURE stops screenshots and keeps the window content out of the recent-apps
        // preview.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        initialize_PrakharDebitPendingSummaryFragment();
        MainActivity.simpleSearchView.clearFocus();
        // The request runs asynchronously; the chart is only drawn later, from its callbacks.
        Hit_BankDebitPendingTranscation_API();
        Analytics.clickEvent("7","DebitPendingSummary by "+LoginScreen.UserName,"Graph");
        return localView;
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onPause(){

        super.onPause();
    }
    /**
     * With the simple search hidden, the scheme layout is shown except for user type "12". With
     * the search shown, the scheme layout is always hidden.
     */
    private void setSchemesearchView() {

        if(!MainActivity.showSimpleSearchView) {
            MainActivity.simpleSearchView.setVisibility(View.GONE);
            // String.matches tests the whole string against the pattern, so only the exact value
            // "12" matches.
            if(Prefs.getString("UserType","NA").matches("12")) {
                MainActivity.schemeLayout.setVisibility(View.GONE);
            }
            else {
                MainActivity.schemeLayout.setVisibility(View.VISIBLE);
            }
            }
        else {
            MainActivity.simpleSearchView.setVisibility(View.VISIBLE);
            MainActivity.schemeLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Fresh lists on each view creation, so data from an earlier view does not carry over into the
     * new chart.
     */
    private void initialize_PrakharDebitPendingSummaryFragment() {
        piecharColorList = new ArrayList<>();
        pievaluesList = new ArrayList<>();
        MYcolorList = new ArrayList<>();
        entries = new ArrayList<>();
        initialize_TextView();
    }


    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }



    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }


    //-----------check Data is NULL-----------------
    private boolean checkIfDataIsNull() {
        // Returns true when there is no model, or when its transaction list is null or empty;
        // setData_PieChart uses this to choose between fresh and stored data.
        if (debitPendingListModel==null) {
            return true;
        }
        if (debitPendingListModel.getBankTransaction()==null ||  debitPendingListModel.getBankTransaction().size()==0) {
            return true;
        }

        return false;
    }


    //--------check layout is portrait or landscape----------------
    private void checkOrientation() {
        // Landscape keeps only a 5-unit bottom margin so the chart fits the shorter height;
        // portrait pads all four sides by 15.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            piechart.setExtraOffsets(0.f, 0.f, 0.f, 5.f);
        } else {

            piechart.setExtraOffsets(15.f, 15.f, 15.f, 15.f);
        }
    }


    //----------initialize Text Views-----------------------
    private void initialize_TextView() {
        // Type and mode start empty, and the setters below overwrite them only for values they
        // recognise.
        chartnameTextview.setText(getResources().getString(R.string.debitpendingsummary_text));
        chartnameTextview.setTypeface(AppController.headingtypeface);
        typeidTextview.setText("");
        typeidTextview.setTypeface(AppController.headingtypeface);
        debitmodeTextview.setText("");
        debitmodeTextview.setTypeface(AppController.headingtypeface);
        setText_TypeId_TextView();
        setText_DebitMode_TextView();
        schemenameTextview.setText("");
        schemenameTextview.setTypeface(AppController.headingtypeface);
    }


    //---------Type ID Text------------------
    private void setText_TypeId_TextView() {
        // selectedTypeID must hold an integer string, or Integer.parseInt throws
        // NumberFormatException; an ID outside 0 to 4 leaves the label empty.
        switch (Integer.parseInt(LoginScreen.selectedTypeID)) {
            case 0:
                typeidTextview.setText("Type: "+"All Accounts");
                break;
            case 1:
                typeidTextview.setText("Type: "+"Agency");
                break;
            case 2:
                typeidTextview.setText("Type: "+"PAO");
                break;
            case 3:
                typeidTextview.setText("Type: "+"Assessee");
                break;
            case 4:
                typeidTextview.setText("Type: "+"Income Tax");
                break;
        }


    }

    //---------Debit Mode Text------------------
    private void setText_DebitMode_TextView() {
        // Only the four listed mode codes get a label; any other code leaves the text empty.
        switch (Integer.parseInt(LoginScreen.selectedDebitMode)) {
            case 0:
                debitmodeTextview.setText("Mode: " + "All");
                break;

            case 435:
                debitmodeTextview.setText("Mode: " + "INB");
                break;

            case 528:
                debitmodeTextview.setText("Mode: " + "DSC");
                break;

            case 438:
                debitmodeTextview.setText("Mode: " + "PPA");
                break;
        }

        // For type ID 2 (labelled PAO) the mode label is always cleared, even when a mode matched
        // above.
        if(Integer.parseInt(LoginScreen.selectedTypeID)==2) {
            debitmodeTextview.setText("");
        }

    }


    //-----------Initialize DebitPendingGraph-----------
    private void initialize_PieChart() {

        // Offsets must be set before setData and invalidate so the first layout uses them.
        checkOrientation();

        piechart.setTouchEnabled(true);
        piechart.setOnChartValueSelectedListener(this);
        piechart.setUsePercentValues(false);
        // Entry labels are enabled here and turned off again after the data set is attached, so in
        // the end slices show only their values.
        piechart.setDrawEntryLabels(true);
        piechart.setDrawHoleEnabled(true);
        piechart.setDrawSlicesUnderHole(false);
        piechart.setDrawCenterText(true);
        piechart.setCenterText(getResources().getString(R.string.no_of_debit_transactions));
        piechart.setCenterTextSize(12);
        piechart.setCenterTextTypeface(AppController.headingtypeface);
        setChart_LabelTextFormatting();
        piechart.animateXY(1500, 1500);
        // setData_PieChart must run before initialize_DataSet, because it fills entries and
        // pievaluesList, which the data set and its colours are built from.
        setDescription_PieChart();
        //---------set Data to Graph-----------
        setData_PieChart();

        //---------initialize different Datasets-------------
        initialize_DataSet();
        piechart.setDrawEntryLabels(false);
        //---------Set Legends--------------------
        setLegend_PieChart();

        // Forces a redraw so the new data, offsets and legend show at once.
        piechart.invalidate();

    }


    //-----setChart LabelTextFormatting----------------
    private void setChart_LabelTextFormatting() {
        piechart.setEntryLabelColor(ContextCompat.getColor(getActivity(), R.color.black));
        piechart.setEntryLabelTextSize(13f);
        piechart.setEntryLabelTypeface(AppController.headingtypeface);
    }


    //-------setDescription on Chart------------------
    private void setDescription_PieChart() {
        Description description = new Description();
        description.setText("");
        description.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        description.setTextSize(10f);
        description.setTypeface(AppController.headingtypeface);
        piechart.setDescription(description);

    }



    //-------------To set The Legend On PieChart Known as piechart-------------------------//
    private void setLegend_PieChart() {
        // The legend is disabled, but its four entries are still built with the same labels and
        // colours as the slice palette.
        Legend leg = piechart.getLegend();
        leg.setEnabled(false);
        leg.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        leg.setTypeface(AppController.headingtypeface);
        leg.setTextSize(12f);
        // Entry i matches bucket i and piecharColorList.get(i), so a change to a bucket colour
        // must be made in both places.
        List<LegendEntry> items = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            LegendEntry item = null;
            switch (i) {
                case 0:
                    item = new LegendEntry();
                    item.label = "1-3 Days";
                    item.form = Legend.LegendForm.SQUARE;
                    item.formSize = 20f;
                    item.formLineWidth = 2F;
                    item.formColor = Color.rgb(39, 174, 96);
                    items.add(item);
                    break;
                case 1:
                    item = new LegendEntry();
                    item.label = "4-10 Days";
                    item.form = Legend.LegendForm.SQUARE;
                    item.formSize = 20f;
                    item.formLineWidth = 2F;
                    item.formColor = Color.rgb(255, 208, 87);
                    items.add(item);
                    break;
                case 2:
                    item = new LegendEntry();
                    item.label = "11-21 Days";
                    item.form = Legend.LegendForm.SQUARE;
                    item.formSize = 20f;
                    item.formLineWidth = 2F;
                    item.formColor = Color.rgb(220, 118, 51);
                    items.add(item);
                    break;
                case 3:
                    item = new LegendEntry();
                    item.label = "22+ Days";
                    item.form = Legend.LegendForm.SQUARE;
                    item.formSize = 20f;
                    item.formLineWidth = 2F;
                    item.formColor = Color.rgb(231, 42, 24);
                    items.add(item);
                    break;
            }
        }
        leg.setEntries(items);
    }




    /**
     * Walks every bank row once, adds its four bucket counts into running totals, and returns them
     * as [1-3, 4-10, 11-21, 22+].
     */
    private ArrayList<Integer> find_SummationForAll() {

        ArrayList<Integer> summationsList = new ArrayList<>();

        // New maps on each call, so banks from an earlier response are dropped.
        dataValueListForSorting_OneToThreeDay = new HashMap<>();
        dataValueListForSorting_FourToTenDay = new HashMap<>();
        dataValueListForSorting_TwentyOneDay = new HashMap<>();
        dataValueListForSorting_ElevenToTwentyOneDay = new HashMap<>();
        //-----Initialise all sums to zero before calculation-----
        int oneToThreeDay = 0;
        int fourToTenDay = 0;
        int elevenToTwentyOneDay = 0;
        int twentyOneDay = 0;
        // Example: rows A(2,0,1,0) and B(3,0,0,4) give totals [5,0,1,4]. If two rows share a bank
        // name, the totals count both, but each map keeps only the later row's value.
        for (int i = 0; i < debitPendingListModel.getBankTransaction().size(); i++) {
            oneToThreeDay = oneToThreeDay + debitPendingListModel.getBankTransaction().get(i).getOneToThreeDayPending();
            fourToTenDay = fourToTenDay + debitPendingListModel.getBankTransaction().get(i).getFourToTenDayPedning();
            elevenToTwentyOneDay = elevenToTwentyOneDay + debitPendingListModel.getBankTransaction().get(i).getElevenToTwentyOneDayPending();
            twentyOneDay = twentyOneDay + debitPendingListModel.getBankTransaction().get(i).getTwentyOneDayToBeyond();
            dataValueListForSorting_OneToThreeDay.put(debitPendingListModel.getBankTransaction().get(i).getBankName(),
                    debitPendingListModel.getBankTransaction().get(i).getOneToThreeDayPending());
            dataValueListForSorting_FourToTenDay.put(debitPendingListModel.getBankTransaction().get(i).getBankName(),
                    debitPendingListModel.getBankTransaction().get(i).getFourToTenDayPedning());
            dataValueListForSorting_ElevenToTwentyOneDay.put(debitPendingListModel.getBankTransaction().get(i).getBankName(),
                    debitPendingListModel.getBankTransaction().get(i).getElevenToTwentyOneDayPending());
            dataValueListForSorting_TwentyOneDay.put(debitPendingListModel.getBankTransaction().get(i).getBankName(),
                    debitPendingListModel.getBankTransaction().get(i).getTwentyOneDayToBeyond());

        }
        // The order added here is the bucket order that setOnlineData, the colour list and
        // calculateUIndex all rely on.
        summationsList.add(oneToThreeDay);
        summationsList.add(fourToTenDay);
        summationsList.add(elevenToTwentyOneDay);
        summationsList.add(twentyOneDay);

        return summationsList;

    }


    /**
     * Caller must make sure the model and its transaction list are non-null; this method checks
     * only the size.
     */
    private void setOnlineData() {
        if(debitPendingListModel.getBankTransaction().size()>0) {


            ArrayList<Integer> dataValuesList = find_SummationForAll();
            // Zero buckets are skipped so no empty slice is drawn; with totals [5,0,1,4] the chart
            // gets three slices.
            if (dataValuesList.get(0) != 0) {
                entries.add(new PieEntry((float) dataValuesList.get(0)));
            }
            if (dataValuesList.get(1) != 0) {
                entries.add(new PieEntry((float) dataValuesList.get(1)));
            }
            if (dataValuesList.get(2) != 0) {
                entries.add(new PieEntry((float) dataValuesList.get(2)));
            }
            if (dataValuesList.get(3) != 0) {
                entries.add(new PieEntry((float) dataValuesList.get(3)));
            }

            // All four sums are kept, zeros included, so initialize_DataSet and sortData can map
            // slice positions back to bucket numbers.
            pievaluesList.add(dataValuesList.get(0));
            pievaluesList.add(dataValuesList.get(1));
            pievaluesList.add(dataValuesList.get(2));
            pievaluesList.add(dataValuesList.get(3));

        }
    }



    //------------Set Data to PieChart-----------------------
    private void setData_PieChart() {

        // Colour order follows bucket order: green, yellow, orange, red for 1-3, 4-10, 11-21 and
        // 22+ days.
        piecharColorList.add(Color.rgb(39, 174, 96));
        piecharColorList.add(Color.rgb(255, 208, 87));
        piecharColorList.add(Color.rgb(220, 118, 51));
        piecharColorList.add(Color.rgb(231, 42, 24));
        // Fresh data is used only when online and the model has rows; it is then stored so a later
        // empty or failed load can show it again.
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {
            setOnlineData();
            // Paper keys "DebitPendingData1" and "DebitPendingData2" must match the reads in the
            // fallback branch below.
            Paper.book().write("DebitPendingData1", entries);
            Paper.book().write("DebitPendingData2", pievaluesList);
            Prefs.putString("lastSaveScreen", "DebitPending");
        }

        else if(checkIfDataIsNull()) {

            // fall back to the last saved data
            entries = Paper.book().read("DebitPendingData1");
            // Stored data replaces the slices and sums; a missing sums entry becomes an empty
            // list, so the colour loop in initialize_DataSet runs zero times.
            pievaluesList = Paper.book().read("DebitPendingData2");
            if (pievaluesList == null) {
                pievaluesList = new ArrayList<>();
            }

        }

    }


    //---setChartOutsideTextFormatting----
    private void setChart_OutsideTextFormatting() {
        pieData.setValueTextSize(15f);
        pieData.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        pieData.setValueTypeface(AppController.headingtypeface);
    }


    //--------------initialize DataSet to Chart-------------------
    private void initialize_DataSet() {

        // entries holds only the non-zero buckets, so the colour array built below must follow the
        // same skipping rule.
        PieDataSet dataSet = new PieDataSet(entries, "");

        // Takes the colour of each non-zero bucket. Example: sums [5,0,1,4] give green, orange and
        // red, matching the three slices.
        for(int i=0;i<pievaluesList.size();i++) {
            if(pievaluesList.get(i)==0) {
                continue;
            }
            else {
                MYcolorList.add(piecharColorList.get(i));
            }
        }

        int[]colors = new int[MYcolorList.size()];
        for(int i=0;i<MYcolorList.size();i++) {
            colors[i]=MYcolorList.get(i);
        }

        // The second argument 255 is the alpha, so slices are fully opaque.
        dataSet.setColors(colors, 255);
        dataSet.setDrawValues(true);
        dataSet.setValueLineWidth(1f);
        dataSet.setValueTextSize(15f);
        dataSet.setValueTypeface(AppController.headingtypeface);
        dataSet.setSelectionShift(10f);
        dataSet.setValueFormatter(new IValueFormatter() {//Shows the value without its decimal part
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // String.valueOf(12.0f) is "12.0", and splitting at the dot keeps "12".
                String formattedValue =  String.valueOf(value);
                String[] valueSplit = formattedValue.split("\\.");//split string before "."
                formattedValue = valueSplit[0];//get that string which is before "."
                return formattedValue;
            }
        });
        // Values are drawn outside their slices, which is why setChart_OutsideTextFormatting
        // styles the value text after the PieData is built.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        pieData = new PieData(dataSet);
        setChart_OutsideTextFormatting();
        piechart.setData(pieData);

    }




    /**
     * Sends a POST with the current bank, type, mode and scheme selection, then parses the reply
     * into debitPendingListModel and draws the chart or shows an error.
     */
    public void Hit_BankDebitPendingTranscation_API() {
        HandleHttpsRequest.setSSL();
        // The spinner blocks input until a callback closes it.
        final ProgressDialog pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        // Tag used to cancel the request
        String cancel_req_tag = "json_obj_req";

        // Volley calls these listeners on the main thread, so they can touch views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                BaseUrl.getInstance().get_GetBankDebitPendingTransactionURL(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is not cancelable, so only the callbacks close it.
                // A reply after the view is gone (the screen turned) has nothing to update.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // Lenient parsing accepts slightly malformed JSON; a reply that still fails to
                // parse leaves the model null and takes the connection-failed branch.
                Gson gson = new GsonBuilder().setLenient().create();
                try {
                    debitPendingListModel = gson.fromJson(response, DebitPendingListModel.class);
                } catch (JsonSyntaxException e) {
                    debitPendingListModel = null;
                }
                if (debitPendingListModel!=null) {
                    // The stored tokens are replaced only when the reply carries both an access
                    // token and a refresh token.
                    if(debitPendingListModel.getAcsessTokenValue()!=null) {
                        if(debitPendingListModel.getRefreshTokenValue()!=null) {
                            MyToken.setToken(debitPendingListModel.getRefreshTokenValue());
                            MyToken.setAuthorization(debitPendingListModel.getAcsessTokenValue());
                        }
                    }
                    // An empty list shows a blocking dialog whose OK button leads back to the
                    // dashboard, and the chart is not drawn.
                    if (debitPendingListModel.getBankTransaction()==null || debitPendingListModel.getBankTransaction().size()==0) {
                        showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
                        return;
                    }
                    else {
                        //---------Initialize the Chart---------
                        initialize_PieChart();
                    }
            }
            else {
                // With a null model, checkIfDataIsNull is true, so the chart is drawn from the
                // last stored data.
                initialize_PieChart();
                Toast.makeText(getContext(),getResources().getString(R.string.CONNECTION_FAILED_text),Toast.LENGTH_LONG).show();

            }
        }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("goterror DebitPending= ", "Error: "+ error.getMessage());
                // Same guard as in onResponse: once the view is destroyed the bound views are
                // unbound and must not be touched.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // The model is not changed here, so the chart draws from it when it already holds
                // rows, or otherwise from stored data.
                initialize_PieChart();
                Toast.makeText(getContext(),getResources().getString(R.string.CONNECTION_FAILED_text),Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form-encoded POST body fields.
                Map<String, String> params = new HashMap<>();
                params.put("BankId", LoginScreen.selectedBankID);
                params.put("TypeId", LoginScreen.selectedTypeID);
                params.put("RefreshTokenValue", MyToken.getToken());
                params.put("DebitModeID", LoginScreen.selectedDebitMode);
                // SchemeId is sent only when a scheme has been selected; otherwise the key is left
                // out.
                if(LoginScreen.SelectedSchemeId!=null) {
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The access token from the last reply that carried both tokens is sent as a
                // Bearer token.
                headers.put("Authorization", "Bearer "+MyToken.getAuthorization());
                return headers;
            }

        };
        // The arguments are initial timeout in ms, maximum retries and backoff multiplier: 10000,
        // 1 and 1.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                1f));
        AppController.getInstance().addToRequestQueue(strReq,
                cancel_req_tag);
    }



    /**
     * Shows a message in a dialog that cannot be dismissed by touch or back, so the OK button is
     * the only way out.
     */
    public void showDialog_ServerError(String ErrorMessage) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();

        TextView textView = dialog.findViewById(R.id.error_textview);
        textView.setText(ErrorMessage);
        Button okButton = dialog.findViewById(R.id.okbutton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // pageName is set before the transaction, marking the dashboard as the current
                // page in MainActivity.
                MainActivity.pageName = "DashboardFragment";
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_out_right,R.anim.slide_in_left,R.anim.slide_enter,R.anim.slide_exit );
                fragmentTransaction.replace(R.id.container_frame,new DashboardFragment());
                fragmentTransaction.commit();
            }
        });
    }



    @Override
    public void onDestroyView() {
        // After unbinding, the bound views must not be used; the network callbacks check getView()
        // for this reason.
        super.onDestroyView();
        // Unbind the views to avoid memory leaks
        unbinder.unbind();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only user type "12" can drill down; for others a tap just highlights the slice.
        if(Prefs.getString("UserType","0").matches("12")) {
            sortData(h);
        }

    }



    @Override
    public void onNothingSelected() {




    }

    /**
     * Sorts all four bucket maps by count in descending order, works out which bucket the tapped
     * slice stands for, and opens the top-banks page for it.
     */
    private void sortData(Highlight h) {

        // The key and value lists built later in calculateUIndex follow the iteration order of the
        // maps this call returns.
        dataValueListForSorting_OneToThreeDay = SortMapByValue.sortByComparator(dataValueListForSorting_OneToThreeDay, SortMapByValue.DESC);
        dataValueListForSorting_FourToTenDay =SortMapByValue.sortByComparator(dataValueListForSorting_FourToTenDay,SortMapByValue.DESC);
        dataValueListForSorting_ElevenToTwentyOneDay = SortMapByValue.sortByComparator(dataValueListForSorting_ElevenToTwentyOneDay,SortMapByValue.DESC);
        dataValueListForSorting_TwentyOneDay = SortMapByValue.sortByComparator(dataValueListForSorting_TwentyOneDay, SortMapByValue.DESC);


        // The x of the highlighted entry, truncated to an int and counted over the empty buckets
        // that have no slice, chooses the bucket.
        int bucket = (int) h.getX();
        // Each zero bucket at or before the current target moves the target up by one. Example:
        // sums [5,0,1,4] and a tap on the second slice (x=1): index 1 is zero, so the target
        // becomes 2, the 11-21 day bucket.
        for (int i = 0; i <= bucket && i < pievaluesList.size(); i++) {
            if (pievaluesList.get(i) == 0) {
                bucket++;
            }
        }
        calculateUIndex(bucket);


    }

    /**
     * Turns a bucket number from 0 to 3 into parallel lists of bank names and counts taken from
     * that bucket's map.
     */
    private void calculateUIndex(int x) {
        ArrayList<String>selectedBankNameList = null;
        ArrayList<Integer> selectedValueList = null;

        ArrayList<String> selectedBanks_DataList_Keys = null;
        ArrayList<Integer> selectedBanks_DataList_Values = null;
        // Any other value matches no case, so both lists stay null and are passed on as null.
        switch (x) {
            case 0:
                selectedBanks_DataList_Values = new ArrayList<>(dataValueListForSorting_OneToThreeDay.values());
                selectedBanks_DataList_Keys = new ArrayList<>(dataValueListForSorting_OneToThreeDay.keySet());
                break;

            case 1:
                selectedBanks_DataList_Values = new ArrayList<>(dataValueListForSorting_FourToTenDay.values());
                selectedBanks_DataList_Keys = new ArrayList<>(dataValueListForSorting_FourToTenDay.keySet());
                break;

            case 2:
                selectedBanks_DataList_Values = new ArrayList<>(dataValueListForSorting_ElevenToTwentyOneDay.values());
                selectedBanks_DataList_Keys = new ArrayList<>(dataValueListForSorting_ElevenToTwentyOneDay.keySet());
                break;

            case 3:
                selectedBanks_DataList_Values = new ArrayList<>(dataValueListForSorting_TwentyOneDay.values());
                selectedBanks_DataList_Keys = new ArrayList<>(dataValueListForSorting_TwentyOneDay.keySet());
                break;
        }

        // Keys and values come from the same map in the same iteration order, so index i in both
        // lists is the same bank.
        selectedBankNameList = selectedBanks_DataList_Keys;
        selectedValueList = selectedBanks_DataList_Values;

        goToTopFivePage(selectedBankNameList,selectedValueList);
    }

    /**
     * Opens TopTenDataFragment in the main container, passing the bucket's banks and counts as
     * arguments.
     */
    private void goToTopFivePage(ArrayList<String> selectedBankNameList, ArrayList<Integer> selectedValueList) {
        Fragment fragment = new TopTenDataFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Keys "PageName", "bankName" and "values" are the argument names the opened fragment
        // receives.
        Bundle bundle = new Bundle();
        bundle.putString("PageName", "Debit Pending");
        bundle.putStringArrayList("bankName", selectedBankNameList);
        bundle.putIntegerArrayList("values", selectedValueList);
        fragment.setArguments(bundle);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right,R.anim.slide_enter,R.anim.slide_exit );
        fragmentTransaction.replace(R.id.container_frame,fragment);
        fragmentTransaction.commit();
    }



    /**
     * These views are bound by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     */
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    @BindView(R.id.debitmode_textview)
    TextView debitmodeTextview;
 @BindView(R.id.schemename_textview)
    TextView schemenameTextview;

 @BindView(R.id.container)
    LinearLayout container;
 @BindView(R.id.chartname_textview)TextView chartnameTextview;

}
