/*
 * Shows a horizontal bar chart of accounts pending validation, one bar for each waiting time from
 * 1 to 7 days. onCreateView zeroes the running sums, fills the header texts and posts a request.
 * The reply is parsed into accountValidationModel. Its rows are added up per day into the bar
 * entries and also split into per-day maps from bank name to count. A good result is cached with
 * Paper and read back when the reply can't be parsed or the request fails. For user type "12",
 * tapping a bar sends that day's banks and counts to TopTenDataFragment.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.Utils.SortMapByValue;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.SplashScreen;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.models.accountvalidation.AccountValidationModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * Implements OnChartValueSelectedListener so that taps on its own chart reach onValueSelected;
 * initialize_HorizontalBarChart registers this instance as the listener.
 */
public class PrakharAccValidationFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Root view inflated in onCreateView; CloseKeyBoard also uses its window token.
     */
    private View localView;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.horizonat_barchart)
    HorizontalBarChart horizonatBarchart;

    /**
     * Seven bar entries at x positions 0 to 6, built by setDatafromApi or replaced by the cached
     * list in setData_BarChart.
     */
    private List<BarEntry> entries;

    @BindView(R.id.chartname_textview)TextView chartnameTextview;
    @BindView(R.id.pendingsince_textview)TextView pendingsinceTextview;
    @BindView(R.id.below_textview)TextView belowTextview;
    @BindView(R.id.digittext_textview)TextView digittextTextview;
    @BindView(R.id.typeid_textview)TextView typeidTextview;
    @BindView(R.id.schemename_textview)TextView schemenameTextview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initialize_PrakharAccValidationFragment must run before
        // Hit_AccountValidation_API, because it zeroes the sums that find_SummationForAll adds to
        // when the reply arrives.
        super.onCreate(savedInstanceState);
        localView = inflater.inflate(R.layout.activity_horizonatlbarchart_screen, container, false);
        // Binding has to come first, because initialize_TextView and the chart setup both use the
        // bound views.
        unbinder = ButterKnife.bind(this,localView);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        // It is set on the activity's window, so it covers more than this fragment's view.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initialize_PrakharAccValidationFragment();
        MainActivity.simpleSearchView.clearFocus();
        Hit_AccountValidation_API();
        Analytics.clickEvent("3", "PrakharAccValidation by " + LoginScreen.UserName, "Graph");
        return localView;
    }
    /**
     * When MainActivity.showSimpleSearchView is set, the search view is shown and the scheme
     * layout is hidden. Otherwise the search view is hidden and the scheme layout is shown, except
     * for user type "12", which sees neither.
     */
    private void setSchemesearchView() {
        if (!MainActivity.showSimpleSearchView) {
            MainActivity.simpleSearchView.setVisibility(View.GONE);
            // matches("12") is a whole-string regex match, so only exactly "12" passes; the
            // default "NA" never does.
            if (Prefs.getString("UserType", "NA").matches("12")) {
                MainActivity.schemeLayout.setVisibility(View.GONE);
            } else {
                MainActivity.schemeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            MainActivity.simpleSearchView.setVisibility(View.VISIBLE);
            MainActivity.schemeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard for the window that holds localView, so localView must be attached
     * for its token to be valid.
     */
    private void CloseKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }
    /**
     * Resets per-screen state before any data arrives. The sums must start at zero because
     * find_SummationForAll adds to them rather than assigning them.
     */
    private void initialize_PrakharAccValidationFragment(){
        entries =  new ArrayList<>();
        sum_Oneday = 0;
        sum_Twoday = 0;
        sum_Threeday = 0;
        sum_Fourday = 0;
        sum_Fiveday = 0;
        sum_Sixday = 0;
        sum_Sevenday = 0;
        initialize_TextView();
    }
    /**
     * Sets the fixed header texts and the shared heading typeface. The type line is filled only
     * when not in offline mode, and the scheme line is left empty.
     */
    private void initialize_TextView(){
        chartnameTextview.setText(getResources().getString(R.string.accountvalidationsummary_text));
        chartnameTextview.setTypeface(AppController.headingtypeface);
        pendingsinceTextview.setText(getResources().getString(R.string.side_text));
        pendingsinceTextview.setTypeface(AppController.headingtypeface);
        belowTextview.setText(getResources().getString(R.string.noofaccounts_text));
        belowTextview.setTypeface(AppController.headingtypeface);
        digittextTextview.setText("");
        digittextTextview.setTypeface(AppController.headingtypeface);
        typeidTextview.setText("");
        typeidTextview.setTypeface(AppController.headingtypeface);
        if(!SplashScreen.offLineMode) {
            setText_TypeID_TextView();
        }
        schemenameTextview.setText("");
        schemenameTextview.setTypeface(AppController.headingtypeface);
    }
    /**
     * Maps selected type ids 0 to 4 to labels. Any other number keeps the empty text set earlier,
     * and a non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    private void setText_TypeID_TextView() {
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
     * Posts the bank, type, token and optional scheme to the account validation URL and passes the
     * reply to the chart. There are three outcomes. A parsed reply with rows draws the chart. A
     * parsed reply with no rows opens the error dialog and draws nothing. A reply that can't be
     * parsed, or a network error, draws from the cached entries and shows a connection toast.
     */
    public void Hit_AccountValidation_API() {
        HandleHttpsRequest.setSSL();
        // The user can't cancel the spinner, so it stays until one of the two listeners dismisses
        // it.
        final ProgressDialog pDialog = new ProgressDialog(getContext(),R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        System.out.println("selectedschemeId"+LoginScreen.SelectedSchemeId);
        System.out.println("bankid"+LoginScreen.selectedBankID);
        System.out.println("typeid"+LoginScreen.selectedTypeID);
        String url = BaseUrl.getInstance().get_GetBankAccountValidationTransactionURL();
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("accountvalidatio", "Response received");
                System.out.println("accountvalidation response received");
                // A reply after the view is gone (the screen turned) has nothing to update.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // Lenient parsing accepts slightly malformed JSON. Anything Gson still rejects
                // becomes a null model, which is then treated like a failed connection.
                Gson gson = new GsonBuilder().setLenient().create();
                try {
                    accountValidationModel = gson.fromJson(response, AccountValidationModel.class);
                } catch (JsonSyntaxException e) {
                    accountValidationModel = null;
                }
                if(accountValidationModel!=null){
                    // Tokens are replaced only when the reply carries both, so a reply missing
                    // either keeps the current pair. The next request sends these tokens in its
                    // body and its Authorization header.
                    if(accountValidationModel.RefreshTokenValue!=null && accountValidationModel.AcsessTokenValue!=null){
                        MyToken.setToken(accountValidationModel.RefreshTokenValue);
                        MyToken.setAuthorization(accountValidationModel.AcsessTokenValue);
                    }
                    if(accountValidationModel.BankTransactionAccountValidation!=null && accountValidationModel.BankTransactionAccountValidation.size()>0) {
                        initialize_HorizontalBarChart();
                    }else {
                        showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
                    }
                }else {
                    // With a null model, setData_BarChart falls back to the cached entries. The
                    // axis limits are skipped because checkIfDataIsNull returns true.
                    initialize_HorizontalBarChart();
                    Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("goterror AccountValidation= ", "Error: " + error.getMessage());
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // A network error takes the same path as a reply that can't be parsed: the chart
                // is drawn from the cached entries, if any, and a connection toast is shown.
                initialize_HorizontalBarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Request body parameters
             * */
            @Override
            protected Map<String,String> getParams() {
                // Volley reads these form fields when it builds the POST body, so the token is the
                // one held at send time. SchemeId is left out entirely, not sent empty, when no
                // scheme is selected.
                Map<String,String> params = new HashMap<String,String>();
                params.put("BankId",LoginScreen.selectedBankID);
                params.put("TypeId",LoginScreen.selectedTypeID);
                params.put("RefreshTokenValue", MyToken.getToken());
                if(LoginScreen.SelectedSchemeId!=null) {
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                }

                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // The access token held by MyToken is sent as a Bearer Authorization header.
                params.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return params;
            }
        };
        // In order, the arguments are the initial timeout in milliseconds (10 s, as the login
        // requests use), the maximum retry count (1), and Volley's default backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
    /**
     * Shows a message in a dialog that back presses and outside taps can't close. Its OK button is
     * the only way out, and it always leaves this screen for DashboardFragment, setting
     * MainActivity.pageName to match.
     */
    public void showDialog_ServerError(final String data) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();
        // These views are looked up after setContentView, from the dialog's own layout rather than
        // the fragment's.
        TextView error_textview = (TextView) dialog.findViewById(R.id.error_textview);
        error_textview.setText(data);
        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MainActivity.pageName = "DashboardFragment";
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_out_right,R.anim.slide_in_left,R.anim.slide_enter,R.anim.slide_exit);
                DashboardFragment dashboardFragment = new DashboardFragment();
                fragmentTransaction.replace(R.id.container_frame,dashboardFragment);
                fragmentTransaction.commit();
            }
        });
    }
    /**
     * Running totals per day across all bank rows, one for each bar. They are zeroed in
     * initialize_PrakharAccValidationFragment, filled by find_SummationForAll, and read again by
     * setLimits_BarChart.
     */
    private int sum_Oneday = 0,sum_Twoday = 0,sum_Threeday= 0,sum_Fourday = 0,sum_Fiveday = 0,sum_Sixday = 0,sum_Sevenday = 0;
    /**
     * The last parsed reply, or null when parsing failed; a null value sends setData_BarChart to
     * the cache.
     */
    private AccountValidationModel accountValidationModel;


    /**
     * Returns true when there is no usable reply or it has no rows. setLimits_BarChart must not
     * run then, since it reads the rows and Collections.max throws on an empty list.
     */
    private boolean checkIfDataIsNull(){
        if(accountValidationModel == null || accountValidationModel.BankTransactionAccountValidation== null ||
                accountValidationModel.BankTransactionAccountValidation.size()==0){
            return true;
        }
        return false;
    }
    /**
     * Configures and fills the chart. setData_BarChart must run before setLimits_BarChart, because
     * the sums it computes set the axis maximum. Touch stays on while drag and scale are off, so a
     * tap only selects a bar and reaches onValueSelected.
     */
    private void initialize_HorizontalBarChart(){
        horizonatBarchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));
        horizonatBarchart.setDrawBorders(true);
        horizonatBarchart.setBorderColor(Color.BLACK);
        horizonatBarchart.setOnChartValueSelectedListener(this);
        setDescription_BarChart();
        horizonatBarchart.setTouchEnabled(true);
        horizonatBarchart.setDragEnabled(false);
        horizonatBarchart.setScaleEnabled(false);
        horizonatBarchart.animateY(1000, Easing.EasingOption.Linear);
        setLegend_BarChart();
        setData_BarChart();
        if(!checkIfDataIsNull()) {
            setLimits_BarChart();
        }
        horizonatBarchart.getAxisLeft().setTypeface(AppController.headingtypeface);
        horizonatBarchart.getAxisLeft().setTextColor(Color.BLACK);
        horizonatBarchart.getAxisRight().setTypeface(AppController.headingtypeface);
        horizonatBarchart.getAxisRight().setTextColor(Color.BLACK);
        horizonatBarchart.setExtraBottomOffset(10f);
        horizonatBarchart.setExtraLeftOffset(5f);
        horizonatBarchart.invalidate();
    }


    /**
     * An empty description keeps the chart's corner label blank.
     */
    private void setDescription_BarChart(){
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(10);
        description.setTypeface(AppController.headingtypeface);
        horizonatBarchart.setDescription(description);
    }
    /**
     * A custom legend replaces the one built from the data set. It has four swatches for the day
     * ranges 1-2, 3-4, 5-6 and 7+, whose colours match the bar pairs in initialize_DataSet.
     */
    private void setLegend_BarChart(){
        Legend legend = horizonatBarchart.getLegend();
        legend.setEnabled(true);
        legend.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
        legend.setTypeface(AppController.headingtypeface);
        legend.setTextSize(12f);
        List<LegendEntry> legendEntryList = new ArrayList<>();
        LegendEntry legendEntry;
        legendEntry = new LegendEntry("1-2 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(39, 174, 96));
        legendEntryList.add(legendEntry);
        legendEntry = new LegendEntry("3-4 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(255, 208, 87));
        legendEntryList.add(legendEntry);
        legendEntry = new LegendEntry("5-6 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(220, 118, 51));
        legendEntryList.add(legendEntry);
        legendEntry = new LegendEntry("7+ Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(231, 42, 24));
        legendEntryList.add(legendEntry);
        legend.setCustom(legendEntryList);
    }

    /**
     * Per-day maps from bank name to that bank's pending count, rebuilt by find_SummationForAll
     * and read when a bar is tapped. A repeated bank name keeps only its last row's count, though
     * every row still adds to the sums.
     */
    private Map<String, Integer>  oneday_ListDataSort,twoday_ListDataSort,threeday_ListDataSort,four_ListDataSort,
            fiveday_ListDataSort,sixday_ListDataSort,sevenday_ListDataSort;

    /**
     * Walks every row once, adding each day's pending count to that day's sum and storing it in
     * that day's map, then returns the seven sums in day order. Counts arrive as strings, so a
     * null or non-numeric count makes Integer.parseInt throw. For example, two rows with
     * OnedayPending "4" and "6" give sum_Oneday 10 and one map entry for each bank name.
     */
    private ArrayList<Integer> find_SummationForAll(){
        ArrayList<Integer> accounttemparraylist= new ArrayList<>();
        oneday_ListDataSort = new HashMap<String, Integer>();
        twoday_ListDataSort = new HashMap<String, Integer>();
        threeday_ListDataSort = new HashMap<String, Integer>();
        four_ListDataSort = new HashMap<String, Integer>();
        fiveday_ListDataSort = new HashMap<String, Integer>();
        sixday_ListDataSort = new HashMap<String, Integer>();
        sevenday_ListDataSort = new HashMap<String, Integer>();
        for (int i = 0; i < accountValidationModel.BankTransactionAccountValidation.size(); i++) {
            sum_Oneday =  sum_Oneday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).OnedayPending);
            sum_Twoday =  sum_Twoday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).TwodayPending);
            sum_Threeday =  sum_Threeday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).ThreedayPending);
            sum_Fourday =  sum_Fourday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).FourdayPending);
            sum_Fiveday =  sum_Fiveday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).FivedayPending);
            sum_Sixday =  sum_Sixday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).SixdayPending);
            sum_Sevenday =  sum_Sevenday + Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).SevendayPending);
            System.out.println("sumoneday"+sum_Oneday);
            oneday_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).OnedayPending));
            twoday_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).TwodayPending));
            threeday_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).ThreedayPending));
            four_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).FourdayPending));
            fiveday_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).FivedayPending));
            sixday_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).SixdayPending));
            sevenday_ListDataSort.put(accountValidationModel.BankTransactionAccountValidation.get(i).BankName, Integer.parseInt(accountValidationModel.BankTransactionAccountValidation.get(i).SevendayPending));

        }
        accounttemparraylist.add(sum_Oneday);
        accounttemparraylist.add(sum_Twoday);
        accounttemparraylist.add(sum_Threeday);
        accounttemparraylist.add(sum_Fourday);
        accounttemparraylist.add(sum_Fiveday);
        accounttemparraylist.add(sum_Sixday);
        accounttemparraylist.add(sum_Sevenday);
        System.out.println("accounttemparraylist"+accounttemparraylist);
        return accounttemparraylist;
    }
    /**
     * Turns the seven sums into bar entries whose x is the day index, so the sum for day i+1 sits
     * at position i and gets label i and colour i. Entries are appended to the current list, not a
     * fresh one.
     */
    private void setDatafromApi() {
        if(accountValidationModel.BankTransactionAccountValidation.size()>0) {
            ArrayList<Integer> accountstempValue = find_SummationForAll();
            for (int i = 0; i < 7; i++) {
                switch (i) {
                    case 0:
                        entries.add(new BarEntry(0, Float.valueOf((accountstempValue.get(0)))));
                        break;
                    case 1:
                        entries.add(new BarEntry(1, Float.valueOf((accountstempValue.get(1)))));
                        break;
                    case 2:
                        entries.add(new BarEntry(2, Float.valueOf((accountstempValue.get(2)))));
                        break;
                    case 3:
                        entries.add(new BarEntry(3, Float.valueOf((accountstempValue.get(3)))));
                        break;
                    case 4:
                        entries.add(new BarEntry(4, Float.valueOf((accountstempValue.get(4)))));
                        break;
                    case 5:
                        entries.add(new BarEntry(5, Float.valueOf((accountstempValue.get(5)))));
                        break;
                    case 6:
                        entries.add(new BarEntry(6, Float.valueOf((accountstempValue.get(6)))));
                }
            }
        }
    }

    /**
     * With a parsed reply, the entries come from the API, are cached under "accValDataLastData",
     * and "AccValidation" is stored in "lastSaveScreen". Without a reply, the cached list replaces
     * entries, and if there is none the error dialog opens.
     */
    private void setData_BarChart(){
        if(accountValidationModel != null){
            setDatafromApi();
            Paper.book().write("accValDataLastData",entries);
            Prefs.putString("lastSaveScreen","AccValidation");
        }else if((entries = Paper.book().read("accValDataLastData")) == null){
            showDialog_ServerError("No Data Found");
        }

        YAxis yAxis_right = horizonatBarchart.getAxisRight();
        yAxis_right.setEnabled(true);
        yAxis_right.setDrawGridLines(false);

        // The left axis is hidden; the visible scale is the right axis, which manageHighValuesInK
        // formats.
        YAxis yAxis = horizonatBarchart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);

        XAxis x = horizonatBarchart.getXAxis();
        x.setTextSize(12f);
        x.setTypeface(AppController.headingtypeface);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        final ArrayList<String> xLabel = new ArrayList<>();
            xLabel.add("1 Day");
            xLabel.add("2 Day");
            xLabel.add("3 Day");
            xLabel.add("4 Day");
            xLabel.add("5 Day");
            xLabel.add("6 Day");
            xLabel.add("7 Day");

        // Maps each bar position to its label, so position 0 shows "1 Day" and position 6 shows "7
        // Day". Positions outside 0 to 6 would make xLabel.get throw IndexOutOfBoundsException, so
        // x values must stay in that range.
        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabel.get((int)value);
            }
        });
        manageHighValuesInK();
        initialize_DataSet();
    }
    /**
     * Labels each bar with its value cut to a whole number, so both 12.0 and 12.7 show as "12".
     */
    public class MyValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }
    /**
     * Right-axis labels with four or more digits are shown in thousands. A rounded 3000 divides
     * evenly and shows "3K", 1250 shows 1250/1000 as "1.25K", and 999 stays "999".
     */
    private void manageHighValuesInK(){
        YAxis yAxis_right = horizonatBarchart.getAxisRight();
        yAxis_right.setEnabled(true);
        yAxis_right.setDrawGridLines(false);
        yAxis_right.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long round_value = Math.round(value);
                // The digit test uses the rounded value, but the uneven branch divides the raw
                // float value rather than round_value.
                if(String.valueOf(round_value).length()>=4){
                    if(round_value%1000 == 0)
                        return String.valueOf(round_value /1000)+"K";
                    else {
                        return String.valueOf((value /1000))+"K";
                    }
                }else {
                    return String.valueOf(round_value);
                }
            }
        });
    }
    /**
     * Sets both y axes to run from 0 to the largest sum plus one power of ten, leaving room past
     * the longest bar. For example, a maximum of 345 gets countLength "100", so the axis ends at
     * 445. The data set follows the left axis by default, so that axis's range sets bar length
     * even though it is hidden. The right axis gets the same range so its labels match the bars.
     */
    private void setLimits_BarChart() {
        YAxis quantityAxis = horizonatBarchart.getAxisLeft();

        ArrayList<Integer> accountstempValue = new ArrayList<>();
        // Re-reads the sums filled by find_SummationForAll, so this must run after
        // setData_BarChart in the same pass.
        if(accountValidationModel.BankTransactionAccountValidation.size()>0) {
           accountstempValue.add(sum_Oneday);
           accountstempValue.add(sum_Twoday);
           accountstempValue.add(sum_Threeday);
           accountstempValue.add(sum_Fourday);
           accountstempValue.add(sum_Fiveday);
           accountstempValue.add(sum_Sixday);
           accountstempValue.add(sum_Sevenday);
        }
        Integer maxValue = Collections.max(accountstempValue);
        quantityAxis.setAxisMaximum(maxValue + Float.parseFloat(countLength(maxValue)));
        quantityAxis.setAxisMinimum(0f);

        YAxis yAxis_right = horizonatBarchart.getAxisRight();
        yAxis_right.setAxisMaximum(maxValue + Float.parseFloat(countLength(maxValue)));
        yAxis_right.setAxisMinimum(0f);
    }


    /**
     * Returns "1" followed by one zero fewer than the number of digits in counts: 7 gives "1", 45
     * gives "10" and 3456 gives "1000". A maximum of 0 gives "1", so the axis still spans 0 to 1.
     */
    private String countLength(Integer counts){
        String sFinal = "1";
        int length = String.valueOf(counts).length();
        for(int i=0; i<length-1; i++){
            sFinal = sFinal.concat("0");
        }
        return sFinal;
    }

    /**
     * Builds the data set from entries with one colour per bar in x order: positions 0-1 green,
     * 2-3 yellow, 4-5 orange and 6 red, matching the legend's ranges. The text settings on BarData
     * apply to every set it holds, which here is only this one.
     */
    private void initialize_DataSet() {
        int[] Colors = {Color.rgb(39, 174, 96),Color.rgb(39, 174, 96), Color.rgb(255, 208, 87) , Color.rgb(255, 208, 87),  Color.rgb(220, 118, 51) , Color.rgb(220, 118, 51), Color.rgb(231, 42, 24)};

        BarDataSet set = new BarDataSet(entries, getResources().getString(R.string.pendingforvalidation_text));
        set.setColors(Colors);
        set.setBarBorderColor(ContextCompat.getColor(getActivity(),R.color.black));
        set.setBarBorderWidth(0.5f);
        set.setValueTextSize(12f);
        set.setValueTypeface(AppController.headingtypeface);
        BarData data = new BarData(set);
        data.setValueTextSize(12f);
        data.setValueTextColor(ContextCompat.getColor(getActivity(),R.color.black));
        data.setValueTypeface(AppController.headingtypeface);
        data.setHighlightEnabled(true);
        set.setValueFormatter(new MyValueFormatter());
        horizonatBarchart.setData(data);
    }

    /**
     * Releases the ButterKnife bindings. The bound views must not be used after this, which is why
     * both request listeners check getView first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only user type exactly "12" reacts to a tap, and the Prefs default "0" means an unset type
     * never does. Other users just see the highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        String role = Prefs.getString("UserType", "0");
        if (role.matches("12")) {
            sortData(h);
        }
    }
    /**
     * Clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected() {
    }
    /**
     * Replaces each per-day map with the DESC result of SortMapByValue.sortByComparator, then
     * opens the list for the tapped bar, whose x value is its day index 0 to 6.
     * find_SummationForAll must have filled the maps first.
     */
    private void sortData(Highlight h){
        oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
        twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
        threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
        four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
        fiveday_ListDataSort = SortMapByValue.sortByComparator(fiveday_ListDataSort, SortMapByValue.DESC);
        sixday_ListDataSort = SortMapByValue.sortByComparator(sixday_ListDataSort, SortMapByValue.DESC);
        sevenday_ListDataSort = SortMapByValue.sortByComparator(sevenday_ListDataSort, SortMapByValue.DESC);
        calculateUIndex((int) h.getX());
    }
    /**
     * Copies the chosen day's map into two lists of bank names and counts, in the map's iteration
     * order. Both come from the same map, so they have the same size. An index outside 0 to 6
     * leaves both lists null.
     */
    private void calculateUIndex(int UIndex){
        ArrayList<String> name_kpi= null;
        ArrayList<Integer> value_kpi= null;
        switch (UIndex){
            case 0:
                value_kpi = new ArrayList<>(oneday_ListDataSort.values());
                name_kpi = new ArrayList<>(oneday_ListDataSort.keySet());
                break;
            case 1:
                value_kpi = new ArrayList<>(twoday_ListDataSort.values());
                name_kpi = new ArrayList<>(twoday_ListDataSort.keySet());
                break;
            case 2:
                value_kpi = new ArrayList<>(threeday_ListDataSort.values());
                name_kpi = new ArrayList<>(threeday_ListDataSort.keySet());
                break;
            case 3:
                value_kpi = new ArrayList<>(four_ListDataSort.values());
                name_kpi = new ArrayList<>(four_ListDataSort.keySet());
                break;
            case 4:
                value_kpi = new ArrayList<>(fiveday_ListDataSort.values());
                name_kpi = new ArrayList<>(fiveday_ListDataSort.keySet());
                break;
            case 5:
                value_kpi = new ArrayList<>(sixday_ListDataSort.values());
                name_kpi = new ArrayList<>(sixday_ListDataSort.keySet());
                break;
            case 6:
                value_kpi = new ArrayList<>(sevenday_ListDataSort.values());
                name_kpi = new ArrayList<>(sevenday_ListDataSort.keySet());
                break;
            default:
                break;
        }
        goToTopFivePage(name_kpi,value_kpi);
    }
    /**
     * Replaces the container with TopTenDataFragment, passing "Acc Validation" under "PageName",
     * the bank names under "bankName" and the counts under "values".
     */
    private void goToTopFivePage(ArrayList<String> name_kpi, ArrayList<Integer> value_kpi) {
        Fragment topFivePageFragment = new TopTenDataFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("PageName", "Acc Validation");
        bundle.putStringArrayList("bankName", name_kpi);
        bundle.putIntegerArrayList("values", value_kpi);
        topFivePageFragment.setArguments(bundle);
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
        ft.replace(R.id.container_frame, topFivePageFragment);
        ft.commit();
    }
}
