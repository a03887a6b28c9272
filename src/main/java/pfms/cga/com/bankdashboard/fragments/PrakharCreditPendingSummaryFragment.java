/*
 * Fetches per-bank counts of pending credit transactions from a server with an authenticated POST,
 * sums them into four age buckets (1-3, 4-10, 11-21 and 22+ days) and draws the sums as a pie
 * chart in which buckets with a zero sum get no slice. onCreateView binds the views, fills the
 * header labels and sends the request, and either Volley callback then calls initialize_PieChart
 * to build the chart from the parsed reply or, when there is none, from lists cached with Paper.
 * The parsed model, the slice list, the four-item bucket sum list, the color lists and four
 * per-bucket bank-name maps are fields shared across these steps. When the stored UserType is
 * "12", tapping a slice maps it back to its bucket and opens TopTenDataFragment with that bucket's
 * bank counts sorted in descending order.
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

import java.security.SecureRandom;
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
import pfms.cga.com.bankdashboard.models.credit.CreditPendingListModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * Its views are bound by ButterKnife in onCreateView and released in onDestroyView, and it
 * registers itself as the pie chart's selection listener.
 */
public class PrakharCreditPendingSummaryFragment extends Fragment implements OnChartValueSelectedListener {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    @BindView(R.id.debitmode_textview)
    TextView debitmodeTextview;
    @BindView(R.id.chartname_textview)
    TextView chartnameTextview;
    @BindView(R.id.schemename_textview)
    TextView schemenameTextview;

    private View localView;
    /**
     * Parsed server reply; null before any reply arrives and after a reply that Gson could not
     * parse, which sends setData_PieChart to the cached lists.
     */
    private CreditPendingListModel creditPendingListModel;
    /**
     * Built in initialize_DataSet; setChart_OutsideTextFormatting styles it, so it must be
     * assigned before that call.
     */
    private PieData pieData;
    Unbinder unbinder;
    /**
     * One slice per bucket with a nonzero sum, in bucket order; replaced by the Paper-cached list
     * when there is no usable model.
     */
    private List<PieEntry> entries;
    /**
     * All four bucket sums, zeros included, indexed by bucket; it links slice positions back to
     * buckets for color filtering and for tap handling.
     */
    private List<Integer> pieValueList;
    /**
     * Four bucket colors in the same order as the buckets and the legend entries.
     */
    private List<Integer> pieColorList;
    /**
     * Colors of the nonzero buckets only, so that index k lines up with slice k in entries.
     */
    private List<Integer> tempColorList;
    /**
     * Each of these four maps goes from bank name to that bank's count in one bucket; they are
     * rebuilt in find_SummationForAll and reordered in sortData.
     */
    private Map<String, Integer> dataValueListForSorting_OneToThreeDay;
    private Map<String, Integer> dataValueListForSorting_FourToTenDay;
    private Map<String, Integer> dataValueListForSorting_TwentyOneDay;
    private Map<String, Integer> dataValueListForSorting_ElevenToTwentyOneDay;

    public PrakharCreditPendingSummaryFragment() {

    }

