/*
 * Fetches per-bank counts of scroll-pending transactions for seven age columns (one to seven days)
 * with an authenticated POST request, totals each column across all banks, and draws the totals as
 * seven colored bars. onCreateView resets state and sends the request. Each callback (success,
 * empty, parse failure or network error) then either shows a no-data dialog or runs
 * initialize_BarChart. That method builds the entries from the live response, or reads the last
 * cached entries when there is no usable response, and then sets the axis limits from the running
 * sums. The model, the bar entries, the seven sum fields and the seven bank-to-count maps are
 * shared fields written during drawing. When the user type is "12", tapping a bar reads the
 * matching map again and opens TopTenDataFragment with that column's bank names and counts.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.github.mikephil.charting.charts.BarChart;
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
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.models.scrollpending.ScrollPendingModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * Acts as its own chart selection listener (registered in initialize_BarChart), so a tapped bar
 * arrives in onValueSelected with the bar's index as its x value.
 */
public class PrakharScrollPendingFragment extends Fragment implements OnChartValueSelectedListener {

    @BindView(R.id.barchart)
    BarChart barchart;
    @BindView(R.id.chartname_textview)
    TextView chartnameTextview;
    @BindView(R.id.toplefttextview)
    TextView toplefttextview;
    @BindView(R.id.below_textview)
    TextView belowTextview;
    @BindView(R.id.schemename_textview)
    TextView schemenameTextview;
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Bar entries with x positions 0 to 6, one per age column. They are appended by setOnlineData
     * or replaced wholesale by the cached list, and the same list is handed to the BarDataSet.
     */
    private List<BarEntry> entries;
    /**
     * Last parsed response. It is set to null when Gson throws, and checkIfDataIsNull treats null,
     * a null list or an empty list alike.
     */
    private ScrollPendingModel  scrollPendingModel;
    /**
     * Running totals per age column. They are zeroed only in
     * initialize_PrakharScrollPendingFragment and accumulated in find_SummationForAll, and
     * setLimits_BarChart reads them afterwards to size the axis.
     */
    private int sum_Oneday = 0, sum_Twoday = 0, sum_Threeday = 0, sum_Fourday = 0, sum_Fiveday = 0, sum_Sixday = 0, sum_Sevenday = 0;
    /**
     * Bank name to count, one map per age column, rebuilt on each summation. Because put replaces,
     * two rows with the same BankName leave only the later row's count in the map, while the sum
     * still includes both.
     */
    private Map<String, Integer> oneday_ListDataSort, twoday_ListDataSort, threeday_ListDataSort, four_ListDataSort, fiveday_ListDataSort, sixday_ListDataSort, sevenday_ListDataSort;

