/*
 * Holds the app's fixed values as public static final String constants: display names and
 * identifiers for each sport, request addresses for the score feed, empty-state messages, image
 * base addresses and ad identifiers. Because every field is a compile-time constant, its value is
 * copied into each class that reads it. A change here therefore reaches that class only after it
 * is recompiled. Many addresses end in '&', '=' or '/', so the caller appends a query value or
 * path segment straight onto the string.
 */
package com.belsavik.score24;

/**
 * Only static constants are declared, so no code needs an instance of this class.
 */
public class Constant {
    public static final String ESPORTS_NAME = "Esports";

    /**
     * Each sport pairs a _NAME holding display text with an _ID holding its identifier as a
     * String, so an identifier can be joined into request text without conversion.
     */
    public static final String ESPORTS_ID = "2133683";
    public static final String FOOTBALL_NAME = "Football";
    public static final String FOOTBALL_ID = "6046";

    public static final String TABLETENNIS_NAME = "Table Tennis";

    public static final String TABLETENNIS_ID = "265917";
    public static final String TENNIS_NAME = "Tennis";
    public static final String TENNIS_ID = "54094";
    public static final String BANDY_NAME = "Bandy";
    public static final String BANDY_ID = "46957";
    public static final String BASKETBALL_NAME = "Basketball";
    public static final String BASKETBALL_ID = "48242";
    public static final String FLOORBALL_NAME = "Floorball";
    public static final String FLOORBALL_ID = "35706";
    public static final String HANDBALL_NAME = "Handball";
    public static final String HANDBALL_ID = "35709";

    public static final String ICEHOCKEY_NAME = "Ice Hockey";
    public static final String ICEHOCKEY_ID = "35232";

    /**
     * Aliases FOOTBALL_ID, so changing that constant also changes the default, once readers are
     * recompiled.
     */
    public static final String DEFAULT_SPORT_ID = FOOTBALL_ID;

    /**
     * FIXTURE_URL below holds the identical string as a separate constant, so editing one leaves
     * the other unchanged.
     */
    public static final String GAMES_TODAY_URL = "https://api.sports-data.example/scorecenter/api/stats/games-today/data.json?partner=demo-partner";
    public static final String FAVOURITE_LEAGUES_URL = "https://api.sports-data.example/scorecenter/api/stats/league/coverage.json?partner=demo-partner";
    public static final String FAVOURITE_GAMES_URL = "https://api.sports-data.example/scorecenter/api/stats/game/requested-games.json?partner=demo-partner";
    public static final String FAVOURITE_TEAM_URL = "https://api.sports-data.example/scorecenter/api/stats/game/requested-teams.json?partner=demo-partner";
     /**
      * The floorball, handball, bandy, esports, tennis, table tennis and basketball detail
      * addresses are seven copies of one generic endpoint string. Each ends in '&', so a further
      * name=value pair can be appended directly. Football and ice hockey use their own endpoints.
      */
     public static final String GAME_DETAIL_URL_FLOORBALL = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";
     public static final String GAME_DETAIL_URL_HANDBALL = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";
     public static final String GAME_DETAIL_URL_BANDY = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";
     public static final String GAME_DETAIL_URL_ESPORTS = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";
     public static final String GAME_DETAIL_URL_TENNIS = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";
     public static final String GAME_DETAIL_URL_TABLETENNIS = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";
   public static final String GAME_DETAIL_URL_BASKETBALL = "https://api.sports-data.example/scorecenter/api/stats/game/data-generic.json?partner=demo-partner&lang=eng&";

    //football
     public static final String GAME_DETAIL_URL = "https://api.sports-data.example/scorecenter/api/stats/game/data-football.json?partner=demo-partner&lang=eng&";
     /**
      * Also ends in '&' for the same direct appending.
      */
     public static final String GAME_DETAIL_URL_ICE_HOCKEY = "https://api.sports-data.example/scorecenter/api/stats/game/data-icehockey.json?partner=demo-partner&lang=eng&";
     /**
      * Ends with 'participant=', so the value is concatenated as-is. The result address below
      * differs from this one in a single path segment only.
      */
     public static final String TEAM_FIXTURES_URL = "https://api.sports-data.example/scorecenter/api/stats/fixtures/demo-partner/0/eng/1/50/.json?participant=";
     public static final String TEAM_RESULT_URL = "https://api.sports-data.example/scorecenter/api/stats/fixtures/demo-partner/0/eng/0/50/.json?participant=";
     /**
      * Ends with 'teamId=', so the team identifier is appended directly.
      */
     public static final String TEAM_SQUAD_URL = "https://api.sports-data.example/scorecenter/api/stats/overview/team/players/demo-partner/eng.json?teamId=";
     /**
      * Ends in '/', so the request continues as path segments rather than query parameters.
      */
     public static final String TOP_SCORER_URL = "https://api.sports-data.example/scorecenter/api/stats/overview/players/demo-partner/";
     public static final String PLAYER_STATS_URL = "https://api.sports-data.example/scorecenter/api/stats/overview/player/demo-partner/";

    public static final String TOP_LEAGUES_URL = "https://api.sports-data.example/scorecenter/api/stats/game/leagues.json?partner=demo-partner";
    public static final String FIXTURE_URL = "https://api.sports-data.example/scorecenter/api/stats/games-today/data.json?partner=demo-partner";
    public static final String MESSAGE_NOT_AVAILABLE = "Not Available.";

    /**
     * Texts for lists that came back empty, one per screen or tab.
     */
    public static final String MESSAGE_FIXTURES_UPCOMING_EMPTY_TABLE = "There are no upcoming fixtures.";
    public static final String MESSAGE_FIXTURES_PREVIOUS_EMPTY_TABLE = "There are no previous fixtures.";
    public static final String MESSAGE_ALLGAMES_EMPTY_TABLE = "There are no games Please check some other date.";
    public static final String MESSAGE_LIVEGAMES_EMPTY_TABLE = "There are no live games Please check back later.";
    public static final String MESSAGE_FAV_GAMES_EMPTY_TABLE = "There are no favourite games.";
    public static final String MESSAGE_FAV_LEAGUES_EMPTY_TABLE = "There are no favourite leagues.";
    /**
     * Same text as MESSAGE_NOT_AVAILABLE but a separate constant, so each can change without the
     * other.
     */
    public static final String MESSAGE_NO_TABLE_FOUND = "Not Available.";

    /**
     * Both logo bases and the flag base end in '/', so an image file name is appended.
     */
    public static final String LOGO_URL_60X60 = "https://cdn.sports-data.example/scorecenter/images/team-logo/60x60/";
    public static final String LOGO_URL_25X25 = "https://cdn.sports-data.example/scorecenter/images/team-logo/25x25/";
    public static final String COUNTRY_FLAG_URL = "https://cdn.sports-data.example/scorecenter/images/icons/flags/gif/";

    /**
     * An application identifier for the ad SDK, followed by two ad unit identifiers named for top
     * and bottom placements.
     */
    public static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String ADMOB_GAMESTODAYTOP_AD = "ca-app-pub-0000000000000000/0000000000";
    public static final String ADMOB_GAMESTODAYBOTTOM_AD = "ca-app-pub-0000000000000000/0000000001";

}
