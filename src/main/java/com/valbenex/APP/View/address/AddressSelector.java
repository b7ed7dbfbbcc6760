/*
 * Builds a picker in code, with no layout file: a row of level tabs, a spinner and a single-choice
 * list, filled level by level from an AddressProvider. The picked objects and loaded lists live in
 * fields. onItemClick takes a pick from the list of the level in tabIndex, clears every level
 * below, shows the spinner and requests the next level. An asynchronous answer is kept only if the
 * pick or provider it was asked for is still current. showLevel redraws tabs and list from the
 * fields, and every report leaves through notifySelected, which subclasses can override.
 */
package com.valbenex.APP.View.address;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.County;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.address.Street;
import com.valbenex.APP.callback.address.AddressProvider;
import com.valbenex.APP.callback.address.AddressSelectionListener;
import com.valbenex.APP.callback.address.DefaultAddressProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The region picker of AddressDialog: a row of tabs (province, city, county, street) over one
 * list. Picking an entry loads the level below it from the AddressProvider; the choice is reported
 * once the street is picked, or with the lower levels null when the next level has no entries.
 * A tab of a level already passed shows that level's list again.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {
    /**
     * Level numbers double as indexes into tabs and into the picked array built in showLevel;
     * tabIndex always holds one of them.
     */
    private static final int INDEX_PROVINCE = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_COUNTY = 2;
    private static final int INDEX_STREET = 3;

    private final Context context;
    /**
     * Number of tabs and levels; onItemClick reports instead of loading once the picked level is
     * depth minus one, so depth 2 stops at the city.
     */
    private final int depth;
    private final LinearLayout view;
    private final TextView[] tabs;
    private final ProgressBar progressBar;
    private final ListView listView;
    /**
     * Replaced by setAddressProvider; a pending province answer from a replaced provider compares
     * against this field and is dropped.
     */
    private AddressProvider addressProvider;
    private AddressSelectionListener listener;

    /**
     * Loaded lists per level, null until loaded and reset to null whenever a pick above them
     * changes; names treats null and empty alike.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<County> counties;
    private List<Street> streets;
    /**
     * Current picks; each is cleared when a level above is picked again, so the non-null ones form
     * a prefix from the province down.
     */
    private Province province;
    private City city;
    private County county;
    private Street street;
    /**
     * Level whose list the ListView shows; onItemClick uses it to know which list a position
     * indexes.
     */
    private int tabIndex;

    public AddressSelector(Context context) {
        this(context, 4);
    }

    /**
     * @param depth how many levels are picked, from the province down (1 to 4)
     */
    protected AddressSelector(Context context, int depth) {
        this.context = context;
        this.depth = depth;
        float dp = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        LinearLayout tabLayout = new LinearLayout(context);
        tabs = new TextView[depth];
        for (int i = 0; i < depth; i++) {
            final int level = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(Math.round(12 * dp), Math.round(12 * dp), Math.round(12 * dp), Math.round(12 * dp));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showLevel ignores the tap while that level has no loaded entries, so a tab
                    // can only bring back a level that has a list.
                    showLevel(level);
                }
            });
            tabLayout.addView(tabs[i]);
        }
        view.addView(tabLayout);

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressLp.gravity = Gravity.CENTER_HORIZONTAL;
        view.addView(progressBar, progressLp);

        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        view.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(300 * dp)));

        // Must come last: it calls showLevel, which reads the tabs, progress bar and list view
        // built above.
        setAddressProvider(new DefaultAddressProvider(context));
    }

    public View getView() {
        return view;
    }

    /**
     * Uses this provider from now on and starts again from the provinces.
     */
    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        province = null;
        city = null;
        county = null;
        street = null;
        provinces = null;
        cities = null;
        counties = null;
        streets = null;
        // Runs before the spinner is made visible because showLevel hides the spinner; this first
        // call shows an empty list under a single prompt tab.
        showLevel(INDEX_PROVINCE);
        progressBar.setVisibility(View.VISIBLE);
        // Captured so an answer from a provider replaced meanwhile does not overwrite the new
        // provider's provinces.
        final AddressProvider requested = addressProvider;
        addressProvider.provideProvinces(new AddressProvider.ListCallback<Province>() {
            @Override
            public void send(List<Province> list) {
                if (AddressSelector.this.addressProvider == requested) {
                    provinces = list;
                    showLevel(INDEX_PROVINCE);
                }
            }
        }, context);
    }

    public void setOnAddressSelectedListener(AddressSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        switch (tabIndex) {
            case INDEX_PROVINCE:
                province = provinces.get(position);
                city = null;
                county = null;
                street = null;
                cities = null;
                counties = null;
                streets = null;
                if (depth == 1) {
                    notifySelected(province, null, null, null);
                    return;
                }
                // Snapshot of the pick; the callback compares by identity and drops a city list
                // that arrives after the user picked a different province.
                final Province p = province;
                // Called before the request so that an answer delivered synchronously still hides
                // the spinner through onLevelLoaded; in the other order the spinner would stay
                // visible.
                loadLevel(INDEX_CITY);
                addressProvider.provideCitiesWith(province.id, new AddressProvider.ListCallback<City>() {
                    @Override
                    public void send(List<City> list) {
                        if (province == p) {
                            cities = list;
                            onLevelLoaded(INDEX_CITY, list);
                        }
                    }
                }, context);
                break;
            case INDEX_CITY:
                city = cities.get(position);
                county = null;
                street = null;
                counties = null;
                streets = null;
                if (depth == 2) {
                    notifySelected(province, city, null, null);
                    return;
                }
                final City c = city;
                loadLevel(INDEX_COUNTY);
                addressProvider.provideCountiesWith(city.id, new AddressProvider.ListCallback<County>() {
                    @Override
                    public void send(List<County> list) {
                        if (city == c) {
                            counties = list;
                            onLevelLoaded(INDEX_COUNTY, list);
                        }
                    }
                }, context);
                break;
            case INDEX_COUNTY:
                county = counties.get(position);
                street = null;
                streets = null;
                if (depth == 3) {
                    notifySelected(province, city, county, null);
                    return;
                }
                final County co = county;
                loadLevel(INDEX_STREET);
                addressProvider.provideStreetsWith(county.id, new AddressProvider.ListCallback<Street>() {
                    @Override
                    public void send(List<Street> list) {
                        if (county == co) {
                            streets = list;
                            onLevelLoaded(INDEX_STREET, list);
                        }
                    }
                }, context);
                break;
            default:
                // The street level has nothing below it; showLevel redraws so the street name
                // appears in its tab and its row is checked.
                street = streets.get(position);
                showLevel(INDEX_STREET);
                notifySelected(province, city, county, street);
                break;
        }
    }

    /**
     * Reports the picked regions; the levels below the last one picked are null.
     */
    protected void notifySelected(Province province, City city, County county, Street street) {
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
    }

    private void loadLevel(int level) {
        // Redraws the parent level so its tab shows the new pick and the stale lower tabs vanish,
        // then shows the spinner; the list keeps the parent entries while loading.
        showLevel(level - 1);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLevelLoaded(int level, List<?> list) {
        // A level with no entries ends the choice: the parent list stays shown and the picks so
        // far are reported with the empty level and those below null. Example: a province whose
        // city list is empty is reported as (province, null, null, null).
        if (list == null || list.isEmpty()) {
            showLevel(level - 1);
            notifySelected(province, city, county, street);
        } else {
            showLevel(level);
        }
    }

    /**
     * Shows the list of one level and sets the tab texts: the picked name up to that level, then
     * "请选择" on the level shown.
     */
    private void showLevel(int level) {
        // Returns without redrawing if the level has nothing to show; level 0 is exempt so the
        // province tab and an empty list still appear before provinces arrive.
        if (level > 0 && names(level) == null) {
            return;
        }
        tabIndex = level;
        progressBar.setVisibility(View.GONE);
        String[] picked = {
                province == null ? null : province.name,
                city == null ? null : city.name,
                county == null ? null : county.name,
                street == null ? null : street.name};
        for (int i = 0; i < tabs.length; i++) {
            // Tab i appears only when the level above is picked and level i has entries; after
            // picking a province whose cities loaded, tabs 0 and 1 show and tab 2 stays hidden.
            boolean shown = i == 0 || picked[i - 1] != null && names(i) != null;
            tabs[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i] : "请选择");
            tabs[i].setTextColor(i == level ? Color.parseColor("#E94B3C") : Color.parseColor("#333333"));
        }
        List<String> names = names(level);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                names == null ? new ArrayList<String>() : names));
        // Checks the row by name, so the first entry with the picked name wins; cities [A, B, C]
        // with B picked check row 1. No pick or no list leaves no row checked.
        int checked = names == null || picked[level] == null ? -1 : names.indexOf(picked[level]);
        listView.clearChoices();
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
    }

    private List<String> names(int level) {
        List<?> list = level == INDEX_PROVINCE ? provinces : level == INDEX_CITY ? cities
                : level == INDEX_COUNTY ? counties : streets;
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Object item : list) {
            names.add(item instanceof Province ? ((Province) item).name : item instanceof City ? ((City) item).name
                    : item instanceof County ? ((County) item).name : ((Street) item).name);
        }
        return names;
    }
}
