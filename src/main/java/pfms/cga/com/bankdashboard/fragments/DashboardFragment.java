/*
 * Shows pending-work counts as a stacked bar chart, and a tap on a bar opens a ranked list of the
 * banks or schemes behind that bar. On creation the fragment reads the login model and the
 * "UserType" preference, sets up the scheme and bank pickers held in MainActivity's static views,
 * and requests a transaction summary through one of two request methods. Each response is summed
 * into one summary row plus eight name-to-count maps, kept in colorModel and the maps, and then
 * drawn as four or eight bars depending on user type and scheme choice. Drawn entries are cached
 * with Paper so a later load with no counts can redraw them. Selection state lives in static
 * fields of LoginScreen, MainActivity, AppController and this class, so the order in which those
 * fields are written decides what each request sends.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pixplicity.easyprefs.library.Prefs;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.DialogUtils;
import pfms.cga.com.bankdashboard.Utils.ListViewAdapter;
import pfms.cga.com.bankdashboard.Utils.Logger;
import pfms.cga.com.bankdashboard.Utils.MYStackedBarValueFormatter;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.Utils.RepeatSafeToast;
import pfms.cga.com.bankdashboard.Utils.SortMapByValue;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.models.bgcolor.ALLBANKKPL;
import pfms.cga.com.bankdashboard.models.bgcolor.AllBankTransactionCountSummaryModelList;
import pfms.cga.com.bankdashboard.models.bgcolor.ColorModel;
import pfms.cga.com.bankdashboard.models.verifymodel.ListofBank;
import pfms.cga.com.bankdashboard.models.verifymodel.ListofScheme;
import pfms.cga.com.bankdashboard.models.verifymodel.VerifyOTPModel;
import pfms.cga.com.bankdashboard.network.apirequest.GetAllBankTransactionSummaryRequestHelper;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;

/**
 * Registers itself as the chart's selection listener, so taps on a bar reach onValueSelected and
 * from there the ranked list for that bar.
 */