    /**
     * Binding must come before initialize_PrakharCreditPendingSummaryFragment because it writes to
     * the bound text views; the chart itself is filled later, inside the request callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_debitpendingsummary, container, false);

        localView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays;
        // it is set on the host activity's window, and no shown code clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
        initialize_PrakharCreditPendingSummaryFragment();
        // Takes focus away from the search view that MainActivity shares with its fragments.
        MainActivity.simpleSearchView.clearFocus();
        Hit_BankCreditPendingTransaction_API();
        // Logs an analytics click event labelled with the logged-in user name.
        Analytics.clickEvent("6","CreditPendingSummary by "+LoginScreen.UserName, "Graph");
        return rootView;
    }

    /**
     * With the search view hidden, the scheme layout is shown unless UserType is "12"; with the
     * search view shown, the scheme layout is hidden. matches() with a plain digit pattern is an
     * exact whole-string comparison.
     */
    private void setSchemesearchView() {
        if (!MainActivity.showSimpleSearchView) {
            MainActivity.simpleSearchView.setVisibility(View.GONE);
            if(Prefs.getString("UserType","NA").matches("12")) {
                MainActivity.schemeLayout.setVisibility(View.GONE);
            }else {

                MainActivity.schemeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            MainActivity.simpleSearchView.setVisibility(View.VISIBLE);
            MainActivity.schemeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The lists must exist before any callback runs, because setData_PieChart and
     * initialize_DataSet append to them.
     */
    private void initialize_PrakharCreditPendingSummaryFragment() {
        pieValueList = new ArrayList<>();
        pieColorList = new ArrayList<>();
        tempColorList = new ArrayList<>();
        entries = new ArrayList<PieEntry>();
        initialize_TextView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Android delivers this only when the activity handles the configuration change itself; the
     * chart offsets are then set again for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkOrientation();
    }

    /**
     * Landscape leaves only a small bottom offset so the chart can use the shorter height, and
     * portrait pads all four sides by 15.
     */
    private void checkOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            piechart.setExtraTopOffset(0f);
            piechart.setExtraBottomOffset(5f);
            piechart.setExtraLeftOffset(0f);
            piechart.setExtraRightOffset(0f);
        } else {
            piechart.setExtraTopOffset(15f);
            piechart.setExtraBottomOffset(15f);
            piechart.setExtraLeftOffset(15f);
            piechart.setExtraRightOffset(15f);
        }
    }

    /**
     * Type and mode labels are cleared first, so an id that no switch case matches leaves the
     * label empty rather than stale.
     */
    private void initialize_TextView() {
        chartnameTextview.setText(getResources().getString(R.string.creditpendingsummary_text));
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

    /**
     * Integer.parseInt throws NumberFormatException if selectedTypeID is null or not numeric;
     * values outside 0 to 4 leave the label empty.
     */
    private void setText_TypeId_TextView() {
        switch (Integer.parseInt(LoginScreen.selectedTypeID)) {
            case 0:
                typeidTextview.setText("Type: All Accounts");
                break;
            case 1:
                typeidTextview.setText("Type: Agency");
                break;
            case 2:
                typeidTextview.setText("Type: PAO");
                break;
            case 3:
                typeidTextview.setText("Type: Assessee");
                break;
            case 4:
                typeidTextview.setText("Type: Income Tax");
                break;
        }
    }

    /**
     * Mode ids other than 0, 435, 438 and 528 leave the label empty; parseInt has the same
     * precondition as for the type id.
     */
    private void setText_DebitMode_TextView() {
        switch (Integer.parseInt(LoginScreen.selectedDebitMode)) {
            case 0:
                debitmodeTextview.setText("Mode: All");
                break;
            case 435:
                debitmodeTextview.setText("Mode: INB");
                break;
            case 438:
                debitmodeTextview.setText("Mode: PPA");
                break;
            case 528:
                debitmodeTextview.setText("Mode: DSC");
                break;
        }
        // For type 2 the mode label is blanked whatever mode was chosen.
        if(Integer.parseInt(LoginScreen.selectedTypeID) ==2){
            debitmodeTextview.setText("");
        }
    }

    /**
     * Order matters: setData_PieChart fills entries and pieValueList before initialize_DataSet
     * builds the dataset and filters colors from them. Entry labels are enabled early and then
     * disabled after the data is set, so slices show only their outside values. invalidate
     * triggers the redraw once everything is configured.
     */
    private void initialize_PieChart() {
        checkOrientation();
        piechart.setUsePercentValues(false);
        piechart.setDrawEntryLabels(true);
        piechart.setDrawHoleEnabled(true);
        piechart.setTouchEnabled(true);
        piechart.setOnChartValueSelectedListener(this);
        piechart.setDrawSlicesUnderHole(false);
        piechart.setDrawCenterText(true);
        piechart.setCenterText(getResources().getString(R.string.no_of_credit_transactions));
        piechart.setCenterTextSize(12);
        piechart.setCenterTextTypeface(AppController.headingtypeface);
        setChart_LabelTextFormatting();
        piechart.animateXY(1500, 1500);
        setDescription_PieChart();
        setData_PieChart();
        initialize_DataSet();
        piechart.setDrawEntryLabels(false);
        setLegend_PieChart();
        piechart.invalidate();
    }

    /**
     * These settings only show if entry labels stay enabled, and initialize_PieChart turns them
     * off after the data is set.
     */
    private void setChart_LabelTextFormatting() {
        piechart.setEntryLabelColor(ContextCompat.getColor(getActivity(), R.color.black));
        piechart.setEntryLabelTextSize(13f);
        piechart.setEntryLabelTypeface(AppController.headingtypeface);
    }

    /**
     * The description text is empty, so nothing is drawn in the chart's description corner.
     */
    private void setDescription_PieChart() {
        Description description = new Description();
        description.setText("");
        description.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        description.setTextSize(10f);
        description.setTypeface(AppController.headingtypeface);
        piechart.setDescription(description);
    }

    /**
     * Fixed legend entries are used so the legend always lists all four buckets, even those
     * without a slice; the legend is disabled, so they are built but not drawn.
     */
    private void setLegend_PieChart() {
        Legend l = piechart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(20f);
        l.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        l.setTypeface(AppController.headingtypeface);
        l.setTextSize(12f);
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        List<LegendEntry> entries = new ArrayList<>();
        entries.add(new LegendEntry("1-3 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(39, 174, 96)));
        entries.add(new LegendEntry("4-10 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(255, 208, 87)));
        entries.add(new LegendEntry("11-21 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(220, 118, 51)));
        entries.add(new LegendEntry("22+ Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(231, 42, 24)));
        l.setEntries(entries);
    }

    /**
     * Walks every bank record once, adding its four bucket counts to running totals and recording
     * each bank's count per bucket in the four maps. It returns the totals in bucket order; for
     * example, banks A with counts 2, 0, 1, 0 and B with 3, 0, 0, 4 give 5, 0, 1, 4.
     */
    private ArrayList<Integer> find_SummationForAll() {
        int sum1to3 = 0;
        int sum4to10 = 0;
        int sum_11to21 = 0;
        int sum_21 = 0;
        ArrayList<Integer> integerArrayList=new ArrayList<>();
        // New maps on each call, so counts from an earlier reply are not mixed in.
        dataValueListForSorting_OneToThreeDay=new HashMap<>();
        dataValueListForSorting_FourToTenDay=new HashMap<>();
        dataValueListForSorting_TwentyOneDay=new HashMap<>();
        dataValueListForSorting_ElevenToTwentyOneDay=new HashMap<>();
        for (int i = 0; i < creditPendingListModel.getBankTransaction().size(); i++) {
            sum1to3 += creditPendingListModel.getBankTransaction().get(i).getOneToThreeDayPending();
            sum4to10 += creditPendingListModel.getBankTransaction().get(i).getFourToTenDayPedning();
            sum_11to21 += creditPendingListModel.getBankTransaction().get(i).getElevenToTwentyOneDayPending();
            sum_21 += creditPendingListModel.getBankTransaction().get(i).getTwentyOneDayToBeyond();
            // HashMap.put overwrites, so if two records share a bank name only the later record's
            // count stays in each map, while the totals include both.
            dataValueListForSorting_OneToThreeDay.put(creditPendingListModel.getBankTransaction().get(i).getBankName(),creditPendingListModel.getBankTransaction().get(i).getOneToThreeDayPending());
            dataValueListForSorting_FourToTenDay.put(creditPendingListModel.getBankTransaction().get(i).getBankName(),creditPendingListModel.getBankTransaction().get(i).getFourToTenDayPedning());
            dataValueListForSorting_ElevenToTwentyOneDay.put(creditPendingListModel.getBankTransaction().get(i).getBankName(),creditPendingListModel.getBankTransaction().get(i).getElevenToTwentyOneDayPending());
            dataValueListForSorting_TwentyOneDay.put(creditPendingListModel.getBankTransaction().get(i).getBankName(),creditPendingListModel.getBankTransaction().get(i).getTwentyOneDayToBeyond());

        }
        // Debug output to standard out only; it has no effect on the chart.
        System.out.println("sum1to3" + sum1to3);
        System.out.println("sum4to10" + sum4to10);
        System.out.println("sum11to21" + sum_11to21);
        System.out.println("sum21" + sum_21);
        System.out.println("datavalue1to3" + dataValueListForSorting_OneToThreeDay);
        System.out.println("datavalue4to10" + dataValueListForSorting_FourToTenDay);
        System.out.println("datavalue11to21" + dataValueListForSorting_ElevenToTwentyOneDay);
        System.out.println("datavalue21" + dataValueListForSorting_TwentyOneDay);
        integerArrayList.add(sum1to3);
        integerArrayList.add(sum4to10);
        integerArrayList.add(sum_11to21);
        integerArrayList.add(sum_21);
        return integerArrayList;
    }

    /**
     * True when there is no model, no transaction list, or an empty list, which is the case that
     * sends setData_PieChart to the cache.
     */
    private boolean checkIfDataIsNull() {
        if (creditPendingListModel == null || creditPendingListModel.getBankTransaction() == null || creditPendingListModel.getBankTransaction().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Expects a non-null transaction list, which setData_PieChart checks first. With sums 5, 0, 1,
     * 4 it appends three slices (5, 1, 4) to entries and all four values to pieValueList. Both
     * lists are appended to, not replaced.
     */
    private void setOnlineData() {
        if (creditPendingListModel.getBankTransaction().size() > 0) {
            ArrayList<Integer> integerArrayList=find_SummationForAll();
            if(integerArrayList.get(0)!=0)
                entries.add(new PieEntry(integerArrayList.get(0)));
            if(integerArrayList.get(1)!=0)
                entries.add(new PieEntry(integerArrayList.get(1)));
            if(integerArrayList.get(2)!=0)
                entries.add(new PieEntry(integerArrayList.get(2)));
            if(integerArrayList.get(3)!=0)
                entries.add(new PieEntry(integerArrayList.get(3)));
            pieValueList.add(integerArrayList.get(0));
            pieValueList.add(integerArrayList.get(1));
            pieValueList.add(integerArrayList.get(2));
            pieValueList.add(integerArrayList.get(3));
            System.out.println("pievalueslist"+pieValueList);
        }
    }

    /**
     * The four colors are added on each call in bucket order. With a network connection and usable
     * data, the fresh slices and sums are computed and cached. Without usable data, both lists are
     * read back from the cache, and an empty list is used when nothing was stored.
     */
    private void setData_PieChart() {
        pieColorList.add(Color.rgb(39, 174, 96));
        pieColorList.add(Color.rgb(255, 208, 87));
        pieColorList.add(Color.rgb(220, 118, 51));
        pieColorList.add(Color.rgb(231, 42, 24));
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {
            setOnlineData();
            // The cache keys are shared by the writes here and the reads below, so both must
            // change together.
            Paper.book().write("CreditPendingData1", entries);
            Paper.book().write("CreditPendingData2", pieValueList);
            // Records this chart as the last screen whose data was saved.
            Prefs.putString("lastSaveScreen","CreditPending");
        } else {
            if (checkIfDataIsNull()) {
                entries = Paper.book().read("CreditPendingData1", new ArrayList<PieEntry>());
                pieValueList=Paper.book().read("CreditPendingData2", new ArrayList<Integer>());
            }
        }
    }

    /**
     * Applied to the PieData after it is built, so these value text settings override the size and
     * typeface set on the dataset.
     */
    private void setChart_OutsideTextFormatting(){
        pieData.setValueTextSize(15f);
        pieData.setValueTextColor(ContextCompat.getColor(getActivity(),R.color.black));
        pieData.setValueTypeface(AppController.headingtypeface);
    }
    /**
     * Colors are filtered with the same nonzero test that selected the slices, so each slice keeps
     * its bucket's color. With sums 5, 0, 1, 4 the result is green, orange and red for the three
     * slices, and yellow is dropped with the empty 4-10 day bucket.
     */
    private void initialize_DataSet() {
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        for (int i = 0; i < pieValueList.size(); i++) {
            if (pieValueList.get(i) != 0) {
                tempColorList.add(pieColorList.get(i));
            }
        }
        int[] arrayForColor = new int[tempColorList.size()];
        for (int k = 0; k < tempColorList.size(); k++) {
            arrayForColor[k] = tempColorList.get(k);
        }
        // The second argument is the alpha applied to every color; 255 makes the slices fully
        // opaque.
        pieDataSet.setColors(arrayForColor, 255);
        pieDataSet.setDrawValues(true);
        pieDataSet.setValueLineWidth(1f);
        pieDataSet.setValueTextSize(15f);
        pieDataSet.setValueTypeface(AppController.headingtypeface);
        pieDataSet.setSelectionShift(10f);
        pieDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                // Shows a count as a whole number by dropping everything from the first dot; for
                // example, 5.0 is shown as "5".
                String FormattedPreviousProfitLossValue = String.valueOf(v).split("\\.")[0];
                return FormattedPreviousProfitLossValue;
            }
        });
        // Values are drawn outside their slices with a connecting line of the width set above.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieData = new PieData(pieDataSet);
        setChart_OutsideTextFormatting();
        piechart.setData(pieData);
    }

    /**
     * Returns a float from min up to, but not including, max, scaled from nextFloat; a new
     * SecureRandom is created on each call.
     */
    private float randInt(float min, float max) {
        SecureRandom rand = new SecureRandom();
        float result = min + rand.nextFloat() * (max - min);
        return result;
    }

    /**
     * Shows a blocking spinner and posts the saved bank, type, mode and scheme selections. The
     * reply is handled on the main thread by Volley, and both the success and the error callback
     * dismiss the spinner and then build the chart or show a message.
     */
    public void Hit_BankCreditPendingTransaction_API() {
        System.out.println("selectBankId" + LoginScreen.selectedBankID);
        System.out.println("selectTypeId" + LoginScreen.selectedTypeID);
        System.out.println("selectDebitMode" + LoginScreen.selectedDebitMode);
        System.out.println("selectScheme" + LoginScreen.SelectedSchemeId);
        HandleHttpsRequest.setSSL();
        // The spinner cannot be cancelled by the user, so it closes only when one of the callbacks
        // dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, BaseUrl.getInstance().get_GetBankCreditPendingTransactionURL(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed before parsing, so it does not stay up if
                        // later steps fail.
                        // A reply after the view is gone (the screen turned) has nothing to update.
                        if (getView() == null) return;
                        pDialog.hide();
                        pDialog.dismiss();
                        // A lenient Gson accepts loosely formed JSON; a JsonSyntaxException is
                        // caught and treated like a missing model.
                        Gson gson = new GsonBuilder().setLenient().create();
                        try {
                            creditPendingListModel = gson.fromJson(response, CreditPendingListModel.class);
                        } catch (JsonSyntaxException e) {
                            creditPendingListModel = null;
                        }
                        if(creditPendingListModel!=null) {
                            // Tokens are replaced only when the reply carries both, so the pair
                            // stays consistent for the next request's body and header.
                            if (creditPendingListModel.getAcsessTokenValue() != null && creditPendingListModel.getRefreshTokenValue() != null) {
                                MyToken.setToken(creditPendingListModel.getRefreshTokenValue());
                                MyToken.setAuthorization(creditPendingListModel.getAcsessTokenValue());
                            }
                            if(creditPendingListModel.getBankTransaction()!=null && creditPendingListModel.getBankTransaction().size()!=0) {
                                initialize_PieChart();
                            }else{
                                // A reply with no transactions shows a modal message whose button
                                // returns to the dashboard instead of drawing an empty chart.
                                showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
                            }
                        }else {
                            // With the model null, setData_PieChart falls back to the cached
                            // slices, so a reply that cannot be parsed still shows the last saved
                            // chart alongside the error toast.
                            initialize_PieChart();
                            Toast.makeText(getContext(),getResources().getString(R.string.CONNECTION_FAILED_text),Toast.LENGTH_LONG).show();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // Network errors take the same path as an unparsable reply: cached chart plus a
                // connection-failed toast.
                initialize_PieChart();
                Toast.makeText(getContext(),getResources().getString(R.string.CONNECTION_FAILED_text),Toast.LENGTH_LONG).show();
            }
        }) {
            // Form body fields are read when Volley sends the request, so they carry the
            // selections and refresh token current at that moment; SchemeId is sent only when a
            // scheme is selected.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("BankId", LoginScreen.selectedBankID);
                params.put("TypeId", LoginScreen.selectedTypeID);
                params.put("RefreshTokenValue", MyToken.getToken());
                params.put("DebitModeID", LoginScreen.selectedDebitMode);
                if (LoginScreen.SelectedSchemeId != null)
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }
        };
        // Initial timeout 10 s, at most one retry, default backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets queued requests with this name be found or cancelled through the request
        // queue.
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }

    /**
     * A modal dialog without a title that cannot be dismissed with back; its OK button is the only
     * way out and it replaces this screen with DashboardFragment.
     */
    public void showDialog_ServerError(String message) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();
        TextView messageTextView = (TextView) dialog.findViewById(R.id.error_textview);
        messageTextView.setText(message);
        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // MainActivity.pageName is set before the transaction so it already names the
                // dashboard when the new fragment is shown.
                MainActivity.pageName="DashboardFragment";
                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentManager.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_enter, R.anim.slide_exit);
                fragmentManager.replace(R.id.container_frame, new DashboardFragment());
                fragmentManager.commit();
            }
        });
    }

    /**
     * Releases the bound views; callbacks that arrive after this return early because getView() is
     * then null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only UserType "12" gets a drill-down on tapping a slice; for any other user type a tap only
     * highlights the slice.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if(Prefs.getString("UserType","0").matches("12")) {
            sortData(e,h);
        }
    }

    /**
     * Each bucket map is reordered by count, largest first, before one of them is chosen. For
     * example, with sums 5, 0, 1, 4 the slices are buckets 0, 2 and 3; tapping the second slice
     * gives x = 1, the zero at index 1 raises it to 2, and the loop stops at index 3, so bucket 2
     * (11-21 days) is chosen.
     */
    private void sortData(Entry e, Highlight h) {
        dataValueListForSorting_OneToThreeDay= SortMapByValue.sortByComparator(dataValueListForSorting_OneToThreeDay,SortMapByValue.DESC);
        dataValueListForSorting_FourToTenDay= SortMapByValue.sortByComparator(dataValueListForSorting_FourToTenDay,SortMapByValue.DESC);
        dataValueListForSorting_ElevenToTwentyOneDay= SortMapByValue.sortByComparator(dataValueListForSorting_ElevenToTwentyOneDay,SortMapByValue.DESC);
        dataValueListForSorting_TwentyOneDay= SortMapByValue.sortByComparator(dataValueListForSorting_TwentyOneDay,SortMapByValue.DESC);
        // The highlighted slice's x index, counted over the empty buckets that have no slice,
        // chooses the bucket map: 0 is 1-3 days and 3 is 22+ days.
        int bucket = (int) h.getX();
        for (int i = 0; i <= bucket && i < pieValueList.size(); i++) {
            if (pieValueList.get(i) == 0) {
                bucket++;
            }
        }
        calculateUIndex(e, bucket);
    }

    /**
     * Keys and values are copied from the same map, and a map's keySet and values iterate in the
     * same order, so bankName index i matches values index i. A bucket outside 0 to 3 leaves both
     * lists null.
     */
    private void calculateUIndex(Entry e, int x) {

        ArrayList<Integer> values=null;
        ArrayList<String> bankName=null;
        switch (x) {
            case 0:
                values=new ArrayList<>(dataValueListForSorting_OneToThreeDay.values());
                bankName=new ArrayList<>(dataValueListForSorting_OneToThreeDay.keySet());
                break;
            case 1:
                values=new ArrayList<>(dataValueListForSorting_FourToTenDay.values());
                bankName=new ArrayList<>(dataValueListForSorting_FourToTenDay.keySet());
                break;
            case 2:
                values=new ArrayList<>(dataValueListForSorting_ElevenToTwentyOneDay.values());
                bankName=new ArrayList<>(dataValueListForSorting_ElevenToTwentyOneDay.keySet());
                break;
            case 3:
                values=new ArrayList<>(dataValueListForSorting_TwentyOneDay.values());
                bankName=new ArrayList<>(dataValueListForSorting_TwentyOneDay.keySet());
                break;
        }

        goToTopFivePage(e,bankName,values);
    }

    /**
     * TopTenDataFragment receives the page title and the two parallel lists under the keys
     * PageName, bankName and values, and it replaces this fragment in container_frame.
     */
    private void goToTopFivePage(Entry e,ArrayList<String> bankName,ArrayList<Integer> values) {
        Fragment fragment = new TopTenDataFragment();
        FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("PageName","Credit Pending");
        bundle.putStringArrayList("bankName",bankName);
        bundle.putIntegerArrayList("values",values);
        fragment.setArguments(bundle);
        fragmentManager.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
        fragmentManager.replace(R.id.container_frame, fragment);
        fragmentManager.commit();
    }

    private void CloseKeyBoard() {
    }

    /**
     * Required by the chart selection listener; clearing a selection does nothing here.
     */
    @Override
    public void onNothingSelected() {

    }
}