    /**
     * Binding must come before initialize_PrakharScrollPendingFragment because that call writes to
     * the bound text views. The request is sent last, since its callbacks draw into the bound
     * chart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_barchart_screen, container, false);
        unbinder = ButterKnife.bind(this, view);

        // FLAG_SECURE on the activity window keeps its content out of screenshots and non-secure
        // displays, and it stays set on that window after this fragment leaves.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initialize_PrakharScrollPendingFragment();
        MainActivity.simpleSearchView.clearFocus();
        Hit_ScrollPending_API();
        Analytics.clickEvent("8", "ScrollPending by " + LoginScreen.UserName, "Graph");

        return view;
    }

    /**
     * Toggles MainActivity's shared search view and scheme layout so that at most one of them is
     * visible. When the search view is hidden, user type "12" also hides the scheme layout.
     * String.matches needs the whole string to match, so only exactly "12" counts.
     */
    private void setSchemesearchView() {

        if (!MainActivity.showSimpleSearchView) {
            MainActivity.simpleSearchView.setVisibility(View.GONE);
            final String UType = Prefs.getString("UserType", "NA");
            if (UType.matches("12")) {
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
     * Resets the entries and all seven sums before a new request. Without this,
     * find_SummationForAll would add onto totals left from an earlier drawing.
     */
    private void initialize_PrakharScrollPendingFragment() {
        entries = new ArrayList<>();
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
     * Sets the static headings. The type and scheme views are blanked first, so
     * setText_TypeID_TextView only has to fill in the cases it knows.
     */
    private void initialize_TextView() {
        chartnameTextview.setText(getResources().getString(R.string.scrollpendingsummary_text));
        chartnameTextview.setTypeface(AppController.headingtypeface);
        toplefttextview.setText(getResources().getString(R.string.scroll_text));
        toplefttextview.setTypeface(AppController.headingtypeface);
        belowTextview.setText(getResources().getString(R.string.side_text));
        belowTextview.setTypeface(AppController.headingtypeface);
        typeidTextview.setText("");
        typeidTextview.setTypeface(AppController.headingtypeface);
        setText_TypeID_TextView();
        schemenameTextview.setText("");
        schemenameTextview.setTypeface(AppController.headingtypeface);
    }

    /**
     * selectedTypeID must be a decimal integer, otherwise parseInt throws NumberFormatException.
     * Values other than 0, 1 and 2 match no case and leave the blank text set by
     * initialize_TextView.
     */
    private void setText_TypeID_TextView() {

        final int temp = Integer.parseInt(LoginScreen.selectedTypeID);

        switch (temp) {
            case 0:
                typeidTextview.setText("Type: All Accounts");
                break;
            case 1:
                typeidTextview.setText("Type: Agency");
                break;
            case 2:
                typeidTextview.setText("Type: PAO");
                break;
        }
    }

    /**
     * Decides both whether live data can be charted and whether axis limits can be computed.
     * Checking null before size avoids a NullPointerException on a missing list.
     */
    private boolean checkIfDataIsNull() {
        return scrollPendingModel == null || scrollPendingModel.BankTransactionScrollPending == null || scrollPendingModel.BankTransactionScrollPending.size() == 0;
    }

    /**
     * Shows a non-cancelable spinner, then queues a POST whose form parameters and bearer header
     * come from LoginScreen and MyToken. Each callback closes the spinner itself, unless the view
     * is already gone. HandleHttpsRequest.setSSL runs before the request is created so that its
     * setup is in place when Volley connects.
     */
    public void Hit_ScrollPending_API() {

        HandleHttpsRequest.setSSL();
        final ProgressDialog pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        final StringRequest jsonobjswitchaccinquiry = new StringRequest(Request.Method.POST, BaseUrl.getInstance().get_GetBankScrollPendingTransactionURL(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply after the view is gone (the screen turned) has nothing to update.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // Lenient parsing accepts slightly malformed JSON. A body that still fails to
                // parse is caught below and treated the same way as a network failure.
                Gson gson = new GsonBuilder().setLenient().create();
                try {
                    scrollPendingModel = gson.fromJson(response, ScrollPendingModel.class);
                } catch (JsonSyntaxException e) {
                    scrollPendingModel = null;
                }
                if (scrollPendingModel != null) {
                    // Both tokens are replaced together, and only when the response carries both.
                    // A reply with one or neither keeps the tokens from the previous exchange,
                    // which the next request then sends.
                    if (scrollPendingModel.RefreshTokenValue != null && scrollPendingModel.AcsessTokenValue != null) {
                        MyToken.setToken(scrollPendingModel.RefreshTokenValue);
                        MyToken.setAuthorization(scrollPendingModel.AcsessTokenValue);
                    }
                    // Only a non-empty list leads to drawing. An empty list instead opens a dialog
                    // whose OK button leaves for the dashboard, so the chart is never set up on
                    // that path.
                    if (scrollPendingModel.BankTransactionScrollPending != null && scrollPendingModel.BankTransactionScrollPending.size() != 0) {
                        initialize_BarChart();
                    } else {
                        showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
                    }
                } else {
                    // With no model, checkIfDataIsNull is true, so initialize_BarChart falls back
                    // to the cached entries, and the toast reports the connection failure.
                    initialize_BarChart();
                    Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("goterror Scroll Pending = ", "Error: " + error.getMessage());
                // The failure is logged first, even when the view is gone and nothing else runs.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // Same path as an unparsable reply: the chart is drawn from the cached entries and
                // a connection-failure toast is shown.
                initialize_BarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("BankId", LoginScreen.selectedBankID);
                params.put("TypeId", LoginScreen.selectedTypeID);
                params.put("RefreshTokenValue", MyToken.getToken());
                if (LoginScreen.SelectedSchemeId != null) {
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }
        };

        // Initial timeout of 10 s, one retry, and a backoff multiplier of 1.
        jsonobjswitchaccinquiry.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        AppController.getInstance().addToRequestQueue(jsonobjswitchaccinquiry, "json_obj_req");
    }

    /**
     * Shows a modal, non-cancelable message dialog. Its OK button is the only way out, and it
     * dismisses the dialog and swaps the container to a fresh DashboardFragment.
     */
    public void showDialog_ServerError(String dialogMessage) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();
        TextView error_textview = (TextView) dialog.findViewById(R.id.error_textview);
        error_textview.setText(dialogMessage);
        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity.pageName = "DashboardFragment";
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The four animations are, in order, for entering, exiting, pop-entering and
                // pop-exiting.
                fragmentTransaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_enter, R.anim.slide_exit);
                fragmentTransaction.replace(R.id.container_frame, new DashboardFragment());
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Order matters here. setData_BarChart fills the entries and, on the live path, the sums, and
     * setLimits_BarChart reads those sums afterwards. Touch stays enabled so that taps reach
     * onValueSelected, while drag and pinch scaling are off.
     */
    private void initialize_BarChart() {
        barchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));
        barchart.setDrawBorders(true);
        barchart.setOnChartValueSelectedListener(this);
        barchart.setBorderColor(Color.BLACK);
        setDescription_BarChart();
        barchart.setTouchEnabled(true);
        barchart.setDragEnabled(false);
        barchart.setScaleEnabled(false);
        barchart.animateY(1000, Easing.EasingOption.Linear);
        setLegend_BarChart();
        setData_BarChart();
        // Limits are computed only from live data. When the cached entries are shown, the axis
        // range is left as it was.
        if (!checkIfDataIsNull()) {
            setLimits_BarChart();
        }
        barchart.getAxisLeft().setTypeface(AppController.headingtypeface);
        barchart.getAxisLeft().setTextColor(Color.BLACK);
        barchart.getAxisRight().setTypeface(AppController.headingtypeface);
        barchart.getAxisRight().setTextColor(Color.BLACK);
        // Extra left room for Y-axis labels, which manageHighValuesInK can lengthen with a "K"
        // suffix.
        barchart.setExtraLeftOffset(10f);
        barchart.invalidate();
    }

    private void setDescription_BarChart() {
        final Description description = new Description();
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(10);
        description.setTypeface(AppController.headingtypeface);
        barchart.setDescription(description);
    }

    /**
     * Replaces the auto legend with four entries, each covering two columns (the last covers the
     * seventh). The RGB values must stay equal to the colors in initialize_DataSet, or the legend
     * will not match the bars.
     */
    private void setLegend_BarChart() {
        final Legend legend = barchart.getLegend();
        legend.setEnabled(true);
        legend.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        legend.setTypeface(AppController.headingtypeface);
        legend.setTextSize(12f);
        List<LegendEntry> listofLegendEntries = new ArrayList<>();
        listofLegendEntries.add(new LegendEntry("1-2 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(39, 174, 96)));
        listofLegendEntries.add(new LegendEntry("3-4 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(255, 208, 87)));
        listofLegendEntries.add(new LegendEntry("5-6 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(220, 118, 51)));
        listofLegendEntries.add(new LegendEntry("7+ Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(231, 42, 24)));
        legend.setCustom(listofLegendEntries);
    }


    /**
     * Walks every row once, adding each age count to its sum field and recording bank to count in
     * that column's fresh map. It returns the seven sums in column order. Example: rows with
     * OnedayPending "3" and "5", starting from zero, give sum_Oneday 8 and a one-day map of A→3
     * and B→5. A null or non-numeric count throws NumberFormatException, and large totals can
     * overflow int.
     */
    private ArrayList<Integer> find_SummationForAll() {

        ArrayList<Integer> SummationList = new ArrayList<>();
        oneday_ListDataSort = new HashMap<>();
        twoday_ListDataSort = new HashMap<>();
        threeday_ListDataSort = new HashMap<>();
        four_ListDataSort = new HashMap<>();
        fiveday_ListDataSort = new HashMap<>();
        sixday_ListDataSort = new HashMap<>();
        sevenday_ListDataSort = new HashMap<>();

        for (int i = 0; i < scrollPendingModel.BankTransactionScrollPending.size(); i++) {
            sum_Oneday = sum_Oneday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).OnedayPending);
            sum_Twoday = sum_Twoday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).TwodayPending);
            sum_Threeday = sum_Threeday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).ThreedayPending);
            sum_Fourday = sum_Fourday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).FourdayPending);
            sum_Fiveday = sum_Fiveday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).FivedayPending);
            sum_Sixday = sum_Sixday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).SixdayPending);
            sum_Sevenday = sum_Sevenday + Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(i).SevendayPending);

