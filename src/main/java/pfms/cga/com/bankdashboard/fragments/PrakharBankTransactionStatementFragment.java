/*
 * Fetches a bank's transaction-account-statement rows with a POST request and draws them as a
 * horizontal bar chart of total accounts against balance-updated accounts for each opening-balance
 * date. The response listener parses the JSON with Gson, stores any returned token pair, and then
 * calls initialize_HorizontalBarChart. That method calls setData_BarChart, which merges the rows
 * by date into the sorted map hm, builds three bar sets and caches the results with Paper. When no
 * rows are held, the chart is rebuilt from the last cache instead. Value labels are read from
 * tempFormattedValueList by formatters that share the index counter, so the number of bars drawn
 * and the size of hm must stay in step.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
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
import java.util.TreeMap;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.models.accountstatement.AccountStatementModel;
import pfms.cga.com.bankdashboard.models.accountstatement.BankTransAccountStatmentModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * The view is built and the request queued in onCreateView, and views are released in
 * onDestroyView, so the network callbacks first check getView() before touching any bound widget.
 */
public class PrakharBankTransactionStatementFragment extends Fragment{

    @BindView(R.id.chartname_textview)
    TextView chartnameTextview;
    @BindView(R.id.pendingsince_textview)
    TextView pendingsinceTextview;
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    @BindView(R.id.horizonat_barchart)
    HorizontalBarChart horizonatBarchart;
    @BindView(R.id.below_textview)
    TextView belowTextview;

    /**
     * Released in onDestroyView, after which the bound view fields no longer point at live views.
     */
    Unbinder unbinder;
    /**
     * Set from the parsed reply, or null when parsing fails; setData_BarChart replaces it with a
     * model rebuilt from cached rows when it holds no rows.
     */
    private AccountStatementModel accountStatementModel;
    /**
     * Maps the full opening-balance date string to "updated,total,closingBalance", with keys in
     * descending order; filled by setData_BarChart and read by setLimits_BarChart and both value
     * formatters.
     */
    private TreeMap<String, String> hm;
    /**
     * Kept so CloseKeyBoard can get a window token after onCreateView has returned.
     */
    private View localView;

    /**
     * Binds the layout before anything else, because initialize_TextView and the request callbacks
     * write into the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localView = inflater.inflate(R.layout.activity_horizonatlbarchart_screen, container, false);
        unbinder = ButterKnife.bind(this, localView);

        // Sets FLAG_SECURE on the whole activity window, not just this fragment, so screenshots of
        // that window are blocked; nothing in this class clears the flag again.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        initialize_TextView();
        MainActivity.simpleSearchView.clearFocus();
        // Started only after binding, because both listeners draw into horizonatBarchart.
        Hit_BankTransactionStatment_API();

        Analytics.clickEvent("5","BankTransactionStatementFragment","Graph");


        return localView;
    }


    /**
     * Hides the soft keyboard for the window that holds localView, so it needs onCreateView to
     * have run first.
     */
    private void CloseKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    /**
     * Returns true when the model, its row list, or the list's contents are missing;
     * initialize_HorizontalBarChart and setData_BarChart both use it to choose between live and
     * cached data.
     */
    private boolean checkIfDataIsNull() {
        if (accountStatementModel == null || accountStatementModel.BankTransAccountStatment == null || accountStatementModel.BankTransAccountStatment.size() == 0) {
            return true;
        }
        return false;
    }

    private void initialize_TextView() {
        chartnameTextview.setText(getResources().getString(R.string.banktransactionstatement_text));
        chartnameTextview.setTypeface(AppController.headingtypeface);

        pendingsinceTextview.setText("");
        pendingsinceTextview.setTypeface(AppController.headingtypeface);

        belowTextview.setText(getResources().getString(R.string.noofaccounts_text));
        belowTextview.setTypeface(AppController.headingtypeface);
    }

