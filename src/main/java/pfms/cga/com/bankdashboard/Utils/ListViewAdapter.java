/*
 * Adapts a list of schemes to single-text rows for a ListView and filters it by a case-insensitive
 * substring of the scheme name. A copy of the full set is kept aside, so each filter call starts
 * again from every scheme, not from the last result.
 */
package pfms.cga.com.bankdashboard.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pfms.cga.com.bankdashboard.models.verifymodel.ListofScheme;

/**
 * Rows of scheme names. filter() narrows the list it was given in place, so that a clicked row's
 * position indexes that same list.
 */
public class ListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<ListofScheme> schemes;
    /**
     * Snapshot of the schemes taken at construction; filter() rebuilds the shown list from it, so
     * an empty query brings back every scheme.
     */
    private final List<ListofScheme> allSchemes;

    public ListViewAdapter(Context context, List<ListofScheme> schemes) {
        this.context = context;
        this.schemes = schemes;
        this.allSchemes = new ArrayList<ListofScheme>(schemes);
    }

    @Override
    public int getCount() {
        return schemes.size();
    }

    @Override
    public Object getItem(int position) {
        return schemes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the filtered positions, not a scheme's
        // identity.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // The platform's single-TextView row layout; the cast below relies on its root being
            // that TextView.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view).setText(schemes.get(position).getSchemeName());
        return view;
    }

    public void filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        schemes.clear();
        for (ListofScheme scheme : allSchemes) {
            if (scheme.getSchemeName().toLowerCase(Locale.getDefault()).contains(query)) {
                schemes.add(scheme);
            }
        }
        notifyDataSetChanged();
    }
}
