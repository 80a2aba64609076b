/*
 * Shows the list of games for one selected sport and one chosen day, fetched as JSON and reloaded
 * every minute after a today or live choice and once the view is made. onCreateView labels five
 * day buttons from two days ago to the day after tomorrow, and wires a date group, a calendar
 * picker and an all/live group. Each of these cancels the tagged request, stops the refresh and
 * calls loadJsonObj with a date string and a games type. The response rebuilds gamesTodayList from
 * league header rows, game rows and AdView items, then replaces the adapter. Shared state lives in
 * MainActivity statics: selected sport, last choices, scroll position and data source.
 */
package com.belsavik.score24.fragments;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.GamesTodayAdapter;
import com.belsavik.score24.model.GamesToday;
import com.belsavik.score24.model.gamedetail.StandingScore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own search listener, so typing in the toolbar filters the rows on screen through the
 * current adapter.
 */
public class HomeFragment extends Fragment implements SearchView.OnQueryTextListener {
    RecyclerView recyclerView;

    /**
     * Holds GamesToday rows and AdView items side by side, hence Object; every load assigns a new
     * list, and the adapter and MainActivity.dataSource are handed that same list object.
     */
    List<Object> gamesTodayList;
    private GamesTodayAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RadioGroup radioGroup,dateRadioGroup;
    private RadioButton liveGamesRadioButton,allGamesRadioButton;
    private RadioButton yesterdayDateRadioButton,dateCalenderRadio;
    private RadioButton TodayDateRadioButton;
    private RadioButton tomorrowDateRadioButton;
    private RadioButton twoDaysAgoDateRadioButton;
    private RadioButton dayAfterTomorrowDateRadioButton;
    private ImageView dateCalender;
    private Calendar dateVal;
    /**
     * Day, month and year the picker dialog opens on: today at first, then the last date picked;
     * monthVal is zero-based, as Calendar and DatePickerDialog use it.
     */
    private int yearVal, monthVal, dayOfMonthVal;
    private DatePickerDialog datePickerDialog;
    private ProgressBar progressBar;
    /**
     * Read from MainActivity statics when the fragment is constructed; onCreateView reads
     * selectedSport again for each new view.
     */
    private String sportId = MainActivity.selectedSport;
    private String sportName = MainActivity.selectedSportName;
    private TextView no_games_message;
    private Handler refreshHandler;
    private Runnable runnable;
    /**
     * Date string and games type that the minute refresh reloads; each branch that posts the
     * runnable sets both just before posting.
     */
    private String refreshDate;
    private String refreshGamesType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewGamesToday);
        recyclerView.setHasFixedSize(true);
        setHasOptionsMenu(true);
        // Keeps up to 20 off-screen row views ready for reuse while scrolling.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        gamesTodayList = new ArrayList<>();
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
        sportId = MainActivity.selectedSport;
        // A non-empty sportIdParamValue already set in MainActivity is kept as it is; only when it
        // is empty does the selected sport become the query parameter and one slot of sportsFilter
        // get marked.
        if (MainActivity.sportIdParamValue.length() > 0)
        {
            MainActivity.sportIdParamValue = MainActivity.sportIdParamValue;
        }
        else
        {
            // Each of nine sport ids sets its own index, 0 to 8, in sportsFilter; an id outside
            // these marks no slot but is still sent as the query parameter.
            MainActivity.sportIdParamValue = sportId;
            if (sportId.equals("6046"))
            {
                MainActivity.sportsFilter[0] = true;
            }
            else if (sportId.equals("35232"))
            {
                MainActivity.sportsFilter[1] = true;
            }
            else if (sportId.equals("35709"))
            {
                MainActivity.sportsFilter[2] = true;
            }
            else if (sportId.equals("48242"))
            {
                MainActivity.sportsFilter[3] = true;
            }
            else if (sportId.equals("54094"))
            {
                MainActivity.sportsFilter[4] = true;
            }
            else if (sportId.equals("2133683"))
            {
                MainActivity.sportsFilter[5] = true;
            }
            else if (sportId.equals("265917"))
            {
                MainActivity.sportsFilter[6] = true;
            }
            else if (sportId.equals("46957"))
            {
                MainActivity.sportsFilter[7] = true;
            }
            else if (sportId.equals("35706"))
            {
                MainActivity.sportsFilter[8] = true;
            }
        }
        ((MainActivity) getActivity()).toolbar_subtitle.setText("All Games");
        no_games_message = (TextView) view.findViewById(R.id.no_games_message);
        no_games_message.setVisibility(View.GONE);
        dateRadioGroup = view.findViewById(R.id.dateRadioGroup);
        // Starts the ads SDK here, before any response arrives and getBannerAds creates AdView
        // items.
        MobileAds.initialize(getActivity(),"YOUR_ADMOB_APP_ID");

        // Each day's label and date is computed once from the device clock, so the buttons and the
        // dates they load stay fixed for the life of this view, even past midnight.
        Calendar todaysDate = Calendar.getInstance();

        String todayMonthLabel = getMonthShortName(todaysDate.get(Calendar.MONTH));
        int todayDayOfMonth = todaysDate.get(Calendar.DAY_OF_MONTH);
        String todayDayOfWeekLabel = getDayShortName(todaysDate.get(Calendar.DAY_OF_WEEK));
        // Tomorrow
        Calendar tomorrowDate = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so tomorrow after a month's last day gets
        // the next month's short name and day 1.
        tomorrowDate.add(Calendar.DATE, 1);
        String tomorrowMonthLabel = getMonthShortName(tomorrowDate.get(Calendar.MONTH));
        int tomorrowDayOfMonth = tomorrowDate.get(Calendar.DAY_OF_MONTH);
        String tomorrowDayOfWeekLabel = getDayShortName(tomorrowDate.get(Calendar.DAY_OF_WEEK));
        // yesterday
        Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.add(Calendar.DATE, -1);
        String yesterdayMonthLabel = getMonthShortName(yesterdayDate.get(Calendar.MONTH));
        int yesterdayDayOfMonth = yesterdayDate.get(Calendar.DAY_OF_MONTH);
        String yesterdayDayOfWeekLabel = getDayShortName(yesterdayDate.get(Calendar.DAY_OF_WEEK));
        // Two days ago
        Calendar twoDaysAgoDate = Calendar.getInstance();
        twoDaysAgoDate.add(Calendar.DATE, -2);
        String twoDaysAgoMonthLabel = getMonthShortName(twoDaysAgoDate.get(Calendar.MONTH));
        int twoDaysAgoDayOfMonth = twoDaysAgoDate.get(Calendar.DAY_OF_MONTH);
        String twoDaysAgoDayOfWeekLabel = getDayShortName(twoDaysAgoDate.get(Calendar.DAY_OF_WEEK));
        // Day After Tomorrow
        Calendar dayAfterTomorrowDate = Calendar.getInstance();
        dayAfterTomorrowDate.add(Calendar.DATE, 2);
        String dayAfterTomorrowMonthLabel = getMonthShortName(dayAfterTomorrowDate.get(Calendar.MONTH));
        int dayAfterTomorrowDayOfMonth = dayAfterTomorrowDate.get(Calendar.DAY_OF_MONTH);
        String dayAfterTomorrowDayOfWeekLabel = getDayShortName(dayAfterTomorrowDate.get(Calendar.DAY_OF_WEEK));

        // Building Strings
        String yesterdayString = yesterdayMonthLabel + " "+ yesterdayDayOfMonth +"\n"+yesterdayDayOfWeekLabel;
        // Each label has two lines: short month, a space and the day number, then a newline and a
        // three-letter weekday, or Today for the current day.
        String todayString = todayMonthLabel + " "+ todayDayOfMonth +"\nToday";
        String tomorrowString = tomorrowMonthLabel + " "+ tomorrowDayOfMonth +"\n"+tomorrowDayOfWeekLabel;
        String twoDaysAgoString = twoDaysAgoMonthLabel + " "+ twoDaysAgoDayOfMonth +"\n"+twoDaysAgoDayOfWeekLabel;
        String dayAfterTomorrowString = dayAfterTomorrowMonthLabel + " "+ dayAfterTomorrowDayOfMonth +"\n"+dayAfterTomorrowDayOfWeekLabel;
        // Index order here is not chronological; the setText calls below pick by index, so the
        // array and those calls must change together.
        String[] dateRadioButtonsString = {yesterdayString,todayString,tomorrowString,twoDaysAgoString,dayAfterTomorrowString};
        dateRadioGroup = (RadioGroup) view.findViewById(R.id.dateRadioGroup);
        yesterdayDateRadioButton = (RadioButton) view.findViewById(R.id.yesterdayDate);
        TodayDateRadioButton = (RadioButton) view.findViewById(R.id.TodayDate);
        tomorrowDateRadioButton = (RadioButton) view.findViewById(R.id.tomorrowDate);
        // The button with id yesterdayDate2 is the one for two days ago.
        this.twoDaysAgoDateRadioButton = view.findViewById(R.id.yesterdayDate2);
        this.dayAfterTomorrowDateRadioButton = view.findViewById(R.id.dayAftertomorrowDate);
        this.dateCalenderRadio = view.findViewById(R.id.dateCalenderRadio);
        yesterdayDateRadioButton.setText(dateRadioButtonsString[0]);
        TodayDateRadioButton.setText(dateRadioButtonsString[1]);
        tomorrowDateRadioButton.setText(dateRadioButtonsString[2]);
        twoDaysAgoDateRadioButton.setText(dateRadioButtonsString[3]);
        dayAfterTomorrowDateRadioButton.setText(dateRadioButtonsString[4]);
        dateCalender = (ImageView) view.findViewById(R.id.dateCalender);
        // c starts at today and formats the first load and the first refreshDate; the listeners
        // shift it with add, but nothing reads it after creation.
        Calendar c = Calendar.getInstance();
        // Gives a zero-padded four-digit year, month and day joined by hyphens; the calendar
        // picker path builds its string without this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        allGamesRadioButton = (RadioButton) view.findViewById(R.id.allGames);
        liveGamesRadioButton = (RadioButton) view.findViewById(R.id.liveGames);
        // Runs on every check change in the date group, including changes made in code by
        // setChecked in the other listeners and in onDateSet.
        dateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every date change first blacks out all five labels, cancels the tagged request
                // in flight and stops the refresh, so only the new load fills the list; the chosen
                // case then whitens its own label.
                yesterdayDateRadioButton.setTextColor(Color.BLACK);
                TodayDateRadioButton.setTextColor(Color.BLACK);
                tomorrowDateRadioButton.setTextColor(Color.BLACK);
                twoDaysAgoDateRadioButton.setTextColor(Color.BLACK);
                dayAfterTomorrowDateRadioButton.setTextColor(Color.BLACK);
                MySingleton.getRequestQueue().cancelAll("ALL_GAMES");
                refreshHandler.removeCallbacks(runnable);
                // The new list opens at its top, since onResponse scrolls to this saved position.
                MainActivity.scrollposition = 0;
                no_games_message.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.yesterdayDate:
                        c.add(Calendar.DATE, -1);
                        gamesTodayList = new ArrayList<>();
                        recyclerView.removeAllViews();
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        MainActivity.lastSelectedDate = "yesterdayDate";
                        yesterdayDateRadioButton.setTextColor(Color.WHITE);
                        // If live games was checked, this switches the type group and runs its
                        // listener's all-games branch for the now-checked date before the load
                        // below.
                        allGamesRadioButton.setChecked(true);
                        loadJsonObj(sdf.format(yesterdayDate.getTime()),"allGames");
                        break;
                    case R.id.TodayDate:
                        // While live games is selected this case adds nothing to the common reset;
                        // the live branch checks this button itself and issues its own load after
                        // setting lastSelectedGames.
                        if (MainActivity.lastSelectedGames.equals("liveGames"))
                        {

                        }
                        else
                        {
                            allGamesRadioButton.setChecked(true);
                            c.add(Calendar.DATE, 0);
                            gamesTodayList = new ArrayList<>();
                            recyclerView.removeAllViews();
                            progressBar.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            loadJsonObj(sdf.format(todaysDate.getTime()), "allGames");
                            MainActivity.lastSelectedDate = "TodayDate";
                            TodayDateRadioButton.setTextColor(Color.WHITE);
                            refreshDate = sdf.format(todaysDate.getTime());
                            refreshGamesType = "allGames";
                            // Only today re-arms the minute refresh; the other day cases leave it
                            // stopped after the removeCallbacks above.
                            refreshHandler.postDelayed(runnable, 60000);
                        }
                        break;
                    case R.id.tomorrowDate:
                        allGamesRadioButton.setChecked(true);
                        c.add(Calendar.DATE, 1);
                        gamesTodayList = new ArrayList<>();
                        recyclerView.removeAllViews();
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        loadJsonObj(sdf.format(tomorrowDate.getTime()),"allGames");
                        MainActivity.lastSelectedDate = "tomorrowDate";
                        tomorrowDateRadioButton.setTextColor(Color.WHITE);
                        break;
                    case R.id.yesterdayDate2:
                        c.add(Calendar.DATE, -2);
                        gamesTodayList = new ArrayList<>();
                        recyclerView.removeAllViews();
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        MainActivity.lastSelectedDate = "yesterdayDate2";
                        twoDaysAgoDateRadioButton.setTextColor(Color.WHITE);
                        allGamesRadioButton.setChecked(true);
                        loadJsonObj(sdf.format(twoDaysAgoDate.getTime()),"allGames");
                        break;
                    case R.id.dayAftertomorrowDate:
                    allGamesRadioButton.setChecked(true);
                    c.add(Calendar.DATE, 2);
                    gamesTodayList = new ArrayList<>();
                    recyclerView.removeAllViews();
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    loadJsonObj(sdf.format(dayAfterTomorrowDate.getTime()),"allGames");
                    MainActivity.lastSelectedDate = "dayAftertomorrowDate";
                    dayAfterTomorrowDateRadioButton.setTextColor(Color.WHITE);
                    break;
                }
            }
        });
        dateVal = Calendar.getInstance();
        yearVal = dateVal.get(Calendar.YEAR);
        monthVal = dateVal.get(Calendar.MONTH);
        dayOfMonthVal = dateVal.get(Calendar.DAY_OF_MONTH);
        dateCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on yearVal, monthVal and dayOfMonthVal, so it shows today first
                // and the last picked date afterwards.
                datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {
                                // Checking the calendar radio fires the date group's listener,
                                // which has no case for it and so runs only its common reset; the
                                // lines below repeat that reset and then load.
                                dateCalenderRadio.setChecked(true);
                                MySingleton.getRequestQueue().cancelAll("ALL_GAMES");
                                refreshHandler.removeCallbacks(runnable);
                                MainActivity.scrollposition = 0;
                                no_games_message.setVisibility(View.GONE);
                                gamesTodayList = new ArrayList<>();
                                recyclerView.removeAllViews();
                                progressBar.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                MainActivity.lastSelectedDate = "calenderDate";
                                allGamesRadioButton.setChecked(true);
                                yearVal = year;
                                monthVal = month;
                                dayOfMonthVal = dayOfMonth;
                                // DatePicker months are zero-based, hence the plus one; month 2
                                // and day 5 become -3-5 after the year, unpadded, where sdf would
                                // give -03-05. No refresh is posted for a picked date.
                                loadJsonObj(yearVal+"-"+(monthVal+1)+"-"+dayOfMonthVal,"allGames");
                            }
                        }, yearVal, monthVal, dayOfMonthVal);
                datePickerDialog.show();
            }
        });
        // Leaves lastSelectedDate empty rather than null when no earlier view has set it.
        if (MainActivity.lastSelectedDate == null)
        {
            MainActivity.lastSelectedDate = "";
        }
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each type change blacks out both type labels and the today label, hides the
                // message, cancels the tagged request and stops the refresh before choosing a
                // branch.
                allGamesRadioButton.setTextColor(Color.BLACK);
                liveGamesRadioButton.setTextColor(Color.BLACK);
                TodayDateRadioButton.setTextColor(Color.BLACK);
                no_games_message.setVisibility(View.GONE);
                MySingleton.getRequestQueue().cancelAll("ALL_GAMES");
                refreshHandler.removeCallbacks(runnable);
                MainActivity.scrollposition = 0;
                switch (checkedId) {
                    case R.id.allGames:
                        MainActivity.lastSelectedGames = "allGames";
                        gamesTodayList = new ArrayList<>();
                        recyclerView.removeAllViews();
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // Finds whichever date button is checked so its label can be whitened
                        // later; checking it again leaves the group unchanged, so the date
                        // listener does not fire.
                        RadioButton dateRadioButton = (RadioButton) view.findViewById(dateRadioGroup.getCheckedRadioButtonId());
                        dateRadioButton.setChecked(true);
                        // The checked date button decides which day loads in all-games mode; only
                        // the today branch posts the refresh.
                        if (twoDaysAgoDateRadioButton.isChecked())
                        {
                            loadJsonObj(sdf.format(twoDaysAgoDate.getTime()),"allGames");
                            MainActivity.lastSelectedDate = "yesterdayDate2";
                        }
                        if (yesterdayDateRadioButton.isChecked())
                        {
                            loadJsonObj(sdf.format(yesterdayDate.getTime()),"allGames");
                            MainActivity.lastSelectedDate = "yesterdayDate";
                        }
                        else if (TodayDateRadioButton.isChecked())
                        {
                            loadJsonObj(sdf.format(todaysDate.getTime()), "allGames");
                            MainActivity.lastSelectedDate = "TodayDate";
                            refreshDate = sdf.format(todaysDate.getTime());
                            refreshGamesType = "allGames";
                            refreshHandler.postDelayed(runnable, 60000);
                        }
                        else if (tomorrowDateRadioButton.isChecked())
                        {
                            loadJsonObj(sdf.format(tomorrowDate.getTime()),"allGames");
                            MainActivity.lastSelectedDate = "tomorrowDate";
                        }
                        else if (dayAfterTomorrowDateRadioButton.isChecked())
                        {
                            loadJsonObj(sdf.format(dayAfterTomorrowDate.getTime()),"allGames");
                            MainActivity.lastSelectedDate = "dayAftertomorrowDate";
                        }
                        MainActivity.lastSelectedDate = "TodayDate";
                        dateRadioButton.setTextColor(Color.WHITE);
                        allGamesRadioButton.setTextColor(Color.WHITE);
                        break;
                    case R.id.liveGames:
                        // This must come before the next line: checking the today button fires the
                        // date listener, whose today case would otherwise start an all-games load.
                        MainActivity.lastSelectedGames = "liveGames";
                        TodayDateRadioButton.setChecked(true);
                        c.add(Calendar.DATE, 0);
                        gamesTodayList = new ArrayList<>();
                        recyclerView.removeAllViews();
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        loadJsonObj(sdf.format(todaysDate.getTime()),"liveGames");
                        // When checking today changed the date, the date listener blackened every
                        // date label, so both labels are whitened after it.
                        liveGamesRadioButton.setTextColor(Color.WHITE);
                        TodayDateRadioButton.setTextColor(Color.WHITE);
                        MainActivity.lastSelectedDate = "TodayDate";
                        refreshDate = sdf.format(todaysDate.getTime());
                        refreshGamesType = "liveGames";
                        refreshHandler.postDelayed(runnable, 60000);
                        break;
                }
            }
        });
        // Initial refresh state is today's date from c and all games, matching the default load
        // below.
        refreshDate = sdf.format(c.getTime());
        refreshGamesType = "allGames";
        // The listeners above read refreshHandler and runnable only when they fire, which happens
        // after both are assigned here.
        refreshHandler = new Handler();
        // Reloads whatever refreshDate and refreshGamesType hold, so every case that posts this must
        // set both first.
        runnable = new Runnable(){
        @Override
        public void run() {
            // Saves the row at the top of the screen so the reloaded list scrolls back to it
            // rather than jumping to the top.
            MainActivity.scrollposition = mLinearLayoutManager.findFirstVisibleItemPosition();
            loadJsonObj(refreshDate,refreshGamesType);
            // Reposts itself every 60000 ms, one minute. It stops only when removeCallbacks runs
            // in a listener or in onDestroyView.
            refreshHandler.postDelayed(this, 60000);
        }
        };
        // The first refresh runs one minute after the view is made and reloads today's all games.
        refreshHandler.postDelayed(runnable, 60000);
        //Load today`s date games by default when app is launched.
        loadJsonObj(sdf.format(c.getTime()),"allGames");
        return view;
    }

    @Override
    public void onDestroyView(){
        // Stops the pending refresh and any answer in flight, so neither reaches the views once
        // they are gone. A new view posts the refresh and loads again.
        refreshHandler.removeCallbacks(runnable);
        MySingleton.getRequestQueue().cancelAll("ALL_GAMES");
        super.onDestroyView();
    }

    /**
     * Sends one GET for the given date and games type, with the sport parameter and time zone
     * taken from MainActivity statics, and on success rebuilds the whole list and adapter. The
     * date string enters the query as given. Both user choices and the minute refresh come through
     * here, so a refresh also replaces the adapter; the saved scrollposition is what keeps the
     * reader's place.
     */
    private void loadJsonObj(final String dateString, final String gamesType){

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.sportsapp.example/scorecenter/api/stats/games-today/data.json?partner=sportsapp&sportId="+MainActivity.sportIdParamValue+"&date="+dateString+"&tz="+MainActivity.timeZone, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Both arrays must be present; a missing one throws JSONException,
                            // which is printed, and the views stay as they were.
                            JSONArray liveGames = response.getJSONArray("liveGames");
                            JSONArray endResultGames = response.getJSONArray("endResultGames");
                            // A fresh list per response, so rows from the previous load never
                            // carry over; live games are added before finished ones.
                            gamesTodayList = new ArrayList<>();
                            loadGames(liveGames);
                            loadGames(endResultGames);
                            // Ads are inserted after all game rows, so their indices count header
                            // and game rows; they start loading before the adapter is built.
                            getBannerAds();
                            loadBannerAds();
                            // A new adapter per response; search filters through whichever adapter
                            // this last assigned.
                            adapter = new GamesTodayAdapter(getActivity(), gamesTodayList,
                                    getActivity().getLayoutInflater(), "homeGamesView");
                            // MainActivity.dataSource and the adapter share this list object.
                            MainActivity.dataSource = gamesTodayList;
                            MainActivity.lastFragment = "HomeFragmentAllGames";
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // INVISIBLE rather than GONE; the error listener checks for VISIBLE,
                            // so once a load has succeeded, a failed refresh changes nothing on
                            // screen.
                            progressBar.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // scrollposition is 0 after a user change and the saved top row after
                            // a refresh.
                            mLinearLayoutManager.scrollToPosition(MainActivity.scrollposition);
                            // Ads go in only from index 7, so an empty game list is still empty
                            // here and the message shows; its text depends on the games type.
                            if(gamesTodayList.size() < 1){
                                if (gamesType.equals("liveGames")){
                                    no_games_message.setText("There are no live games Please check back later.");
                                    no_games_message.setVisibility(View.VISIBLE);
                                }
                                else{
                                    no_games_message.setText("There are no games Please check some other date.");
                                    no_games_message.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Appends the rows of one array to gamesTodayList. A header row, built from
                    // the first game of its league, goes before each run of games whose leagueId
                    // differs from the previous game's: leagueIds 5, 5, 9 give header 5, game,
                    // game, header 9, game. leagueIdVal restarts at 0 on each call, so a first
                    // game with leagueId 0 gets no header, and a league in both arrays gets two
                    // headers. A gamesType other than the two known values adds nothing.
                    private void loadGames(JSONArray gamesArray) throws JSONException {
                        // League header rows are added with false, game rows with true
                        Boolean leagueStart = false;
                        Boolean gameStartedToday = true;
                        if (gamesType.equals("allGames")) {
                            int leagueIdVal = 0;
                            for (int i = 0; i < gamesArray.length(); i++) {
                                JSONObject gamesObj = gamesArray.getJSONObject(i);
                                List<StandingScore> standingScores = new ArrayList<>();
                                if (Integer.parseInt(gamesObj.getString("leagueId")) != leagueIdVal){
                                    leagueIdVal = Integer.parseInt(gamesObj.getString("leagueId"));
                                    gamesTodayList.add(new GamesToday(gamesObj.getString("id"),
                                            gamesObj.getString("date"), gamesObj.getString("homeId"),
                                            gamesObj.getString("homeName"), gamesObj.getString("homeScore"),
                                            "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("homeId") + ".png",
                                            gamesObj.getString("awayId"),
                                            gamesObj.getString("awayName"), gamesObj.getString("awayScore"),
                                            "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("awayId") + ".png", gamesObj.getString("league"),
                                            gamesObj.getString("status"), gamesObj.getString("sportId"), "https://cdn.sportsapp.example/scorecenter/images/icons/flags/gif/"+ gamesObj.getString("countryId") + ".gif",leagueStart, gamesObj.getString("leagueId"), gamesObj.getString("parentLeagueId"),
                                            gamesObj.getString("lastPeriod"), standingScores));
                                }
                                // Every game must carry periodScores, since it is read before the
                                // sport check; scores are parsed only for sportId 54094 with a
                                // non-empty array, and other games keep an empty standingScores
                                // list.
                                JSONArray periodScores = gamesObj.getJSONArray("periodScores");
                                if (gamesObj.getString("sportId").equals("54094") && periodScores.length() > 0) {
                                    for (int k = 0; k < periodScores.length(); k++) {
                                        JSONObject innerObj = periodScores.getJSONObject(k);
                                        standingScores.add(new StandingScore(Integer.parseInt(innerObj.getString("homeScore")), innerObj.getString("homeScoreTime"),
                                                Integer.parseInt(innerObj.getString("awayScore")), innerObj.getString("awayScoreTime"),
                                                Integer.parseInt(innerObj.getString("homeScoreMinutesAgo")), Integer.parseInt(innerObj.getString("awayScoreMinutesAgo"))));
                                    }
                                }
                                // The game row itself, always added after any header, with the
                                // flag set to true.
                                gamesTodayList.add(new GamesToday(gamesObj.getString("id"),
                                        gamesObj.getString("date"), gamesObj.getString("homeId"),
                                        gamesObj.getString("homeName"), gamesObj.getString("homeScore"),
                                        "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("homeId") + ".png",
                                        gamesObj.getString("awayId"),
                                        gamesObj.getString("awayName"), gamesObj.getString("awayScore"),
                                        "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("awayId") + ".png", gamesObj.getString("league"),
                                        gamesObj.getString("status"), gamesObj.getString("sportId"), "https://cdn.sportsapp.example/scorecenter/images/icons/flags/gif/"+ gamesObj.getString("countryId") + ".gif",gameStartedToday, gamesObj.getString("leagueId"), gamesObj.getString("parentLeagueId"),
                                        gamesObj.getString("lastPeriod"), standingScores));
                            }
                        }
                        else if (gamesType.equals("liveGames")){
                            // Live mode keeps only games whose status is ACTIVE, from both arrays;
                            // headers follow the same leagueId rule but count only the ACTIVE
                            // games.
                            int leagueIdVal = 0;
                            for (int i = 0; i < gamesArray.length(); i++) {
                                List<StandingScore> standingScores = new ArrayList<>();
                                JSONObject gamesObj = gamesArray.getJSONObject(i);
                                String gameStatus = gamesObj.getString("status");
                                if (gameStatus.equals("ACTIVE")) {
                                    if (Integer.parseInt(gamesObj.getString("leagueId")) != leagueIdVal){
                                        leagueIdVal = Integer.parseInt(gamesObj.getString("leagueId"));
                                        gamesTodayList.add(new GamesToday(gamesObj.getString("id"),
                                                gamesObj.getString("date"), gamesObj.getString("homeId"),
                                                gamesObj.getString("homeName"), gamesObj.getString("homeScore"),
                                                "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("homeId") + ".png",
                                                gamesObj.getString("awayId"),
                                                gamesObj.getString("awayName"), gamesObj.getString("awayScore"),
                                                "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("awayId") + ".png", gamesObj.getString("league"),
                                                gamesObj.getString("status"), gamesObj.getString("sportId"), "https://cdn.sportsapp.example/scorecenter/images/icons/flags/gif/"+ gamesObj.getString("countryId") + ".gif",leagueStart, gamesObj.getString("leagueId"), gamesObj.getString("parentLeagueId"),
                                                gamesObj.getString("lastPeriod"), standingScores));
                                    }
                                    JSONArray periodScores = gamesObj.getJSONArray("periodScores");
                                    if (gamesObj.getString("sportId").equals("54094") && periodScores.length() > 0) {
                                        for (int k = 0; k < periodScores.length(); k++) {
                                            JSONObject innerObj = periodScores.getJSONObject(k);
                                            standingScores.add(new StandingScore(Integer.parseInt(innerObj.getString("homeScore")), innerObj.getString("homeScoreTime"),
                                                    Integer.parseInt(innerObj.getString("awayScore")), innerObj.getString("awayScoreTime"),
                                                    Integer.parseInt(innerObj.getString("homeScoreMinutesAgo")), Integer.parseInt(innerObj.getString("awayScoreMinutesAgo"))));
                                        }
                                    }
                                    gamesTodayList.add(new GamesToday(gamesObj.getString("id"),
                                            gamesObj.getString("date"), gamesObj.getString("homeId"),
                                            gamesObj.getString("homeName"), gamesObj.getString("homeScore"),
                                            "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("homeId") + ".png",
                                            gamesObj.getString("awayId"),
                                            gamesObj.getString("awayName"), gamesObj.getString("awayScore"),
                                            "https://cdn.sportsapp.example/scorecenter/images/team-logo/25x25/" + gamesObj.getString("awayId") + ".png", gamesObj.getString("league"),
                                            gamesObj.getString("status"), gamesObj.getString("sportId"), "https://cdn.sportsapp.example/scorecenter/images/icons/flags/gif/"+ gamesObj.getString("countryId") + ".gif",gameStartedToday, gamesObj.getString("leagueId"), gamesObj.getString("parentLeagueId"),
                                            gamesObj.getString("lastPeriod"), standingScores));
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a load that shows the spinner ends here; a failed refresh keeps its list.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.INVISIBLE);
                    no_games_message.setText(gamesType.equals("liveGames") ? "There are no live games Please check back later." : "There are no games Please check some other date.");
                    no_games_message.setVisibility(View.VISIBLE);
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String > headers = new HashMap<String,String>();
                headers.put("Content-Type","application/json");
                headers.put("api_key","YOUR_API_KEY");
                return headers;
            }
        };
        // This tag is what cancelAll("ALL_GAMES") matches, both in the listeners and in onDestroyView.
        jsonObjectRequest.setTag("ALL_GAMES");
        // Volley delivers responses and errors on the main thread, so both listeners can touch the
        // views directly.
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);

    }
    @Override
    public void onStop()
    {
        // When refreshUpdates is true, the scroll position is kept. Neither branch removes the
        // refresh callback or cancels a pending request; onDestroyView does.
        if (MainActivity.refreshUpdates)
        {
            super.onStop();
        }
        else
        {
            // Resets the saved scroll so the next load opens at the top of the list.
            MainActivity.scrollposition = 0; MainActivity.refreshUpdates = false; super.onStop();
        }
    }

    /**
     * Formats a zero-based month index, 0 to 11, as the default locale's short month name through
     * the MMM pattern; any other index returns an empty string.
     */
    public String getMonthShortName(int monthNumber) {
        String monthName = "";
        if (monthNumber >= 0 && monthNumber < 12){
            try {
                Calendar cal = Calendar.getInstance();
                // Day 1 is set before the month so that setting month 1 on the 31st does not roll
                // over into the following month.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, monthNumber);
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                month_date.setCalendar(cal);
                monthName = month_date.format(cal.getTime());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return monthName;
    }

    /**
     * Inserts one medium-rectangle AdView at index 7 and then every 27 positions, counted in the
     * growing list. With 40 rows, ads go to 7 and then 34, the list grows to 42, and the next
     * index, 61, ends the loop. Only indices below 180 take an ad, which caps one load at seven:
     * 7, 34, 61, 88, 115, 142 and 169.
     */
    private void getBannerAds(){
        for(int i = 7; i< gamesTodayList.size(); i += 27){
            final AdView adView = new AdView(getActivity());
            // Ads at indices 7 and 34 use the first unit id and all later ones the second.
            if (i == 7){
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("YOUR_AD_UNIT_ID_1");
            }
            else if (i == 34){
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("YOUR_AD_UNIT_ID_1");
            }
            else{
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("YOUR_AD_UNIT_ID_2");
            }
            if (i < 180){
                // Each insert shifts the later rows down by one, so 26 game or header rows sit
                // between consecutive ads.
                gamesTodayList.add(i, adView);
            }
        }
    }

    /**
     * Requests an ad for each AdView found in the list by type, so it must run after getBannerAds
     * has inserted them.
     */
    private void loadBannerAds(){
        for (int i = 0; i < gamesTodayList.size(); i++) {
            Object item = gamesTodayList.get(i);
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                // Load the banner ad.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.toolbar_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Before the first answer there is no list to filter.
        if (adapter == null) {
            return false;
        }
        // A non-empty query builds a separate list of header and game rows whose home or away name
        // contains it, ignoring case; ads never match. gamesTodayList itself stays whole, so
        // clearing the query hands it back to the adapter.
        if(!query.equals("")){
            query = query.toLowerCase();
            List<Object> filteredList = new ArrayList<>();
            for (int i = 0; i < gamesTodayList.size(); i++) {
                if (gamesTodayList.get(i) instanceof GamesToday) {
                    GamesToday gamesToday = (GamesToday) gamesTodayList.get(i);
                    if (gamesToday.getHomeName().toLowerCase().contains(query) || gamesToday.getAwayName().toLowerCase().contains(query)) {
                        filteredList.add(gamesToday);
                    }
                }
            }
            adapter.updateList(filteredList);
            // Returns true only when a filter was applied; an empty query restores the full list
            // and returns false.
            return true;
        }
        else{
            adapter.updateList(gamesTodayList);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {return false;}

    /**
     * Maps Calendar's seven day-of-week constants to three-letter English names; any other value
     * gives an empty string.
     */
    private String getDayShortName(int dayOfWeek) {
        String dayName = "";
        switch (dayOfWeek){
            case Calendar.SUNDAY:
                dayName= "Sun";
                break;
            case Calendar.MONDAY:
                dayName= "Mon";
                break;
            case Calendar.TUESDAY:
                dayName= "Tue";
                break;
            case Calendar.WEDNESDAY:
                dayName = "Wed";
                break;
            case Calendar.THURSDAY:
                dayName = "Thu";
                break;
            case Calendar.FRIDAY:
                dayName = "Fri";
                break;
            case Calendar.SATURDAY:
                dayName = "Sat";
                break;
        }
        return dayName;
    }
}