    /**
     * Queues a POST carrying the bank id, the refresh token and an optional scheme id, with a
     * bearer header; a blocking spinner stays up until one of the listeners runs.
     */
    public void Hit_BankTransactionStatment_API() {

        System.out.println("banktransactionschemeid" + LoginScreen.SelectedSchemeId);

        HandleHttpsRequest.setSSL();
        final ProgressDialog pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest movieReq = new StringRequest(Request.Method.POST, BaseUrl.getInstance().get_GetBankTransactionAccountStatmentURL(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A reply after the view is gone (the screen turned) has nothing to update.
                        if (getView() == null) return;
                        pDialog.hide();
                        pDialog.dismiss();
                        // Lenient parsing accepts loosely formed JSON; a syntax error is caught
                        // and leaves the model null, which sends the flow to the cached-chart
                        // branch below.
                        Gson gson = new GsonBuilder().setLenient().create();

                        try {
                            accountStatementModel = gson.fromJson(response, AccountStatementModel.class);
                        } catch (JsonSyntaxException e) {
                            accountStatementModel = null;
                        }

                        if (accountStatementModel != null) {

                            // Both tokens are replaced only when the reply carries both, so a
                            // reply with just one of them keeps the old pair.
                            if (accountStatementModel.RefreshTokenValue != null && accountStatementModel.AcsessTokenValue != null) {

                                MyToken.setToken(accountStatementModel.RefreshTokenValue);
                                MyToken.setAuthorization(accountStatementModel.AcsessTokenValue);

                            }

                            // Rows present means the chart is drawn from them; a parsed reply with
                            // no rows shows the error dialog instead and draws nothing.
                            if (accountStatementModel.BankTransAccountStatment != null && accountStatementModel.BankTransAccountStatment.size() != 0) {
                                initialize_HorizontalBarChart();
                            } else {
                                showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
                            }
                        } else {
                            // With an unparsable reply the chart is still drawn, and
                            // setData_BarChart fills it from the Paper cache.
                            initialize_HorizontalBarChart();
                            Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("goterror TransactionStatment = ", "Error: " + error.getMessage());
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // A network or HTTP error follows the same cache fallback as an unparsable reply.
                initialize_HorizontalBarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley builds the headers when the request is sent, so the access token read here is
            // the one held at that moment.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Posting params

                Map<String, String> params = new HashMap<String, String>();
                params.put("BankId", LoginScreen.selectedBankID);
                params.put("RefreshTokenValue", MyToken.getToken());

                // SchemeId is left out of the form body entirely when no scheme is selected,
                // rather than being sent empty.
                if (LoginScreen.SelectedSchemeId != null) {
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                }

                return params;
            }
        };
        // Initial timeout of 10 s, with Volley's default retry count and backoff multiplier.
        movieReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under the tag "json_obj_req", which is the handle for cancelling it by tag
        // through the shared queue.
        AppController.getInstance().addToRequestQueue(movieReq, "json_obj_req");
    }


    /**
     * Shows a dialog that can't be cancelled; its only exit is the OK button, which always leaves
     * this screen for the dashboard.
     */
    public void showDialog_ServerError(String errorMessage) {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();


        TextView textview = (TextView) dialog.findViewById(R.id.error_textview);
        textview.setText(errorMessage);

        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // pageName is updated before the transaction so that MainActivity's record matches
                // the fragment being shown.
                MainActivity.pageName = "DashboardFragment";
                FragmentTransaction ft = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                ft.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left,
                        R.anim.slide_enter, R.anim.slide_exit);
                ft.replace(R.id.container_frame, new DashboardFragment());
                ft.commit();
            }
        });

    }

    /**
     * Styles the chart and fills it; setData_BarChart must run before setLimits_BarChart because
     * it fills hm and may swap in the cached model.
     */
    private void initialize_HorizontalBarChart() {

        horizonatBarchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));

        horizonatBarchart.setDrawBorders(true);
        horizonatBarchart.setBorderColor(Color.BLACK);
        setDescription_BarChart();
        horizonatBarchart.setTouchEnabled(false);
        horizonatBarchart.setDragEnabled(false);
        horizonatBarchart.setScaleEnabled(false);

        horizonatBarchart.animateY(1000, Easing.EasingOption.Linear);
        setLegend_BarChart();
        setData_BarChart();
        // Checked after setData_BarChart, so it reflects any cached rows loaded there; with no
        // rows at all the axis range is left at the library default.
        if (!checkIfDataIsNull()) {
            setLimits_BarChart();
        }

        //horizontal line of left axis
        horizonatBarchart.getAxisLeft().setTypeface(AppController.headingtypeface);
        horizonatBarchart.getAxisLeft().setTextColor(Color.BLACK);

        //horizontal line of right axis
        horizonatBarchart.getAxisRight().setTypeface(AppController.headingtypeface);
        horizonatBarchart.getAxisRight().setTextColor(Color.BLACK);

        horizonatBarchart.invalidate();
    }

    /**
     * An empty description text keeps the chart's default description label from being drawn.
     */
    private void setDescription_BarChart() {
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(14);
        description.setTypeface(AppController.headingtypeface);
        horizonatBarchart.setDescription(description);
    }

    /**
     * Replaces the automatic legend with two fixed entries, so the unlabelled third data set never
     * appears in it; the entry colours are set here by hand and not taken from the data sets.
     */
    private void setLegend_BarChart() {

        Legend legend = horizonatBarchart.getLegend();
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(20f);
        legend.setTextColor(Color.BLACK);
        legend.setTypeface(AppController.headingtypeface);
        legend.setTextSize(12f);


        //labels details under legends
        List<LegendEntry> customLegend = new ArrayList<>();
        customLegend.add(new LegendEntry(getResources().getString(R.string.totalaccounts_text), Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(212, 230, 241)));
        customLegend.add(new LegendEntry(getResources().getString(R.string.updatedaccounts_text), Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(169, 204, 227)));
        legend.setCustom(customLegend);

    }

    /**
     * Lays the rows out one bar per row without merging dates; xArray must have at least as many
     * slots as there are rows, or the label write goes out of bounds.
     */
    private void setOnlineData(ArrayList<BarEntry> arrayList1, ArrayList<BarEntry> arrayList2, String[] xArray, List<String> tempFormattedValueList) {

        for (int i = 0; i < accountStatementModel.BankTransAccountStatment.size(); i++) {
            // Row i goes to x = length - 1 - i; with 3 rows, row 0 gets x = 2 and row 2 gets x =
            // 0, so the first row takes the highest position.
            arrayList1.add(new BarEntry(xArray.length - i - 1, Float.parseFloat(accountStatementModel.BankTransAccountStatment.get(i).NumTotalAccounts)));
            arrayList2.add(new BarEntry(xArray.length - i - 1, Float.parseFloat(accountStatementModel.BankTransAccountStatment.get(i).NumAcBalUpdated)));

            // The label is the date text up to the first space, so any time part after it is
            // dropped.
            String[] temp = accountStatementModel.BankTransAccountStatment.get(i).openingbalancedate.split(" ");
            xArray[xArray.length - i - 1] = new String(temp[0]);

            // Text has the form "updated/total closingBalance", with no parentheses.
            tempFormattedValueList.add(new String(accountStatementModel.BankTransAccountStatment.get(i).NumAcBalUpdated.toString() + "/" +
                    accountStatementModel.BankTransAccountStatment.get(i).NumTotalAccounts.toString() + " " + accountStatementModel.BankTransAccountStatment.get(i).ClosingBalance));
        }


    }


    /**
     * Merges rows that share an opening-balance date into hm, then emits one total bar and one
     * updated bar per distinct date and returns the labels indexed by x; a count or balance that
     * isn't numeric throws NumberFormatException.
     */
    private String[] setOnlineData(final TreeMap<String, String> hm, ArrayList<BarEntry> arrayList1, ArrayList<BarEntry> arrayList2, List<String> tempFormattedValueList) {


        for (int i = 0; i < accountStatementModel.BankTransAccountStatment.size(); i++) {

            // For a repeated date the stored parts are summed with the new row: "5,10,1.5" plus a
            // row with 3 updated, 4 total and balance 2.0 becomes "8,14,3.5".
            if (hm.containsKey(accountStatementModel.BankTransAccountStatment.get(i).openingbalancedate)) {

                String str = hm.get(accountStatementModel.BankTransAccountStatment.get(i).openingbalancedate);
                String arr[] = str.split(",");
                long UpdatedValue = (Long.parseLong(arr[0]) + Long.parseLong(accountStatementModel.BankTransAccountStatment.get(i).NumAcBalUpdated));
                long TotalValue = (Long.parseLong(arr[1]) + Long.parseLong(accountStatementModel.BankTransAccountStatment.get(i).NumTotalAccounts));
                float index2Value = (Float.parseFloat(arr[2]) + Float.parseFloat(accountStatementModel.BankTransAccountStatment.get(i).ClosingBalance));
                String mapValue = UpdatedValue + "," + TotalValue + "," + index2Value;
                hm.put(accountStatementModel.BankTransAccountStatment.get(i).openingbalancedate, mapValue);

            } else {
                long UpdatedValue = Long.parseLong(accountStatementModel.BankTransAccountStatment.get(i).NumAcBalUpdated);
                long TotalValue = Long.parseLong(accountStatementModel.BankTransAccountStatment.get(i).NumTotalAccounts);
                float index2Value = Float.parseFloat(accountStatementModel.BankTransAccountStatment.get(i).ClosingBalance);
                String mapValue = UpdatedValue + "," + TotalValue + "," + index2Value;
                hm.put(accountStatementModel.BankTransAccountStatment.get(i).openingbalancedate, mapValue);
            }

        }


        // Walks hm in its descending key order; index i is the position in that order, which is
        // also the index of the matching text in tempFormattedValueList.
        int i = -1;
        String xArray[] = new String[hm.entrySet().size()];

        for (Map.Entry<String, String> mapElement : hm.entrySet()) {
            ++i;
            String arr[] = mapElement.getValue().toString().split(",");

            // Bars go to x = n - 1 - i, so with n = 4 the first date in map order gets x = 3 and
            // the last gets x = 0, and xArray[x] holds that bar's label.
            arrayList1.add(new BarEntry(xArray.length - i - 1, Float.parseFloat(arr[1])));
            arrayList2.add(new BarEntry(xArray.length - i - 1, Float.parseFloat(arr[0])));

            String temp[] = mapElement.getKey().toString().split(" ");
            xArray[xArray.length - i - 1] = new String(temp[0]);

            // Rounds the summed balance to two places: 12.3456 * 100 = 1234.56, which rounds to
            // 1235 and gives 12.35.
            double roundoffs = Math.round(Double.parseDouble(arr[2]) * 100.0) / 100.0;
            // Builds "updated/total   ( symbol amount Cr )"; the two value formatters split this
            // text at the parentheses, so its shape must stay as it is.
            tempFormattedValueList.add(new String(arr[0] + "/" + arr[1] + "   " + "( " + getResources().getString(R.string.rupees_symbol) + " " + roundoffs + " Cr" + " )"));


        }

        System.out.println("transactionlist" + tempFormattedValueList);

        return xArray;
    }


    /**
     * Chooses live or cached data, then builds the three bar sets, the axis formatters and the
     * labels; hm is recreated on every call, so each drawing starts from an empty merge.
     */
    private void setData_BarChart() {
        String[] xArray = null;

        // The reverse-order comparator sorts keys in descending string order, so map iteration
        // starts from the greatest date string.
        hm = new TreeMap<String, String>(Collections.<String>reverseOrder());

        final List<String> tempFormattedValueList = new ArrayList<>();
        final ArrayList<BarEntry> arrayList1 = new ArrayList<>();
        final ArrayList<BarEntry> arrayList2 = new ArrayList<>();
        final ArrayList<BarEntry> arrayList3 = new ArrayList<>();

        // Cached data is used only when no rows are held; when the device is offline but rows are
        // present, neither branch fills the lists.
        if (!CheckNetworkConnection.getInstance(getContext()).isOnline() || checkIfDataIsNull()) {

            if (checkIfDataIsNull()) {
                arrayList1.clear();
                arrayList2.clear();

                // The bars come straight from the cache written on the last live drawing; a
                // missing key leaves that list empty.
                List<BarEntry> data = Paper.book().read("TransactionStatementData1");
                if (data != null) {
                    arrayList1.addAll(data);
                }

                List<BarEntry> data1 = Paper.book().read("TransactionStatementData2");
                if (data1 != null) {
                    arrayList2.addAll(data1);
                }

                accountStatementModel = new AccountStatementModel();

                // The cached rows are put into a new model so that setOnlineData and
                // setLimits_BarChart can read them like live rows; an empty default list leaves hm
                // empty.
                accountStatementModel.BankTransAccountStatment = Paper.book().read("TransactionStatementData3", new ArrayList<BankTransAccountStatmentModel>());
                // The cached rows are merged by date again, as online, so the labels and the
                // count texts match the cached bars.
                xArray = setOnlineData(hm, new ArrayList<BarEntry>(), new ArrayList<BarEntry>(), new ArrayList<String>());
                List<String> data4 = Paper.book().read("TransactionStatementData4");
                if (data4 != null) {
                    tempFormattedValueList.addAll(data4);
                }
            }

        } else {

            // Live rows are merged and drawn, then all four lists are written so the same chart
            // can be rebuilt without a reply.
            xArray = setOnlineData(hm, arrayList1, arrayList2, tempFormattedValueList);

            Paper.book().write("TransactionStatementData1", arrayList1);
            Paper.book().write("TransactionStatementData2", arrayList2);
            Paper.book().write("TransactionStatementData3", accountStatementModel.BankTransAccountStatment);
            Paper.book().write("TransactionStatementData4", tempFormattedValueList);
            // Records this screen as the last one saved to the cache.
            Prefs.putString("lastSaveScreen", "TransactionStatement");
        }

        // One zero-height bar per date, at the same x positions as the other sets, serves only to
        // carry the "updated/total" text next to each row.
        for (int i = 0; i < hm.keySet().size(); i++) {
            arrayList3.add(new BarEntry(hm.keySet().size() - 1 - i, 0));
        }

        //Horizontal line of right axis
        YAxis rightAxis = horizonatBarchart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(false);
        // Rounds values with four or more digits to thousands: 18000 becomes "18K", 18500 becomes
        // "18.5K", and 99 stays "99".
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long roundOff = Math.round(value);
                String str = String.valueOf(roundOff);  // "100"
                if (str.length() >= 4) {
                    if (roundOff % 1000 == 0)
                        return (String.valueOf(roundOff / 1000)) + "K";  // 18000 changes to 18K
                    else
                        return (String.valueOf(value / 1000)) + "K"; // 18500 changes to 18.5K
                } else
                    return "" + String.valueOf(roundOff); // 99 will remain to 99
            }
        });


        // Horizontal line of left axis
        YAxis leftAxis = horizonatBarchart.getAxisLeft();
        // The left axis is hidden, yet setLimits_BarChart still gives it the same range as the
        // right axis.
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);


        // vertical line of x axis
        XAxis xAxis = horizonatBarchart.getXAxis();
        xAxis.setXOffset(5);
        xAxis.setYOffset(5);
        // The labels array is indexed by bar x, which runs from 0 to n - 1.
        xAxis.setValueFormatter(new MyXAxisValueFormatter(xArray));
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);
        xAxis.setTypeface(AppController.headingtypeface);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        BarDataSet set1 = new BarDataSet(arrayList1, getResources().getString(R.string.totalaccounts_text));
        set1.setColor(ContextCompat.getColor(getActivity(), R.color.bank_barcolor_light));
        set1.setBarBorderColor(Color.BLACK);
        set1.setBarBorderWidth(0.5f);
        set1.setValueTextSize(9f);
        set1.setValueTypeface(AppController.headingtypeface);
        // Only set1 and set3 draw values, so the shared index counter is advanced only by their
        // formatters.
        set1.setDrawValues(true);

        BarDataSet set2 = new BarDataSet(arrayList2, getResources().getString(R.string.updatedaccounts_text));
        set2.setColor(ContextCompat.getColor(getActivity(), R.color.bank_barcolor));
        set2.setValueTextSize(9f);
        set2.setBarBorderColor(Color.BLACK);
        set2.setBarBorderWidth(0.5f);
        set2.setValueTypeface(AppController.headingtypeface);
        set2.setDrawValues(false);

        BarDataSet set3 = new BarDataSet(arrayList3, "");
        set3.setColor(ContextCompat.getColor(getActivity(), R.color.bank_barcolor));
        set3.setValueTextSize(9f);
        set3.setValueTypeface(AppController.headingtypeface);
        set3.setDrawValues(true);
        // Returns the part of the text before "(", which is "updated/total".
        set3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                // Wraps the shared counter after n calls, so each drawing pass over n bars starts
                // again at text 0; this assumes the chart asks for each bar's value once, in entry
                // order.
                if (index == hm.keySet().size()) {
                    index = 0;
                }
                String val = "";
                if (index < hm.keySet().size()) {
                    String str = tempFormattedValueList.get(index);
                    int ind = str.indexOf("(");
                    val = str.substring(0, ind);
                    index++;
                }

                return "" + val;
            }
        });

        // Returns the text between the parentheses, the amount in crores, and uses the same
        // counter and wrap rule as the set3 formatter.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                if (index == hm.keySet().size()) {
                    index = 0;
                }
                String val = "";
                if (index < hm.keySet().size()) {
                    String str = tempFormattedValueList.get(index);
                    int index1 = str.indexOf("(");
                    int index2 = str.indexOf(")");
                    // set1 shows only the text between the parentheses, the amount in crores.
                    val = str.substring(index1 + 1, index2);
                    index++;
                }
                return "" + val;
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(AppController.headingtypeface);
        horizonatBarchart.setData(data);
        // Sets one label per date so every bar's x position gets its own label.
        horizonatBarchart.getXAxis().setLabelCount(hm.keySet().size());

    }

    /**
     * Cursor into tempFormattedValueList, shared by the set1 and set3 formatters and kept between
     * draws.
     */
    int index = 0;

    /**
     * Sets both axes to run from 0 up to the largest total in hm plus a margin from countLength; a
     * total too large for an int throws NumberFormatException.
     */
    private void setLimits_BarChart() {
        YAxis leftAxis = horizonatBarchart.getAxisLeft();
        List<Integer> list = new ArrayList();
        for (Map.Entry<String, String> mapElement : hm.entrySet()) {

            String arr[] = mapElement.getValue().toString().split(",");

            list.add(Integer.parseInt(arr[1]));

        }
        // with nothing cached there is nothing to scale
        if (list.isEmpty()) {
            return;
        }
        Integer max = Collections.max(list);

        // With a largest total of 4520, countLength gives "3000", so both axes end at 7520; with
        // 75 they end at 105.
        leftAxis.setAxisMaximum(max + Float.parseFloat(countLength(max)));
        leftAxis.setAxisMinimum(0f);


        //Horizontal line of right axis
        YAxis rightAxis = horizonatBarchart.getAxisRight();
        rightAxis.setAxisMaximum(max + Float.parseFloat(countLength(max)));
        rightAxis.setAxisMinimum(0f);

    }


    /**
     * Returns "3" followed by one fewer zeros than num has digits: 7 gives "3", 75 gives "30", and
     * 4520 gives "3000".
     */
    private String countLength(Integer num) {
        int count = String.valueOf(num).length();

        String value = "3";
        for (int i = 0; i < count - 1; i++) {
            value = value.concat("0");
        }
        return value;
    }


    /**
     * Unbinding after the view is destroyed leaves the bound fields unusable, which is why the
     * network callbacks check getView() first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Maps a bar's x position to its date label in the array built by setOnlineData.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float is cut to an int, so 2.7 reads label 2; a value outside 0 to n - 1 throws
            // ArrayIndexOutOfBoundsException.
            return mValues[(int) value];
        }
    }

}
