/*
 * Persists four separate lists of string ids in Android SharedPreferences. Each list has its own
 * preference file and key, and is stored as a JSON array written and read with Gson. Every add or
 * remove reads the whole list through its getter, changes it in memory, and writes it back through
 * the matching save method. These read-modify-write calls have no locking between them. Getters
 * return a fresh ArrayList, or null when nothing has been saved.
 */
package com.belsavik.score24.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {

    /**
     * Names of the preference files; the methods below pass the same values as literals, so
     * renaming one means changing both places.
     */
    public static final String PREFS_NAME = "Favourite";


    public static final String PREFS_NAME_LEAGUES = "FavouriteLeagues";

    public static final String PREFS_NAME_TEAMS = "FavouriteTeams";

    public static final String PREFS_NAME_SPORTS_FILTER = "SportsFilter";

    /**
     * Keys under which each file keeps its JSON array; these are also repeated as literals in the
     * methods.
     */
    public static final String FAVORITES = "ids";

    public static final String FAVORITESLEAGUES = "Leagueids";

    public static final String FAVORITESTEAMS = "Teamids";

    public static final String SPORTSFILTER = "Sportids";

    /**
     * Assigned only by the save methods; the getters open the file into a local variable instead.
     */
    private SharedPreferences sharedPreferences;

    public SharedPreference() {
        super();

    }


    public void saveFavorites(Context context, List<String> favorites) {
        // Each save rewrites the whole list.
        sharedPreferences = context.getSharedPreferences("Favourite", Context.MODE_PRIVATE);
        // commit() writes before returning; its boolean success result is not checked here.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("ids", jsonFavorites);
        editor.commit();
    }

    public void saveFavoritesLeagues(Context context, List<String> favorites) {
        sharedPreferences = context.getSharedPreferences("FavouriteLeagues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("Leagueids", jsonFavorites);
        editor.commit();
    }

    /**
     * sportId is not used here: teams of every sport share the single Teamids key, and callers
     * tell sports apart by the prefix added in addFavoriteTeams.
     */
    public void saveFavoritesTeams(Context context, List<String> favorites, String sportId) {
        sharedPreferences = context.getSharedPreferences("FavouriteTeams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("Teamids", jsonFavorites);
        editor.commit();
    }

    public void saveSportsFilter(Context context, List<String> tags) {
        sharedPreferences = context.getSharedPreferences("SportsFilter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(tags);
        editor.putString("Sportids", jsonFavorites);
        editor.commit();
    }

    /**
     * There is no duplicate check, so adding an id that is already present stores it twice. When
     * the getter returns null, a new list is started.
     */
    public void addFavorite(Context context, String event) {
        List<String> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        favorites.add(event);
        saveFavorites(context, favorites);
    }

    public void addFavoriteLeagues(Context context, String event) {
        List<String> favorites = getFavoritesLeagues(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        favorites.add(event);
        saveFavoritesLeagues(context, favorites);
    }

    public void addFavoriteTeams(Context context, String event, String sport_id) {
        List<String> favorites = getFavoritesTeams(context, sport_id);
        if (favorites == null)
            favorites = new ArrayList<String>();
        // Entries are stored as sport id, a hyphen, then the team id. For example, sport_id "1"
        // and event "42" are saved as "1-42", and removeFavoriteTeams must build the same string
        // to match.
        favorites.add(sport_id + "-" + event);
        saveFavoritesTeams(context, favorites, sport_id);
    }

    public void addSportsFilter(Context context, String tag) {
        List<String> tags = getSportsFilter(context);

        if (tags == null)
            tags = new ArrayList<>();
        tags.add(tag);
        saveSportsFilter(context, tags);
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a duplicated id needs as many
     * removes. When nothing has been saved yet, nothing is written.
     */
    public void removeFavorite(Context context, String event) {
        ArrayList<String> favorites = getFavorites(context);
        if (favorites != null) {
            favorites.remove(event);
            saveFavorites(context, favorites);
        }
    }

    public void removeFavoriteLeagues(Context context, String event) {
        ArrayList<String> favorites = getFavoritesLeagues(context);
        if (favorites != null) {
            favorites.remove(event);
            saveFavoritesLeagues(context, favorites);
        }
    }

    public void removeFavoriteTeams(Context context, String event, String sport_id) {
        ArrayList<String> favorites = getFavoritesTeams(context, sport_id);
        if (favorites != null) {
            favorites.remove(sport_id + "-" + event);
            saveFavoritesTeams(context, favorites, sport_id);
        }
    }

    public void removeSportsFilter(Context context, String tag) {
        ArrayList<String> tags = getSportsFilter(context);
        if (tags != null) {
            tags.remove(tag);
            saveSportsFilter(context, tags);
        }
    }

    /**
     * Returns null rather than an empty list when the key was never written, so callers must check
     * for null. After an empty list has been saved, it returns an empty list instead.
     */
    public ArrayList<String> getFavorites(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Favourite", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("ids")) {
            String jsonFavorites = sharedPreferences.getString("ids", null);
            Gson gson = new Gson();
            String[] eventItems = gson.fromJson(jsonFavorites, String[].class);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList so that add and
            // remove can change it.
            List<String> events = Arrays.asList(eventItems);
            return new ArrayList<String>(events);
        } else
            return null;
    }

    public ArrayList<String> getFavoritesLeagues(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FavouriteLeagues", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("Leagueids")) {
            String jsonFavorites = sharedPreferences.getString("Leagueids", null);
            Gson gson = new Gson();
            String[] eventItems = gson.fromJson(jsonFavorites, String[].class);
            List<String> events = Arrays.asList(eventItems);
            return new ArrayList<String>(events);
        } else
            return null;
    }

    /**
     * sport_id is ignored here; the full list for all sports is returned, with each entry still
     * carrying its sport prefix.
     */
    public ArrayList<String> getFavoritesTeams(Context context, String sport_id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FavouriteTeams", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("Teamids")) {
            String jsonFavorites = sharedPreferences.getString("Teamids", null);
            Gson gson = new Gson();
            String[] eventItems = gson.fromJson(jsonFavorites, String[].class);
            List<String> events = Arrays.asList(eventItems);
            return new ArrayList<String>(events);
        } else
            return null;
    }

    /**
     * Tags come back in the order they were added, since both the JSON array and the ArrayList
     * copy keep order.
     */
    public ArrayList<String> getSportsFilter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SportsFilter", Context.MODE_PRIVATE);

        if (sharedPreferences.contains("Sportids")) {
            String jsonFavorites = sharedPreferences.getString("Sportids", null);
            Gson gson = new Gson();
            String[] favoriteItems = gson.fromJson(jsonFavorites, String[].class);
            List<String> favorites = Arrays.asList(favoriteItems);
            return new ArrayList<String>(favorites);
        } else
            return null;

    }
}
