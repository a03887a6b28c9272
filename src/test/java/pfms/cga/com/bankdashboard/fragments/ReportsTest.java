/*
 * Opens each report from the navigation drawer as an admin or a scheme user and checks the charts
 * it draws, their labels, and the top-five page a tapped bar or slice opens. Helpers run the
 * drawer item, pick spinner positions in the options dialog, press Show and wait for chart data,
 * then read y values by x for bars or in order for pies. Other tests put StandIn into drop, html
 * or stall modes, go offline, or recreate the activity, to cover failed, unreadable and stalled
 * answers, cached copies, late replies and offline reopening. The @After method restores the
 * network and the static offline flag.
 */
package pfms.cga.com.bankdashboard.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pfms.cga.com.R;
import pfms.cga.com.StandIn;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Set by admin(), schemeUser() or a test, and read by every helper that looks up views.
     */
    private MainActivity main;

    @After
    public void networkBackOn() {
        StandIn.setOffline(false);
        SplashScreen.offLineMode = false;
    }

    private MainActivity admin() {
        main = StandIn.openMain(R.id.adminuser_radiobutton, "9800000000");
        return main;
    }

    /** Only scheme users (type 12) get the top five of a report's bar or slice. */
    private MainActivity schemeUser() {
        main = StandIn.openMain(R.id.schemeuser_radiobutton, "9800000012");
        return main;
    }

    /**
     * The options dialog is found by its tag; reports without one give null, which report() and
     * spinnerOf() skip.
     */
    private MyDialogFragment openDialog(int drawerItem) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        StandIn.await(() -> true);
        return (MyDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Select Field");
    }

    /**
     * Setting the selection fires the spinner's listener, which can show or hide other rows of the
     * dialog.
     */
    private static void select(MyDialogFragment dialog, int spinner, int position) {
        ((Spinner) dialog.getView().findViewById(spinner)).setSelection(position);
        StandIn.await(() -> true);
    }

    /** Opens a report from the drawer, through its dialog's Show button where it has one. */
    private <T extends Chart<?>> T report(int drawerItem, int chartId) {
        // Reports with a dialog need Show pressed before they request data; others start loading
        // from the drawer click.
        MyDialogFragment dialog = openDialog(drawerItem);
        if (dialog != null) {
            dialog.getView().findViewById(R.id.show_button).performClick();
        }
        return drawn(chartId);
    }

    private <T extends Chart<?>> T drawn(int chartId) {
        // The wait ends only when the chart exists and has data, which a failed request still
        // supplies as an empty set.
        StandIn.await(() -> main.findViewById(chartId) != null && ((Chart<?>) main.findViewById(chartId)).getData() != null);
        return main.findViewById(chartId);
    }

    /** The y values of one data set, by x for bars, in order for a pie. */
    private static float[] values(Chart<?> chart, int set) {
        // The array has one slot per entry, so bar x values must run from 0 to n-1; a pie keeps
        // list order because its entries carry no x.
        List<? extends Entry> entries = ((IDataSet<?>) chart.getData().getDataSets().get(set)).getEntries();
        float[] values = new float[entries.size()];
        for (Entry entry : entries) {
            int i = chart instanceof PieChart ? entries.indexOf(entry) : (int) entry.getX();
            values[i] = entry.getY();
        }
        return values;
    }

    private static String label(BarLineChartBase chart, float x) {
        XAxis axis = chart.getXAxis();
        // Labels come from the axis's own value formatter, so they match the text drawn under each
        // bar.
        return axis.getValueFormatter().getFormattedValue(x, axis);
    }

    /** Each bar's date label and value, in x order. */
    private static List<String> datedBars(BarLineChartBase chart) {
        List<String> bars = new ArrayList<>();
        for (Entry entry : ((IDataSet<?>) chart.getData().getDataSets().get(0)).getEntries()) {
            // Each bar becomes label=value, and sorting the strings makes two reads comparable
            // whatever order the entries came in.
            bars.add(label(chart, entry.getX()) + "=" + (int) entry.getY());
        }
        java.util.Collections.sort(bars);
        return bars;
    }

    /** Opens a report through its dialog and returns its spinner once it shows. */
    private Dialog spinnerOf(int drawerItem) {
        MyDialogFragment dialog = openDialog(drawerItem);
        if (dialog != null) {
            dialog.getView().findViewById(R.id.show_button).performClick();
        }
        // The ProgressDialog shows while a request is in flight; returning it lets a test wait for
        // it to close.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The names and values of the top five page the app shows. */
    private List<String> topFive() {
        // Waits for the top-five page and its first rows, then reads each row as name and value,
        // such as "Canara Bank 3".
        StandIn.await(() -> page() instanceof TopTenDataFragment);
        RecyclerView rows = page().getView().findViewById(R.id.top_ten_recyclerview);
        StandIn.await(() -> rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.bankName1)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.value1)).getText());
        }
        return shown;
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    @Test
    public void accountValidationSumsTheDayBucketsAndListsTheTopBanksOfABar() {
        schemeUser();
        BarLineChartBase chart = report(R.id.account_validation, R.id.horizonat_barchart);
        // The scheme user's first scheme, Crop Insurance, over all banks.
        assertEquals("[5.0, 3.0, 3.0, 1.0, 1.0, 0.0, 0.0]", java.util.Arrays.toString(values(chart, 0)));
        assertEquals("1 Day", label(chart, 0));
        assertEquals("7 Day", label(chart, 6));
        assertEquals("Type: All Accounts", text(R.id.typeid_textview));

        // On this horizontal chart x runs bottom to top, so 1 - 0.5f / 7 = 0.929 of the height is
        // the middle of the bottom slot, the 1 Day bar of 5; its two rows, 3 + 2, add up to 5.
        StandIn.tap(chart, chart.getContentRect(), 0.5f, 1 - 0.5f / 7);
        assertEquals(List.of("Canara Bank 3", "State Bank 2"), topFive());
    }

    @Test
    public void theStatementShowsTotalAndUpdatedAccountsByDate() {
        admin();
        BarLineChartBase chart = report(R.id.transaction_statement, R.id.horizonat_barchart);
        // The statement has two sets, total and updated accounts, one value per date.
        assertEquals("Total accounts", chart.getData().getDataSets().get(0).getLabel());
        assertEquals("[180.0, 190.0, 170.0]", java.util.Arrays.toString(values(chart, 0)));
        assertEquals("Updated accounts", chart.getData().getDataSets().get(1).getLabel());
        assertEquals("[155.0, 158.0, 151.0]", java.util.Arrays.toString(values(chart, 1)));
        assertEquals("01-04-2023", label(chart, 0));
        assertEquals("03-04-2023", label(chart, 2));
    }

    @Test
    public void debitPendingFollowsTheDialogsTypeAndModeAndListsTheTopBanksOfASlice() {
        schemeUser();
        MyDialogFragment dialog = openDialog(R.id.debit_pending);
        View modeRow = dialog.getView().findViewById(R.id.layout_debitmode);
        // Type position 2 hides the debit mode row and position 1 shows it again, so mode only
        // applies to that type.
        select(dialog, R.id.spinner_typeid, 2);
        assertEquals(View.GONE, modeRow.getVisibility());
        select(dialog, R.id.spinner_typeid, 1);
        assertEquals(View.VISIBLE, modeRow.getVisibility());
        select(dialog, R.id.spinner_debitmode, 2);
        dialog.getView().findViewById(R.id.show_button).performClick();

        PieChart pie = drawn(R.id.piechart);
        // Agency accounts paid by PPA in Crop Insurance; the empty oldest bucket gets no slice.
        assertEquals("[4.0, 3.0, 1.0]", java.util.Arrays.toString(values(pie, 0)));
        assertEquals("Type: Agency", text(R.id.typeid_textview));
        assertEquals("Mode: PPA", text(R.id.debitmode_textview));
        assertEquals("No. of debit transactions", pie.getCenterText().toString());
        List<String> legend = new ArrayList<>();
        for (LegendEntry entry : pie.getLegend().getEntries()) {
            legend.add(entry.label);
        }
        assertEquals(List.of("1-3 Days", "4-10 Days", "11-21 Days", "22+ Days"), legend);

        // The first slice runs clockwise from the top.
        StandIn.tap(pie, pie.getContentRect(), 0.6f, 0.3f);
        // The first slice is 4, and its rows 3 + 1 add up to it.
        assertEquals(List.of("State Bank 3", "Canara Bank 1"), topFive());
    }

    @Test
    public void creditPendingDrawsTheAgeBucketsAndListsTheTopBanksOfASlice() {
        schemeUser();
        PieChart pie = report(R.id.credit_pending, R.id.piechart);
        assertEquals("[5.0, 2.0, 1.0, 1.0]", java.util.Arrays.toString(values(pie, 0)));
        assertEquals("No. of credit transactions", pie.getCenterText().toString());
        assertEquals("Mode: All", text(R.id.debitmode_textview));

        StandIn.tap(pie, pie.getContentRect(), 0.6f, 0.3f);
        // The first slice is 5, and its rows 3 + 2 add up to it.
        assertEquals(List.of("Canara Bank 3", "State Bank 2"), topFive());
    }

    @Test
    public void scrollPendingDrawsTheDayBucketsAndListsTheTopBanksOfABar() {
        schemeUser();
        BarLineChartBase chart = report(R.id.scroll_pending, R.id.barchart);
        assertEquals("[2.0, 2.0, 1.0, 0.0, 0.0, 1.0, 0.0]", java.util.Arrays.toString(values(chart, 0)));
        assertEquals("No. of scrolls", text(R.id.toplefttextview));

        // 2.5f / 7 of the width is the middle of the third of seven bars, x = 2 with value 1,
        // matching rows 1 + 0.
        StandIn.tap(chart, chart.getContentRect(), 2.5f / 7, 0.9f);
        assertEquals(List.of("Canara Bank 1", "State Bank 0"), topFive());
    }

    @Test
    public void ackNackPendingDrawsTheDayBucketsWithTheTypeAndMode() {
        admin();
        BarLineChartBase chart = report(R.id.acknack_pending, R.id.barchart);
        // Admin ack/nack over all banks; the type and mode labels read All when the dialog is left
        // at its defaults.
        assertEquals("[13.0, 9.0, 5.0, 3.0, 1.0, 1.0, 1.0]", java.util.Arrays.toString(values(chart, 0)));
        assertEquals("2 Day", label(chart, 1));
        assertEquals("Type: All Accounts", text(R.id.typeid_textview));
        assertEquals("Mode: All", text(R.id.debitmode_textview));
    }

    @Test
    public void theDayBucketAxisHoldsTheSummedBarsOfSeveralBanks() {
        admin();
        // Agency scrolls of three banks, and Agency INB acknowledgements of two.
        int[][] reports = {{R.id.scroll_pending, 1}, {R.id.acknack_pending, 1, 1}};
        for (int[] report : reports) {
            MyDialogFragment dialog = openDialog(report[0]);
            select(dialog, R.id.spinner_typeid, report[1]);
            if (report.length > 2) {
                select(dialog, R.id.spinner_debitmode, report[2]);
            }
            dialog.getView().findViewById(R.id.show_button).performClick();
            BarLineChartBase chart = drawn(R.id.barchart);
            float tallest = 0;
            for (float value : values(chart, 0)) {
                tallest = Math.max(tallest, value);
            }
            // The left axis must reach above the tallest summed bar, or the top of that bar would
            // be cut off.
            assertTrue(chart.getAxisLeft().getAxisMaximum() + " under " + tallest,
                    chart.getAxisLeft().getAxisMaximum() > tallest);
        }
    }

    @Test
    public void filesInErrorDrawsFilesAndErrorsByDate() {
        admin();
        BarLineChartBase chart = report(R.id.files_in_error, R.id.horizonat_barchart);
        // Files and errors are two sets with one value per date.
        assertEquals("[12.0, 18.0, 6.0]", java.util.Arrays.toString(values(chart, 0)));
        assertEquals("[3.0, 3.0, 4.0]", java.util.Arrays.toString(values(chart, 1)));
        assertEquals("24-02-2023", label(chart, 0));
        assertEquals("26-02-2023", label(chart, 2));
    }

    @Test
    public void sftpDownTimeDrawsTheErrorsByDate() {
        admin();
        BarLineChartBase chart = report(R.id.sftp_down_time, R.id.barchart);
        // datedBars pairs each date with its count, so the check holds whatever order the entries
        // arrive in.
        assertEquals(List.of("24-02-2023=2", "25-02-2023=1", "26-02-2023=3"), datedBars(chart));
    }

    @Test
    public void aSliceAfterAnEmptyBucketListsItsOwnBucket() {
        schemeUser();
        // A scheme user's dashboard always shows their first scheme, so the scheme is picked on
        // the report, which then asks for its type again.
        report(R.id.debit_pending, R.id.piechart);
        main.findViewById(R.id.scheme_search_button).performClick();
        ((SearchView) main.findViewById(R.id.simpleSearchView)).setQuery("meals", false);
        ListView list = main.findViewById(R.id.listview);
        // Picking a scheme while on a report brings back its options dialog under the same tag,
        // which this test then uses.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        StandIn.await(() -> true);
        MyDialogFragment dialog = (MyDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Select Field");
        select(dialog, R.id.spinner_typeid, 2);
        dialog.getView().findViewById(R.id.show_button).performClick();

        PieChart pie = drawn(R.id.piechart);
        // Union Bank's PAO debits in School Meals: 2 of 1-3 days, none of 4-10, 1 of 11-21.
        assertEquals("[2.0, 1.0]", java.util.Arrays.toString(values(pie, 0)));
        // Slice 0 is 2 of 3, sweeping 240 degrees clockwise from the top, so an upper-left point
        // falls in slice 1. That slice is the 11-21 day bucket, not the empty 4-10 day one, and
        // its single row of 1 equals the slice value.
        StandIn.tap(pie, pie.getContentRect(), 0.35f, 0.3f);
        assertEquals(List.of("Union Bank 1"), topFive());
    }

    @Test
    public void withNothingCachedAFailedRequestLeavesTheReportEmpty() {
        admin();
        // Every request is dropped and nothing is cached yet, so each report ends with an empty
        // first data set.
        StandIn.setTrouble("drop");
        int[][] reports = {{R.id.transaction_statement, R.id.horizonat_barchart}, {R.id.credit_pending, R.id.piechart},
                {R.id.acknack_pending, R.id.barchart}, {R.id.files_in_error, R.id.horizonat_barchart}};
        for (int[] report : reports) {
            assertEquals(0, values(report(report[0], report[1]), 0).length);
        }
    }

    @Test
    public void aPageThatIsNotJsonIsTakenAsNoAnswer() {
        admin();
        // The first read goes online and fills the cache; the unreadable page that follows must
        // leave the same values drawn and show the connection toast.
        String online = java.util.Arrays.toString(values(report(R.id.credit_pending, R.id.piechart), 0));
        StandIn.setTrouble("html");
        PieChart cached = report(R.id.credit_pending, R.id.piechart);
        assertEquals(online, java.util.Arrays.toString(values(cached, 0)));
        assertEquals(main.getString(R.string.CONNECTION_FAILED_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAFailedRequestTheStatementAndFilesKeepTheirDatesFromTheCache() {
        admin();
        for (int item : new int[]{R.id.transaction_statement, R.id.files_in_error}) {
            // The cached copy keeps each bar's date label as well as its value, so labels and
            // values match the online ones.
            List<String> online = datedBars(report(item, R.id.horizonat_barchart));
            StandIn.setTrouble("drop");
            assertEquals(online, datedBars(report(item, R.id.horizonat_barchart)));
            StandIn.setTrouble(null);
        }
    }

    @Test
    public void aStalledServerEndsInTheFallbackInsteadOfAnEndlessSpinner() {
        admin();
        // A stalled answer must end with the progress dialog closed rather than left showing.
        StandIn.setTrouble("stall");
        for (int item : new int[]{R.id.account_validation, R.id.debit_pending, R.id.sftp_down_time}) {
            Dialog spinner = spinnerOf(item);
            StandIn.await(() -> !spinner.isShowing());
        }
    }

    @Test
    public void aReplyAfterTheScreenTurnedIsDropped() {
        // The controller is kept so that recreate() can rebuild the activity while a report's
        // request is still stalled.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                StandIn.logIn(R.id.adminuser_radiobutton, "9800000000")).setup();
        for (int item : new int[]{R.id.sftp_down_time, R.id.transaction_statement, R.id.debit_pending, R.id.acknack_pending}) {
            main = screen.get();
            drawn(R.id.barchart);
            StandIn.setTrouble("stall");
            spinnerOf(item);
            // The stalled reply arrives for the old activity; the new one must reach its dashboard
            // and draw it.
            screen.recreate();
            StandIn.setTrouble(null);
            main = screen.get();
            StandIn.await(() -> page() instanceof DashboardFragment);
            drawn(R.id.barchart);
        }
        // The extra half second of real time gives late replies a chance to arrive before the test
        // ends.
        long settled = System.currentTimeMillis() + 500;
        StandIn.await(() -> System.currentTimeMillis() > settled);
    }

    @Test
    public void aReportWithNoRowsSaysNoDataFoundAndGoesBackToTheDashboard() {
        // A CCA user of Canara Bank: its scheme has no PAO rows.
        main = StandIn.openMain(R.id.ccauser_radiobutton, "9800000011");
        MyDialogFragment dialog = openDialog(R.id.debit_pending);
        // Type position 2 has no rows for this user's scheme, so the report shows No data found,
        // and OK returns to the dashboard.
        select(dialog, R.id.spinner_typeid, 2);
        dialog.getView().findViewById(R.id.show_button).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.error_textview) != null);
        Dialog noData = ShadowDialog.getLatestDialog();
        assertEquals("No data found", ((TextView) noData.findViewById(R.id.error_textview)).getText().toString());
        noData.findViewById(R.id.okbutton).performClick();
        StandIn.await(() -> page() instanceof DashboardFragment);
    }

    @Test
    public void offlineTheLastReportIsReopenedFromItsCache() {
        admin();
        // Opening debit pending online saves it as the last screen and caches its data.
        PieChart online = report(R.id.debit_pending, R.id.piechart);
        String drawn = java.util.Arrays.toString(values(online, 0));

        StandIn.setOffline(true);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The offline splash passes the saved screen name, and MainActivity reopens that report
        // from the cache with the same slice values.
        assertEquals("DebitPending", next.getStringExtra("lastSaveScreen"));

        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(page() instanceof PrakharDebitPendingSummaryFragment);
        PieChart offline = drawn(R.id.piechart);
        assertEquals(drawn, java.util.Arrays.toString(values(offline, 0)));
    }
}
