/*
 * Hosts the bank dashboard screen: a drawer menu, a toolbar search and a scheme picker around one
 * fragment container. Each page is either swapped into that container or opened as a selection
 * dialog over it. The stored user type in Prefs decides which drawer items show, which toolbar
 * search appears and how each page opens. The chosen scheme lives in LoginScreen's static fields
 * and is copied into Prefs under "SchemeId" and "SchemeName". Navigation runs from a drawer item
 * or scheme pick through change_PageScreen to one changeFragment_ method, and the static pageName
 * records the current page so a new scheme pick reloads it. Logout runs from a confirm dialog
 * through a Volley POST to doAfterLogout, which clears the session and restarts at LoginScreen.
 */
package pfms.cga.com.bankdashboard.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pixplicity.easyprefs.library.Prefs;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.ListViewAdapter;
import pfms.cga.com.bankdashboard.Utils.MyBaseActivity;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.Utils.RepeatSafeToast;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.firebase.Analytics;
import pfms.cga.com.bankdashboard.fragments.DashboardFragment;
import pfms.cga.com.bankdashboard.fragments.FilesErrorCount;
import pfms.cga.com.bankdashboard.fragments.MyDialogFragment;
import pfms.cga.com.bankdashboard.fragments.PrakharACKNackPendingFragment;
import pfms.cga.com.bankdashboard.fragments.PrakharAccValidationFragment;
import pfms.cga.com.bankdashboard.fragments.PrakharBankTransactionStatementFragment;
import pfms.cga.com.bankdashboard.fragments.PrakharCreditPendingSummaryFragment;
import pfms.cga.com.bankdashboard.fragments.PrakharDebitPendingSummaryFragment;
import pfms.cga.com.bankdashboard.fragments.PrakharScrollPendingFragment;
import pfms.cga.com.bankdashboard.fragments.SFTPDownTimeFragment;
import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.models.logout.LogoutModel;
import pfms.cga.com.bankdashboard.models.verifymodel.ListofScheme;
import pfms.cga.com.bankdashboard.models.verifymodel.VerifyOTPModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;

/**
 * Serves as its own listener for drawer items, the scheme search box, the scheme list and the
 * security provider install, so each of those is wired with this. Most views are kept in public
 * static fields, and each onCreate reassigns them, so they refer to the views of the most recently
 * created instance.
 */
public class MainActivity extends MyBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, ProviderInstaller.ProviderInstallListener {

    private NavigationView navigationView;

    /**
     * Not assigned in this class, yet onQueryTextChange calls filter on it, so it needs a value
     * before the user types in the scheme search box.
     */
    public static ListViewAdapter adapter;

    private Menu nav_Menu;

    /**
     * Schemes offered in the scheme list; onItemClick reads the tapped row by its position here,
     * checkCCAUser takes entry 0, and doAfterLogout empties it.
     */
    public static List<ListofScheme> ListOfSchemes;

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until that call; its click hides the
     * scheme bar and shows the search box and list.
     */
    @BindView(R.id.scheme_search_button)
    Button schemeSearchButton;
    /**
     * The scheme search box; it and schemeLayout are shown one at a time on pages that keep the
     * scheme area, the choice following showSimpleSearchView.
     */
    public static SearchView simpleSearchView;
    /**
     * Bar that holds schemeText with the chosen scheme name; it is hidden outright on pages that
     * open as full fragments and on the ACK/NACK dialog.
     */
    public static LinearLayout schemeLayout;
    public static TextView schemeText;
    public static LinearLayout layout_searchbutton;

    /**
     * Result list under the search box, made visible while the user types and hidden again after a
     * pick, a submit or any page change.
     */
    public static ListView listview;
    /**
     * Request code handed to the Play services error dialog; onActivityResult compares against it
     * to decide whether a provider install retry is due.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;

    /**
     * Set by onActivityResult when the error dialog returns, read and then cleared by
     * onPostResume.
     */
    private boolean retryProviderInstall;


    /**
     * Also placed in Analytics' static field, so the clickEvent call in onItemClick logs through
     * this same instance.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    public static Button logOut_Button;
    public static TextView BankName_TextView;

    /**
     * Static drawer used by onBackPressed; onNavigationItemSelected looks the same view up again
     * by id.
     */
    public static DrawerLayout drawer;
    /**
     * Toolbar search tied to the action_search menu item for some user types in
     * onCreateOptionsMenu; onBackPressed closes it before it reloads the dashboard.
     */
    public static MaterialSearchView bankSearchView;

    /**
     * Current page in the names change_PageScreen understands, such as "DebitPendingFragment";
     * onItemClick passes it back to change_PageScreen so a new scheme pick reopens the same page.
     */
    public static String pageName;
    /**
     * True shows the search box instead of the scheme bar on pages that keep the scheme area; a
     * scheme pick sets it false and the scheme search button sets it true.
     */
    public static boolean showSimpleSearchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come before setSchemeSearchView, whose initialize_SchemeLayout puts a listener on
        // the ButterKnife-bound schemeSearchButton.
        ButterKnife.bind(this);

