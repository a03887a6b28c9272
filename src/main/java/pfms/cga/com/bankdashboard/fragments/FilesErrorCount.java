/*
 * Shows a horizontal bar chart of total files and files in error per date for the selected bank,
 * fetched by a POST request and cached with Paper for offline use. onCreateView binds the views,
 * marks the window secure and starts the request. The response listener parses the reply, stores
 * any new token pair and calls initialize_HorizontalBarChart, which styles the chart, calls
 * setData_BarChart and then setLimits_BarChart. setData_BarChart builds the bars from the reply
 * and saves them, or restores the saved ones when no records are held; an empty record list
 * instead opens a dialog that leads back to DashboardFragment. fileErrorCountModel, the date map
 * hm and the counter index are shared fields that these steps fill and read in that order.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.pixplicity.easyprefs.library.Prefs;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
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
import pfms.cga.com.bankdashboard.models.errorfilemodel.FileErrorCountModel;
import pfms.cga.com.bankdashboard.models.errorfilemodel.SFTPDowntime;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

public class FilesErrorCount extends Fragment {


    /**
     * ButterKnife assigns these views in onCreateView and releases them in onDestroyView, so they
     * may only be touched while the view exists.
     */
    @BindView(R.id.chartname_textview)
    TextView chartnameTextview;
    @BindView(R.id.pendingsince_textview)
    TextView pendingsinceTextview;
    @BindView(R.id.horizonat_barchart)
    HorizontalBarChart horizonatBarchart;
    @BindView(R.id.typeid_textview)
    TextView typeidTextview;
    @BindView(R.id.digittext_textview)
    TextView digittextTextview;
    @BindView(R.id.below_textview)
    TextView belowTextview;
    @BindView(R.id.topline_view)
    View toplineView;
    @BindView(R.id.bottomline_view)
    View bottomlineView;
    Unbinder unbinder;

    /**
     * Holds the parsed reply, or null after a parse failure; setData_BarChart may replace it with
     * a model rebuilt from the cached records.
     */
    private FileErrorCountModel fileErrorCountModel;
    /**
     * Root view inflated in onCreateView; CloseKeyBoard also takes its window token from it.
     */
    private View localView;

    /**
     * Records merged by their raw CreatedDate string, each value held as "errors,files"; rebuilt
     * by setData_BarChart and then read by setLimits_BarChart and by the value formatter, which
     * uses its size.
     */
    private TreeMap<String, String> hm;
    /**
     * Next position in the value-text list; as a field it survives redraws and is reset only when
     * it reaches hm's size.
     */
    private int index = 0;


    /**
     * Views must be bound before initialize_TextView runs, and the request is sent again each time
     * the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localView = inflater.inflate(R.layout.files_error_count_error_fragment, container, false);
        unbinder = ButterKnife.bind(this, localView);
        // FLAG_SECURE on the activity's window keeps its content out of screenshots and off
        // non-secure displays; this class never clears it, so it stays set after leaving this
        // screen.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initialize_TextView();
        MainActivity.simpleSearchView.clearFocus();
        Hit_FilesErrorCount_API();
        Analytics.clickEvent("2", "FilesErrorCount by "+LoginScreen.UserName, "Graph");

        return localView;
    }

    /**
     * Hides the soft keyboard through localView's window token, so it only works after
     * onCreateView has set localView.
     */
    private void CloseKeyBoard() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    private void initialize_TextView() {
        chartnameTextview.setText(getResources().getString(R.string.filerror_count_text));
        chartnameTextview.setTypeface(AppController.headingtypeface);

        // The pending-since label is cleared, since this chart has no such value.
        pendingsinceTextview.setText("");
        pendingsinceTextview.setTypeface(AppController.headingtypeface);
        belowTextview.setText(getResources().getString(R.string.filerror_text));
        belowTextview.setTypeface(AppController.headingtypeface);

    }


    /**
     * Posts the bank id and refresh token, with the access token as a bearer header; a spinner
     * that cannot be cancelled covers the screen until one of the two listeners runs on the main
     * thread.
     */
    private void Hit_FilesErrorCount_API() {
        System.out.println("selectedbankid" + LoginScreen.selectedBankID);
        HandleHttpsRequest.setSSL();
        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(getContext(), R.style.MyTheme);

        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                BaseUrl.getInstance().get_GetBankFilesinErrorURL(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Both listeners hide and then dismiss the dialog before touching any views.
                // A reply after the view is gone (the screen turned) has nothing to update.
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // Lenient parsing accepts slightly malformed JSON; a syntax error leaves the model
                // null, which doAfterHittingFilesErrorCountApi handles like a failed connection,
                // drawing the cached chart and showing a toast.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();
                try {
                    fileErrorCountModel = gson.fromJson(response, FileErrorCountModel.class);
                } catch (JsonSyntaxException e) {
                    fileErrorCountModel = null;
                }


                doAfterHittingFilesErrorCountApi();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) return;
                pDialog.hide();
                pDialog.dismiss();
                // On a network error the chart is still drawn: with no model yet, setData_BarChart
                // falls back to the saved records.
                initialize_HorizontalBarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text),
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameter with request
                Map<String, String> query = new HashMap<>();
                // Both values come from shared static state; MyToken is updated from each
                // successful reply, so the next request sends the newest pair.
                query.put("BankId", LoginScreen.selectedBankID);
                query.put("RefreshTokenValue", MyToken.getToken());
                return query;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }
        };


        // Allows one retry with a backoff multiplier of 1, after a first timeout of 10 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");

    }

    /**
     * Three outcomes: a reply with records draws the chart; a reply with a null or empty list
     * opens the no-data dialog and draws nothing; a null model draws from the cache and shows a
     * connection-failed toast.
     */
    private void doAfterHittingFilesErrorCountApi() {

        if (fileErrorCountModel != null) {
            // Both tokens are replaced only when the reply carries both, so a reply with only one
            // keeps the old pair.
            if (fileErrorCountModel.getRefreshTokenValue() != null && fileErrorCountModel.getAcsessTokenValue() != null) {
                MyToken.setToken(fileErrorCountModel.getRefreshTokenValue());
                MyToken.setAuthorization(fileErrorCountModel.getAcsessTokenValue());
            }
            if (fileErrorCountModel.getSFTPDowntimes() != null && fileErrorCountModel.getSFTPDowntimes().size() != 0) {
                initialize_HorizontalBarChart();
            } else {
                showDialog_ServerError(getResources().getString(R.string.nodatafound_text));
            }

        } else {
            initialize_HorizontalBarChart();
            Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * True for a null model, a null list or an empty list; setData_BarChart uses it to choose the
     * cache, and initialize_HorizontalBarChart to skip setLimits_BarChart, whose Collections.max
     * would throw on an empty list.
     */
    private boolean checkIfDataIsNull() {
        return fileErrorCountModel == null || fileErrorCountModel.getSFTPDowntimes() == null || fileErrorCountModel.getSFTPDowntimes().size() == 0;
    }


    /**
     * The dialog cannot be closed with Back; its only button dismisses it, records
     * DashboardFragment as the page name and swaps container_frame to a new DashboardFragment.
     */
    private void showDialog_ServerError(final String errorMessage) {
        final Dialog dialogs = new Dialog(getContext());
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogs.setContentView(R.layout.dialog_show_error);
        dialogs.setCancelable(false);
        dialogs.show();
        TextView errorTextview = (TextView) dialogs.findViewById(R.id.error_textview);
        errorTextview.setText(errorMessage);


        Button shwoButton = dialogs.findViewById(R.id.okbutton);
        shwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
                MainActivity.pageName = "DashboardFragment";
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_enter, R.anim.slide_exit);
                fragmentTransaction.replace(R.id.container_frame, new DashboardFragment());
                fragmentTransaction.commit();

            }
        });


    }

    /**
     * setData_BarChart must run before the null check and setLimits_BarChart, because it may load
     * fileErrorCountModel from the cache and it fills hm, which setLimits_BarChart reads.
     */
    private void initialize_HorizontalBarChart() {

        horizonatBarchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));
        horizonatBarchart.setDrawBorders(true);
        horizonatBarchart.setBorderColor(Color.BLACK);
        setDescription_BarChart();

        horizonatBarchart.setTouchEnabled(true);
        horizonatBarchart.setDragEnabled(false);
        horizonatBarchart.setScaleEnabled(false);

        horizonatBarchart.animateY(1000, Easing.EasingOption.Linear);

        setLegend_BarChart();
        setData_BarChart();
        // Because this is checked after setData_BarChart, a restore from a non-empty cache still
        // gets axis limits.
        if (!checkIfDataIsNull())
            setLimits_BarChart();

        horizonatBarchart.getAxisLeft().setTextColor(Color.BLACK);
        horizonatBarchart.getAxisRight().setTextColor((Color.BLACK));
        horizonatBarchart.setExtraLeftOffset(10f);
        // refresh the drawing
        horizonatBarchart.invalidate();

    }

    /**
     * An empty description text means no description label is drawn on the chart.
     */
    private void setDescription_BarChart() {
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(14f);
        description.setTypeface(AppController.headingtypeface);
        horizonatBarchart.setDescription(description);

    }

    private void setLegend_BarChart() {


        Legend l = horizonatBarchart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(15);
        l.setTextColor(Color.BLACK);
        l.setTypeface(AppController.headingtypeface);


        l.setTextSize(10f);


    }


    /**
     * Formats right-axis labels in thousands: 3000 rounds to 3000, a multiple of 1000, giving
     * "3K"; 2500 gives "2.5K" from the unrounded float; 250 stays "250".
     */
    private void manageHighValuesInK() {
        YAxis yAxisRight = horizonatBarchart.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setValueFormatter(new IAxisValueFormatter() {
                                         @Override
                                         public String getFormattedValue(float value, AxisBase axis) {
                                             long tempval = Math.round(value);
                                             String tempvalnew;
                                             System.out.println("formattedvalue" + value);
                                             System.out.println("temp" + tempval);
                                             // Counts characters of the rounded value, so for
                                             // non-negative values this means 1000 and above.
                                             if (String.valueOf(tempval).length() >= 4) {
                                                 if (tempval % 1000 == 0) {
                                                     tempvalnew = String.valueOf(tempval / 1000) + "K";
                                                     System.out.println("str1" + tempvalnew);
                                                 } else {
                                                     // Uses the unrounded float, so a value such as
                                                     // 1250.4 prints as "1.2504K".
                                                     tempvalnew = String.valueOf(value / 1000) + "K";
                                                     System.out.println("str2" + tempvalnew);
                                                 }
                                             } else {
                                                 tempvalnew = String.valueOf(tempval);
                                                 System.out.println("tempvalnews" + tempvalnew);
                                             }

                                             return tempvalnew;
                                         }
                                     }

        );

    }


    /**
     * Builds bars without merging dates, walking the records from last to first;
     * tempvalueaxisright must be exactly as long as the record list, or the index below goes out
     * of range.
     */
    private void setOnlineData(List<String> tempFormattedValueList, ArrayList<BarEntry> excelbargroup1, ArrayList<BarEntry> excelbargroup2, String[] tempvalueaxisright) {
        for (int i = 0; i < fileErrorCountModel.getSFTPDowntimes().size(); i++) {


            // x is length - i - 1: with 3 records, i = 0 handles record 2 at x = 2 and i = 2
            // handles record 0 at x = 0, so each bar sits at its record's own index.
            excelbargroup1.add(new BarEntry(tempvalueaxisright.length - i - 1, Float.parseFloat(String.valueOf(fileErrorCountModel.getSFTPDowntimes().get(tempvalueaxisright.length - i - 1).getFilesCount()))));


            excelbargroup2.add(new BarEntry(tempvalueaxisright.length - i - 1, Float.parseFloat(String.valueOf(fileErrorCountModel.getSFTPDowntimes().get(tempvalueaxisright.length - i - 1).getErrorCount()))));

            String newformatteddate = fileErrorCountModel.getSFTPDowntimes().get(tempvalueaxisright.length - i - 1).getCreatedDate().split("T")[0];
            // Keeps the part before "T" and reverses its dash-separated parts, turning yyyy-mm-dd
            // into dd-mm-yyyy; a date with fewer than three parts throws.
            String newformatteddate1 = newformatteddate.split("-")[2] + "-" + newformatteddate.split("-")[1] + "-" + newformatteddate.split("-")[0];

            tempvalueaxisright[tempvalueaxisright.length - i - 1] = new String(newformatteddate1);


            tempFormattedValueList.add(new String(fileErrorCountModel.getSFTPDowntimes().get(tempvalueaxisright.length - i - 1).getErrorCount().toString() + "/" + fileErrorCountModel.getSFTPDowntimes().get(tempvalueaxisright.length - i - 1).getFilesCount().toString()));
        }
    }

    /**
     * Merges records with the same CreatedDate into hm, then emits one bar pair, one axis label
     * and one value text per distinct key, and returns the labels indexed by x.
     */
    private String[] setOnlineData(TreeMap<String, String> mhm, ArrayList<BarEntry> excelbargroup1, ArrayList<BarEntry> excelbargroup2, List<String> tempFormattedValueList) {
        for (int i = 0; i < fileErrorCountModel.getSFTPDowntimes().size(); i++) {
            // Only identical strings, time part included, are merged, so two records on one day at
            // different times stay separate bars.
            if (mhm.containsKey(fileErrorCountModel.getSFTPDowntimes().get(i).getCreatedDate())) {
                System.out.println("createddate1");
                String tempdata = mhm.get(fileErrorCountModel.getSFTPDowntimes().get(i).getCreatedDate());
                String split[] = tempdata.split(",");
                // Values are stored as "errors,files": an existing "2,10" plus a record with 4
                // files and 1 error becomes "3,14".
                int newdatafilecount = Integer.parseInt(split[1]) + fileErrorCountModel.getSFTPDowntimes().get(i).getFilesCount();
                int newdataerrorcount = Integer.parseInt(split[0]) + fileErrorCountModel.getSFTPDowntimes().get(i).getErrorCount();
                System.out.println("tempdata" + split);
                System.out.println("filecount" + newdatafilecount);
                System.out.println("Errorcount" + newdataerrorcount);

                String newdata = newdataerrorcount + "," + newdatafilecount;
                mhm.put(fileErrorCountModel.getSFTPDowntimes().get(i).getCreatedDate(), newdata);

            } else {
                System.out.println("createddate2");
                int FilesCount2 = fileErrorCountModel.getSFTPDowntimes().get(i).getFilesCount();
                int ErrorCount2 = fileErrorCountModel.getSFTPDowntimes().get(i).getErrorCount();
                System.out.println("FilesCount2" + FilesCount2);
                System.out.println("ErrorCounts2" + ErrorCount2);
                String newdata2 = ErrorCount2 + "," + FilesCount2;
                mhm.put(fileErrorCountModel.getSFTPDowntimes().get(i).getCreatedDate(), newdata2);
                System.out.println("onlinefileerror2" + mhm);
            }

        }

        System.out.println("onlinefileerror1" + mhm);
        int i = -1;
        // One label slot per distinct key; an empty map yields an empty array and no bars.
        String[] newformatteddatearray = new String[mhm.entrySet().size()];
        System.out.println("values" + newformatteddatearray.length);
        // hm iterates in reverse string order, so the first (latest) key gets x = n - 1 and the
        // last gets x = 0.
        for (Map.Entry<String, String> mentry : mhm.entrySet()) {
            i++;
            String mval[] = mentry.getValue().toString().split(",");
            System.out.println("mgetVal1" + mentry.getValue());
            System.out.println("fileerrordata1" + Float.parseFloat(mval[0]));
            System.out.println("fileerrordata2" + Float.parseFloat(mval[1]));
            System.out.println("valuelength1" + (newformatteddatearray.length - i - 1));
            // Group 1 takes the files total (mval[1]) and group 2 the error total (mval[0]),
            // matching the "Total Files" and "Files in Error" data sets.
            excelbargroup1.add(new BarEntry(newformatteddatearray.length - i - 1, Float.parseFloat(mval[1])));


            excelbargroup2.add(new BarEntry(newformatteddatearray.length - i - 1, Float.parseFloat(mval[0])));

            System.out.println("fileerrorbargroup1" + excelbargroup1);
            System.out.println("fileerrorbargroup2" + excelbargroup2);
            String mkeystring[] = mentry.getKey().toString().split("T");
            System.out.println("mkeystring" + mentry.getKey().toString());
            System.out.println("mkeystring3212023-02-26T00:00:00");
            String newformatteddate = mkeystring[0];
            String newformatteddate1 = newformatteddate.split("-")[2] + "-" + newformatteddate.split("-")[1] + "-" + newformatteddate.split("-")[0];
            System.out.println("newformatteddatestring" + newformatteddate1);
            newformatteddatearray[newformatteddatearray.length - i - 1] = new String(newformatteddate1);


            // Texts are appended in map order as "errors/files", so list index 0 belongs to the
            // bar at x = n - 1.
            tempFormattedValueList.add(new String(mval[0] + "/" + mval[1]));
            System.out.println("tempFormattedValueList" + tempFormattedValueList.get(0).toString());
        }
        return newformatteddatearray;
    }

    /**
     * Chooses the bars, axis labels and value texts from one of three sources, then styles axes
     * and data sets and hands the data to the chart.
     */
    private void setData_BarChart() {

        String newformatteddatearray[];

        // Reverse order on the date strings puts the newest date first when iterating. The map is
        // recreated on every draw and filled by setOnlineData.
        hm = new TreeMap<String, String>(Collections.reverseOrder());
        List<String> tempFormattedValueList = new ArrayList<>();

        ArrayList<BarEntry> excelbargroup1 = new ArrayList<>();
        ArrayList<BarEntry> excelbargroup2 = new ArrayList<>();


        // Online with records: build from the reply and overwrite the cache, so the next offline
        // or failed load shows this data.
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {

            System.out.println("bargroup1val" + excelbargroup1);
            System.out.println("bargroup2val" + excelbargroup2);
            System.out.println("tempformattedlistval" + tempFormattedValueList);


            newformatteddatearray = setOnlineData(hm, excelbargroup1, excelbargroup2, tempFormattedValueList);

            System.out.println("fileerrorvalue" + newformatteddatearray);
            // Saves both bar lists, the raw records and the value texts; the raw records are what
            // the cache branch merges again.
            Paper.book().write("FileErrorCountData1", excelbargroup1);
            Paper.book().write("FileErrorCountData2", excelbargroup2);
            Paper.book().write("FileErrorCountData3", fileErrorCountModel.getSFTPDowntimes());
            Paper.book().write("FileErrorCountData4", tempFormattedValueList);
            Prefs.putString("lastSaveScreen", "FilesErrorCount");

        } else if (checkIfDataIsNull()) {

            // No fresh data: restore the last saved chart from the local cache
            excelbargroup1 = Paper.book().read("FileErrorCountData1", new ArrayList<BarEntry>());
            // A default empty list is returned when nothing has been saved yet, giving an empty
            // chart.
            excelbargroup2 = Paper.book().read("FileErrorCountData2", new ArrayList<BarEntry>());
            fileErrorCountModel = new FileErrorCountModel();
            List<SFTPDowntime> tempsftpdownitemets = Paper.book().read("FileErrorCountData3", new ArrayList<SFTPDowntime>());
            fileErrorCountModel.setSFTPDowntimes(tempsftpdownitemets);

            // Merges the saved raw records by date again, as online, so the labels, the value
            // texts and the axis maximum match the saved bars.
            newformatteddatearray = setOnlineData(hm, new ArrayList<BarEntry>(), new ArrayList<BarEntry>(), new ArrayList<String>());

            // Read without a default, this is null if nothing was saved; hm is then empty, so the
            // value formatter never indexes the list.
            tempFormattedValueList = Paper.book().read("FileErrorCountData4");
        } else {
            // Offline while a reply with records is held: the bar lists stay empty and no labels
            // are set.
            newformatteddatearray = null;
        }


        // The right axis gets the K formatter and shows the values; the left axis is disabled just
        // below.
        manageHighValuesInK();

        YAxis yAxisLeft = horizonatBarchart.getAxisLeft();
        yAxisLeft.setEnabled(false);
        yAxisLeft.setDrawGridLines(false);
        // Placed after manageHighValuesInK, so it overrides the grid lines that method turns on.
        horizonatBarchart.getAxisRight().setDrawGridLines(false);


        XAxis xAxis = horizonatBarchart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setXOffset(5f);
        xAxis.setYOffset(5f);

        System.out.println("valueaxisright" + Arrays.toString(newformatteddatearray));
        // Each bar row's label is looked up by its x position in newformatteddatearray.
        xAxis.setValueFormatter(new MyXAxisValueFormatter(newformatteddatearray));
        xAxis.setTextSize(10f);

        xAxis.setTypeface(AppController.headingtypeface);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Only this set draws value texts, and each text carries both numbers as "errors/files",
        // so the error bars need no labels of their own.
        BarDataSet barDataSet1 = new BarDataSet(excelbargroup1, "Total Files");
        barDataSet1.setColor(ContextCompat.getColor(getActivity(), R.color.lighter_seagreen));
        barDataSet1.setBarBorderColor(Color.BLACK);
        barDataSet1.setBarBorderWidth(0.5f);
        barDataSet1.setValueTextSize(10f);
        barDataSet1.setValueTypeface(AppController.headingtypeface);
        System.out.println("finaltemplistval" + tempFormattedValueList);
        // A copy that is never reassigned is needed for the anonymous formatter to capture,
        // because tempFormattedValueList is replaced in the cache branch.
        List<String> finalTempFormattedValueList = tempFormattedValueList;
        barDataSet1.setValueFormatter(new IValueFormatter() {


            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                String temp = "";
                // Labels are handed out in call order, not by entry, wrapping to 0 after hm.size()
                // calls.
                if (index == hm.keySet().size()) {
                    index = 0;
                }

                // With hm empty, index 0 equals the size and is reset, then fails this test, so
                // the text is "" and the list is never read.
                if (index < hm.keySet().size()) {
                    temp = finalTempFormattedValueList.get(index);
                    index++;
                }
                System.out.println("helloindex" + temp);

                return temp;
            }

        });

        BarDataSet barDataSet2 = new BarDataSet(excelbargroup2, "Files in Error");
        barDataSet2.setColor(ContextCompat.getColor(getActivity(), R.color.bankscreen_barcolor));
        barDataSet2.setValueTextSize(10f);
        barDataSet2.setBarBorderColor(Color.BLACK);
        barDataSet2.setBarBorderWidth(0.5f);
        barDataSet2.setValueTypeface(AppController.headingtypeface);
        // Error counts are already part of data set 1's texts, so this set draws none.
        barDataSet2.setDrawValues(false);


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        System.out.println("dataset" + dataSets);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        /**
         * Set typeface of values
         * The values on the top of bar in horizontal axis
         */
        data.setValueTypeface(AppController.headingtypeface);
        data.setHighlightEnabled(true);
        data.setValueTypeface(AppController.headingtypeface);

        horizonatBarchart.setData(data);
        // One axis label per distinct date key, which is one per bar row.
        horizonatBarchart.getXAxis().setLabelCount(hm.keySet().size());


    }

    /**
     * Sets both value axes from 0 to the largest files count plus headroom from countLength, so
     * the longest bar and its text fit.
     */
    private void setLimits_BarChart() {
        YAxis yAxisLeft = horizonatBarchart.getAxisLeft();
        List<Integer> integerList = new ArrayList<>();
        // Both each raw record's count and each merged total from hm go into the list, so the
        // maximum covers dates whose records were summed.
        for (int i = 0; i < fileErrorCountModel.getSFTPDowntimes().size(); i++) {
            integerList.add(Integer.parseInt(String.valueOf(fileErrorCountModel.getSFTPDowntimes().get(i).getFilesCount())));
        }

        for (Map.Entry<String, String> mentry : hm.entrySet()) {

            String tempfile[] = mentry.getValue().toString().split(",");
            integerList.add(Integer.parseInt(tempfile[1]));

        }

        Integer maximum = Collections.max(integerList);
        // For a maximum of 347 (three digits) the headroom is "200", giving an axis maximum of
        // 547; a maximum of 9 gives 9 + 2 = 11.
        yAxisLeft.setAxisMaximum(maximum + Float.parseFloat(countLength(maximum)));

        yAxisLeft.setAxisMinimum(0f);
        System.out.println("maximum" + maximum + Float.parseFloat(countLength(maximum)));
        // The right axis is the visible one, so it gets the same range as the disabled left axis.
        horizonatBarchart.getAxisRight().setAxisMaximum(maximum + Float.parseFloat(countLength(maximum)));
        horizonatBarchart.getAxisRight().setAxisMinimum(0f);
    }

    // Extra axis headroom: "2" followed by (digit count - 1) zeros
    private String countLength(Integer integer) {
        // For 1234 the length is 4, so three zeros follow the "2" and the result is "2000".
        int countlength = String.valueOf(integer).length();
        System.out.println("length" + countlength);
        String extras = "2";
        for (int i = 0; i < countlength - 1; i++) {
            extras = extras + "0";
        }
        System.out.println("extras" + extras);
        return extras;
    }


    /**
     * Maps an axis value to a date label by truncating it to an int index; a value outside 0 to
     * length - 1, or a null array, throws.
     */
    private class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;

        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            System.out.println("mValuesaxis" + mValues[(int) value]);
            return mValues[(int) value];
        }
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound views are cleared; the network listeners check getView() so a
        // late reply does not touch them.
        super.onDestroyView();
        unbinder.unbind();
    }
}
