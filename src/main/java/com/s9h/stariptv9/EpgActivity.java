/*
 * Shows a live-TV programme guide screen with category, channel, favourite and programme lists,
 * filled from a server's player API or from JSON cached in shared preferences. onCreate binds the
 * views and gives each control a listener object built with this activity. It then loads
 * categories and channels either by starting an HttpLoader request whose response goes to a
 * LoadCallback, or by parsing the cached JSON and removing entries locked by parental control.
 * Listeners, callbacks and the four inner adapters all share state through the activity's public
 * fields, chiefly the categories, channels, favourites and epgEntries lists.
 */
package com.s9h.stariptv9;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.EpgClickListener;
import app.listeners.EpgNextDayClickListener;
import app.listeners.EpgCategoriesCallback;
import app.listeners.EpgResponseCallback;
import app.listeners.EpgDataCallback;
import app.listeners.EpgPassiveClickListener;
import app.listeners.HttpLoader;
import app.listeners.HttpLoader.LoadCallback;
import app.listeners.CrashHandler;
import app.listeners.EpgSearchWatcher;
import app.listeners.EpgPostListener;
import app.listeners.EpgTypeToken;
import app.listeners.EpgListType;
import app.listeners.EpgNextDayFocusListener;
import app.listeners.EpgChannelListType;
import app.listeners.EpgSearchToggleListener;
import app.listeners.EpgButtonFocusListener;
import app.listeners.EpgReloadClickListener;
import app.listeners.EpgButtonFocusListener2;
import app.listeners.EpgSettingsClickListener;
import app.listeners.EpgImageFocusListener;
import app.listeners.EpgChannelsClickHandler;
import app.listeners.EpgFocusHighlighter;
import app.listeners.EpgFavouriteFilterListener;
import app.listeners.EpgFocusListener2;
import app.listeners.EpgCategoryClickListener;
import app.listeners.EpgPreviousDayFocusListener;
import app.listeners.EpgFavouriteClickListener;
import app.listeners.EpgFavouriteRemoveListener;
import app.listeners.EpgItemClickListener;
import app.listeners.EpgCloseClickListener;
import app.listeners.EpgFavoriteLongClickListener;
import app.listeners.EpgCopyClickListener;
import app.listeners.EpgItemClickListener2;
import app.listeners.EpgLongClickListener;
import app.listeners.EpgPreviousDayClickListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

/**
 * Every field is public so that the separate listener and callback classes, each constructed with
 * this activity, can read and replace the shared lists, views and preferences directly.
 */
public class EpgActivity extends AppCompatActivity {

    /**
     * Holds the cached category and channel JSON under the keys cat_epg and ch_epg; an empty
     * string under either key makes onCreate fetch that list from the server instead.
     */
    public SharedPreferences saveSettings;
    /**
     * Parental locks are stored per category as the key category_id plus "_l" with the value
     * "locked"; any other value, or no entry, leaves the category visible.
     */
    public SharedPreferences parentalSettings;