public class DashboardFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Public static flag set to true while the all-banks request path drives the chart and false
     * once a single bank id is chosen; initialize_DashboardFragment resets it to false before
     * choosing a path.
     */
    public static boolean AllBankSelected = false;
    /**
     * Login model holding the scheme and bank lists; onCreateView reloads it from AppController
     * each time, and its lists are edited in place here (upper-cased names, the "ALL" bank entry).
     */
    public static VerifyOTPModel verifyOTPModel;
    public float maxme = 0;
    @BindView(R.id.barchart)
    BarChart barchart;
    Unbinder unbinder;
    @BindView(R.id.dashboard_layout)
    CoordinatorLayout dashboardLayout;
    private ColorModel colorModel;
    /**
     * Stacked bar entries, one per bar: x 0 to 3 in the four-bar layout or x 0 to 7 in the
     * eight-bar layout, each with five stack slots that take their colours from colorMap in
     * initializeDataset.
     */
    private ArrayList<BarEntry> yVals1 = new ArrayList<>();
    /**
     * Root view kept from onCreateView; CloseKeyBoard and initialize_StackBarChart read it, so it
     * must be assigned before either of them runs.
     */
    private View localView;
    /**
     * Per-bar maps from a bank or scheme name to its summed count; map number N (one to eight)
     * backs the bar at x N-1. find_SummationForAll rebuilds them for each response, sortData
     * orders them and calculateUIndex reads one of them.
     */
    private Map<String, Integer> oneday_ListDataSort, twoday_ListDataSort, threeday_ListDataSort, four_ListDataSort,
            fiveday_ListDataSort, sixday_ListDataSort, sevenday_ListDataSort, eightday_ListDataSort;
    /**
     * The single loading dialog this fragment tracks; showProgress replaces it and hideProgress
     * cancels it.
     */
    private ProgressDialog progressDialog;
    private static final String TAG = "DashboardFragment";

    /**
     * Builds the view and runs setup in a fixed order: model reload, default scheme choice, scheme
     * picker, picker visibility, then the first request. Each later step reads what an earlier one
     * stored in LoginScreen and MainActivity statics, so reordering these calls changes which
     * scheme and bank the first request sends.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binds the @BindView fields to this view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        localView = view;
        // Runs only after localView is assigned, because it takes the window token from that view.
        CloseKeyBoard();
        // FLAG_SECURE makes Android treat the activity window's content as secure, keeping it out
        // of screenshots and non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Reloads the shared model before anything below reads its scheme or bank lists.
        verifyOTPModel = AppController.getObjectFromPreference(getActivity());
        // For user types 11, 13 and 1 with no scheme chosen yet (id "0"), the first listed scheme
        // becomes the selection. With an empty scheme list the selection stays "0", and
        // setLayoutViewsForSchemeUser later shows the exit dialog.
        if (checkUserType("11") || checkUserType("13") || checkUserType("1")) {
            if (LoginScreen.SelectedSchemeId.matches("0")) {
                if (verifyOTPModel.getListofScheme().size() > 0) {
                    LoginScreen.SelectedSchemeId = verifyOTPModel.getListofScheme().get(0).getSchemeId().toString();
                    LoginScreen.selectedSchemeName = verifyOTPModel.getListofScheme().get(0).getSchemeName().toString();
                }
            }
        }

        setData_SchemeSearchview();
        setLayoutViewsForSchemeUser();
        initialize_DashboardFragment();

        // Records the dashboard visit with the user name, under the "Graph" category.
        Analytics.clickEvent("1", "DashboardPage by " + LoginScreen.UserName, "Graph");

        return view;
    }

    /**
     * Shows "Welcome <name>" when the Contact_Name preference exists and an empty snackbar
     * otherwise; initialize_StackBarChart calls it at the end of every chart draw.
     */
    private void showSnackBar() {
        String message = "";
        if (Prefs.contains("Contact_Name")) {
            message = "Welcome " + Prefs.getString("Contact_Name", "NA");
        }
        Snackbar.make(dashboardLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard for the window that localView belongs to, through the system input
     * method service.
     */
    private void CloseKeyBoard() {
        InputMethodManager mgr = (InputMethodManager) getActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    /**
     * Upper-cases the scheme names, hands the list to MainActivity.ListOfSchemes and wires
     * MainActivity's scheme list view and search box. For users outside types 12, 11, 13 and 1
     * with at least one scheme, a "-All-" entry with id 0 is put first unless the first name
     * already matches "-All-"; an empty list gets no entry.
     */
    private void setData_SchemeSearchview() {
        // Runs before the list is handed over, so the adapter built below shows upper-case names.
        formatSchemeListToUppercase();
        System.out.println("verifyotplistschemes" + verifyOTPModel.getListofScheme());
        // MainActivity's list view, adapter and later the exit dialog all work on the list held in
        // MainActivity.ListOfSchemes.
        MainActivity.ListOfSchemes = verifyOTPModel.getListofScheme();
        if (!checkUserType("12") && !checkUserType("11") && !checkUserType("13") && !checkUserType("1")) {
            System.out.println();
            if (MainActivity.ListOfSchemes.size() >= 1) {
                if (!MainActivity.ListOfSchemes.get(0).getSchemeName().matches("-All-")) {
                    ListofScheme obj = new ListofScheme();
                    obj.setSchemeId(0);
                    obj.setSchemeName("-All-");
                    MainActivity.ListOfSchemes.add(0, obj);
                }
            }
        }

        // A new adapter is made on every call and bound to the shared list view, which then starts
        // hidden until the user searches.
        MainActivity.adapter = new ListViewAdapter(getActivity(), MainActivity.ListOfSchemes);
        MainActivity.listview.setAdapter(MainActivity.adapter);

        MainActivity.listview.setVisibility(View.GONE);
        // Keeps the search box expanded rather than shrinking it to an icon.
        MainActivity.simpleSearchView.setIconifiedByDefault(false);

        if (!MainActivity.simpleSearchView.isFocused()) {
            MainActivity.simpleSearchView.clearFocus();
        }

        MainActivity.simpleSearchView.setQueryHint("Search Your Scheme from here");

    }

    private void formatSchemeListToUppercase() {
        for (int i = 0; i < verifyOTPModel.getListofScheme().size(); i++) {
            String temp = verifyOTPModel.getListofScheme().get(i).getSchemeName().toString().toUpperCase();
            verifyOTPModel.getListofScheme().get(i).setSchemeName(temp);
        }
    }

    /**
     * Sets the visibility of MainActivity's scheme search view, scheme layout and search button by
     * user type; types other than 12, 11, 13 and 1 leave all three as they are. Type 12 hides the
     * search button with INVISIBLE, so the button still takes up its space.
     */
    private void setLayoutViewsForSchemeUser() {
        if (checkUserType("12")) {
            MainActivity.simpleSearchView.setVisibility(View.GONE);
            MainActivity.schemeLayout.setVisibility(View.VISIBLE);
            MainActivity.layout_searchbutton.setVisibility(View.INVISIBLE);
        } else if (checkUserType("11") || checkUserType("13") || checkUserType("1")) {
            System.out.println("schemeuserlayout1113");
            //Scheme User Login
            if (verifyOTPModel.getListofScheme().size() == 0) {
                MainActivity.simpleSearchView.setVisibility(View.GONE);
                MainActivity.schemeLayout.setVisibility(View.GONE);
                MainActivity.layout_searchbutton.setVisibility(View.GONE);
                // With no mapped scheme the user cannot go on, so the dialog offers only an exit.
                show_CCAUser_Dialog("Exit", "You are not mapped against any scheme.");
            } else {
                System.out.println("schemeuserlayout564");
                // A user with at least one scheme gets the scheme layout and the search button,
                // while the search view itself stays hidden.
                MainActivity.simpleSearchView.setVisibility(View.GONE);
                MainActivity.schemeLayout.setVisibility(View.VISIBLE);
                MainActivity.layout_searchbutton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Non-cancellable message dialog whose only button logs the user out and ends the process, so
     * it cannot be closed without leaving the app.
     */
    public void show_CCAUser_Dialog(String heading, String content) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_aboutus);
        dialog.setCancelable(false);
        dialog.show();

        TextView heading_textview = dialog.findViewById(R.id.heading_textview);
        heading_textview.setText(heading);

        TextView content_textview = dialog.findViewById(R.id.content_textview);
        content_textview.setText(content);

        Button button = dialog.findViewById(R.id.okbutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity, then clears the login preferences, the shared scheme
                // list, the Paper book and both tokens, and resets buttonsEnabled before the
                // process exits.
                getActivity().finish();
                Prefs.remove("isLogIn");
                Prefs.remove("MobileNo");
                MainActivity.ListOfSchemes.clear();
                Paper.book().destroy();
                MyToken.setAuthorization(null);
                MyToken.setToken(null);
                AppController.buttonsEnabled = false;


                // The stored login object is cleared only when UserType is "0"; other types keep
                // it.
                if (Prefs.contains("UserType")) {
                    if (Prefs.getString("UserType", "0").matches("0")) {
                        AppController.clearObjectFromPreference(getActivity().getApplicationContext());
                    }
                }
                dialog.dismiss();
                // System.exit ends the whole process right after the dialog is dismissed.
                System.exit(0);
            }
        });
    }

    /**
     * Returns true only when the "UserType" preference exists, equals the argument and the
     * argument is one of 12, 0, 16, 29, 11, 13 or 1. String.matches with a plain digit pattern is
     * a whole-string match, so "1" does not match a stored "11". Any other code, such as "5",
     * returns false even when it is stored, and a missing preference always returns false.
     */
    private boolean checkUserType(String userTypeToCheck) {
        if (Prefs.contains("UserType")) {
            String userTypePrefs = Prefs.getString("UserType", "NA");
            if (userTypePrefs.matches(userTypeToCheck)) {
                if (userTypeToCheck.matches("12")) {
                    return true;
                } else if (userTypeToCheck.matches("0")) {
                    return true;
                } else if (userTypeToCheck.matches("16") || userTypeToCheck.matches("29")
                        || userTypeToCheck.matches("11") || userTypeToCheck.matches("13") || userTypeToCheck.matches("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the first request for this screen. For types 0, 12, 11, 13 and 1, a false
     * AppController.buttonsEnabled means the all-banks request with AllBankSelected true, and a
     * true one means a single bank was chosen earlier, so the standard request runs. Either way
     * the bank search view is then built. Other types always use the standard request and get no
     * bank picker.
     */
    private void initialize_DashboardFragment() {
        // A fresh entry list, so bars from an earlier view are not carried into this one.
        yVals1 = new ArrayList<>();
        AllBankSelected = false;

        if (checkUserType("0") || checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")) {
            AllBankSelected = true;

            // buttonsEnabled is false on first entry and after "ALL" is picked, so this branch
            // covers both cases.
            if (!AppController.buttonsEnabled) {
                System.out.println("button enabled false");
                MainActivity.BankName_TextView.setText(LoginScreen.selectedBankName);
                if (verifyOTPModel != null) {
                    if (verifyOTPModel.getListofScheme().size() > 0) {
                        // Type 12 always starts on its first scheme, which is stored in
                        // LoginScreen and saved to the SchemeId and SchemeName preferences before
                        // the label is set.
                        if (checkUserType("12")) {
                            LoginScreen.SelectedSchemeId = String.valueOf(verifyOTPModel.getListofScheme().get(0).getSchemeId());
                            LoginScreen.selectedSchemeName = String.valueOf(verifyOTPModel.getListofScheme().get(0).getSchemeName());
                            Prefs.putString("SchemeId", LoginScreen.SelectedSchemeId);
                            Prefs.putString("SchemeName", LoginScreen.selectedSchemeName);
                            MainActivity.schemeText.setText(LoginScreen.selectedSchemeName);
                        }
                    }
                }
                System.out.println("button enabled false 3");
                MainActivity.schemeText.setText(LoginScreen.selectedSchemeName);
                Hit_BackgroundColor_API_AdminUser();
            } else {
                AllBankSelected = false;
                MainActivity.BankName_TextView.setText(LoginScreen.selectedBankName);
                MainActivity.schemeText.setText(LoginScreen.selectedSchemeName);
                Hit_BackgroundColor_API();
            }
            // Built right away from the login model, before any response arrives; the success path
            // of Hit_BackgroundColor_API builds it again.
            initialize_BankSearchView();
        } else {
            AllBankSelected = false;
            MainActivity.BankName_TextView.setText(LoginScreen.selectedBankName);
            MainActivity.schemeText.setText(LoginScreen.selectedSchemeName);
            Hit_BackgroundColor_API();

        }
    }

    /**
     * Upper-cases the bank names in place, puts the "ALL" entry (id 0) first and feeds the names
     * to MainActivity.bankSearchView. banksHashMap maps each name to its id; if two banks share a
     * name, the later id wins in the map while both names stay in the suggestions.
     */
    private void initialize_BankSearchView() {
        for (int i = 0; i < verifyOTPModel.getListofBank().size(); i++) {
            String temp = verifyOTPModel.getListofBank().get(i).getBankName().toString().toUpperCase();
            verifyOTPModel.getListofBank().get(i).setBankName(temp);
        }
        ListofBank obj = new ListofBank();
        obj.setBankId(0);
        obj.setBankName("ALL");
        new ArrayList<>();
        // The list is kept between calls, so "ALL" goes in only once.
        if (verifyOTPModel.getListofBank().isEmpty() || !"ALL".equals(verifyOTPModel.getListofBank().get(0).getBankName()))
            verifyOTPModel.getListofBank().add(0, obj);
        // bankList keeps the list order, so "ALL" is the first suggestion.
        String[] bankList = new String[verifyOTPModel.getListofBank().size()];
        final HashMap<String, Integer> banksHashMap = new HashMap<>();
        for (int i = 0; i < bankList.length; i++) {
            bankList[i] = verifyOTPModel.getListofBank().get(i).getBankName();
            banksHashMap.put(verifyOTPModel.getListofBank().get(i).getBankName(),
                    verifyOTPModel.getListofBank().get(i).getBankId());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, bankList);
        MainActivity.bankSearchView.setAdapter(adapter);
        MainActivity.bankSearchView.setSuggestions(bankList);
        // Both callbacks act only when the text equals a bank name exactly. The names were
        // upper-cased, so a lower-case query matches nothing. Returning false leaves the search
        // view's default handling in place.
        MainActivity.bankSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // On the dashboard page, id "0" sends the all-banks request and any other id sends
                // the single-bank request; on other pages only the flags change. Example:
                // submitting "ALL" sets selectedBankID "0", buttonsEnabled false and
                // AllBankSelected true, then calls Hit_BackgroundColor_API_AdminUser.
                if (banksHashMap.containsKey(query)) {
                    int text = banksHashMap.get(query);
                    Analytics.clickEvent("11", LoginScreen.UserName + " Selected " + query + " on DashBoardScreen", "Graph");
                    // The search is closed and the selection saved to LoginScreen before a request
                    // starts, so the request sends the new bank id.
                    MainActivity.bankSearchView.closeSearch();
                    LoginScreen.selectedBankID = String.valueOf(banksHashMap.get(query));
                    LoginScreen.selectedBankName = query;
                    MainActivity.BankName_TextView.setText(LoginScreen.selectedBankName);
                    if (MainActivity.pageName.matches("DashboardFragment")) {

                        if (LoginScreen.selectedBankID.matches("0")) {
                            AppController.buttonsEnabled = false;
                            AllBankSelected = true;
                            Hit_BackgroundColor_API_AdminUser();
                        } else {
                            AppController.buttonsEnabled = true;
                            AllBankSelected = false;
                            Hit_BackgroundColor_API();
                        }
                    } else {

                        if (query.matches("ALL")) {
                            Analytics.clickEvent("11", LoginScreen.UserName + " Selected " + query + " on DashBoardScreen", "Graph");
                            AppController.buttonsEnabled = false;
                            AllBankSelected = true;
                        } else {
                            AppController.buttonsEnabled = true;
                            AllBankSelected = false;
                        }
                    }
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Same handling as on submit, so typing or picking a full name selects the bank
                // without pressing submit; this path logs no analytics event.
                if (banksHashMap.containsKey(newText)) {
                    int text = banksHashMap.get(newText);
                    MainActivity.bankSearchView.closeSearch();
                    LoginScreen.selectedBankID = String.valueOf(banksHashMap.get(newText));
                    LoginScreen.selectedBankName = newText;
                    MainActivity.BankName_TextView.setText(LoginScreen.selectedBankName);
                    if (MainActivity.pageName.matches("DashboardFragment")) {
                        if (LoginScreen.selectedBankID.matches("0")) {
                            AppController.buttonsEnabled = false;
                            AllBankSelected = true;
                            Hit_BackgroundColor_API_AdminUser();
                        } else {
                            AppController.buttonsEnabled = true;
                            AllBankSelected = false;
                            Hit_BackgroundColor_API();
                        }
                    } else {
                        if (newText.matches("ALL")) {
                            AppController.buttonsEnabled = false;
                            AllBankSelected = true;
                        } else {
                            AppController.buttonsEnabled = true;
                            AllBankSelected = false;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sets the back-key handler again each time the fragment resumes; without a view it does
     * nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null) {
            return;
        }

        // The root view must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release counts, so one back press opens one dialog rather than one
                // for the press and one for the release.
                if (event.getAction() != KeyEvent.ACTION_UP)
                    return false;
                // Back asks before leaving: Yes finishes the activity and ends the process, No
                // only closes the dialog. Returning true consumes the key, so the activity's own
                // back handling does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    final Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit_dialog_bankscreen);
                    dialog.setCancelable(false);
                    dialog.show();

                    Button dialog_yes_button = dialog.findViewById(R.id.dialog_yes_button);
                    dialog_yes_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                            dialog.dismiss();
                            System.exit(0);
                        }
                    });
                    Button dialog_no_button = dialog.findViewById(R.id.dialog_no_button);
                    dialog_no_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up the chart and redraws it from the current colorModel or the Paper cache. The label
     * count is set first, set_stack_Data then builds the entries and sets the data, and axis
     * limits are applied after that only when live counts exist. The custom renderer and the 30f
     * bottom offset make room for labels that span several lines.
     */
    private void initialize_StackBarChart() {
        // Looked up again from localView instead of relying only on the ButterKnife binding.
        barchart = localView.findViewById(R.id.barchart);
        barchart.setNoDataText(getResources().getString(R.string.nodataavaliable_text));
        barchart.setDrawBorders(true);
        // Taps reach onValueSelected; dragging and scaling are off, so a touch only selects a bar.
        barchart.setOnChartValueSelectedListener(this);
        barchart.setBorderColor(Color.BLACK);
        setDescription_BarChart();
        barchart.setTouchEnabled(true);
        barchart.setDragEnabled(false);
        barchart.setScaleEnabled(false);
        // Bars grow over one second each time the chart is rebuilt.
        barchart.animateY(1000, Easing.EasingOption.Linear);
        setLegend_BarChart();
        // Four labels for the four-bar layout and eight otherwise. The same six-part condition
        // chooses the bars in setOnlineDataWithoutSchemeUser and the label text in
        // initializeDataset, so all three must stay in step.
        if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
            barchart.getXAxis().setLabelCount(4);
        } else {
            barchart.getXAxis().setLabelCount(8);
        }
        set_stack_Data();
        // Fixed limits need counts from colorModel; a redraw from the cache has none and keeps the
        // chart's own axis range.
        if (!checkIfDataIsNull()) {
            setLimits_StackedBarChart();
        }
        barchart.getAxisLeft().setTypeface(AppController.headingtypeface);
        barchart.getAxisLeft().setTextColor(Color.BLACK);
        barchart.getAxisRight().setTypeface(AppController.headingtypeface);
        barchart.getAxisRight().setTextColor(Color.BLACK);
        // Replaces the default x-axis renderer with one that splits labels at line breaks.
        barchart.setXAxisRenderer(new CustomXAxisRenderer(barchart.getViewPortHandler(),
                barchart.getXAxis(), barchart.getTransformer(YAxis.AxisDependency.LEFT)));
        barchart.setExtraBottomOffset(30f);
        barchart.getXAxis().setDrawAxisLine(false);
        barchart.invalidate();
        showSnackBar();
    }

    private boolean checkIfUserIsBankUserAndSchemeIsSelected() {
        boolean condition = (checkUserType("16") && (!LoginScreen.SelectedSchemeId.matches("0")));
        return checkUserType("29") ? (condition || !LoginScreen.SelectedSchemeId.matches("0")) : condition;
    }

    private boolean checkIfUserIsAdminUserAndSchemeIsSelected() {
        return checkUserType("0") && (!LoginScreen.SelectedSchemeId.matches("0"));
    }

    /**
     * Builds yVals1 from summary row 0, then overwrites bars with colour splits from the
     * ALLBANKKPL rows. First each bar gets a placeholder stack with its total in slot 3, or in
     * slot 4 for the statement, file-error and SFTP bars, which gives them the fourth or fifth
     * colour. Then each KPL row adds its RVAL4, OVAL3, YVAL2 and GVAL1 values into slots 0 to 3 of
     * a running array for its bar. Float.parseFloat throws on a non-numeric count.
     */
    private void setOnlineDataWithoutSchemeUser() {
        // Eight-bar layout, x 0 to 7: validation, statement, credit, debit, scroll, ack, file
        // error, SFTP error, the same order as the labels in initializeDataset.
        if (!checkUserType("12") && !checkUserType("11") && !checkUserType("13") && !checkUserType("1")
                && !checkIfUserIsBankUserAndSchemeIsSelected() && !checkIfUserIsAdminUserAndSchemeIsSelected()) {
            yVals1.add(new BarEntry(0f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountValidation), 0f}));
            yVals1.add(new BarEntry(1f, new float[]{0f, 0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountStatement)}));
            yVals1.add(new BarEntry(2f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_CreditPending), 0f}));
            yVals1.add(new BarEntry(3f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_DebitPending), 0f}));
            yVals1.add(new BarEntry(4f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_ScrollPending), 0f}));
            yVals1.add(new BarEntry(5f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AckPending), 0f}));
            yVals1.add(new BarEntry(6f, new float[]{0f, 0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_Of_fileinError)}));
            yVals1.add(new BarEntry(7f, new float[]{0f, 0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_SFTPError)}));
        } else {
            // Four-bar layout, x 0 to 3: validation, credit, debit, scroll.
            yVals1.add(new BarEntry(0f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountValidation), 0f}));
            yVals1.add(new BarEntry(1f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_CreditPending), 0f}));
            yVals1.add(new BarEntry(2f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_DebitPending), 0f}));
            yVals1.add(new BarEntry(3f, new float[]{0f, 0f, 0f, Float.parseFloat(colorModel.getAllBankTransactionCountSummary().get(0).No_of_ScrollPending), 0f}));
        }

        // One running five-slot array per KPL kind. Slot 4 stays 0, so once a bar has KPL rows its
        // placeholder total is replaced by the sum of the four colour parts.
        float[] summation_AccountArray = {0f, 0f, 0f, 0f, 0f};
        float[] Summation_CreditArray = {0f, 0f, 0f, 0f, 0f};
        float[] Summation_DebitArray = {0f, 0f, 0f, 0f, 0f};
        float[] Summation_ScrollArray = {0f, 0f, 0f, 0f, 0f};
        float[] Sammation_AckArray = {0f, 0f, 0f, 0f, 0f};

        // Rows whose KPL is none of Account, Credit, Debit, Scroll or Ack add nothing, and
        // intValue drops any fraction of a value.
        for (int i = 0; i < colorModel.getALLBANKKPL().size(); i++) {
            // Example: two Account rows with R, O, Y, G of 2, 1, 0, 5 and 1, 0, 3, 4 leave [3, 1,
            // 3, 9, 0] at x 0, a stack of 16. Each later row replaces the entry again with the
            // larger sums.
            if (colorModel.getALLBANKKPL().get(i).getKPL().matches("Account")) {
                summation_AccountArray[0] = summation_AccountArray[0] + (colorModel.getALLBANKKPL().get(i).getRVAL4().intValue());
                summation_AccountArray[1] = summation_AccountArray[1] + (colorModel.getALLBANKKPL().get(i).getOVAL3().intValue());
                summation_AccountArray[2] = summation_AccountArray[2] + (colorModel.getALLBANKKPL().get(i).getYVAL2().intValue());
                summation_AccountArray[3] = summation_AccountArray[3] + (colorModel.getALLBANKKPL().get(i).getGVAL1().intValue());

                BarEntry entry_stack = new BarEntry(0, summation_AccountArray);
                yVals1.set(0, entry_stack);
            } else if (colorModel.getALLBANKKPL().get(i).getKPL().matches("Credit")) {
                Summation_CreditArray[0] = Summation_CreditArray[0] + (colorModel.getALLBANKKPL().get(i).getRVAL4().intValue());
                Summation_CreditArray[1] = Summation_CreditArray[1] + (colorModel.getALLBANKKPL().get(i).getOVAL3().intValue());
                Summation_CreditArray[2] = Summation_CreditArray[2] + (colorModel.getALLBANKKPL().get(i).getYVAL2().intValue());
                Summation_CreditArray[3] = Summation_CreditArray[3] + (colorModel.getALLBANKKPL().get(i).getGVAL1().intValue());
                // Credit goes to x 1 in the four-bar layout and to x 2 in the eight-bar one,
                // because the statement bar sits at x 1 there.
                if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                        || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
                    BarEntry entry_stack = new BarEntry(1, Summation_CreditArray);
                    yVals1.set(1, entry_stack);
                } else {
                    BarEntry entry_stack = new BarEntry(2, Summation_CreditArray);
                    yVals1.set(2, entry_stack);
                }
            } else if (colorModel.getALLBANKKPL().get(i).getKPL().matches("Debit")) {
                Summation_DebitArray[0] = Summation_DebitArray[0] + (colorModel.getALLBANKKPL().get(i).getRVAL4().intValue());
                Summation_DebitArray[1] = Summation_DebitArray[1] + (colorModel.getALLBANKKPL().get(i).getOVAL3().intValue());
                Summation_DebitArray[2] = Summation_DebitArray[2] + (colorModel.getALLBANKKPL().get(i).getYVAL2().intValue());
                Summation_DebitArray[3] = Summation_DebitArray[3] + (colorModel.getALLBANKKPL().get(i).getGVAL1().intValue());
                // Debit moves the same way, to x 2 or x 3.
                if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                        || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
                    BarEntry entry_stack = new BarEntry(2, Summation_DebitArray);
                    yVals1.set(2, entry_stack);
                } else {
                    BarEntry entry_stack = new BarEntry(3, Summation_DebitArray);
                    yVals1.set(3, entry_stack);
                }
            } else if (colorModel.getALLBANKKPL().get(i).getKPL().matches("Scroll")) {
                Summation_ScrollArray[0] = Summation_ScrollArray[0] + (colorModel.getALLBANKKPL().get(i).getRVAL4().intValue());
                Summation_ScrollArray[1] = Summation_ScrollArray[1] + (colorModel.getALLBANKKPL().get(i).getOVAL3().intValue());
                Summation_ScrollArray[2] = Summation_ScrollArray[2] + (colorModel.getALLBANKKPL().get(i).getYVAL2().intValue());
                Summation_ScrollArray[3] = Summation_ScrollArray[3] + (colorModel.getALLBANKKPL().get(i).getGVAL1().intValue());
                // Scroll moves the same way, to x 3 or x 4.
                if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                        || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
                    BarEntry entry_stack = new BarEntry(3, Summation_ScrollArray);
                    yVals1.set(3, entry_stack);
                } else {
                    BarEntry entry_stack = new BarEntry(4, Summation_ScrollArray);
                    yVals1.set(4, entry_stack);
                }
            } else if (colorModel.getALLBANKKPL().get(i).getKPL().matches("Ack")) {
                Sammation_AckArray[0] = Sammation_AckArray[0] + (colorModel.getALLBANKKPL().get(i).getRVAL4().intValue());
                Sammation_AckArray[1] = Sammation_AckArray[1] + (colorModel.getALLBANKKPL().get(i).getOVAL3().intValue());
                Sammation_AckArray[2] = Sammation_AckArray[2] + (colorModel.getALLBANKKPL().get(i).getYVAL2().intValue());
                Sammation_AckArray[3] = Sammation_AckArray[3] + (colorModel.getALLBANKKPL().get(i).getGVAL1().intValue());
                // Ack rows write to x=5, a slot that only the eight-bar placeholder list creates.
                // The guard skips the write for every four-bar layout.
                BarEntry entry_stack = new BarEntry(5, Sammation_AckArray);
                if (!checkUserType("11") && !checkUserType("13") && !checkUserType("1")
                        && !checkUserType("12") && !checkIfUserIsBankUserAndSchemeIsSelected() && !checkIfUserIsAdminUserAndSchemeIsSelected())
                    yVals1.set(5, entry_stack);
            }
        }
        // Hands the finished entries on to initializeDataset, which builds the data sets and sets
        // them on the chart.
        initializeDataset(colorModel.getALLBANKKPL());
    }

    /**
     * Fills yVals1 from live data or from the Paper cache. With a network and counts in colorModel
     * it builds the entries and caches both the entries and the KPL list, marking Dashboard as the
     * last saved screen. Without counts it reads the cached entries, which are an empty list if
     * never written. When offline with counts in colorModel, neither branch runs, yVals1 stays
     * empty and no new data is set on the chart.
     */
    private void set_stack_Data() {
        yVals1.clear();
        if (CheckNetworkConnection.getInstance(getContext()).isOnline() && !checkIfDataIsNull()) {
            System.out.println("checkdatafalse");
            setOnlineDataWithoutSchemeUser();

            // These keys are read back by the else branch below.
            Paper.book().write("DashboardtData", yVals1);
            Paper.book().write("DashboardtKPLData", colorModel.getALLBANKKPL());

            Prefs.putString("lastSaveScreen", "Dashboard");
        } else {
            if (checkIfDataIsNull()) {
                System.out.println("checkdatatrue");
                // Replaces the field with the cached list, so later calls work on that list.
                yVals1 = Paper.book().read("DashboardtData", new ArrayList<BarEntry>());
                initializeDataset(Paper.book().read("DashboardtKPLData"));
            }
        }
    }

    /**
     * True when colorModel is missing or has no summary row. It decides between live drawing and
     * the cache, and whether fixed axis limits are set.
     */
    private boolean checkIfDataIsNull() {
        return (colorModel == null || colorModel.getAllBankTransactionCountSummary() == null || colorModel.getAllBankTransactionCountSummary().size() == 0);
    }

    /**
     * Builds two bar data sets and sets them on the chart, together with the axis styling and the
     * x-axis labels. set1 holds the coloured stacks from yVals1; set2 holds transparent bars just
     * above them, whose value text shows bracketed counts.
     */
    private void initializeDataset(final List<ALLBANKKPL> ColorModelKPLList) {

        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        // Five colours for the five stack slots in order, so slot 3 draws in the fourth colour and
        // slot 4 in the fifth.
        int[] colorMap = new int[]{Color.rgb(231, 42, 24), Color.rgb(220, 118, 51),
                Color.rgb(255, 208, 87), Color.rgb(39, 174, 96), Color.rgb(204, 148, 0)};

        Logger.getInstanceLogger().printVerbose(TAG, yVals1 + "");

        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setDrawIcons(false);
        set1.setColors(colorMap);
        set1.setValueTextSize(9);
        set1.setValueTypeface(AppController.headingtypeface);
        set1.setValueTextColor(getResources().getColor(R.color.darkcolorPrimaryDark));
        // Value text for the stacks is formatted by MYStackedBarValueFormatter with these
        // arguments.
        set1.setValueFormatter(new MYStackedBarValueFormatter(false, "", 0));

        // max is the tallest stack total, since getY of a stacked BarEntry is the sum of its
        // slots; min starts at 0 and stays there for non-negative data.
        float max = 0f;
        float min = 0f;
        for (int k = 0; k < yVals1.size(); k++) {
            float value = yVals1.get(k).getY();
            if (max < value) {
                max = value;
            }
            if (min > value) {
                min = value;
            }
        }

        // A transparent bar slightly above each stack carries the bracketed counts.
        for (int k1 = 0; k1 < yVals1.size(); k1++) {
            BarEntry entry = yVals1.get(k1);
            String count = countLength((int) max);

            // Height of the transparent bar. For a non-zero stack y, y times proportion over 100
            // equals max/100, so yval is y plus 4% of max. Example: max 500 and y 200 give 200 +
            // 20 = 220. A zero stack gets 10% of max, or 0.1 when max is below 10, so its label
            // still sits above the axis.
            float yval;
            if (entry.getY() != 0.0f) {
                float proportion = max / entry.getY();
                float percent = entry.getY() * proportion / 100.0f;
                yval = entry.getY() + (4 * percent);
            } else {
                if (max >= 10) {
                    yval = (max * (10)) / 100;
                } else {
                    yval = (float) 0.1;
                }
            }
            // Same x as the stack it labels, so each label lines up with its bar.
            yVals2.add(new BarEntry(k1, yval));
        }

        BarDataSet set2;

        set2 = new BarDataSet(yVals2, "");
        set2.setDrawIcons(false);
        set2.setDrawValues(true);
        // Transparent fill, so only this set's value text shows.
        set2.setColor(Color.TRANSPARENT);
        set2.setValueTextSize(8);
        set2.setValueTextColor(Color.parseColor("#027EDA"));
        set2.setValueTypeface(AppController.headingtypeface);

        // Value text shows only for chosen bars, by x index. For type 0 with a scheme selected, x
        // 2 shows No_ofCredit_Debit; otherwise x 3 shows No_ofCredit_Debit and x 5 shows
        // No_ofCredits_Ack, all in brackets. Every other bar gets an empty string. The formatter
        // reads colorModel's first summary row each time it is called, not when it is built.
        set2.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                String percent = "";
                int index = (int) entry.getX();
                System.out.println("indexvaluedashboard" + index);
                if (checkIfUserIsAdminUserAndSchemeIsSelected()) {
                    if (index == 2) {
                        percent = "[" + colorModel.AllBankTransactionCountSummary.get(0).No_ofCredit_Debit + "]";
                    }
                } else {
                    if ((index == 3 || index == 5)) {
                        if (index == 5) {
                            percent = "[" + colorModel.AllBankTransactionCountSummary.get(0).No_ofCredits_Ack + "]";
                            System.out.println("colormodel5");
                        } else if (index == 3) {
                            System.out.println("colormodel3");
                            percent = "[" + colorModel.AllBankTransactionCountSummary.get(0).No_ofCredit_Debit + "]";
                        }
                        System.out.println("colormodel39" + percent);
                        return percent;
                    }
                }
                return percent;
            }
        });

        // set2 is added first, so it is data set 0 and set1 is data set 1.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set2);
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTypeface(AppController.headingtypeface);

        YAxis left = barchart.getAxisLeft();

        // Both y axes are hidden. The left one still fixes the minimum at 0, and
        // setLimits_StackedBarChart may set its maximum afterwards.
        left.setAxisMinimum(0);
        left.setEnabled(false);
        left.setDrawGridLines(false);
        left.setTypeface(AppController.headingtypeface);
        left.setTextColor(Color.BLACK);

        YAxis right = barchart.getAxisRight();
        right.setEnabled(false);
        right.setDrawGridLines(false);

        XAxis xAxis = barchart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(false);
        xAxis.setTypeface(AppController.headingtypeface);
        // Labels sit below the bars, where the custom renderer stacks their lines downward.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        ArrayList<String> labeldata = new ArrayList<>();

        // Label order must match the x order of the entries in setOnlineDataWithoutSchemeUser, and
        // the same six-part condition chooses four labels or eight.
        if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
            labeldata.add(getResources().getString(R.string.accountvalidationsummary_text_newline));
            labeldata.add(getResources().getString(R.string.creditpendingsummary_text_newline));
            labeldata.add(getResources().getString(R.string.debitpendingsummary_text_newline));
            labeldata.add(getResources().getString(R.string.scrollpendingsummary_text_newline));

        } else {
            labeldata.add(getResources().getString(R.string.accountvalidationsummary_text_newline));
            labeldata.add(getResources().getString(R.string.banktransactionstatement_text_newline));
            labeldata.add(getResources().getString(R.string.creditpendingsummary_text_newline));
            labeldata.add(getResources().getString(R.string.debitpendingsummary_text_newline));
            labeldata.add(getResources().getString(R.string.scrollpendingsummary_text_newline));
            labeldata.add(getResources().getString(R.string.acknackpendingsummary_text_newline));
            labeldata.add(getResources().getString(R.string.filerrorcount_text_newline));
            labeldata.add(getResources().getString(R.string.sftp_text_newline));

        }
        // The labels are set before setData, so the first draw already uses them.
        barchart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(labeldata));
        barchart.setData(data);
    }

    /**
     * Maps an x value to its label by truncating it to an index. A value outside the list throws
     * IndexOutOfBoundsException, so the label count and the bar count must agree.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private ArrayList<String> xLabel;

        public MyXAxisValueFormatter(ArrayList<String> xLabel) {
            this.xLabel = xLabel;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return xLabel.get((int) value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Nothing happens when a selection is cleared.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Opens the ranked list for the tapped bar in every case except a type 0 user with both a
     * scheme and a bank chosen; UserType counts as "0" when unset. find_SummationForAll must have
     * filled the maps first.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (!Prefs.getString("UserType", "0").matches("0")
                || LoginScreen.SelectedSchemeId.matches("0") || LoginScreen.selectedBankID.matches("0")) {
            sortData(h);
        }
    }

    /**
     * Reorders the maps by value, largest first, with SortMapByValue, then opens the list for the
     * highlighted bar. Four maps are sorted for four-bar cases and eight for eight-bar cases. Type
     * 0 and types 16 and 29 choose by whether a scheme is selected, while types 12, 11, 13 and 1
     * always sort four. Other user types sort nothing but still open the list.
     */
    private void sortData(Highlight h) {
        if (Prefs.getString("UserType", "0").matches("0")) {
            if (checkIfUserIsAdminUserAndSchemeIsSelected()) {
                oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
                twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
                threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
                four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
            } else if (!checkIfUserIsAdminUserAndSchemeIsSelected()) {
                oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
                twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
                threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
                four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
                fiveday_ListDataSort = SortMapByValue.sortByComparator(fiveday_ListDataSort, SortMapByValue.DESC);
                sixday_ListDataSort = SortMapByValue.sortByComparator(sixday_ListDataSort, SortMapByValue.DESC);
                sevenday_ListDataSort = SortMapByValue.sortByComparator(sevenday_ListDataSort, SortMapByValue.DESC);
                eightday_ListDataSort = SortMapByValue.sortByComparator(eightday_ListDataSort, SortMapByValue.DESC);
            }
        } else if (Prefs.getString("UserType", "0").matches("16") || Prefs.getString("UserType", "0").matches("29")) {
            if (checkIfUserIsBankUserAndSchemeIsSelected()) {
                oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
                twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
                threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
                four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
            } else if (!checkIfUserIsBankUserAndSchemeIsSelected()) {
                oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
                twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
                threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
                four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
                fiveday_ListDataSort = SortMapByValue.sortByComparator(fiveday_ListDataSort, SortMapByValue.DESC);
                sixday_ListDataSort = SortMapByValue.sortByComparator(sixday_ListDataSort, SortMapByValue.DESC);
                sevenday_ListDataSort = SortMapByValue.sortByComparator(sevenday_ListDataSort, SortMapByValue.DESC);
                eightday_ListDataSort = SortMapByValue.sortByComparator(eightday_ListDataSort, SortMapByValue.DESC);
            }
        } else if (Prefs.getString("UserType", "0").matches("12")) {
            oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
            twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
            threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
            four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
        } else if (Prefs.getString("UserType", "0").matches("11") || Prefs.getString("UserType", "0").matches("13")
                || Prefs.getString("UserType", "0").matches("1")) {
            oneday_ListDataSort = SortMapByValue.sortByComparator(oneday_ListDataSort, SortMapByValue.DESC);
            twoday_ListDataSort = SortMapByValue.sortByComparator(twoday_ListDataSort, SortMapByValue.DESC);
            threeday_ListDataSort = SortMapByValue.sortByComparator(threeday_ListDataSort, SortMapByValue.DESC);
            four_ListDataSort = SortMapByValue.sortByComparator(four_ListDataSort, SortMapByValue.DESC);
        }
        // h.getX() is the bar's x, which equals the map number minus one.
        calculateUIndex((int) h.getX());
    }

    /**
     * Copies the names and counts from the map behind bar i_index. Keys and values come from the
     * same unchanged map, so position n in both lists refers to the same entry. An index outside 0
     * to 7 passes two null lists on.
     */
    private void calculateUIndex(int i_index) {

        ArrayList<String> bankName = null;
        ArrayList<Integer> values = null;
        switch (i_index) {
            case 0:
                values = new ArrayList<>(oneday_ListDataSort.values());
                bankName = new ArrayList<>(oneday_ListDataSort.keySet());
                break;
            case 1:
                values = new ArrayList<>(twoday_ListDataSort.values());
                bankName = new ArrayList<>(twoday_ListDataSort.keySet());
                break;
            case 2:
                values = new ArrayList<>(threeday_ListDataSort.values());
                bankName = new ArrayList<>(threeday_ListDataSort.keySet());
                break;
            case 3:
                values = new ArrayList<>(four_ListDataSort.values());
                bankName = new ArrayList<>(four_ListDataSort.keySet());
                break;
            case 4:
                values = new ArrayList<>(fiveday_ListDataSort.values());
                bankName = new ArrayList<>(fiveday_ListDataSort.keySet());
                break;
            case 5:
                values = new ArrayList<>(sixday_ListDataSort.values());
                bankName = new ArrayList<>(sixday_ListDataSort.keySet());
                break;
            case 6:
                values = new ArrayList<>(sevenday_ListDataSort.values());
                bankName = new ArrayList<>(sevenday_ListDataSort.keySet());
                break;
            case 7:
                values = new ArrayList<>(eightday_ListDataSort.values());
                bankName = new ArrayList<>(eightday_ListDataSort.keySet());
                break;
        }
        goToTopFivePage(bankName, values);

    }

    /**
     * Replaces container_frame with a TopTenDataFragment and passes it the page name "Dashboard",
     * the names under "bankName" and the counts under "values"; in several cases those names are
     * scheme names. No back stack entry is added before the commit.
     */
    private void goToTopFivePage(ArrayList<String> bankNameList, ArrayList<Integer> valuesList) {
        TopTenDataFragment topTenDataDialog = new TopTenDataFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("PageName", "Dashboard");
        bundle.putStringArrayList("bankName", bankNameList);
        bundle.putIntegerArrayList("values", valuesList);
        topTenDataDialog.setArguments(bundle);

        // The four animations are, in order, enter, exit, pop-enter and pop-exit.
        ft.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_enter,
                R.anim.slide_exit);

        ft.replace(R.id.container_frame, topTenDataDialog);
        ft.commit();
    }

    /**
     * Empty description text, so no caption is drawn on the chart.
     */
    private void setDescription_BarChart() {
        Description desc = new Description();
        desc.setText("");
        desc.setTextColor(Color.BLACK);
        desc.setTextSize(10f);
        desc.setTypeface(AppController.headingtypeface);
        barchart.setDescription(desc);
    }

    /**
     * The legend is disabled; the other settings here take effect only if it is turned on.
     */
    private void setLegend_BarChart() {
        Legend l = barchart.getLegend();
        l.setEnabled(false);
        l.setStackSpace(10f);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(15f);
        l.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        l.setTextSize(9f);
    }

    /**
     * Sets both y axes from 0 to the largest count plus its leading power of ten, which leaves
     * headroom above the tallest bar for the transparent label bars. It uses the same four or
     * eight counts as the bars. Example: counts 4321, 120, 0 and 7 give max 4321, countLength
     * gives "1000", and the axis maximum is 5321. A max of 0 gives an axis of 0 to 1.
     * Integer.valueOf throws on a non-numeric count.
     */
    private void setLimits_StackedBarChart() {
        YAxis leftAxis = barchart.getAxisLeft();
        ArrayList<Integer> listValues = new ArrayList<>();

        if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountValidation));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_CreditPending));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_DebitPending));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_ScrollPending));
        } else {
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountValidation));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountStatement));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_CreditPending));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_DebitPending));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_ScrollPending));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_AckPending));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_Of_fileinError));
            listValues.add(Integer.valueOf(colorModel.getAllBankTransactionCountSummary().get(0).No_of_SFTPError));
        }
        // Collections.max over four or eight values; the list is never empty here because the
        // layout branches always add.
        Integer maxyBarValue = Collections.max(listValues);
        String maxValue_Count = countLength(maxyBarValue);

        leftAxis.setAxisMaximum(maxyBarValue + Float.parseFloat(maxValue_Count));

        leftAxis.setAxisMinimum(0f);

        barchart.getAxisRight().setAxisMaximum(maxyBarValue + Float.parseFloat(maxValue_Count));
        barchart.getAxisRight().setAxisMinimum(0f);

    }

    /**
     * Returns "1" followed by one zero per digit after the first, which is the leading power of
     * ten as text. Example: 4321 has 4 digits, giving "1000"; 7 gives "1". A minus sign counts as
     * a digit, so -5 gives "10".
     */
    private String countLength(Integer value) {
        int value_length = String.valueOf(value).length();
        String count = "1";
        for (int i = 0; i < value_length - 1; i++) {
            count = count.concat("0");
        }
        return count;
    }

    /**
     * Draws each x label line by line, split at "\n", with each line one text size below the last;
     * the chart's 30f extra bottom offset leaves room for these lines.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            String[] lines = formattedLabel.split("\n");

            for (int i = 0; i < lines.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    /**
     * Requests the summary for the selected bank and scheme and turns it into chart data. It sets
     * the SSL handling, shows the loader, then calls makeRequest with the stored mobile number,
     * LoginScreen.selectedBankID and LoginScreen.SelectedSchemeId. For types 0, 12, 11, 13 and 1,
     * a successful response also rebuilds the bank search view.
     */
    private void Hit_BackgroundColor_API() {
        HandleHttpsRequest.setSSL();
        showProgress();
        GetAllBankTransactionSummaryRequestHelper obj = new GetAllBankTransactionSummaryRequestHelper(new GetAllBankTransactionSummaryRequestHelper.IGetTransactionSummaryListener() {
            @Override
            public void onGetTransactionSuccess(final String jsonResponse) {
                hideProgress();
                // Lenient Gson accepts some input that strict parsing rejects.
                Gson gson = new GsonBuilder().setLenient().create();
                ColorModel model;
                try {
                    model = gson.fromJson(jsonResponse, ColorModel.class);
                } catch (JsonSyntaxException e) {
                    // A page that is not JSON takes the network error's fallback.
                    onErrorGetTransactionSummary(e.getMessage(), 0);
                    return;
                }
                // Tokens from every parsed response are stored, even when ResponseStatus is not
                // Success: the refresh value goes to setToken and the access value to
                // setAuthorization.
                MyToken.setToken(model.RefreshTokenValue);
                MyToken.setAuthorization(model.AcsessTokenValue);
                if (model.ResponseStatus.matches("Success")) {
                    if (checkUserType("0") || checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")) {
                        initialize_BankSearchView();
                    }
                    // A null summary list redraws from whatever colorModel still holds, or from
                    // the Paper cache when it has no counts, and shows the connection-failed
                    // toast.
                    if (model.AllBankTransactionCountSummary == null) {
                        initialize_StackBarChart();
                        Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                    } else {
                        // An empty list shows only a toast; the chart and colorModel keep their
                        // earlier state.
                        if (model.AllBankTransactionCountSummary.size() == 0) {
                            RepeatSafeToast.show(getActivity(), "No Data Found !");
                        } else if (model.AllBankTransactionCountSummary.size() >= 1) {
                            // Collapses all rows into one summary row and, as a side effect,
                            // rebuilds the per-bar maps.
                            ArrayList<Integer> summationList = find_SummationForAll(model);

                            ColorModel obj = new ColorModel();
                            obj.setAcsessTokenValue(model.getAcsessTokenValue());
                            obj.setRefreshTokenValue(model.getRefreshTokenValue());
                            obj.setResponseStatus(model.getResponseStatus());

                            // Indices follow find_SummationForAll's result order: 0 statement, 1
                            // validation, 2 debit, 3 credit, 4 scroll, 5 ack, 6 file error, 7
                            // SFTP, 8 credits ack, 9 credit debit. Changing only one side would
                            // swap counts between bars.
                            AllBankTransactionCountSummaryModelList obj2 = new AllBankTransactionCountSummaryModelList();
                            obj2.No_of_AccountStatement = summationList.get(0).toString();
                            obj2.No_of_AccountValidation = summationList.get(1).toString();
                            obj2.No_of_DebitPending = summationList.get(2).toString();
                            obj2.No_of_CreditPending = summationList.get(3).toString();
                            obj2.No_of_ScrollPending = summationList.get(4).toString();
                            obj2.No_of_AckPending = summationList.get(5).toString();
                            obj2.No_Of_fileinError = summationList.get(6).toString();
                            obj2.No_of_SFTPError = summationList.get(7).toString();
                            obj2.No_ofCredits_Ack = summationList.get(8).toString();
                            obj2.No_ofCredit_Debit = summationList.get(9).toString();
                            List<AllBankTransactionCountSummaryModelList> list = new ArrayList<>();
                            list.add(obj2);
                            obj.setAllBankTransactionCountSummary(list);
                            // KPL rows are carried over unchanged for the colour split.
                            obj.setALLBANKKPL(model.getALLBANKKPL());

                            // The new model is stored in LoginScreen.TrackBundle under
                            // "colorModel", and colorModel is then read back from there.
                            LoginScreen.TrackBundle.putParcelable("colorModel", obj);

                            colorModel = LoginScreen.TrackBundle.getParcelable("colorModel");

                            // In the four-bar layout, the counts for bars that are not drawn are
                            // set to "0".
                            if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                                    || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
                                colorModel.getAllBankTransactionCountSummary().get(0).No_of_AckPending = "0";
                                colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountStatement = "0";
                                colorModel.getAllBankTransactionCountSummary().get(0).No_Of_fileinError = "0";
                                colorModel.getAllBankTransactionCountSummary().get(0).No_of_SFTPError = "0";
                            }
                            // Drawn only after colorModel holds the new row, since set_stack_Data
                            // and the axis limits read it.
                            initialize_StackBarChart();
                        }
                    }
                } else {
                    // A non-Success status takes the same redraw-and-toast route as a null list.
                    initialize_StackBarChart();
                    Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorGetTransactionSummary(String response, int statusCode) {
                // After a failed request the chart redraws from the earlier colorModel or from the
                // cache.
                hideProgress();
                initialize_StackBarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        });
        obj.makeRequest(Prefs.getString("MobileNo", ""), LoginScreen.selectedBankID, LoginScreen.SelectedSchemeId);
    }

    /**
     * Shows an error text in a non-cancellable dialog that its OK button closes.
     */
    public void showDialog_ServerError(String error) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();
        TextView errorTextView = dialog.findViewById(R.id.error_textview);
        errorTextView.setText(error);
        Button button = dialog.findViewById(R.id.okbutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }

    /**
     * Same request and response handling as Hit_BackgroundColor_API, called when buttonsEnabled is
     * false or selectedBankID is "0". The difference is that a successful response does not
     * rebuild the bank search view. The console output shows the bank and scheme ids being sent.
     */
    private void Hit_BackgroundColor_API_AdminUser() {
        System.out.println("hit background admin user api");
        System.out.println("selected bank id" + LoginScreen.selectedBankID);
        System.out.println("selected scheme id" + LoginScreen.SelectedSchemeId);

        HandleHttpsRequest.setSSL();
        showProgress();

        GetAllBankTransactionSummaryRequestHelper obj = new GetAllBankTransactionSummaryRequestHelper(new GetAllBankTransactionSummaryRequestHelper.IGetTransactionSummaryListener() {
            @Override
            public void onGetTransactionSuccess(String jsonResponse) {
                hideProgress();
                Gson gson = new GsonBuilder().setLenient().create();
                ColorModel model;
                try {
                    model = gson.fromJson(jsonResponse, ColorModel.class);
                } catch (JsonSyntaxException e) {
                    // A page that is not JSON takes the network error's fallback.
                    onErrorGetTransactionSummary(e.getMessage(), 0);
                    return;
                }
                // Tokens are stored before the status check, as in the other request method.
                MyToken.setToken(model.RefreshTokenValue);
                MyToken.setAuthorization(model.AcsessTokenValue);
                if (model.ResponseStatus.matches("Success")) {
                    // A null list redraws from the earlier colorModel or the cache with a toast;
                    // an empty list shows only "No Data Found !".
                    if (model.AllBankTransactionCountSummary == null) {
                        initialize_StackBarChart();
                        Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                    } else {
                        if (model.AllBankTransactionCountSummary.size() == 0) {
                            RepeatSafeToast.show(getActivity(), "No Data Found !");
                        } else if (model.AllBankTransactionCountSummary.size() >= 1) {
                            ArrayList<Integer> summationList = find_SummationForAll(model);

                            ColorModel obj = new ColorModel();
                            obj.setAcsessTokenValue(model.getAcsessTokenValue());
                            obj.setRefreshTokenValue(model.getRefreshTokenValue());
                            obj.setResponseStatus(model.getResponseStatus());

                            // Same index mapping as in the other request method; both must stay in
                            // step with find_SummationForAll's result order.
                            AllBankTransactionCountSummaryModelList obj2 = new AllBankTransactionCountSummaryModelList();
                            obj2.No_of_AccountStatement = summationList.get(0).toString();
                            obj2.No_of_AccountValidation = summationList.get(1).toString();
                            obj2.No_of_DebitPending = summationList.get(2).toString();
                            obj2.No_of_CreditPending = summationList.get(3).toString();
                            obj2.No_of_ScrollPending = summationList.get(4).toString();
                            obj2.No_of_AckPending = summationList.get(5).toString();
                            obj2.No_Of_fileinError = summationList.get(6).toString();
                            obj2.No_of_SFTPError = summationList.get(7).toString();
                            obj2.No_ofCredits_Ack = summationList.get(8).toString();
                            obj2.No_ofCredit_Debit = summationList.get(9).toString();

                            List<AllBankTransactionCountSummaryModelList> list = new ArrayList<>();
                            list.add(obj2);
                            obj.setAllBankTransactionCountSummary(list);
                            obj.setALLBANKKPL(model.getALLBANKKPL());

                            LoginScreen.TrackBundle.putParcelable("colorModel", obj);

                            colorModel = LoginScreen.TrackBundle.getParcelable("colorModel");

                            // Zeroes the counts of bars that are not drawn in the four-bar layout.
                            if (checkUserType("12") || checkUserType("11") || checkUserType("13") || checkUserType("1")
                                    || checkIfUserIsBankUserAndSchemeIsSelected() || checkIfUserIsAdminUserAndSchemeIsSelected()) {
                                colorModel.getAllBankTransactionCountSummary().get(0).No_of_AckPending = "0";
                                colorModel.getAllBankTransactionCountSummary().get(0).No_of_AccountStatement = "0";
                                colorModel.getAllBankTransactionCountSummary().get(0).No_Of_fileinError = "0";
                                colorModel.getAllBankTransactionCountSummary().get(0).No_of_SFTPError = "0";
                            }
                            initialize_StackBarChart();
                        }
                    }
                } else {
                    initialize_StackBarChart();
                    Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorGetTransactionSummary(String response, int statusCode) {
                hideProgress();
                initialize_StackBarChart();
                Toast.makeText(getContext(), getResources().getString(R.string.CONNECTION_FAILED_text), Toast.LENGTH_LONG).show();
            }
        });
        obj.makeRequest(Prefs.getString("MobileNo", ""), LoginScreen.selectedBankID,
                LoginScreen.SelectedSchemeId);
    }


    /**
     * Sums each of ten counts over all summary rows and rebuilds the eight per-bar maps. The
     * builder used for each row depends on UserType and the selected ids. For type 0, both ids "0"
     * means bank keys with eight maps, a bank without a scheme means scheme keys with eight maps,
     * a scheme without a bank means bank keys with four maps, and both chosen leaves the maps
     * empty. Types 12, 11, 13 and 1 use four bank-keyed maps. Types 16 and 29 use scheme keys,
     * with four or eight maps.
     */
    private ArrayList<Integer> find_SummationForAll(ColorModel colorModel) {
        int statement = 0;
        int accountValidation = 0;
        int debit = 0;
        int credit = 0;
        int scroll = 0;
        int ack = 0;
        int fileinError = 0;
        int sftp_error = 0;
        int credits_ack = 0;
        int credits_debit = 0;

        ArrayList<Integer> result = new ArrayList<>();
        // New maps on each call, so counts from an earlier response never add into this one.
        oneday_ListDataSort = new HashMap<>();
        twoday_ListDataSort = new HashMap<>();
        threeday_ListDataSort = new HashMap<>();
        four_ListDataSort = new HashMap<>();
        fiveday_ListDataSort = new HashMap<>();
        sixday_ListDataSort = new HashMap<>();
        sevenday_ListDataSort = new HashMap<>();
        eightday_ListDataSort = new HashMap<>();
        // Example: two rows for bank A with validation counts 3 and 5 give accountValidation 8
        // and, under a bank-keyed builder, A=8 in map one. Integer.parseInt throws on a
        // non-numeric count.
        for (int i = 0; i < colorModel.AllBankTransactionCountSummary.size(); i++) {
            statement = statement + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountStatement);
            accountValidation = accountValidation + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation);
            debit = debit + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending);
            credit = credit + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending);
            scroll = scroll + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending);
            ack = ack + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_AckPending);
            fileinError = fileinError + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_Of_fileinError);
            sftp_error = sftp_error + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_of_SFTPError);
            credits_ack = credits_ack + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_ofCredits_Ack);
            credits_debit = credits_debit + Integer.parseInt(colorModel.AllBankTransactionCountSummary.get(i).No_ofCredit_Debit);

            if (Prefs.getString("UserType", "0").matches("0")) {
                if (LoginScreen.SelectedSchemeId.matches("0") && LoginScreen.selectedBankID.matches("0")) {
                    addItemsForSortingWithDublicateSummation(colorModel, i);
                } else {
                    if (LoginScreen.SelectedSchemeId.matches("0") && !LoginScreen.selectedBankID.matches("0")) {
                        addItemsForSortingWithDublicateSummation_Bank_WithNoScheme_Selected(colorModel, i);
                    } else if (!LoginScreen.SelectedSchemeId.matches("0") && LoginScreen.selectedBankID.matches("0")) {
                        addItemsForSortingWithDublicateSummation_Scheme(colorModel, i);
                    }
                }
            } else if (Prefs.getString("UserType", "0").matches("12")) {
                addItemsForSortingWithDublicateSummation_Scheme(colorModel, i);
            } else if (Prefs.getString("UserType", "0").matches("16") || Prefs.getString("UserType", "0").matches("29")) {
                if (!checkIfUserIsBankUserAndSchemeIsSelected()) {
                    addItemsForSortingWithDublicateSummation_Bank_WithNoScheme_Selected(colorModel, i);
                } else if (checkIfUserIsBankUserAndSchemeIsSelected()) {
                    addItemsForSortingWithDublicateSummation_Bank_WithScheme_Selected(colorModel, i);
                }
            } else if (Prefs.getString("UserType", "0").matches("11") || Prefs.getString("UserType", "0").matches("13")
                    || Prefs.getString("UserType", "0").matches("1")) {
                addItemsForSortingWithDublicateSummation_Scheme(colorModel, i);
            }
        }
        // Result order differs from the declaration order: statement comes before validation and
        // debit before credit, and the callers index by this order.
        result.add(statement);
        result.add(accountValidation);
        result.add(debit);
        result.add(credit);
        result.add(scroll);
        result.add(ack);
        result.add(fileinError);
        result.add(sftp_error);
        result.add(credits_ack);
        result.add(credits_debit);
        return result;
    }

    /**
     * Fills four scheme-keyed maps in four-bar order: validation, credit, debit, scroll. A name
     * seen again adds to its existing count, and a null name is a valid HashMap key that collects
     * those rows.
     */
    private void addItemsForSortingWithDublicateSummation_Bank_WithScheme_Selected(ColorModel colorModel, int i) {
        if (oneday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = oneday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        } else {
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        }
        if (twoday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = twoday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        } else {
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        }
        if (threeday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = threeday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        } else {
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        }
        if (four_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = four_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        } else {
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        }
    }

    /**
     * Fills eight bank-keyed maps in eight-bar order: validation, statement, credit, debit,
     * scroll, ack, file error, SFTP error. Repeated bank names are summed; for example, two rows
     * for one bank with scroll counts 4 and 6 leave 10 in map five.
     */
    private void addItemsForSortingWithDublicateSummation(ColorModel colorModel, int i) {
        if (oneday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = oneday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        } else {
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        }
        if (twoday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = twoday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountStatement));
        } else {
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountStatement));
        }
        if (threeday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = threeday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        } else {
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        }
        if (four_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = four_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        } else {
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        }
        if (fiveday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = fiveday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            fiveday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        } else {
            fiveday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        }
        if (sixday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = sixday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            sixday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AckPending));
        } else {
            sixday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AckPending));
        }
        if (sevenday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = sevenday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            sevenday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_Of_fileinError));
        } else {
            sevenday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_Of_fileinError));
        }
        if (eightday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = eightday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            eightday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_SFTPError));
        } else {
            eightday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_SFTPError));
        }
    }

    /**
     * Fills the same eight maps in the same order as addItemsForSortingWithDublicateSummation, but
     * keyed by scheme name, so map n still backs the bar at x n-1.
     */
    private void addItemsForSortingWithDublicateSummation_Bank_WithNoScheme_Selected(ColorModel colorModel, int i) {
        if (oneday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = oneday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        } else {
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        }
        if (twoday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = twoday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountStatement));
        } else {
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountStatement));
        }
        if (threeday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = threeday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        } else {
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        }
        if (four_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = four_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        } else {
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        }
        if (fiveday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = fiveday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            fiveday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        } else {
            fiveday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        }
        if (sixday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = sixday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            sixday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AckPending));
        } else {
            sixday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AckPending));
        }
        if (sevenday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = sevenday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            sevenday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_Of_fileinError));
        } else {
            sevenday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_Of_fileinError));
        }
        if (eightday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).SchemeName)) {
            int value = eightday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).SchemeName);
            eightday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_SFTPError));
        } else {
            eightday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).SchemeName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_SFTPError));
        }
    }

    /**
     * Fills four bank-keyed maps in four-bar order: validation, credit, debit, scroll; repeated
     * bank names are summed and Integer.valueOf throws on a non-numeric count.
     */
    private void addItemsForSortingWithDublicateSummation_Scheme(ColorModel colorModel, int i) {
        if (oneday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = oneday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        } else {
            oneday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_AccountValidation));
        }
        if (twoday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = twoday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        } else {
            twoday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_CreditPending));
        }
        if (threeday_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = threeday_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        } else {
            threeday_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_DebitPending));
        }
        if (four_ListDataSort.containsKey(colorModel.AllBankTransactionCountSummary.get(i).BankName)) {
            int value = four_ListDataSort.get(colorModel.AllBankTransactionCountSummary.get(i).BankName);
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, value + Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        } else {
            four_ListDataSort.put(colorModel.AllBankTransactionCountSummary.get(i).BankName, Integer.valueOf(colorModel.AllBankTransactionCountSummary.get(i).No_of_ScrollPending));
        }
    }

    /**
     * Cancels any loader still showing before opening a new one, so the field always refers to the
     * visible dialog.
     */
    public void showProgress() {
        hideProgress();
        progressDialog = DialogUtils.showLoadingDialog(getActivity());
    }

    /**
     * Does nothing when no loader has been created or it is already closed.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