            oneday_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).OnedayPending));
            twoday_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).TwodayPending));
            threeday_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).ThreedayPending));
            four_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).FourdayPending));
            fiveday_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).FivedayPending));
            sixday_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).SixdayPending));
            sevenday_ListDataSort.put(scrollPendingModel.BankTransactionScrollPending.get(i).BankName, Integer.valueOf(scrollPendingModel.BankTransactionScrollPending.get(i).SevendayPending));

        }
        SummationList.add(sum_Oneday);
        SummationList.add(sum_Twoday);
        SummationList.add(sum_Threeday);
        SummationList.add(sum_Fourday);
        SummationList.add(sum_Fiveday);
        SummationList.add(sum_Sixday);
        SummationList.add(sum_Sevenday);
        return SummationList;
    }


    /**
     * Appends one entry per column at x 0 to 6, with the summed count as its height. It is called
     * only after checkIfDataIsNull is false, and it adds to whatever entries already holds.
     */
    private void setOnlineData() {
        if (scrollPendingModel.BankTransactionScrollPending.size() > 0) {
            ArrayList<Integer> SummationList = find_SummationForAll();

            entries.add(new BarEntry(0, (float) SummationList.get(0)));
            entries.add(new BarEntry(1, (float) SummationList.get(1)));
            entries.add(new BarEntry(2, (float) SummationList.get(2)));
            entries.add(new BarEntry(3, (float) SummationList.get(3)));
            entries.add(new BarEntry(4, (float) SummationList.get(4)));
            entries.add(new BarEntry(5, (float) SummationList.get(5)));
            entries.add(new BarEntry(6, (float) SummationList.get(6)));
        }

    }

    /**
     * On the live path the freshly built entries are cached with Paper under "ScrollPendingData",
     * and "ScrollPending" is recorded as the last saved screen. With no usable data the cache is
     * read back instead, defaulting to an empty list when nothing was stored.
     */
    private void setData_BarChart() {
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {
            setOnlineData();
            Paper.book().write("ScrollPendingData", entries);
            Prefs.putString("lastSaveScreen","ScrollPending");
        } else if (checkIfDataIsNull()) {
            // Fall back to the last cached entries
            entries = Paper.book().read("ScrollPendingData", new ArrayList<BarEntry>());
        }
        YAxis yl = barchart.getAxisLeft();
        yl.setEnabled(true);
        yl.setDrawGridLines(false);
        YAxis rightAxis = barchart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        XAxis xAxis = barchart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(15f);
        xAxis.setTypeface(AppController.headingtypeface);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are looked up by casting the axis value to int, so label i belongs to the entry
        // at x = i from setOnlineData.
        final ArrayList<String> xLabel = new ArrayList<>();
        xLabel.add("1 Day");
        xLabel.add("2 Day");
        xLabel.add("3 Day");
        xLabel.add("4 Day");
        xLabel.add("5 Day");
        xLabel.add("6 Day");
        xLabel.add("7 Day");
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabel.get((int) value);
            }
        });

        // Installs the thousands formatter on the same left axis configured above.
        manageHighValuesInK();

        // Builds the data set last, once entries holds its final contents from either the live or
        // the cached path.
        initialize_DataSet();


    }

    /**
     * Formats left-axis labels, switching to thousands once the rounded value has four or more
     * characters. Examples: 2000 gives "2K", 2500 gives value/1000 = 2.5 and "2.5K", and 999 stays
     * "999".
     */
    private void manageHighValuesInK() {
        YAxis yl = barchart.getAxisLeft();
        yl.setEnabled(true);
        yl.setDrawGridLines(false);
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long valueInlong = Math.round(value);
                if (String.valueOf(valueInlong).length() >= 4) {
                    if (valueInlong % 1000 == 0) {
                        return String.valueOf(valueInlong / 1000) + "K";
                    } else
                        return String.valueOf(value / 1000) + "K";
                } else
                    return String.valueOf(valueInlong);
            }
        });
    }

    /**
     * Sets both Y axes to run from 0 to the tallest value plus one power of ten below its digit
     * count, which leaves headroom above the highest bar. Example: a tallest value of 347 gives a
     * maximum of 347 + 100 = 447, and 8 gives 8 + 1 = 9.
     */
    private void setLimits_BarChart() {
        YAxis yl = barchart.getAxisLeft();
        ArrayList<Integer> AvoidCrossingDemo = new ArrayList<>();

        // With several rows the axis fits the totals that the bars show, whatever the TypeId.
        // Otherwise it is scaled to the first row alone. The sum fields are filled only by
        // find_SummationForAll, so this must run after setData_BarChart.
        if (scrollPendingModel.BankTransactionScrollPending.size() > 1) {
            AvoidCrossingDemo.add(sum_Oneday);
            AvoidCrossingDemo.add(sum_Twoday);
            AvoidCrossingDemo.add(sum_Threeday);
            AvoidCrossingDemo.add(sum_Fourday);
            AvoidCrossingDemo.add(sum_Fiveday);
            AvoidCrossingDemo.add(sum_Sixday);
            AvoidCrossingDemo.add(sum_Sevenday);
        } else {
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).OnedayPending));
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).TwodayPending));
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).ThreedayPending));
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).FourdayPending));
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).FivedayPending));
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).SixdayPending));
            AvoidCrossingDemo.add(Integer.parseInt(scrollPendingModel.BankTransactionScrollPending.get(0).SevendayPending));
        }


        // This is the tallest of the seven values; the list always holds exactly seven, so max
        // never sees an empty collection.
        Integer MaxValueforBar = (Integer) Collections.max(AvoidCrossingDemo);
        yl.setAxisMaximum(MaxValueforBar + Float.parseFloat(countLength(MaxValueforBar)));
        yl.setAxisMinimum(0f);
        barchart.getAxisRight().setAxisMaximum(MaxValueforBar + Float.parseFloat(countLength(MaxValueforBar)));
        barchart.getAxisRight().setAxisMinimum(0f);
    }

    // Returns 10^(digits - 1) as a string, used as headroom above the highest bar
    private String countLength(Integer value) {
        // Example: 5230 has four digits, so three zeros are appended to "1" and the result is
        // "1000".
        int length = String.valueOf(value).length();
        String count = "1";
        for (int i = 0; i < length - 1; i++) {
            count = count.concat("0");
        }
        return count;
    }


    /**
     * One color per bar in x order: days 1–2 green, 3–4 yellow, 5–6 orange and 7 red. The data set
     * label is not shown, because setLegend_BarChart installs a custom legend.
     */
    private void initialize_DataSet() {
        final int Green = Color.rgb(39, 174, 96);
        final int yellow = Color.rgb(255, 208, 87);
        final int orange = Color.rgb(220, 118, 51);
        final int red = Color.rgb(231, 42, 24);
        final int[] COLORS = new int[]{Green, Green, yellow, yellow, orange, orange, red};
        BarDataSet set = new BarDataSet(entries, "Scroll Pending PFMS Transactions");
        set.setColors(COLORS);
        set.setBarBorderColor(ContextCompat.getColor(getActivity(), R.color.black));
        set.setBarBorderWidth(0.5f);
        set.setValueTextSize(10f);
        set.setValueTypeface(AppController.headingtypeface);
        BarData dataset = new BarData(set);
        dataset.setValueTextSize(12f);
        dataset.setValueTextColor(Color.BLACK);
        dataset.setValueTypeface(AppController.headingtypeface);
        dataset.setHighlightEnabled(true);
        dataset.setValueTypeface(AppController.headingtypeface);
        // The formatter is set on the same set object that dataset wraps, so it still applies
        // after the BarData was built.
        set.setValueFormatter(new MyValueFormatter());
        barchart.setData(dataset);
    }

    /**
     * Releases the ButterKnife bindings. The request callbacks check getView for null so that they
     * do not draw after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        final String UType = Prefs.getString("UserType", "0");
        if (UType.matches("12")) {
            sortData(h);


        }
    }

    /**
     * Replaces each column map with the result of sorting it by value in descending order, then
     * uses the highlight's x, which is the tapped bar's index from 0 to 6, to pick the column. All
     * seven maps are sorted, though only one is used per tap.
     */
    private void sortData(Highlight h) {
        oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
        twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
        threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
        four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
        fiveday_ListDataSort = SortMapByValue.sortByComparator(fiveday_ListDataSort, SortMapByValue.DESC);
        sixday_ListDataSort = SortMapByValue.sortByComparator(sixday_ListDataSort, SortMapByValue.DESC);
        sevenday_ListDataSort = SortMapByValue.sortByComparator(sevenday_ListDataSort, SortMapByValue.DESC);

        final int yAxis = (int) h.getX();
        calculateUIndex(yAxis);
    }

    /**
     * Copies the chosen column's counts and bank names into two lists that are paired by position.
     * An index outside 0 to 6 leaves both lists null, and they are passed on as null.
     */
    private void calculateUIndex(int xAxis) {
        ArrayList<Integer> arr = null;
        ArrayList<String> nameArr = null;

        switch (xAxis) {
            case 0:
                arr = new ArrayList(oneday_ListDataSort.values());
                nameArr = new ArrayList(oneday_ListDataSort.keySet());
                break;
            case 1:
                arr = new ArrayList(twoday_ListDataSort.values());
                nameArr = new ArrayList(twoday_ListDataSort.keySet());
                break;
            case 2:
                arr = new ArrayList(threeday_ListDataSort.values());
                nameArr = new ArrayList(threeday_ListDataSort.keySet());
                break;
            case 3:
                arr = new ArrayList(four_ListDataSort.values());
                nameArr = new ArrayList(four_ListDataSort.keySet());
                break;
            case 4:
                arr = new ArrayList(fiveday_ListDataSort.values());
                nameArr = new ArrayList(fiveday_ListDataSort.keySet());
                break;
            case 5:
                arr = new ArrayList(sixday_ListDataSort.values());
                nameArr = new ArrayList(sixday_ListDataSort.keySet());
                break;
            case 6:
                arr = new ArrayList(sevenday_ListDataSort.values());
                nameArr = new ArrayList(sevenday_ListDataSort.keySet());
                break;
        }
        goToTopFivePage(nameArr, arr);

    }

    /**
     * Passes the column's names and counts with the page title "Scroll Pending" as arguments, then
     * replaces the container with the new fragment.
     */
    private void goToTopFivePage(ArrayList<String> nameArr, ArrayList<Integer> arr) {
        Fragment myFragment = new TopTenDataFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        final Bundle bundle = new Bundle();
        bundle.putString("PageName", "Scroll Pending");
        bundle.putStringArrayList("bankName", nameArr);
        bundle.putIntegerArrayList("values", arr);
        myFragment.setArguments(bundle);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
        fragmentTransaction.replace(R.id.container_frame, myFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onNothingSelected() {

    }


    // Value formatter

    public class MyValueFormatter implements IValueFormatter {
        /**
         * Bar labels show the count cast to int, which truncates toward zero; for example, 12.0
         * becomes "12".
         */
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }

}