    public LinearLayout rootLayout;
    public LinearLayout searchLayout;
    public LinearLayout panelLayout;
    public LinearLayout detailLayout;
    public LinearLayout controlLayout;
    public ImageView closeIcon;
    public EditText searchInput;
    public ImageView searchToggleIcon;
    public ImageView reloadIcon;
    public ImageView settingsIcon;
    public TextView dateTimeText;
    public LinearLayout categoryPanel;
    public LinearLayout channelPanel;
    public LinearLayout buttonPanel;
    public Button allChannelsButton;
    public Button favouriteChannelsButton;
    public ListView categoryList;
    public TextView channelCountText;
    public LinearLayout channelLoadingLayout;
    public ListView favouriteList;
    public ListView channelList;
    public ProgressBar categoryProgress;
    public TextView guideTitleText;
    public LinearLayout epgLayout;
    public LinearLayout epgLoadingLayout;
    public ListView epgList;
    public TextView prevDayText;
    public TextView dateText;
    public TextView nextDayText;
    public ProgressBar epgProgress;
    /**
     * The key fc holds the favourites as one JSON text, which is parsed into the favourites list
     * and also searched as raw text by ChannelAdapter.
     */
    public SharedPreferences favouritePrefs;
    public HttpLoader categoryRequest;
    public HttpLoader channelRequest;
    public SharedPreferences searchMenuPrefs;
    public Vibrator vibrator;
    public HttpLoader detailRequest;
    public SharedPreferences epgPrefs;
    public HttpLoader simpleDataRequest;
    /**
     * Supplies server_url, username and password, which are joined into every request URL built in
     * onCreate.
     */
    public SharedPreferences infoPrefs;
    /**
     * One callback per request object, created in onCreate and passed to each startRequest call,
     * so they must exist before any request starts.
     */
    public LoadCallback categoryCallback;
    public LoadCallback channelCallback;
    public LoadCallback detailCallback;
    public LoadCallback simpleDataCallback;

    /**
     * Cancelled in onDestroy; a cancelled Timer accepts no new tasks, so it is not reused after
     * that point.
     */
    public Timer searchTimer = new Timer();
    /**
     * Loop cursor for the backward filtering passes in onCreate, set to the last index and lowered
     * once per pass.
     */
    public double reverseIndex = 0;
    public double entryCount = 0;
    public String selectedCategory = "";
    public String channelCategoryId = "";
    public HashMap<String, Object> selectedItem = new HashMap<>();
    public HashMap<String, Object> searchHistory = new HashMap<>();
    public String searchText = "";
    /**
     * Day offset from calendar used by shiftedDay; zero means the day the activity was created.
     */
    public double lastIndex = 0;
    public HashMap<String, Object> currentItem = new HashMap<>();
    public String targetDay = "";
    /**
     * Holds the list size taken before filtering starts, so the loop runs once per original entry
     * even while entries are being removed.
     */
    public double listSize = 0;
    public ArrayList<HashMap<String, Object>> favourites = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> categories = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> channels = new ArrayList<>();
    /**
     * Programme rows read by EpgListAdapter by position; each map is expected to carry title,
     * start, end and playing_now.
     */
    public ArrayList<HashMap<String, Object>> epgEntries = new ArrayList<>();
    /**
     * Captured when the activity is created and not advanced in the shown code, so the header
     * clock and the date label show that moment.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * A single animator shared by every EPG row; each bind retargets it, so only the most recently
     * bound playing row blinks.
     */
    public ObjectAnimator blinkAnimator = new ObjectAnimator();
    public Intent intent = new Intent();
    /**
     * Reused for every row bound by EpgListAdapter rather than allocated per row.
     */
    public Calendar startCalendar = Calendar.getInstance();
    public Calendar endCalendar = Calendar.getInstance();
    public Calendar nowCalendar = Calendar.getInstance();
    public Intent activityIntent = new Intent();
    public String epgResponse;