        // Asks Google Play services to update the security provider in the background; the outcome
        // arrives in onProviderInstalled or onProviderInstallFailed on this activity.
        ProviderInstaller.installIfNeededAsync(this, this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Analytics.mFirebaseAnalytics = mFirebaseAnalytics;


        schemeLayout = (LinearLayout) findViewById(R.id.scheme_layout);
        layout_searchbutton = (LinearLayout) findViewById(R.id.layout_searchbutton);

        schemeText = (TextView) findViewById(R.id.scheme_text);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bankscreen_barcolor));

        // initialize_TextView empties schemeText, so both calls have to follow the findViewById
        // that assigns schemeText above.
        initialize_LogoutButton();
        initialize_TextView();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        // syncState makes the hamburger icon match whether the drawer is open at this moment; the
        // icon was tinted white just before.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        setTitle("");


        initialize_Bank_SearchView();

        setSchemeSearchView();

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks its
        // content in the recent apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Runs before any page is created, so for user types "11", "13" and "1" the first scheme
        // is already stored in Prefs when the first page loads.
        checkCCAUser();
        // With extras, the screen named under "lastSaveScreen" is rebuilt instead of the
        // dashboard. getClassObject then turns pageName from its key, such as "AccValidation",
        // into the name change_PageScreen understands.
        Bundle arguments = getIntent().getExtras();

        if (arguments != null) {
            pageName = arguments.getString("lastSaveScreen");
            System.out.println("pagename" + pageName);
            // Example: "lastSaveScreen" = "CreditPending" puts a new
            // PrakharCreditPendingSummaryFragment straight into the container and sets pageName to
            // "CreditPendingFragment", whereas change_PageScreen would open the selection dialog
            // for that page.
            Fragment fragment = getClassObject(pageName);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_frame, fragment);
            // Added to the back stack like every other page change here, though onBackPressed
            // never pops that stack; it reloads the dashboard instead.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            changeFragment_DashboardFragment();
        }

        // Drawer item visibility depends on the scheme that checkCCAUser may have chosen, so this
        // runs after it.
        setMenuItemsUserWise();

        // Overrides the true set by initialize_TextView, so a fresh screen shows the scheme bar
        // rather than the search box.
        showSimpleSearchView = false;

    }

    /**
     * For user types "11", "13" and "1", makes entry 0 of ListOfSchemes the current scheme and
     * stores its id and name in Prefs. A null or empty list, or any other type, leaves the
     * selection unchanged. String.matches compares the whole string, so "1" does not match "11".
     */
    private void checkCCAUser() {
        String userType = Prefs.getString("UserType", "0");

        if (userType.matches("11") || userType.matches("13") || userType.matches("1")) {
            if (ListOfSchemes != null && ListOfSchemes.size() > 0) {
                LoginScreen.selectedSchemeName = String.valueOf(ListOfSchemes.get(0).getSchemeName());
                LoginScreen.SelectedSchemeId = String.valueOf(ListOfSchemes.get(0).getSchemeId());
                Prefs.putString("SchemeId", LoginScreen.SelectedSchemeId);
                Prefs.putString("SchemeName", LoginScreen.selectedSchemeName);
            }
        }

    }

    /**
     * This maps the short keys used for "lastSaveScreen" to new fragment instances, and sets
     * pageName to the "...Fragment" name that change_PageScreen uses for the same page; for
     * example, "AccValidation" here corresponds to "AccountValidationFragment" there.
     */
    private Fragment getClassObject(String pageName) {
        // Any key not listed returns null and leaves MainActivity.pageName unchanged.
        Fragment fragment = null;
        // A switch on a String throws NullPointerException when the key is null, so the caller
        // must pass a non-null key.
        switch (pageName) {
            case "AccValidation": {
                fragment = new PrakharAccValidationFragment();
                MainActivity.pageName = "AccountValidationFragment";
                break;
            }
            case "DebitPending": {
                fragment = new PrakharDebitPendingSummaryFragment();
                MainActivity.pageName = "DebitPendingFragment";
                break;
            }
            case "ACKNackPending": {
                fragment = new PrakharACKNackPendingFragment();
                MainActivity.pageName = "AckNackPendingFragment";
                break;
            }
            case "FilesErrorCount": {
                fragment = new FilesErrorCount();
                MainActivity.pageName = "FilesInErrorFragment";
                break;
            }
            case "ScrollPending": {
                fragment = new PrakharScrollPendingFragment();
                MainActivity.pageName = "ScrollPendingFragment";
                break;
            }
            case "CreditPending": {
                fragment = new PrakharCreditPendingSummaryFragment();
                MainActivity.pageName = "CreditPendingFragment";
                break;
            }
            case "TransactionStatement": {
                fragment = new PrakharBankTransactionStatementFragment();
                MainActivity.pageName = "TranscationFragment";
                break;
            }
            case "Dashboard": {
                fragment = new DashboardFragment();
                MainActivity.pageName = "DashboardFragment";
                break;
            }
            case "SFTPDownTime": {
                fragment = new SFTPDownTimeFragment();
                MainActivity.pageName = "SFTPDownTimeFragment";
                break;
            }
        }

        return fragment;
    }

    private void setSchemeSearchView() {
        initialize_SchemeLayout();
    }


    /**
     * Wires the scheme picker: typing in the search box feeds onQueryTextChange and
     * onQueryTextSubmit, list taps feed onItemClick, and the button opens the search. The scheme
     * bar starts hidden.
     */
    private void initialize_SchemeLayout() {

        simpleSearchView = (SearchView) findViewById(R.id.simpleSearchView);
        listview = (ListView) findViewById(R.id.listview);
        // search_close_btn is the AppCompat SearchView's own clear button; setting a new click
        // listener replaces its built-in one, which is why the handler empties search_src_text
        // itself.
        ImageView imageView = (ImageView) simpleSearchView.findViewById(R.id.search_close_btn);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the selection held in LoginScreen's fields back into Prefs before the
                // typed text is cleared.
                Prefs.putString("SchemeId", LoginScreen.SelectedSchemeId);
                Prefs.putString("SchemeName", LoginScreen.selectedSchemeName);
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
            }
        });

        simpleSearchView.setOnQueryTextListener(this);
        listview.setOnItemClickListener(this);

        schemeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Remembered so that later page changes keep the search box showing instead of the
                // scheme bar.
                showSimpleSearchView = true;
                simpleSearchView.setVisibility(View.VISIBLE);
                listview.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);

            }
        });

        schemeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the same four drawer items: transaction statement, ACK/NACK pending, SFTP
     * down time and files in error. Types "12", "11", "13" and "1" always hide them. Types "0",
     * "16" and "29" hide them while LoginScreen.SelectedSchemeId is anything but "0" and show them
     * when it is "0". Any other type leaves the menu as inflated.
     */
    private void setMenuItemsUserWise() {
        String userType = Prefs.getString("UserType", "0");
        if (userType.matches("12")) {
            nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.transaction_statement).setVisible(false);
            nav_Menu.findItem(R.id.acknack_pending).setVisible(false);
            nav_Menu.findItem(R.id.sftp_down_time).setVisible(false);
            nav_Menu.findItem(R.id.files_in_error).setVisible(false);
        }
        else if (userType.matches("0")) {
            nav_Menu = navigationView.getMenu();

            if (checkIfUserIsAdminUserAndSchemeIsSelected()) {
                nav_Menu.findItem(R.id.transaction_statement).setVisible(false);
                nav_Menu.findItem(R.id.acknack_pending).setVisible(false);
                nav_Menu.findItem(R.id.sftp_down_time).setVisible(false);
                nav_Menu.findItem(R.id.files_in_error).setVisible(false);
            } else if (!checkIfUserIsAdminUserAndSchemeIsSelected()) {
                nav_Menu.findItem(R.id.transaction_statement).setVisible(true);
                nav_Menu.findItem(R.id.acknack_pending).setVisible(true);
                nav_Menu.findItem(R.id.sftp_down_time).setVisible(true);
                nav_Menu.findItem(R.id.files_in_error).setVisible(true);
            }
        } else if (userType.matches("16") || userType.matches("29")) {
            nav_Menu = navigationView.getMenu();

            // Example: type "29" with SelectedSchemeId "7" makes the check true and hides all four
            // items; the same call after the id becomes "0" shows them again.
            if (checkIfUserIsBankUserAndSchemeIsSelected()) {
                nav_Menu.findItem(R.id.transaction_statement).setVisible(false);
                nav_Menu.findItem(R.id.acknack_pending).setVisible(false);
                nav_Menu.findItem(R.id.sftp_down_time).setVisible(false);
                nav_Menu.findItem(R.id.files_in_error).setVisible(false);
            } else if (!checkIfUserIsBankUserAndSchemeIsSelected()) {
                nav_Menu.findItem(R.id.transaction_statement).setVisible(true);
                nav_Menu.findItem(R.id.acknack_pending).setVisible(true);
                nav_Menu.findItem(R.id.sftp_down_time).setVisible(true);
                nav_Menu.findItem(R.id.files_in_error).setVisible(true);
            }
        } else if (userType.matches("11") || userType.matches("13") || userType.matches("1")) {
            nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.transaction_statement).setVisible(false);
            nav_Menu.findItem(R.id.acknack_pending).setVisible(false);
            nav_Menu.findItem(R.id.sftp_down_time).setVisible(false);
            nav_Menu.findItem(R.id.files_in_error).setVisible(false);
        }
    }

    /**
     * True only for user type "16" or "29" with a LoginScreen.SelectedSchemeId other than "0";
     * that field is read directly, so it must be non-null whenever one of these types is stored.
     */
    private boolean checkIfUserIsBankUserAndSchemeIsSelected() {
        boolean status = false;
        String userType = Prefs.getString("UserType", "0");
        if (userType.matches("16")) {
            if (!LoginScreen.SelectedSchemeId.matches("0")) {
                status = true;
            }
        }

        if (userType.matches("29")) {
            if (!LoginScreen.SelectedSchemeId.matches("0")) {
                status = true;
            }
        }

        return status;
    }

    /**
     * True only for user type "0" with a LoginScreen.SelectedSchemeId other than "0"; with no
     * stored type the default "0" is tested, so the same rule applies then.
     */
    private boolean checkIfUserIsAdminUserAndSchemeIsSelected() {
        boolean status = false;
        String userType = Prefs.getString("UserType", "0");
        if (userType.matches("0")) {
            if (!LoginScreen.SelectedSchemeId.matches("0")) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Applies AppController's heading typeface to the bank name, empties the scheme label, and
     * marks the search box as the one to show, which onCreate later overrides.
     */
    private void initialize_TextView() {
        BankName_TextView = (TextView) findViewById(R.id.bankname_textview);
        BankName_TextView.setTypeface(AppController.headingtypeface);

        schemeText.setText("");

        showSimpleSearchView = true;
    }

    /**
     * The logout button and the shutdown menu item both open the same confirm dialog through
     * showDialog_Logout.
     */
    private void initialize_LogoutButton() {

        logOut_Button = (Button) findViewById(R.id.logout_button);

        logOut_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog_Logout(getResources().getString(R.string.do_you_want_to_logout));
            }
        });
    }

    /**
     * Non-cancelable confirm dialog: Yes dismisses it and calls Hit_Logout_API only when
     * CheckNetworkConnection reports the device online, otherwise a toast asks the user to check
     * the connection; No just dismisses.
     */
    public void showDialog_Logout(String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_message);
        // Not cancelable, so back presses and taps outside do not close it; only its two buttons
        // do.
        dialog.setCancelable(false);
        dialog.show();

        Button Yes_button = dialog.findViewById(R.id.dialog_yes_button);
        Yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if (CheckNetworkConnection.getInstance(MainActivity.this).isOnline()) {
                    Hit_Logout_API();
                } else {
                    RepeatSafeToast.show(MainActivity.this
                            , getResources().getString(R.string.check_your_internet_connection));
                }
            }
        });

        Button No_button = dialog.findViewById(R.id.dialog_no_button);
        No_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void initialize_Bank_SearchView() {
        bankSearchView = findViewById(R.id.bank_searchview);
    }

    /**
     * Replaces the container with a new DashboardFragment, without custom animations, and resets
     * pageName. onCreate, onBackPressed and change_PageScreen all lead here, and it leaves the
     * search and scheme views as they were.
     */
    private void changeFragment_DashboardFragment() {
        pageName = "DashboardFragment";
        Fragment fragment = new DashboardFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Never calls super, so back neither closes the activity nor pops the fragment back stack. An
     * open drawer is closed first; then either the toolbar search is closed or, when it was not
     * open, the dashboard is loaded again. With the drawer open and the search closed, one press
     * does both.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        if (bankSearchView.isSearchOpen()) {
            bankSearchView.closeSearch();
        } else {
            changeFragment_DashboardFragment();
        }
    }

    /**
     * Types "0", "12", "11", "13" and "1" get the toolbar search bound to the action_search item;
     * "16" and "29" have that item and the search view hidden. With no stored type or any other
     * type, the search view keeps its layout state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);

        MenuItem shutdown = menu.findItem(R.id.shutdown);

        shutdown.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showDialog_Logout(getResources().getString(R.string.do_you_want_to_logout));
                // Returning false leaves the click unconsumed, so normal options item handling
                // still runs after the dialog opens.
                return false;
            }
        });

        // After this contains check, each getString below returns the stored value, so its
        // differing defaults never take effect.
        if (Prefs.contains("UserType")) {
            if (Prefs.getString("UserType", "0").matches("0")
                    || Prefs.getString("UserType", "12").matches("12")
                    || Prefs.getString("UserType", "11").matches("11")
                    || Prefs.getString("UserType", "13").matches("13")
                    || Prefs.getString("UserType", "1").matches("1")) {

                bankSearchView.setVisibility(View.VISIBLE);
                bankSearchView.setMenuItem(searchItem);

            } else if (Prefs.getString("UserType", "16").matches("16")
                    || Prefs.getString("UserType", "29").matches("29")) {
                searchItem.setVisible(false);
                bankSearchView.setVisibility(View.GONE);
            }

        }

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    /**
     * Page items pass their change_PageScreen name, about and contact open a message dialog, share
     * offers a store link, and home reloads the dashboard after refreshing the scheme selection.
     * Every path ends by closing the drawer, and returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        int id = item.getItemId();

        if (id == R.id.home) {
            VerifyOTPModel model = AppController.getObjectFromPreference(this);
            // Home hides the scheme list and shows either the search box or the scheme bar,
            // following showSimpleSearchView.
            listview.setVisibility(View.GONE);

            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);

            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "DashboardFragment";

            // The current selection is stored first; for type "12" it is then replaced by the
            // first scheme of the saved model.
            Prefs.putString("SchemeId", LoginScreen.SelectedSchemeId);
            Prefs.putString("SchemeName", LoginScreen.selectedSchemeName);

            // Skipped when no saved model is found or it lists no schemes, leaving the selection
            // stored just above.
            if (model != null && model.getListofScheme().size() > 0) {
                // When no type is stored, the default "12" is what gets tested, so that case also
                // takes the first scheme.
                if (Prefs.getString("UserType", "12").matches("12")) {
                    LoginScreen.SelectedSchemeId = String.valueOf(model.getListofScheme().get(0).getSchemeId());
                    LoginScreen.selectedSchemeName = String.valueOf(model.getListofScheme().get(0).getSchemeName());
                    Prefs.putString("SchemeId", LoginScreen.SelectedSchemeId);
                    Prefs.putString("SchemeName", LoginScreen.selectedSchemeName);
                }
            }

            if (Prefs.getString("UserType", "16").matches("16")
                    || Prefs.getString("UserType", "29").matches("29")) {
                TokenModel tokenModel = (TokenModel) LoginScreen.TrackBundle.get("tokenModel");
            }

            // Set after any type "12" replacement above, so the bar shows the same name that was
            // stored.
            schemeText.setText(LoginScreen.selectedSchemeName);

            change_PageScreen(pageName);


        } else if (id == R.id.account_validation) {
            System.out.println("account validation click");


            change_PageScreen("AccountValidationFragment");


        } else if (id == R.id.transaction_statement) {

            change_PageScreen("TranscationFragment");

        } else if (id == R.id.debit_pending) {

            change_PageScreen("DebitPendingFragment");

        } else if (id == R.id.credit_pending) {

            change_PageScreen("CreditPendingFragment");

        } else if (id == R.id.scroll_pending) {

            change_PageScreen("ScrollPendingFragment");

        } else if (id == R.id.acknack_pending) {

            change_PageScreen("AckNackPendingFragment");

        } else if (id == R.id.files_in_error) {

            change_PageScreen("FilesInErrorFragment");

        } else if (id == R.id.sftp_down_time) {

            change_PageScreen("SFTPDownTimeFragment");

        } else if (id == R.id.about_us) {

            show_AboutUS_Dialog(getResources().getString(R.string.about_us)
                    , getResources().getString(R.string.about_us_text)
                    , R.drawable.alert_circle);
        } else if (id == R.id.contact_us) {

            show_AboutUS_Dialog(getResources().getString(R.string.contact_us)
                    , getResources().getString(R.string.contact_us_text)
                    , R.drawable.phone);

        } else if (id == R.id.share) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this app at: " + "http://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName());

            PackageManager packageManager = getApplicationContext().getPackageManager();
            // MATCH_ALL asks for every handler without the platform's default result filtering;
            // when at least one app accepts text/plain, a chooser titled "Share With..." opens.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                startActivity(Intent.createChooser(shareIntent, "Share With..."));
            } else {
                // When the query lists nothing, the intent is started directly only if some
                // activity resolves it, so startActivity is never called without a handler.
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(shareIntent);
                }
            }

        }
        // Found by id rather than through the static field; both refer to this instance's drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Submitting hides the box and the list and shows the scheme bar; returning false lets
     * SearchView also run its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        simpleSearchView.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        schemeLayout.setVisibility(View.VISIBLE);

        return false;
    }

    /**
     * Each change reopens the list and filters the adapter by the new text; returning false lets
     * SearchView carry on with its default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        listview.setVisibility(View.VISIBLE);
        adapter.filter(newText);
        return false;
    }

    /**
     * Uses the tapped row's position as an index into ListOfSchemes. It makes that scheme current
     * in LoginScreen's fields and Prefs, reloads the current page through
     * change_PageScreen(pageName), and refreshes the drawer items, which depend on the selection.
     * Example: tapping row 2 while pageName is "CreditPendingFragment" stores ListOfSchemes.get(2)
     * and reopens the credit pending dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        listview.setVisibility(View.GONE);
        simpleSearchView.setVisibility(View.GONE);

        schemeLayout.setVisibility(View.VISIBLE);

        // From here on, pages that keep the scheme area show the scheme bar rather than the search
        // box.
        showSimpleSearchView = false;

        schemeText.setText(String.valueOf(ListOfSchemes.get(i).getSchemeName()));
        LoginScreen.selectedSchemeName = String.valueOf(ListOfSchemes.get(i).getSchemeName());
        LoginScreen.SelectedSchemeId = String.valueOf(ListOfSchemes.get(i).getSchemeId());
        // With no stored type, the empty-string default is what gets copied into
        // LoginScreen.UserType.
        LoginScreen.UserType = Prefs.getString("UserType", "");
        Prefs.putString("SchemeId", LoginScreen.SelectedSchemeId);
        Prefs.putString("SchemeName", LoginScreen.selectedSchemeName);

        change_PageScreen(pageName);

        // Must follow the selection update, since the checks inside read
        // LoginScreen.SelectedSchemeId.
        setMenuItemsUserWise();


        // Logs a click event with id "12" and category "Graph", whose text names the user, the
        // chosen scheme and the current page.
        Analytics.clickEvent("12", LoginScreen.UserName + " Selected " + ListOfSchemes.get(i).getSchemeName() + " on " + pageName, "Graph");

    }

    /**
     * Maps a page name to its changeFragment_ method. matches takes a regular expression, which
     * for these plain names acts as an exact whole-string comparison, and an unknown name does
     * nothing.
     */
    private void change_PageScreen(String pageName) {
        if (pageName.matches("DashboardFragment")) {
            changeFragment_DashboardFragment();
        } else if (pageName.matches("AccountValidationFragment")) {
            changeFragment_AccountValidationFragment();
        } else if (pageName.matches("TranscationFragment")) {
            changeFragment_TranscationFragment();
        } else if (pageName.matches("DebitPendingFragment")) {
            changeFragment_DebitPendingFragment();
        } else if (pageName.matches("CreditPendingFragment")) {
            changeFragment_CreditPendingFragment();
        } else if (pageName.matches("ScrollPendingFragment")) {
            changeFragment_ScrollPendingFragment();
        } else if (pageName.matches("AckNackPendingFragment")) {
            changeFragment_AckNackPendingFragment();
        } else if (pageName.matches("FilesInErrorFragment")) {
            changeFragment_FilesInErrorFragment();
        } else if (pageName.matches("SFTPDownTimeFragment")) {
            changeFragment_SFTPDownTimeFragment();
        }
    }

    /**
     * Non-cancelable message dialog with a heading, body text and an image set as the ImageView
     * background; only its OK button closes it.
     */
    public void show_AboutUS_Dialog(String heading, String content, int drawable) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_aboutus);
        dialog.setCancelable(false);
        dialog.show();

        TextView heading_TextView = (TextView) dialog.findViewById(R.id.heading_textview);
        heading_TextView.setText(heading);

        TextView error_TextView = (TextView) dialog.findViewById(R.id.content_textview);
        error_TextView.setText(content);

        ImageView dialog_ImageView = (ImageView) dialog.findViewById(R.id.dialog_image);
        dialog_ImageView.setBackgroundResource(drawable);

        Button button = (Button) dialog.findViewById(R.id.okbutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

    }

    /**
     * Opens MyDialogFragment with "button" = 1 instead of replacing the container, and sets
     * pageName so a later scheme pick reopens it. The list is hidden and the scheme area follows
     * showSimpleSearchView. Type "0" reaches the dialog whatever AppController.buttonsEnabled and
     * SplashScreen.offLineMode hold, every other stored type reaches it through a later branch,
     * and with no stored type nothing happens.
     */
    private void changeFragment_AccountValidationFragment() {

        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {

            System.out.println("usertypeaccvalidation0");

            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {

                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }
                pageName = "AccountValidationFragment";
                Bundle args = new Bundle();
                args.putInt("button", 1);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Arguments must be set before show, which adds the dialog under the tag "Select
                // Field" and commits the transaction itself.
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");

            } else {
                System.out.println("AppController.buttonsEnabled" + AppController.buttonsEnabled + SplashScreen.offLineMode);

                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }
                pageName = "AccountValidationFragment";
                Bundle args = new Bundle();
                args.putInt("button", 1);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");
            }
        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "12").matches("12")) {
            // Reached by any stored type other than "0" and "12".
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }
            pageName = "AccountValidationFragment";
            Bundle args = new Bundle();
            args.putInt("button", 1);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "16").matches("16")
                && !Prefs.getString("UserType", "29").matches("29")
                && Prefs.getString("UserType", "12").matches("12")) {
            // Only "12" reaches here; once the value equals "12", the "16" and "29" tests always
            // pass.
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "AccountValidationFragment";
            Bundle args = new Bundle();
            args.putInt("button", 1);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");
        }

    }


    /**
     * Replaces the container with PrakharBankTransactionStatementFragment, on the back stack with
     * slide animations, and hides the list, the search box and the scheme bar. Every stored type
     * gets the same result through one of the branches, and with no stored type nothing happens.
     */
    private void changeFragment_TranscationFragment() {


        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {


            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {


                pageName = "TranscationFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);
                Fragment fragment = new PrakharBankTransactionStatementFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                // setCustomAnimations applies only to operations added after it, so it must stay
                // ahead of replace for the slides to play.
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, fragment);
                transaction.commit();

            } else {

                pageName = "TranscationFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);
                Fragment fragment = new PrakharBankTransactionStatementFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, fragment);
                transaction.commit();

            }
        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")) {

            pageName = "TranscationFragment";
            listview.setVisibility(View.GONE);
            simpleSearchView.setVisibility(View.GONE);
            schemeLayout.setVisibility(View.GONE);
            Fragment fragment = new PrakharBankTransactionStatementFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
            transaction.replace(R.id.container_frame, fragment);
            transaction.commit();
        }

    }

    /**
     * Same branch structure as the account validation page, with "button" = 3 and pageName
     * "DebitPendingFragment"; the branches differ only in which stored types they admit, and
     * together they admit all of them.
     */
    private void changeFragment_DebitPendingFragment() {
        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {

            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {
                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }

                pageName = "DebitPendingFragment";
                Bundle args = new Bundle();
                args.putInt("button", 3);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");
            } else {
                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }

                pageName = "DebitPendingFragment";
                Bundle args = new Bundle();
                args.putInt("button", 3);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");

            }
        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "12").matches("12")) {
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "DebitPendingFragment";
            Bundle args = new Bundle();
            args.putInt("button", 3);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "16").matches("16")
                && !Prefs.getString("UserType", "29").matches("29")
                && Prefs.getString("UserType", "12").matches("12")) {
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "DebitPendingFragment";
            Bundle args = new Bundle();
            args.putInt("button", 3);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");
        }
    }

    /**
     * Same branch structure as the account validation page, with "button" = 4 and pageName
     * "CreditPendingFragment"; with no stored type nothing opens.
     */
    private void changeFragment_CreditPendingFragment() {
        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {
            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {
                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }

                pageName = "CreditPendingFragment";
                Bundle args = new Bundle();
                args.putInt("button", 4);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");
            } else {
                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }

                pageName = "CreditPendingFragment";
                Bundle args = new Bundle();
                args.putInt("button", 4);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");

            }
        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "12").matches("12")) {
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "CreditPendingFragment";
            Bundle args = new Bundle();
            args.putInt("button", 4);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "16").matches("16")
                && !Prefs.getString("UserType", "29").matches("29")
                && Prefs.getString("UserType", "12").matches("12")) {
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "CreditPendingFragment";
            Bundle args = new Bundle();
            args.putInt("button", 4);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        }

    }


    /**
     * Same branch structure as the account validation page, with "button" = 5 and pageName
     * "ScrollPendingFragment"; with no stored type nothing opens.
     */
    private void changeFragment_ScrollPendingFragment() {
        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {
            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {
                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }

                pageName = "ScrollPendingFragment";
                Bundle args = new Bundle();
                args.putInt("button", 5);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");
            } else {
                listview.setVisibility(View.GONE);
                if (!showSimpleSearchView) {
                    simpleSearchView.setVisibility(View.GONE);
                    schemeLayout.setVisibility(View.VISIBLE);
                } else {
                    simpleSearchView.setVisibility(View.VISIBLE);
                    schemeLayout.setVisibility(View.GONE);
                }

                pageName = "ScrollPendingFragment";
                Bundle args = new Bundle();
                args.putInt("button", 5);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");

            }
        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "12").matches("12")) {
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "ScrollPendingFragment";
            Bundle args = new Bundle();
            args.putInt("button", 5);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")
                && !Prefs.getString("UserType", "16").matches("16")
                && !Prefs.getString("UserType", "29").matches("29")
                && Prefs.getString("UserType", "12").matches("12")) {
            listview.setVisibility(View.GONE);
            if (!showSimpleSearchView) {
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.VISIBLE);
            } else {
                simpleSearchView.setVisibility(View.VISIBLE);
                schemeLayout.setVisibility(View.GONE);
            }

            pageName = "ScrollPendingFragment";
            Bundle args = new Bundle();
            args.putInt("button", 5);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        }

    }


    /**
     * Opens MyDialogFragment with "button" = 6 for any stored type. Unlike the other dialog pages,
     * it hides the scheme bar and the search box as well as the list, whatever
     * showSimpleSearchView holds.
     */
    private void changeFragment_AckNackPendingFragment() {

        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {
            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {
                pageName = "AckNackPendingFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);

                Bundle args = new Bundle();
                args.putInt("button", 6);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");
            } else {
                pageName = "AckNackPendingFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);


                Bundle args = new Bundle();
                args.putInt("button", 6);
                DialogFragment newFragment = new MyDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                newFragment.setArguments(args);
                newFragment.show(transaction, "Select Field");

            }
        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0").matches("0")) {
            pageName = "AckNackPendingFragment";
            listview.setVisibility(View.GONE);
            simpleSearchView.setVisibility(View.GONE);
            schemeLayout.setVisibility(View.GONE);


            Bundle args = new Bundle();
            args.putInt("button", 6);
            DialogFragment newFragment = new MyDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newFragment.setArguments(args);
            newFragment.show(transaction, "Select Field");

        }

    }

    /**
     * Replaces the container with FilesErrorCount under pageName "FilesInErrorFragment", in the
     * same way as the transaction statement page: any stored type, back stack, slide animations,
     * and the scheme area hidden.
     */
    private void changeFragment_FilesInErrorFragment() {
        if (Prefs.contains("UserType") && Prefs.getString("UserType", "0")
                .matches("0")) {

            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {

                pageName = "FilesInErrorFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);
                Fragment fragment = new FilesErrorCount();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, fragment);
                transaction.commit();
            } else {
                pageName = "FilesInErrorFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);
                Fragment fragment = new FilesErrorCount();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, fragment);
                transaction.commit();
            }

        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0")
                .matches("0")) {
            pageName = "FilesInErrorFragment";
            listview.setVisibility(View.GONE);
            simpleSearchView.setVisibility(View.GONE);
            schemeLayout.setVisibility(View.GONE);
            Fragment fragment = new FilesErrorCount();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
            transaction.replace(R.id.container_frame, fragment);
            transaction.commit();

        }
    }

    /**
     * Replaces the container with SFTPDownTimeFragment under pageName "SFTPDownTimeFragment", in
     * the same way as the transaction statement page; with no stored type nothing happens.
     */
    private void changeFragment_SFTPDownTimeFragment() {
        if (Prefs.contains("UserType") && Prefs.getString("UserType", "0")
                .matches("0")) {

            if (AppController.buttonsEnabled == false && SplashScreen.offLineMode == false) {

                pageName = "SFTPDownTimeFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);
                Fragment fragment = new SFTPDownTimeFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, fragment);
                transaction.commit();
            } else {
                pageName = "SFTPDownTimeFragment";
                listview.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                schemeLayout.setVisibility(View.GONE);
                Fragment fragment = new SFTPDownTimeFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
                transaction.replace(R.id.container_frame, fragment);
                transaction.commit();
            }

        } else if (Prefs.contains("UserType")
                && !Prefs.getString("UserType", "0")
                .matches("0")) {
            pageName = "SFTPDownTimeFragment";
            listview.setVisibility(View.GONE);
            simpleSearchView.setVisibility(View.GONE);
            schemeLayout.setVisibility(View.GONE);
            Fragment fragment = new SFTPDownTimeFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
            transaction.replace(R.id.container_frame, fragment);
            transaction.commit();

        }
    }

    /**
     * Sends the logout POST to BaseUrl's logout URL behind a non-cancelable spinner. A body that
     * Gson parses goes to doAfterLogout, while a network error or an unparseable body goes to
     * showDialog_ServerError, whose OK button ends the process.
     */
    private void Hit_Logout_API() {
        System.out.println("Hit_Logout_API.............................");
        HandleHttpsRequest.setSSL();
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();


        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, BaseUrl.getInstance().get_logoutURL(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                pDialog.dismiss();
                // Lenient Gson accepts loosely formed JSON in the response. A page that is not
                // JSON is a failed logout, as in the error listener.
                LogoutModel model;
                try {
                    model = new GsonBuilder().setLenient()
                            .create().fromJson(response, LogoutModel.class);
                } catch (JsonSyntaxException e) {
                    showDialog_ServerError(getResources().getString(R.string.servererror_tryagain_text));
                    return;
                }
                doAfterLogout(model);

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                pDialog.dismiss();
                System.out.println("volleyservererrormain" + error.toString());
                showDialog_ServerError(getResources().getString(R.string.servererror_tryagain_text));

            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("RefreshTokenValue", MyToken.getToken());
                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + MyToken.getAuthorization());
                return headers;
            }

        };

        // A 10 s socket timeout, as the login requests use, so a stalled network ends in the error
        // dialog instead of an endless spinner.
        int socketTimeout = 10000;
        // The default retry count and backoff multiplier keep Volley's usual retry behaviour; only
        // the timeout differs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsObjRequest.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }


    /**
     * Overrides the base activity's error dialog. It is non-cancelable and shows the message, and
     * its OK button finishes the activity and then ends the whole process with System.exit(0).
     */
    @Override
    public void showDialog_ServerError(String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();

        TextView error_TextView = (TextView) dialog.findViewById(R.id.error_textview);
        error_TextView.setText(message);

        Button button = (Button) dialog.findViewById(R.id.okbutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
                System.exit(0);
            }
        });

    }

    /**
     * Clears the session and restarts at LoginScreen. It removes the "isLogIn" and "MobileNo"
     * keys, empties ListOfSchemes, destroys the default Paper book, nulls both MyToken values and
     * resets AppController.buttonsEnabled. Only user type "0" also clears AppController's stored
     * object. "UserType", "SchemeId" and "SchemeName" stay in Prefs.
     */
    private void doAfterLogout(LogoutModel model) {

        // finish only schedules the close, so the cleanup below still runs in full.
        this.finish();

        Prefs.remove("isLogIn");
        Prefs.remove("MobileNo");
        ListOfSchemes.clear();
        Paper.book().destroy();
        MyToken.setAuthorization(null);
        MyToken.setToken(null);
        AppController.buttonsEnabled = false;


        if (Prefs.contains("UserType")
                && Prefs.getString("UserType", "0").matches("0")) {
            AppController.clearObjectFromPreference(getApplicationContext());
        }

        Intent mStartActivity = new Intent(this, LoginScreen.class);
        // NEW_TASK together with CLEAR_TASK starts LoginScreen in a fresh task and removes every
        // activity left in the old one.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        this.finish(); // finish current activity
        // Ending the process with status 3 also drops every static field, such as pageName and
        // LoginScreen's selection, so none of them carries into the next session.
        System.exit(3);
    }

    @Override
    public void onProviderInstalled() {

    }

    /**
     * A user-resolvable error shows the Play services dialog with ERROR_DIALOG_REQUEST_CODE, so
     * its result reaches onActivityResult. Cancelling that dialog, or an error the user cannot
     * resolve, leads to onProviderInstallerNotAvailable, whose body is empty.
     */
    @Override
    public void onProviderInstallFailed(int errorCode, Intent intent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorDialogFragment(
                    this,
                    errorCode,
                    ERROR_DIALOG_REQUEST_CODE,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onProviderInstallerNotAvailable();
                        }
                    });
        } else {
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the provider error dialog's request code sets the retry flag; any other result just
        // passes through super.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            retryProviderInstall = true;
        }
    }

    /**
     * The retry waits until the activity has fully resumed, and the flag is cleared on every
     * resume, so one dialog result causes at most one retry.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (retryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        retryProviderInstall = false;
    }

    private void onProviderInstallerNotAvailable() {

    }

}
