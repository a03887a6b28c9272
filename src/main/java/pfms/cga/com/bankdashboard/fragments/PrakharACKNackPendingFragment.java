/*
 * Shows one bar chart of pending acknowledgements, grouped by age from one to seven days, for the
 * bank, type and debit mode picked at login. onCreateView binds the views, resets the totals,
 * fills the header labels and posts a request. The reply is parsed into ackNackModel, and
 * initialize_BarChart then builds the chart from it. With good data, setData_BarChart sums each
 * day column over all rows, plots the seven totals and caches them with Paper. When the reply is
 * missing or fails to parse, the cached bars are drawn instead. setLimits_BarChart reuses the
 * sums, so it must run after setData_BarChart.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.models.acknack.AckNackModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * A simple {@link Fragment} subclass.
 */

public class PrakharACKNackPendingFragment extends Fragment {
    @BindView(R.id.barchart)
    BarChart barchart;
    @BindView(R.id.chartname_textview)
    TextView chartnameTextview;
    @BindView(R.id.toplefttextview)
    TextView toplefttextview;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    @BindView(R.id.debitmode_textview)
    TextView debitmodeTextview;
    @BindView(R.id.below_textview)
    TextView belowTextview;
    /**
     * Root of the inflated layout; CloseKeyBoard uses its window token.
     */
    private View localView;
    /**
     * Last parsed reply, or null when parsing failed; checkIfDataIsNull and the chart setup read
     * it.
     */
    private AckNackModel ackNackModel;
    /**
     * Running totals per day column, added up over every row by find_SummationForAll;
     * setLimits_BarChart later reads them to size the axis.
     */
    private int sum_Oneday = 0;
    private int sum_Twoday = 0;
    private int sum_Threeday = 0;
    private int sum_Fourday = 0;
    private int sum_Fiveday = 0;
    private int sum_Sixday = 0;
    private int sum_Sevenday = 0;
    /**
     * Summed with the day columns but never put into the list of bars.
     */
    private int sum_NoOfCredits = 0;
    /**
     * One bar per day column at x positions 0 to 6, built from the sums or read back from the
     * Paper cache.
     */
    private List<BarEntry> entries;
    private List<String> NoOFCredits;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Binding must come before initialize_PrakharACKNackPendingFragment, because that method
        // writes straight into the bound text views.
        super.onCreate(savedInstanceState);
        localView = inflater.inflate(R.layout.activity_barchart_screen, container, false);
        unbinder = ButterKnife.bind(this, localView);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        initialize_PrakharACKNackPendingFragment();
        MainActivity.simpleSearchView.clearFocus();
        Hit_ACKNackPending_API();
        // Logs a view of this graph, tagged with the logged-in user's name.
        Analytics.clickEvent("4", "ACKNackPending by " + LoginScreen.UserName, "Graph");
        return localView;
    }

    private void CloseKeyBoard() {
        // Hides the soft keyboard that belongs to this fragment's root view.
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    /**
     * Clears the bar list and every sum so that totals start from zero before the request fills
     * them.
     */
    private void initialize_PrakharACKNackPendingFragment() {
        entries = new ArrayList<>();
        NoOFCredits = new ArrayList<>();
        sum_Oneday = 0;
        sum_Twoday = 0;
        sum_Threeday = 0;
        sum_Fourday = 0;
        sum_Fiveday = 0;
        sum_Sixday = 0;
        sum_Sevenday = 0;
        sum_NoOfCredits = 0;
        initialize_TextView();
    }

    private void initialize_TextView() {
        chartnameTextview.setText(getResources().getString(R.string.acknackpendingsummary_text));
        chartnameTextview.setTypeface(AppController.headingtypeface);

        toplefttextview.setText(getResources().getString(R.string.acknack_text));
        toplefttextview.setTypeface(AppController.headingtypeface);

        belowTextview.setText(getResources().getString(R.string.side_text));
        belowTextview.setTypeface(AppController.headingtypeface);

        // Blank by default, so an unknown type or mode code leaves the label empty.
        typeidTextview.setText("");
        typeidTextview.setTypeface(AppController.headingtypeface);

        debitmodeTextview.setText("");
        debitmodeTextview.setTypeface(AppController.headingtypeface);

        setText_TypeId_TextView();
        setText_DebitMode_TextView();
    }

    private void setText_TypeId_TextView() {
        // Integer.parseInt throws NumberFormatException if the stored ID is not numeric; values
        // other than 0, 1 and 2 keep the blank text.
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
            default:
                break;
        }
    }

    private void setText_DebitMode_TextView() {
        // Maps only the four codes below to a label; any other numeric code leaves the label
        // blank.
        switch (Integer.parseInt(LoginScreen.selectedDebitMode)) {
            case 0:
                debitmodeTextview.setText("Mode: All");
                break;
            case 528:
                debitmodeTextview.setText("Mode: DSC");
                break;
            case 435:
                debitmodeTextview.setText("Mode: INB");
                break;
            case 438:
                debitmodeTextview.setText("Mode: PPA");
                break;
            default:
                break;
        }
    }

    public void Hit_ACKNackPending_API() {
        // Calls HandleHttpsRequest.setSSL before the request is queued.
        HandleHttpsRequest.setSSL();

        final ProgressDialog pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner cannot be cancelled, so it stays up until one of the two callbacks dismisses
        // it.
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest postReq = new StringRequest(Request.Method.POST,
                BaseUrl.getInstance().get_GetBankAckPendingTransactionURL(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // A reply after the view is gone (the screen turned) has nothing to update.
                        if (getView() == null) return;
                        pDialog.hide();
                        pDialog.dismiss();
                        // A lenient Gson accepts slightly malformed JSON; a reply that still fails
                        // to parse becomes null below.
                        final Gson gson = new GsonBuilder().setLenient().create();
                        try {
                            ackNackModel = gson.fromJson(response, AckNackModel.class);
                        } catch (JsonSyntaxException e) {
                            ackNackModel = null;
                        }
                        if (ackNackModel != null) {
                            // Stores the new tokens only when the reply carries both; otherwise
                            // the stored pair is kept for the next call.
                            if (ackNackModel.RefreshTokenValue != null && ackNackModel.AcsessTokenValue != null) {
                                MyToken.setToken(ackNackModel.RefreshTokenValue);
                                MyToken.setAuthorization(ackNackModel.AcsessTokenValue);
                            }
                            // An empty or missing row list shows the no-data dialog instead of a
                            // chart.
                            if (ackNackModel.BankTransactionAckPending != null && ackNackModel.BankTransactionAckPending.size() != 0)
                                initialize_BarChart();
                            else showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
                        } else {
                            // A null model makes checkIfDataIsNull true, so the chart is drawn
                            // from the cached bars, with a connection-failed toast.
                            initialize_BarChart();
                            Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                VolleyLog.d("goterror ACK/NACK Pending = ", "Error: " + error.getMessage());
                // Logs the error before checking for a live view, so the log is written even when
                // the screen is gone.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // As in the parse-failure case, the chart is drawn from cached bars because
                // ackNackModel is still empty.
                initialize_BarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Form fields sent with the POST, taken from the selections saved at login and the
                // current refresh token.
                Map<String, String> params = new HashMap<>();
                params.put("BankId", LoginScreen.selectedBankID);
                params.put("TypeId", LoginScreen.selectedTypeID);
                params.put("DebitModeID", LoginScreen.selectedDebitMode);
                params.put("RefreshTokenValue", MyToken.getToken());
                // SchemeId is sent only when a scheme is selected; if it is null the key is left
                // out.
                if (LoginScreen.SelectedSchemeId != null) {
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Every call carries the current access token as a Bearer header.
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }
        };

        // A 10000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        postReq.setRetryPolicy(new

                DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        AppController.getInstance().

                addToRequestQueue(postReq,

                        "json_obj_req");
    }

    /**
     * True when there is no parsed reply, no row list, or an empty one; this choice decides
     * between live data and the cache.
     */
    private boolean checkIfDataIsNull() {
        return ackNackModel == null || ackNackModel.BankTransactionAckPending == null || ackNackModel.BankTransactionAckPending.size() == 0;
    }

    /**
     * Blocking error dialog whose OK button returns to DashboardFragment and sets
     * MainActivity.pageName to match.
     */
    public void showDialog_ServerError(final String ErrorMessage) {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        // Not cancellable, so the only way out is the OK button and its navigation.
        dialog.setCancelable(false);
        dialog.show();

        final TextView textView = (TextView) dialog.findViewById(R.id.error_textview);
        textView.setText(ErrorMessage);

        Button buttonCall = (Button) dialog.findViewById(R.id.okbutton);
        buttonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                dialog.dismiss();
                MainActivity.pageName = "DashboardFragment";
                final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out_right,
                        R.anim.slide_in_left,
                        R.anim.slide_enter,
                        R.anim.slide_exit);
                transaction.replace(R.id.container_frame, new DashboardFragment());
                transaction.commit();
            }
        });
    }

    /**
     * Called from every response path; with no data, setData_BarChart loads cached bars and the
     * axis limits are skipped.
     */
    private void initialize_BarChart() {
        barchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));
        barchart.setDrawBorders(true);
        barchart.setBorderColor(Color.BLACK);
        setDescription_BarChart();
        barchart.setTouchEnabled(true);
        barchart.setDragEnabled(false);
        barchart.setScaleEnabled(false);
        barchart.animateY(1500, Easing.EasingOption.Linear);
        setLegend_BarChart();
        setData_BarChart();
        // setLimits_BarChart reads ackNackModel rows directly, so it runs only when real rows are
        // present.
        if (!checkIfDataIsNull()) {
            setLimits_BarChart();
        }
        barchart.getAxisLeft().setTypeface(AppController.headingtypeface);
        barchart.getAxisLeft().setTextColor(Color.BLACK);
        barchart.getAxisRight().setTypeface(AppController.headingtypeface);
        barchart.getAxisRight().setTextColor(Color.BLACK);
        barchart.setExtraLeftOffset(10f);
        barchart.invalidate();
    }

    private void setDescription_BarChart() {
        final Description description = new Description();
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(10f);
        description.setTypeface(AppController.headingtypeface);
        barchart.setDescription(description);
    }

    private void setLegend_BarChart() {
        final Legend l = barchart.getLegend();
        l.setEnabled(true);
        l.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        l.setTypeface(AppController.headingtypeface);
        l.setTextSize(12f);
        final List<LegendEntry> legendEntries = new ArrayList<>();

        // The custom legend groups the seven bars two days at a time; these four colours match the
        // colour array in initialize_DataSet.
        legendEntries.add(new LegendEntry("1-2 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(39, 174, 96)));
        legendEntries.add(new LegendEntry("3-4 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(255, 208, 87)));
        legendEntries.add(new LegendEntry("5-6 Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(220, 118, 51)));
        legendEntries.add(new LegendEntry("7+ Days", Legend.LegendForm.SQUARE, 20f, 2f, null, Color.rgb(231, 42, 24)));

        l.setCustom(legendEntries);
    }

    /**
     * Adds every row's seven day counts into the sum fields and returns them in day order. For
     * rows with OnedayPending "3" and "5", sum_Oneday becomes 8. Any non-numeric count throws
     * NumberFormatException.
     */
    private ArrayList<Integer> find_SummationForAll() {
        ArrayList<Integer> arrayList = new ArrayList<>();

        for (int i = 0; i < ackNackModel.BankTransactionAckPending.size(); i++) {
            sum_Oneday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).OnedayPending);
            sum_Twoday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).TwodayPending);
            sum_Threeday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).ThreedayPending);
            sum_Fourday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).FourdayPending);
            sum_Fiveday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).FivedayPending);
            sum_Sixday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).SixdayPending);
            sum_Sevenday += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).SevendayPending);
            sum_NoOfCredits += Integer.parseInt(ackNackModel.BankTransactionAckPending.get(i).NoOfCredits);
        }
        arrayList.add(sum_Oneday);
        arrayList.add(sum_Twoday);
        arrayList.add(sum_Threeday);
        arrayList.add(sum_Fourday);
        arrayList.add(sum_Fiveday);
        arrayList.add(sum_Sixday);
        arrayList.add(sum_Sevenday);

        return arrayList;
    }

    private void setOnlineData() {
        // Turns the seven summed values into bars at x = 0 to 6, so the bar index matches the
        // x-axis label index.
        if (ackNackModel.BankTransactionAckPending.size() > 0) {

            ArrayList<Integer> value = find_SummationForAll();
            entries.add(new BarEntry(0, Float.valueOf(value.get(0))));
            entries.add(new BarEntry(1, Float.valueOf(value.get(1))));
            entries.add(new BarEntry(2, Float.valueOf(value.get(2))));
            entries.add(new BarEntry(3, Float.valueOf(value.get(3))));
            entries.add(new BarEntry(4, Float.valueOf(value.get(4))));
            entries.add(new BarEntry(5, Float.valueOf(value.get(5))));
            entries.add(new BarEntry(6, Float.valueOf(value.get(6))));
        }
    }

    private void manageHighValuesInK() {
        YAxis left = barchart.getAxisLeft(); // Y-axis
        left.setEnabled(true);
        left.setDrawGridLines(false);
        // Formats numbers with four or more digits in thousands: 2000 becomes "2K", 2500 becomes
        // "2.5K", and 999 stays "999".
        left.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long ylables = Math.round(value);
                int lengthofNumber = String.valueOf(ylables).length();
                if (lengthofNumber >= 4) {
                    // An exact multiple of 1000 uses whole-number division; any other value
                    // divides the unrounded float and keeps the decimal.
                    long temp = ylables % 1000;
                    if (temp == 0)
                        return String.valueOf(ylables / 1000) + "K";
                    else
                        return String.valueOf(value / 1000) + "K";
                } else
                    return String.valueOf(ylables);
            }
        });
    }

    private void setData_BarChart() {
        // Live rows are plotted and cached only when the device is online and the reply has data.
        // If the reply is empty the cache is read back. When offline but holding data, neither
        // branch runs and entries keeps what it already holds.
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {
            setOnlineData();
            Paper.book().write("AckNckData", entries);
            // Records that this screen was the last one to save data.
            Prefs.putString("lastSaveScreen", "ACKNackPending");
        } else if (checkIfDataIsNull()) {
            // Returns the list last written under this key, or an empty one if nothing was written
            // yet.
            entries = (List<BarEntry>) Paper.book().read("AckNckData", new ArrayList<BarEntry>());
        }

        // The four blocks below overwrite one another. The last two decide the result: the left
        // axis is enabled, the right one disabled, and neither draws grid lines.
        YAxis left = barchart.getAxisRight(); // Y-axis
        left.setEnabled(true);
        left.setDrawGridLines(false);

        YAxis right = barchart.getAxisLeft(); // Y-axis
        right.setEnabled(false);
        right.setDrawGridLines(false);

        YAxis leftAxis = barchart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = barchart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        XAxis xLabels = barchart.getXAxis();
        xLabels.setTextSize(15f);
        xLabels.setDrawGridLines(false);
        xLabels.setTypeface(AppController.headingtypeface);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);

        final ArrayList<String> xLabel = new ArrayList<>();
        xLabel.add("1 Day");
        xLabel.add("2 Day");
        xLabel.add("3 Day");
        xLabel.add("4 Day");
        xLabel.add("5 Day");
        xLabel.add("6 Day");
        xLabel.add("7 Day");

        // Casts the x position to an index into the seven labels, so bar 0 reads "1 Day" and bar 6
        // reads "7 Day".
        xLabels.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabel.get((int) value);
            }
        });
        // The left axis formatter is set last, after the axis has been enabled above.
        manageHighValuesInK();
        initialize_DataSet();
    }

    /**
     * Sets both y axes from zero up to the largest bar plus half of a round headroom. For a
     * maximum of 347, countLength gives "100", so the top is 347 + 50 = 397.
     */
    private void setLimits_BarChart() {

        YAxis leftAxis = barchart.getAxisLeft();
        ArrayList<Integer> dataList = new ArrayList<>();

        // With several rows the axis fits the summed totals that the bars show, whatever the type
        // or mode. Otherwise it fits only the first row's counts.
        if (ackNackModel.BankTransactionAckPending.size() > 1) {

            dataList.add(sum_Oneday);
            dataList.add(sum_Twoday);
            dataList.add(sum_Threeday);
            dataList.add(sum_Fourday);
            dataList.add(sum_Fiveday);
            dataList.add(sum_Sixday);
            dataList.add(sum_Sevenday);

        } else {

            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).OnedayPending));
            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).TwodayPending));
            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).ThreedayPending));
            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).FourdayPending));
            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).FivedayPending));
            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).SixdayPending));
            dataList.add(Integer.parseInt(ackNackModel.BankTransactionAckPending.get(0).SevendayPending));
        }

        // Collections.max works because dataList always holds seven values.
        Integer maxValueInY = Collections.max(dataList);
        leftAxis.setAxisMaximum(maxValueInY + Float.parseFloat(countLength(maxValueInY)) / 2.0f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barchart.getAxisRight();
        rightAxis.setAxisMaximum(maxValueInY + Float.parseFloat(countLength(maxValueInY)) / 2.0f);
        rightAxis.setAxisMinimum(0f);
    }

    // Returns "1" followed by (digits - 1) zeros, used as headroom above the highest bar.
    private String countLength(Integer l) {
        // Counts the characters of the value, so 347 gives 3 digits and "100", and 0 gives "1",
        // which makes a top of 0.5.
        int count = String.valueOf(l).length();
        String finalLength = "1";
        for (int i = 0; i < count - 1; i++) {
            finalLength = finalLength.concat("0");
        }
        return finalLength;
    }

    private void initialize_DataSet() {

        // One colour per bar in x order: days 1–2 green, 3–4 amber, 5–6 orange and 7 red, matching
        // the legend entries.
        final int[] color1 = {
                Color.rgb(39, 174, 96), Color.rgb(39, 174, 96), Color.rgb(255, 208, 87), Color.rgb(255, 208, 87),
                Color.rgb(220, 118, 51), Color.rgb(220, 118, 51), Color.rgb(231, 42, 24),
        };

        // The data set wraps the live list that entries refers to at this point, whether it came
        // from the sums or the cache.
        final BarDataSet set1 = new BarDataSet(entries, "Ack/Nack Pending");
        set1.setColors(color1);
        set1.setBarBorderColor(Color.TRANSPARENT);
        set1.setBarBorderWidth(0.5f);
        set1.setValueTextSize(12f);
        set1.setValueTypeface(AppController.headingtypeface);
        set1.setDrawValues(true);
        final ArrayList<IBarDataSet> array = new ArrayList<>();
        array.add(set1);
        final BarData data = new BarData(array);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(AppController.headingtypeface);
        data.setHighlightEnabled(true);
        // Setting the data here takes effect on screen when initialize_BarChart calls invalidate.
        barchart.setData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Cuts each value to a whole number, so 12.7 is shown as "12".
     */
    public class MyValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast to int drops the fraction rather than rounding it.
            return String.valueOf((int) value);
        }
    }

}
