/*
 * Drives the bank dashboard screen under Robolectric for each login role and checks what it draws
 * and stores. Every test opens MainActivity through StandIn, either with openMain or by building
 * it from the intent StandIn.logIn returns, so a login has already run and set statics such as
 * LoginScreen.selectedBankID and SelectedSchemeId. The helpers read the stacked bar chart, the
 * fragment in container_frame and the drawer menu. Assertions then cover bar heights per role,
 * bank and scheme, the copies kept in Prefs and Paper, the searches, drawer reports, logout, the
 * info dialogs and the back key.
 */
package pfms.cga.com.bankdashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import pfms.cga.com.R;
import pfms.cga.com.StandIn;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.fragments.DashboardFragment;
import pfms.cga.com.bankdashboard.fragments.MyDialogFragment;
import pfms.cga.com.bankdashboard.fragments.TopTenDataFragment;
import pfms.cga.com.bankdashboard.models.bgcolor.ColorModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Summed heights of the eight dashboard bars an admin sees over all banks, in x order; several
     * tests compare against these values or their first and second entries.
     */
    private static final float[] ALL_BANKS = {61, 76, 36, 44, 32, 33, 10, 6};

    /**
     * The role is the id of a login radio button, so the activity opens exactly as after a real
     * login with that role and number.
     */
    private MainActivity open(int role, String mobileNumber) {
        return StandIn.openMain(role, mobileNumber);
    }

    /**
     * Returns null when the current page has no dashboard chart, which bars() turns into an empty
     * list.
     */
    private static BarChart chart(MainActivity main) {
        return main.findViewById(R.id.barchart);
    }

    /** The heights of the dashboard's stacked bars, in x order. */
    private static List<Float> bars(MainActivity main) {
        // Only entries with a y array are stacked bars, and a stacked BarEntry's getY is the sum
        // of its stack, so each height is a bar's total. Reading sets in order and then entries
        // gives x order when the chart has one set.
        List<Float> heights = new ArrayList<>();
        BarChart chart = chart(main);
        // A missing chart or chart data yields an empty list rather than an exception, so failure
        // tests can assert zero bars.
        if (chart == null || chart.getData() == null) {
            return heights;
        }
        for (IBarDataSet set : chart.getData().getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                if (entry.getYVals() != null) {
                    heights.add(entry.getY());
                }
            }
        }
        return heights;
    }

    private static void assertBars(float[] expected, MainActivity main) {
        List<Float> heights = bars(main);
        // Checking the count first makes a missing bar fail on the count, not with an index error
        // in the loop.
        assertEquals(expected.length, heights.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("bar " + i, expected[i], heights.get(i), 0.001f);
        }
    }

    private static Fragment page(MainActivity main) {
        // Whatever fragment currently fills the main container; tests use its type to tell which
        // page is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction sends the id to the drawer's item listener, as a tap on that
        // entry would.
        nav.getMenu().performIdentifierAction(item, 0);
        StandIn.await(() -> true);
    }

    private static Menu drawerMenu(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Reads the text of one view inside a dialog; a missing id fails with a NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardDrawsEightSummedBarsForAnAdminAndCachesThem() {
        // Admin login over all banks: eight bars, the dashboard page, and the screen name saved
        // for restoring later.
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        assertBars(ALL_BANKS, main);
        assertTrue(page(main) instanceof DashboardFragment);
        assertEquals("Dashboard", Prefs.getString("lastSaveScreen", ""));
        // The Paper key is spelled as the activity writes it; index 1 holds 76, the same value as
        // ALL_BANKS[1].
        List<BarEntry> cached = Paper.book().read("DashboardtData");
        assertEquals(8, cached.size());
        assertEquals(76f, cached.get(1).getY(), 0.001f);
        // The snackbar greets the logged-in contact by name, and the bank label reads ALL because
        // no single bank is picked.
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Welcome Asha Rao", snackbar.getText().toString());
        assertEquals("ALL", ((TextView) main.findViewById(R.id.bankname_textview)).getText().toString());

        // The summed model can be parceled with its KPL rows.
        ColorModel summed = LoginScreen.TrackBundle.getParcelable("colorModel");
        // Writing the model, rewinding with setDataPosition(0) and reading it back checks that
        // ColorModel writes and reads its KPL list in matching order; without the rewind the read
        // would start after the written bytes.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(summed, 0);
        parcel.setDataPosition(0);
        ColorModel copy = parcel.readParcelable(ColorModel.class.getClassLoader());
        assertEquals("76", copy.getAllBankTransactionCountSummary().get(0).No_of_AccountStatement);
        assertEquals(summed.getALLBANKKPL().size(), copy.getALLBANKKPL().size());
        assertEquals(summed.getALLBANKKPL().get(0).getKPL(), copy.getALLBANKKPL().get(0).getKPL());
    }

    @Test
    public void aFailedOrUnreadableFirstAnswerAfterLoginDrawsAnEmptyDashboard() {
        // Each pass logs in before setting the failure mode, so only the dashboard's own first
        // request fails: one pass drops it and one answers with something that is not JSON.
        for (String trouble : new String[]{"drop", "html"}) {
            Intent next = StandIn.logIn(R.id.adminuser_radiobutton, "9800000000");
            StandIn.setTrouble(trouble);
            try {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                // The chart gets a data object even on failure, so the wait ends and the test can
                // assert that it holds no bars.
                StandIn.await(() -> chart(main) != null && chart(main).getData() != null);
                assertEquals(0, bars(main).size());
                assertEquals(main.getString(R.string.CONNECTION_FAILED_text), ShadowToast.getTextOfLatestToast());
            } finally {
                StandIn.setTrouble(null);
            }
        }
    }

    @Test
    public void dashboardDrawsFourBarsForACcaUserWithTheirFirstScheme() {
        // A CCA user gets the four-bar layout for their first scheme, and the statement and
        // files-in-error entries are hidden from their drawer.
        MainActivity main = open(R.id.ccauser_radiobutton, "9800000011");
        // Canara Bank's user, first scheme School Meals (103): validation, credit, debit, scroll.
        assertBars(new float[]{9, 5, 6, 5}, main);
        assertEquals("103", LoginScreen.SelectedSchemeId);
        assertFalse(drawerMenu(main).findItem(R.id.transaction_statement).isVisible());
        assertFalse(drawerMenu(main).findItem(R.id.files_in_error).isVisible());
    }

    @Test
    public void aTapOnABarListsItsTopBanksLargestFirst() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        BarChart chart = chart(main);
        // 0.5f / 8 = 0.0625 of the content width is the middle of the first of eight equal bar
        // slots, and 0.9 of the height is low enough to land inside even a short bar.
        StandIn.tap(chart, chart.getContentRect(), 0.5f / 8, 0.9f);
        StandIn.await(() -> page(main) instanceof TopTenDataFragment);

        TopTenDataFragment top = (TopTenDataFragment) page(main);
        assertEquals("Dashboard (Top 5)", ((TextView) top.getView().findViewById(R.id.page_tittle)).getText().toString());
        RecyclerView rows = top.getView().findViewById(R.id.top_ten_recyclerview);
        // The recycler view lays out its rows after the fragment appears, so the test waits for
        // all three before reading them.
        StandIn.await(() -> rows.getChildCount() == 3);
        String[] names = {"State Bank", "Union Bank", "Canara Bank"};
        String[] values = {"23", "21", "17"};
        // Row colours follow rank: the largest value gets top_red, then top_darkamber, then
        // top_amber.
        int[] colours = {R.color.top_red, R.color.top_darkamber, R.color.top_amber};
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.bankName1)).getText().toString());
            assertEquals(values[i], ((TextView) row.findViewById(R.id.value1)).getText().toString());
            assertEquals(main.getResources().getColor(colours[i]),
                    ((ColorDrawable) row.findViewById(R.id.wholeCard).getBackground()).getColor());
        }
    }

    @Test
    public void theBankSearchReloadsTheDashboardForOneBankOrAll() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Running the toolbar's search action opens the MaterialSearchView that holds the bank
        // suggestions.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        MaterialSearchView search = main.findViewById(R.id.bank_searchview);
        assertTrue(search.isSearchOpen());

        ListView suggestions = findList(search);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            shown.add((String) suggestions.getAdapter().getItem(i));
        }
        // The suggestions list ALL first and then the banks in the order the test expects.
        assertEquals(List.of("ALL", "STATE BANK", "UNION BANK", "CANARA BANK"), shown);

        // Position 2 is the third suggestion, a single bank; its reload still draws eight bars,
        // with a first bar of 21 instead of 61.
        suggestions.performItemClick(null, 2, 0);
        StandIn.await(() -> bars(main).size() == 8 && bars(main).get(0) == 21f);
        assertFalse(search.isSearchOpen());
        assertEquals("UNION BANK", ((TextView) main.findViewById(R.id.bankname_textview)).getText().toString());
        // The pick is stored as a string id in LoginScreen's static field, which later requests
        // read.
        assertEquals("2", LoginScreen.selectedBankID);

        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        // Position 0, ALL, returns the first bar to 61, the all-bank value in ALL_BANKS.
        suggestions.performItemClick(null, 0, 0);
        StandIn.await(() -> bars(main).size() == 8 && bars(main).get(0) == 61f);
    }

    /**
     * Depth-first search for the first ListView under the group; a nested group is searched once
     * to test for a hit and again to return it, and the result is null when no ListView exists at
     * any depth.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void theBankSearchIsHiddenForBankUsers() {
        // A bank user's toolbar hides the search item and the search view is GONE, so the
        // dashboard always shows that user's own bank.
        MainActivity main = open(R.id.bankuser_radiobutton, "9800000029");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.bank_searchview).getVisibility());
        // Union Bank alone: validation, statement, credit, debit, scroll, ack, files, SFTP.
        assertBars(new float[]{21, 32, 11, 17, 11, 11, 2, 1}, main);
    }

    @Test
    public void theSchemeSearchFiltersPicksAndReloadsWithTheScheme() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        main.findViewById(R.id.scheme_search_button).performClick();
        SearchView schemes = main.findViewById(R.id.simpleSearchView);
        ListView list = main.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, schemes.getVisibility());
        // Before any query the scheme list holds four schemes, and the query "crop" narrows it to
        // one.
        assertEquals(4, list.getAdapter().getCount());

        schemes.setQuery("crop", false);
        assertEquals(1, list.getAdapter().getCount());
        // A row view from the adapter is passed so the item-click listener receives a real row
        // rather than null.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals("CROP INSURANCE", ((TextView) main.findViewById(R.id.scheme_text)).getText().toString());
        // Picking a scheme writes its id to Prefs and redraws the dashboard in the four-bar scheme
        // layout, where the ack/nack entry is hidden from the drawer.
        assertEquals("102", Prefs.getString("SchemeId", ""));
        // Crop Insurance over all banks, in the four-bar layout.
        StandIn.await(() -> bars(main).size() == 4);
        assertBars(new float[]{13, 9, 8, 6}, main);
        assertFalse(drawerMenu(main).findItem(R.id.acknack_pending).isVisible());

        main.findViewById(R.id.scheme_search_button).performClick();
        schemes.setQuery("meals", false);
        // The test writes 103 just before closing; closing the search with no pick puts 102, the
        // last picked scheme, back in Prefs and empties the query field.
        Prefs.putString("SchemeId", "103");
        main.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        assertEquals("102", Prefs.getString("SchemeId", ""));
        assertEquals("", ((EditText) main.findViewById(androidx.appcompat.R.id.search_src_text)).getText().toString());
    }

    @Test
    public void aRestoredScreenReloadsWithTheSchemePickedThere() {
        // The lastSaveScreen extra takes the restore path that reopens the Dashboard page, and
        // picking a scheme from it must still switch to the four-bar layout.
        Intent next = StandIn.logIn(R.id.adminuser_radiobutton, "9800000000").putExtra("lastSaveScreen", "Dashboard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StandIn.await(() -> bars(main).size() == 8);
        main.findViewById(R.id.scheme_search_button).performClick();
        ((SearchView) main.findViewById(R.id.simpleSearchView)).setQuery("crop", false);
        ListView list = main.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        StandIn.await(() -> bars(main).size() == 4);
    }

    @Test
    public void theDrawerOpensReportsAndHomeReturnsToTheDashboard() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        // Only some roles see the SFTP entry; the admin does.
        assertTrue(drawerMenu(main).findItem(R.id.sftp_down_time).isVisible());

        drawer(main, R.id.debit_pending);
        // Debit pending first shows its options dialog instead of replacing the page.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyDialogFragment));

        // The home entry brings back the dashboard and reloads its eight bars.
        drawer(main, R.id.home);
        StandIn.await(() -> page(main) instanceof DashboardFragment && bars(main).size() == 8);
    }

    @Test
    public void logoutRevokesTheTokenClearsTheSessionAndOpensLogin() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        // While offline, confirming logout only shows the connection toast and leaves the isLogIn
        // flag set.
        StandIn.setOffline(true);
        main.findViewById(R.id.logout_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_button).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(Prefs.getBoolean("isLogIn", false));

        StandIn.setOffline(false);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.shutdown, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The question text is the first child of the yes button's grandparent, the layout that
        // holds both the message and the buttons.
        assertEquals("Do you want to logout?", ((TextView) ((ViewGroup) confirm.findViewById(R.id.dialog_yes_button)
                .getParent().getParent()).getChildAt(0)).getText().toString());
        confirm.findViewById(R.id.dialog_yes_button).performClick();
        // The wait's condition is never true, so it runs until the app's exit happens; exitStatus
        // returns the status recorded then, expected to be 3.
        Integer status = StandIn.exitStatus(() -> StandIn.await(() -> false));

        assertEquals(Integer.valueOf(3), status);
        // After an online logout, login is the next screen, the session flag and token are gone,
        // and the cached dashboard entries are removed from Paper.
        assertEquals(LoginScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Prefs.contains("isLogIn"));
        assertNull(MyToken.getAuthorization());
        assertNull(Paper.book().read("DashboardtData"));
    }

    @Test
    public void aboutContactAndShare() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        // About Us shows a heading, the about_us_text string and an image with a background, and
        // OK closes it.
        drawer(main, R.id.about_us);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("About Us", text(about, R.id.heading_textview));
        assertEquals(main.getString(R.string.about_us_text), text(about, R.id.content_textview));
        assertNotNull(about.findViewById(R.id.dialog_image).getBackground());
        about.findViewById(R.id.okbutton).performClick();

        drawer(main, R.id.contact_us);
        assertEquals("Contact Us", text(ShadowDialog.getLatestDialog(), R.id.heading_textview));

        // Robolectric resolves no activities by default, so a fake text/plain ACTION_SEND handler
        // is registered to give the share chooser a target.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "some.messenger";
        sharer.activityInfo.name = "Share";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        drawer(main, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose text ends with the app's package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("pfms.cga.com"));
    }

    @Test
    public void backOnTheDashboardAsksBeforeLeaving() {
        MainActivity main = open(R.id.adminuser_radiobutton, "9800000000");
        View dashboard = page(main).getView();
        // Back is sent as an ACTION_UP key event to the dashboard fragment's view, which reacts by
        // asking before leaving.
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Answering no closes the dialog and leaves the activity running.
        exit.findViewById(R.id.dialog_no_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // The login screen asks the same question from onBackPressed.
        LoginScreen login = Robolectric.setupActivity(LoginScreen.class);
        login.onBackPressed();
        Dialog loginExit = ShadowDialog.getLatestDialog();
        assertTrue(loginExit.isShowing());
        loginExit.findViewById(R.id.dialog_no_button).performClick();
        assertFalse(loginExit.isShowing());
    }
}
