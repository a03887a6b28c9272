/*
 * Shows SFTP error counts per day as a horizontal bar chart. When the view is created, the
 * fragment posts the bank id, the optional scheme id and the current refresh token with a bearer
 * header. The reply is parsed into sftpDownTimeModel, any new token pair is stored, and the chart
 * is drawn. Counts are summed per CreatedDate string into a sorted map, which is saved with Paper
 * while live data is online and read back when the reply cannot be parsed or the request fails. A
 * reply with an empty list opens a dialog instead, and its button returns to the dashboard.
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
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
import pfms.cga.com.bankdashboard.models.sftpdowntimemodel.SFTPDownTimeModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

public class SFTPDownTimeFragment extends Fragment {
    /**
     * Set in onCreateView and used by onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    /**
     * Latest parsed reply; it stays null until a reply parses and is reset to null when one does
     * not.
     */
    private SFTPDownTimeModel sftpDownTimeModel;
    /**
     * Filled by setData_BarChart before initialize_DataSet wraps it in the chart's data set.
     */
    private List<BarEntry> entries = new ArrayList<>();

    @BindView(R.id.topline_view)
    View toplineView;
    @BindView(R.id.chartname_textview)
    TextView chartnameTextview;
    @BindView(R.id.bottomline_view)
    View bottomlineView;
    @BindView(R.id.toplefttextview)
    TextView toplefttextview;
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    @BindView(R.id.debitmode_textview)
    TextView debitmodeTextview;
    @BindView(R.id.barchart)
    HorizontalBarChart barchart;
    @BindView(R.id.below_textview)
    TextView belowTextview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.sftp_downtime_error_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Applies to the activity's whole window, not only this fragment's view, and blocks
        // screenshots of it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Sets the heading and blanks the three side labels before any data arrives.
        initialize_TextView();
        MainActivity.simpleSearchView.clearFocus();
        // The request runs asynchronously; the chart is drawn only from a listener once it
        // finishes.
        Hit_SFTPDownTime_API();
        Analytics.clickEvent("9", "SFTPDownTime by " + LoginScreen.UserName, "Graph");
        return view;
    }

    private void initialize_TextView() {
        chartnameTextview.setText(getResources().getString(R.string.sftp_down_time_heading));
        chartnameTextview.setTypeface(AppController.headingtypeface);

        toplefttextview.setText("");
        toplefttextview.setTypeface(AppController.headingtypeface);

        belowTextview.setText("");
        belowTextview.setTypeface(AppController.headingtypeface);

        typeidTextview.setText("");
        typeidTextview.setTypeface(AppController.headingtypeface);

    }

    /**
     * True for a null model, a null list or an empty list. Callers use it to choose between live
     * data and the cached map, and to decide whether to set axis limits.
     */
    private boolean checkIfDataIsNull() {
        return (sftpDownTimeModel == null || sftpDownTimeModel.getSFTPDowntimes() == null
                || sftpDownTimeModel.getSFTPDowntimes().size() == 0);
    }

    private void Hit_SFTPDownTime_API() {
        HandleHttpsRequest.setSSL();
        // Not cancelable, so the spinner stays until one of the listeners dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        String URL = BaseUrl.getInstance().get_SFTPDowntimeURL();

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                        // A reply after the view is gone (the screen turned) has nothing to update.
                        if (getView() == null) return;
                        pDialog.hide();
                        pDialog.dismiss();
                        // Lenient parsing accepts loosely formed JSON. A JsonSyntaxException
                        // leaves the model null, which doAfterHittingSFTPDownTimeAPI treats as a
                        // failed connection.
                        Gson gson = new GsonBuilder().setLenient().create();
                        try {
                            sftpDownTimeModel = gson.fromJson(s, SFTPDownTimeModel.class);
                        } catch (JsonSyntaxException e) {
                            sftpDownTimeModel = null;
                        }
                        doAfterHittingSFTPDownTimeAPI();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("goterror Scroll Pending = ", "Error: " + error.getMessage());
                // Same guard as the success path: the bound views are null once the view is
                // destroyed.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // When no data has been parsed, this draws from the cache, because
                // sumAllDataDateWise then reads the last saved map.
                initialize_BarChart();
                Toast.makeText(SFTPDownTimeFragment.this.getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // SchemeId is left out entirely when no scheme is selected.
                Map<String, String> params = new HashMap<String, String>();

                params.put("BankId", LoginScreen.selectedBankID);
                params.put("RefreshTokenValue", MyToken.getToken());
                if (LoginScreen.SelectedSchemeId != null) {
                    params.put("SchemeId", LoginScreen.SelectedSchemeId);
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }
        };
        // In milliseconds, so the first attempt gets 10 seconds.
        int socketTimeout = 10000;
        // Allows one retry after the first attempt. A backoff multiplier of 1 doubles the timeout
        // for the retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Decides what the parsed reply leads to. A list with data draws the chart, an empty or
     * missing list shows the no-data dialog, and a null model falls back to the cached chart plus
     * a connection-failed toast.
     */
    private void doAfterHittingSFTPDownTimeAPI() {
        if (sftpDownTimeModel != null) {
            // Tokens are rotated only when the reply carries both; if either is missing, the
            // stored pair is kept as it was.
            if (sftpDownTimeModel.getRefreshTokenValue() != null && sftpDownTimeModel.getAcsessTokenValue() != null) {
                MyToken.setToken(sftpDownTimeModel.getRefreshTokenValue());
                MyToken.setAuthorization(sftpDownTimeModel.getAcsessTokenValue());
            }
            if (sftpDownTimeModel.getSFTPDowntimes() != null && sftpDownTimeModel.getSFTPDowntimes().size() != 0) {
                initialize_BarChart();
            } else {
                showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
            }
        } else {
            initialize_BarChart();
            Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Non-cancelable, so the only way out is the OK button, which replaces this screen with a new
     * DashboardFragment in container_frame.
     */
    private void showDialog_ServerError(String message) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();
        TextView error_text = (TextView) dialog.findViewById(R.id.error_textview);
        error_text.setText(message);
        Button okButton = (Button) dialog.findViewById(R.id.okbutton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Records the dashboard as the current page before this fragment is replaced.
                MainActivity.pageName = "DashboardFragment";
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, new DashboardFragment());
                transaction.commit();
            }
        });
    }


    /**
     * Configures the chart even when there is no data, so the no-data text and styling still
     * appear. Axis limits are added only when live data was parsed.
     */
    private void initialize_BarChart() {
        barchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));
        barchart.setDrawBorders(true);
        barchart.setBorderColor(Color.BLACK);
        setDescription_BarChart();
        barchart.setTouchEnabled(true);
        barchart.setDragEnabled(false);
        barchart.setScaleEnabled(false);
        barchart.animateY(1000, Easing.EasingOption.Linear);
        setLegend_BarChart();
        setData_BarChart();
        // Limits need the largest summed count, which exists only when the reply had data. A chart
        // drawn from the cache keeps an automatically computed axis range.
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
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(10);
        description.setTypeface(AppController.headingtypeface);
        barchart.setDescription(description);
    }

    /**
     * The legend is disabled, so the settings below have effect only if it is enabled again.
     */
    private void setLegend_BarChart() {
        Legend legend = barchart.getLegend();
        legend.setEnabled(false);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(15);
        legend.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        legend.setTypeface(AppController.headingtypeface);
        legend.setTextSize(10);
    }

    /**
     * Adds each record's ErrorCount to its CreatedDate key, so duplicates merge: two records with
     * the same string and counts 5 and 3 give 8. Keys are the whole CreatedDate strings, so
     * records merge only when those strings match exactly.
     */
    private void setOnlineData(TreeMap<String, Integer> map) {
        for (int i = 0; i < sftpDownTimeModel.getSFTPDowntimes().size(); i++) {
            if (map.containsKey(sftpDownTimeModel.getSFTPDowntimes().get(i).getCreatedDate())) {
                int valueOld = map.get(sftpDownTimeModel.getSFTPDowntimes().get(i).getCreatedDate());
                map.put(sftpDownTimeModel.getSFTPDowntimes().get(i).getCreatedDate(), valueOld +
                        sftpDownTimeModel.getSFTPDowntimes().get(i).getErrorCount());
            } else {
                map.put(sftpDownTimeModel.getSFTPDowntimes().get(i).getCreatedDate(),
                        sftpDownTimeModel.getSFTPDowntimes().get(i).getErrorCount());
            }
        }
    }

    /**
     * Returns the per-date totals for the chart. While online with live data, it builds them,
     * saves the map as SFTPDownTimeData and records this screen as lastSaveScreen. When there is
     * no live data, it returns the saved map. It is called from both setData_BarChart and
     * setLimits_BarChart, so a live build is repeated and saved again.
     */
    private TreeMap<String, Integer> sumAllDataDateWise() {
        // A TreeMap keeps the bars ordered by their key strings.
        TreeMap<String, Integer> map = new TreeMap<>();
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {
            setOnlineData(map);
            Paper.book().write("SFTPDownTimeData", map);
            Prefs.putString("lastSaveScreen", "SFTPDownTime");
        } else if (checkIfDataIsNull()) {
            map = Paper.book().read("SFTPDownTimeData");
            // Nothing cached yet: show an empty chart
            if (map == null) {
                map = new TreeMap<>();
            }
        }
        return map;
    }

    /**
     * Shows right-axis labels of four or more digits in thousands: 3000 gives 3K, 2500 gives 2.5K
     * and 999 stays 999. Whole thousands use the rounded value; other values divide the raw float.
     * Because setData_BarChart calls this last, it also turns right-axis grid lines back on.
     */
    private void manageHighValuesInK() {
        YAxis right = barchart.getAxisRight();
        right.setEnabled(true);
        right.setDrawGridLines(true);
        right.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long roundValue = Math.round(value);
                String str = String.valueOf(roundValue);
                if (str.length() >= 4) {
                    if (roundValue % 1000 == 0) {
                        return String.valueOf(roundValue / 1000) + "K";
                    } else {
                        return String.valueOf((float) value / 1000) + "K";
                    }
                }
                return str;
            }
        });
    }


    /**
     * Builds the bars from the per-date totals. Bar x values run 1, 2, 3 in key order, the
     * matching labels are collected in date, and the axes are styled before initialize_DataSet
     * wraps the bars.
     */
    private void setData_BarChart() {
        TreeMap<String, Integer> map = sumAllDataDateWise();

        final ArrayList<String> date = new ArrayList<>();
        int flag = 0;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            flag++;
            entries.add(new BarEntry(flag, Float.parseFloat(entry.getValue().toString())));
            // Expects keys shaped YYYY-MM-DD before any T and rebuilds the label as DD-MM-YYYY. A
            // key with fewer than three dash-separated parts throws here.
            String[] DateSplit = entry.getKey().toString().split("T")[0].split("-");
            date.add(DateSplit[2] + "-" + DateSplit[1] + "-" + DateSplit[0]);
        }

        barchart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Bars start at x = 1, so x = 1 maps to date.get(0), x = 2 to date.get(1), and so
                // on.
                value--;
                return date.get((int) value);
            }
        });

        // One label per bar, so every date is shown.
        barchart.getXAxis().setLabelCount(flag);

        YAxis rightAxis = barchart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = barchart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);

        XAxis xLabels = barchart.getXAxis();
        xLabels.setDrawGridLines(false);
        xLabels.setXOffset(5f);
        xLabels.setYOffset(5f);
        xLabels.setTextSize(10);
        xLabels.setTypeface(AppController.headingtypeface);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        manageHighValuesInK();
        initialize_DataSet();
    }

    /**
     * Sets both value axes to run from 0 to the largest daily total plus a step from countLength.
     * A maximum of 347 gives 347 + 100 = 447, and a maximum of 8 gives 8 + 1 = 9.
     */
    private void setLimits_BarChart() {
        // Despite the names, rightAxis holds the left axis and leftAxis holds the right; both get
        // the same range.
        YAxis rightAxis = barchart.getAxisLeft();
        ArrayList<Integer> arrayList = new ArrayList<>();
        TreeMap<String, Integer> map = sumAllDataDateWise();

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            arrayList.add(Integer.parseInt(String.valueOf(entry.getValue())));
        }
        Integer max = Collections.max(arrayList);
        rightAxis.setAxisMaximum(max + Float.parseFloat(countLength(max)));
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = barchart.getAxisRight();
        leftAxis.setAxisMaximum(max + Float.parseFloat(countLength(max)));
        leftAxis.setAxisMinimum(0f);
    }

    /**
     * Returns 1 followed by one zero fewer than the digit count of max, which is the power of ten
     * at its leading digit. For example, 347 has three digits and gives 100.
     */
    private String countLength(Integer max) {
        int length = String.valueOf(max).length();
        String countZero = "1";
        for (int i=0;i<length-1;i++){
            countZero += "0";
        }
        return countZero;
    }

    /**
     * Must run after setData_BarChart has filled entries; it builds a single data set and hands it
     * to the chart.
     */
    private void initialize_DataSet() {
        BarDataSet barDataSet = new BarDataSet(entries, getResources().getString(R.string.sftp_legend_text));
        barDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.bankscreen_barcolor));
        barDataSet.setBarBorderColor(ContextCompat.getColor(getActivity(), R.color.black));
        barDataSet.setBarBorderWidth(0.5f);
        barDataSet.setValueTextSize(10);
        barDataSet.setValueTypeface(AppController.headingtypeface);

        BarData data = new BarData(barDataSet);
        data.setValueTextSize(12);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(AppController.headingtypeface);
        data.setHighlightEnabled(true);
        data.setValueTypeface(AppController.headingtypeface);
        barDataSet.setValueFormatter(new MyValueFormatter());
        barchart.setData(data);
    }

    /**
     * Prints bar values as integers by truncating the float, so 12.0 shows as 12.
     */
    private class MyValueFormatter implements IValueFormatter {

        public MyValueFormatter() {

        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. The request listeners check getView first, so a
        // late reply does not reach them.
        unbinder.unbind();
    }
}