    /**
     * Work runs in a fixed order: views first, then preferences and loaders, then listeners and
     * callbacks, and only then the requests or cache parsing that depend on all of them.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.epg);
        // Installs the handler for uncaught exceptions on every thread of the process, not just
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        rootLayout = findViewById(R.id.linear1);
        searchLayout = findViewById(R.id.linear2);
        panelLayout = findViewById(R.id.linear7);
        detailLayout = findViewById(R.id.linear13);
        controlLayout = findViewById(R.id.linear14);
        closeIcon = findViewById(R.id.imageview4);
        searchInput = findViewById(R.id.edittext1);
        searchToggleIcon = findViewById(R.id.imageview3);
        reloadIcon = findViewById(R.id.imageview14);
        settingsIcon = findViewById(R.id.imageview1);
        dateTimeText = findViewById(R.id.textview2);
        categoryPanel = findViewById(R.id.linear8);
        channelPanel = findViewById(R.id.linear9);
        buttonPanel = findViewById(R.id.linear10);
        allChannelsButton = findViewById(R.id.button1);
        favouriteChannelsButton = findViewById(R.id.button2);
        categoryList = findViewById(R.id.listview3);
        channelCountText = findViewById(R.id.textview3);
        channelLoadingLayout = findViewById(R.id.linear18);
        favouriteList = findViewById(R.id.listview5);
        channelList = findViewById(R.id.listview4);
        categoryProgress = findViewById(R.id.progressbar2);
        guideTitleText = findViewById(R.id.textview4);
        epgLayout = findViewById(R.id.linear15);
        epgLoadingLayout = findViewById(R.id.linear16);
        epgList = findViewById(R.id.listview6);
        prevDayText = findViewById(R.id.textview5);
        dateText = findViewById(R.id.textview6);
        nextDayText = findViewById(R.id.textview7);
        epgProgress = findViewById(R.id.progressbar1);
        // Each getSharedPreferences name is a separate store; the same names must be used wherever
        // else these values are read or written.
        favouritePrefs = getSharedPreferences("favourite", Activity.MODE_PRIVATE);
        categoryRequest = new HttpLoader(this);
        channelRequest = new HttpLoader(this);
        searchMenuPrefs = getSharedPreferences("search_menu", Activity.MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        detailRequest = new HttpLoader(this);
        epgPrefs = getSharedPreferences("epg", Activity.MODE_PRIVATE);
        simpleDataRequest = new HttpLoader(this);
        infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
        saveSettings = getSharedPreferences("save", Activity.MODE_PRIVATE);
        parentalSettings = getSharedPreferences("parental_c", Activity.MODE_PRIVATE);

        // Each listener gets the activity itself, so it works on the same fields and views that
        // onCreate fills in below.
        closeIcon.setOnClickListener(new EpgCloseClickListener(this));
        searchInput.setOnClickListener(new EpgPassiveClickListener(this));
        searchInput.addTextChangedListener(new EpgSearchWatcher(this));
        favouriteChannelsButton.setOnFocusChangeListener(new EpgButtonFocusListener(this));
        allChannelsButton.setOnFocusChangeListener(new EpgButtonFocusListener2(this));
        searchToggleIcon.setOnFocusChangeListener(new EpgImageFocusListener(this));
        settingsIcon.setOnFocusChangeListener(new EpgFocusHighlighter(this));
        reloadIcon.setOnFocusChangeListener(new EpgFocusListener2(this));
        prevDayText.setOnFocusChangeListener(new EpgPreviousDayFocusListener(this));
        nextDayText.setOnFocusChangeListener(new EpgNextDayFocusListener(this));
        searchToggleIcon.setOnClickListener(new EpgSearchToggleListener(this));
        reloadIcon.setOnClickListener(new EpgReloadClickListener(this));
        settingsIcon.setOnClickListener(new EpgSettingsClickListener(this));
        allChannelsButton.setOnClickListener(new EpgChannelsClickHandler(this));
        favouriteChannelsButton.setOnClickListener(new EpgFavouriteFilterListener(this));
        categoryList.setOnItemClickListener(new EpgCategoryClickListener(this));
        favouriteList.setOnItemClickListener(new EpgFavouriteClickListener(this));
        favouriteList.setOnItemLongClickListener(new EpgFavouriteRemoveListener(this));
        channelList.setOnItemClickListener(new EpgItemClickListener(this));
        channelList.setOnItemLongClickListener(new EpgFavoriteLongClickListener(this));
        guideTitleText.setOnClickListener(new EpgCopyClickListener(this));
        epgList.setOnItemClickListener(new EpgItemClickListener2(this));
        epgList.setOnItemLongClickListener(new EpgLongClickListener(this));
        prevDayText.setOnClickListener(new EpgPreviousDayClickListener(this));
        dateText.setOnClickListener(new EpgClickListener(this));
        nextDayText.setOnClickListener(new EpgNextDayClickListener(this));

        // The callbacks are created after the listeners but before the requests below, which pass
        // them to startRequest.
        categoryCallback = new EpgCategoriesCallback(this);
        channelCallback = new EpgResponseCallback(this);
        detailCallback = new EpgDataCallback(this);
        simpleDataCallback = new EpgPostListener(this);

        // With no cached categories, the list is requested from the server and nothing else is
        // done here; the response is handed to categoryCallback.
        if (saveSettings.getString("cat_epg", "").equals("")) {
            HttpLoader categoryLoader = categoryRequest;
            // The full URL is server_url + "/player_api.php?action=get_live_categories&username="
            // + username + "&password=" + password, with the values taken unescaped from the info
            // preferences.
            String url = infoPrefs.getString("server_url", "")
                    .concat("/player_api.php?action=get_live_categories&username=");
            String withUser = infoPrefs.getString("username", "").concat("&");
            categoryLoader.startRequest("GET",
                    url.concat(withUser.concat("password="
                            .concat(infoPrefs.getString("password", "")))),
                    "b\n", categoryCallback);
        } else {
            // Synthetic first entry with only a category_name and no category_id.
            HashMap<String, Object> allCategory = new HashMap<>();
            allCategory.put("category_name", "All");
            categories.add(allCategory);
            // Assigning the parsed list replaces the list that allCategory was just added to, so
            // that entry appears only through the insert at index 0 further down.
            categories = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(
                    saveSettings.getString("cat_epg", ""),
                    new EpgTypeToken(this).getType());
            // Starting at the last index means a removal only shifts entries already checked; with
            // three categories, indexes 2, 1 and 0 are visited in turn, and removing index 1
            // leaves index 0 unchanged.
            reverseIndex = categories.size() - 1;
            listSize = categories.size();
            // Walk backwards and drop categories locked by parental control
            for (int i = 0; i < (int) listSize; i++) {
                // category_id is read with toString, so every cached category must carry a
                // non-null category_id for this lookup.
                if (parentalSettings.getString(categories.get((int) reverseIndex)
                        .get("category_id").toString().concat("_l"), "").equals("locked")) {
                    categories.remove((int) reverseIndex);
                }
                reverseIndex--;
            }
            // The All entry is inserted after filtering, which keeps it out of the category_id
            // lookup that it could not satisfy.
            categories.add(0, allCategory);
            categoryList.setAdapter(new CategoryAdapter(categories));
        }

        // Same choice as for categories: fetch live streams when ch_epg is empty, otherwise parse
        // and filter the cached JSON.
        if (saveSettings.getString("ch_epg", "").equals("")) {
            HttpLoader channelLoader = channelRequest;
            String url = infoPrefs.getString("server_url", "")
                    .concat("/player_api.php?action=get_live_streams&username=");
            String withUser = infoPrefs.getString("username", "").concat("&");
            channelLoader.startRequest("GET",
                    url.concat(withUser.concat("password="
                            .concat(infoPrefs.getString("password", "")))),
                    "g", channelCallback);
        } else {
            // Edits the raw JSON text before parsing so the toString calls below do not meet null
            // values.
            String json = saveSettings.getString("ch_epg", "");
            // A null category_id becomes the string "0", so the parental lookup below reads the
            // key "0_l" instead of failing.
            json = json.replace("\"category_id\":null", "\"category_id\":\"0\"");
            // Any other null followed by a comma becomes the text "null"; a null that is the last
            // member of an object has no comma after it and is left as null.
            json = json.replace("\":null,", "\":\"null\",");
            // An empty channel name becomes "0".
            json = json.replace("\"name\":\"\"", "\"name\":\"0\"");
            channels = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(
                    json, new EpgListType(this).getType());
            // The adapter is attached before the locked channels are removed; the removal edits
            // this same list object, and ChannelAdapter reads the channels field when drawing.
            channelList.setAdapter(new ChannelAdapter(channels));
            // Same backward pass as for categories, keyed on each channel's category_id.
            reverseIndex = channels.size() - 1;
            listSize = channels.size();
            // Walk backwards and drop channels whose category is locked by parental control
            for (int i = 0; i < (int) listSize; i++) {
                if (parentalSettings.getString(channels.get((int) reverseIndex)
                        .get("category_id").toString().concat("_l"), "").equals("locked")) {
                    channels.remove((int) reverseIndex);
                }
                reverseIndex--;
            }
            // Further work needs a first channel; with every channel filtered out or an empty
            // cache, only the loading layout is hidden.
            if (channels.size() != 0) {
                String url1 = infoPrefs.getString("server_url", "")
                        .concat("/live/")
                        .concat(infoPrefs.getString("username", "")
                                .concat("/"
                                        .concat(infoPrefs.getString("password", "")
                                                .concat("/"
                                                        .concat(channels.get(0).get("stream_id")
                                                                .toString()
                                                                .replace(".0", "")
                                                                .concat(""))))));
                String url2 = infoPrefs.getString("server_url", "")
                        .concat("/live/")
                        .concat(infoPrefs.getString("username", "")
                                .concat("/"
                                        .concat(infoPrefs.getString("password", "")
                                                .concat("/"
                                                        .concat(channels.get(0).get("stream_id")
                                                                .toString()
                                                                .replace(".0", "")
                                                                .concat(".ts"))))));
                // For example, with 42 channels left after filtering the label reads the
                // all_channels string followed by " (42)".
                channelCountText.setText(getString(R.string.all_channels).concat(
                        " (".concat(String.valueOf((long) channels.size()).concat(")"))));
                HttpLoader simpleDataLoader = simpleDataRequest;
                // Asks the server for the guide table of the first remaining channel, appending
                // "&stream_id=" and its id to the same user and password query.
                String url3 = infoPrefs.getString("server_url", "")
                        .concat("/player_api.php?action=get_simple_data_table&username=");
                String withUser3 = infoPrefs.getString("username", "").concat("&");
                String withPassword = "password=";
                String passwordValue = infoPrefs.getString("password", "");
                String sep = "&stream_id=";
                // When Gson has read the id as a number it becomes a Double, so 123 prints as
                // "123.0"; removing ".0" turns it back into "123".
                String streamId = channels.get(0).get("stream_id")
                        .toString()
                        .replace(".0", "");
                // The response goes to simpleDataCallback; nothing here waits for it.
                simpleDataLoader.startRequest("GET",
                        url3.concat(withUser3.concat(withPassword
                                .concat(passwordValue.concat(sep.concat(streamId))))),
                        "g", simpleDataCallback);
            }
            // Runs only in the cached branch.
            channelLoadingLayout.setVisibility(View.GONE);
        }

        // The favourites list starts hidden; the channel list is the first one shown.
        favouriteList.setVisibility(View.GONE);
        // With no stored favourites, favourites stays the empty list given at its declaration.
        if (!favouritePrefs.getString("fc", "").equals("")) {
            favourites = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(
                    favouritePrefs.getString("fc", ""),
                    new EpgChannelListType(this).getType());
        }

        // Search starts hidden and disabled, so the input neither shows nor takes focus until
        // something enables it.
        searchInput.setVisibility(View.GONE);
        searchInput.setEnabled(false);
        // Twelve-hour time with AM/PM, then on a second line the short weekday name and day-month.
        dateTimeText.setText(new SimpleDateFormat("hh:mm a\nE dd-MM")
                .format(calendar.getTime()));
        // Three y letters still print the full year, because SimpleDateFormat pads years to the
        // letter count except when exactly two letters are used.
        dateText.setText(new SimpleDateFormat("yyy-MM-dd")
                .format(calendar.getTime()));
    }

    /**
     * Adds nothing beyond the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applying the flags in onResume rather than once in onCreate sets them again whenever the
        // activity returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any scheduled search task from running after the activity is gone.
        searchTimer.cancel();
    }

    /**
     * Renders a channel row with a three-digit number, logo, name and a favourite heart.
     */
    public class ChannelAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> items;

