/*
 * Stand-in for MaterialSearchView (not served by any registry here): a search bar over the
 * toolbar, opened by its menu item, with a suggestion list filtered by the typed text.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library, this stub replaces any adapter given to setAdapter: every keystroke,
 * showSearch and setSuggestions call showSuggestions, which installs a new adapter of matches.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final LinearLayout searchLayout;
    private final EditText searchText;
    private final ListView suggestionsList;
    private String[] suggestions = new String[0];
    private OnQueryTextListener listener;
    private boolean searchOpen;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.VERTICAL);
        searchLayout.setBackgroundColor(Color.WHITE);
        searchLayout.setVisibility(GONE);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        suggestionsList = new ListView(context);
        searchLayout.addView(searchText);
        searchLayout.addView(suggestionsList);
        addView(searchLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showSuggestions(s.toString());
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits, and the listener's answer is ignored, so the bar
                // stays open with its text; the library skips blank text and closes the search and
                // clears the text when there is no listener or it returns false.
                if (listener != null) {
                    listener.onQueryTextSubmit(searchText.getText().toString());
                }
                return true;
            }
        });
        suggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchText.setText((String) parent.getItemAtPosition(position));
            }
        });
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public void showSearch() {
        searchText.setText("");
        searchLayout.setVisibility(VISIBLE);
        searchOpen = true;
        showSuggestions("");
        searchText.requestFocus();
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void closeSearch() {
        searchLayout.setVisibility(GONE);
        searchOpen = false;
    }

    public void setAdapter(ListAdapter adapter) {
        suggestionsList.setAdapter(adapter);
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions;
        showSuggestions(searchText.getText().toString());
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    private void showSuggestions(String query) {
        List<String> matches = new ArrayList<String>();
        for (String suggestion : suggestions) {
            if (suggestion.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                matches.add(suggestion);
            }
        }
        suggestionsList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, matches));
    }
}