        public ChannelAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When the adapter hands in a recycled row, it is reused and every field below is set
            // again, so no value from the previous channel stays.
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.live_channel, null);
            }
            LinearLayout root = convertView.findViewById(R.id.linear1);
            LinearLayout numberLayout = convertView.findViewById(R.id.linear3);
            LinearLayout logoLayout = convertView.findViewById(R.id.linear2);
            TextView numberText = convertView.findViewById(R.id.textview1);
            ImageView icon = convertView.findViewById(R.id.imageview1);
            TextView nameText = convertView.findViewById(R.id.textview2);
            ImageView heart = convertView.findViewById(R.id.imageview2);

            // DecimalFormat("000") pads the 1-based position: position 4 shows "005", while
            // position 999 shows "1000" since the pattern sets a minimum width, not a maximum.
            numberText.setText(String.valueOf(new DecimalFormat("000")
                    .format(position + 1)));
            // Glide loads the logo from the channel's stream_icon URL and shows logo_1 until it
            // arrives or when loading fails.
            com.bumptech.glide.DrawableTypeRequest<Uri> req = com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(Uri.parse(channels.get(position).get("stream_icon").toString()));
            req.placeholder(R.drawable.logo_1);
            req.into(icon);
            // The row reads the activity's channels list, not the adapter's items list, so
            // position must index channels.
            nameText.setText(channels.get(position).get("name").toString());
            // The heart shows when the raw fc JSON contains the launching intent's username, then
            // server_url, then a closing quote and a "name" field with this channel's name, a text
            // search rather than a parsed lookup.
            heart.setVisibility(
                    favouritePrefs.getString("fc", "").contains(
                            getIntent().getStringExtra("username")
                                    .concat(infoPrefs.getString("server_url", ""))
                                    .concat("\",\"name\":\"")
                                    .concat(channels.get(position).get("name").toString()))
                            ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /**
     * Renders only the category name for each row.
     */
    public class CategoryAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> items;

        public CategoryAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.live_categories, null);
            }
            TextView name = convertView.findViewById(R.id.textview1);
            // Reads the activity's categories list by position, so the list shown must be that
            // same list.
            name.setText(categories.get(position).get("category_name").toString());
            return convertView;
        }
    }

    /**
     * Renders a favourite channel with the same row layout and numbering as ChannelAdapter but
     * without the heart.
     */
    public class FavouriteChannelAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> items;

        public FavouriteChannelAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.live_channel, null);
            }
            LinearLayout root = convertView.findViewById(R.id.linear1);
            LinearLayout numberLayout = convertView.findViewById(R.id.linear3);
            LinearLayout logoLayout = convertView.findViewById(R.id.linear2);
            TextView numberText = convertView.findViewById(R.id.textview1);
            ImageView icon = convertView.findViewById(R.id.imageview1);
            TextView nameText = convertView.findViewById(R.id.textview2);
            ImageView heart = convertView.findViewById(R.id.imageview2);

            numberText.setText(String.valueOf(new DecimalFormat("000")
                    .format(position + 1)));
            // The logo comes from the adapter's own items while the name comes from the favourites
            // field, so a position must point to the same entry in both.
            com.bumptech.glide.DrawableTypeRequest<Uri> req = com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(Uri.parse(items.get(position).get("stream_icon").toString()));
            req.placeholder(R.drawable.logo_1);
            req.into(icon);
            nameText.setText(favourites.get(position).get("name").toString());
            return convertView;
        }
    }

    /**
     * Renders one programme with its title, start and end times, and a blinking dot when it is
     * playing now.
     */
    public class EpgListAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> items;

        public EpgListAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.epg_list, null);
            }
            LinearLayout root = convertView.findViewById(R.id.linear1);
            LinearLayout timeLayout = convertView.findViewById(R.id.linear2);
            TextView nameText = convertView.findViewById(R.id.textview2);
            LinearLayout statusLayout = convertView.findViewById(R.id.linear3);
            TextView startText = convertView.findViewById(R.id.textview1);
            TextView endText = convertView.findViewById(R.id.textview3);
            LinearLayout wrapper = convertView.findViewById(R.id.linear4);
            ImageView liveDot = convertView.findViewById(R.id.imageview1);

            // Rows with an empty title skip the text and time updates, keeping whatever those
            // views already held.
            if (!epgEntries.get(position).get("title").toString().equals("")) {
                // start and end hold Unix seconds as text; "1700000000" parses to 1.7e9, and
                // multiplying by 1000 gives the milliseconds that Calendar expects.
                startCalendar.setTimeInMillis(
                        (long) (Double.parseDouble(epgEntries.get(position).get("start").toString())
                                * (double) 1000));
                nameText.setText(epgEntries.get(position).get("title").toString().trim());
                startText.setText(getString(R.string.start_at).concat(" : ").concat(
                        new SimpleDateFormat("hh:mm a").format(startCalendar.getTime())));
                endCalendar.setTimeInMillis(
                        (long) (Double.parseDouble(epgEntries.get(position).get("end").toString())
                                * (double) 1000));
                endText.setText(getString(R.string.end_at).concat(" : ").concat(
                        new SimpleDateFormat("hh:mm a").format(endCalendar.getTime())));
            }
            // A contains test accepts both the text "1" and a number Gson has read as 1.0, while
            // "0" and "0.0" leave the dot hidden.
            if (epgEntries.get(position).get("playing_now").toString().contains("1")) {
                liveDot.setVisibility(View.VISIBLE);
                // Retargeting the shared animator moves the blink to this row's dot and stops it
                // on any dot it was animating before.
                blinkAnimator.setTarget(liveDot);
                blinkAnimator.setPropertyName("alpha");
                blinkAnimator.setFloatValues(0.0f, 1.0f);
                blinkAnimator.setDuration(500);
                blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
                // Fades in and out every 500 ms, reversing each time, for 500 repeats after the
                // first run.
                blinkAnimator.setRepeatCount(500);
                blinkAnimator.start();
            } else {
                liveDot.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    // Drops the entries whose category is locked by parental control
    public void dropLocked(ArrayList<HashMap<String, Object>> list) {
        // Goes from the end so each removal shifts only entries already checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            // String.valueOf turns a null category_id into "null", so the lookup uses the key
            // "null_l" instead of throwing.
            if (parentalSettings.getString(String.valueOf(list.get(i).get("category_id")).concat("_l"), "").equals("locked")) {
                list.remove(i);
            }
        }
    }

    // The day lastIndex days away from calendar, as shown and matched by the guide
    public String shiftedDay() {
        // The copy keeps the shared calendar unchanged.
        Calendar day = (Calendar) calendar.clone();
        // lastIndex is truncated to an int; -1 gives the day before calendar's date and 2 gives
        // two days after.
        day.add(Calendar.DATE, (int) lastIndex);
        // Uses the same pattern as the date label in onCreate, so the returned day matches the
        // text shown there.
        return new SimpleDateFormat("yyy-MM-dd").format(day.getTime());
    }

    // Returns the current index, then moves it one step back
    public static double decrementReverseIndex(EpgActivity activity) {
        // Acts like reverseIndex-- for callers outside the activity: with reverseIndex at 4, it
        // returns 4 and leaves 3.
        double val = activity.reverseIndex;
        activity.reverseIndex = val - 1;
        return val;
    }
}
