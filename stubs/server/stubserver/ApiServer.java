// Stand-in for the sports-data HTTP API that score24 reads (we cannot reach the real one). Used by
// the launcher and the tests: a local HTTP server that computes every answer from ONE data file
// (stubserver/data.json on the class path) and the request. Routed by path only; host, "partner"
// path segment, extra query parameters and headers are ignored. Unknown paths and images get 404.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    public static final String PORT_PROPERTY = "score24.stub.port";
    static final int FOOTBALL = 6046, ICEHOCKEY = 35232, TENNIS = 54094, HANDBALL = 35709;

    private static Data data;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    // ---------------------------------------------------------------- routes (path regex -> handler)
    interface Handler { Object answer(Matcher path, Map<String, String> query); }
    private static final Map<Pattern, Handler> ROUTES = new LinkedHashMap<>();
    private static void route(String regex, Handler h) { ROUTES.put(Pattern.compile(regex), h); }
    private static final String API = "/(?:scorecenter|statscenter)/api/stats";
    static {
        route(API + "/games-today/data\\.json", (m, q) -> q.containsKey("fixtures") ? leagueFixtures(q) : gamesToday(q));
        route(API + "/game/requested-games\\.json", (m, q) -> requestedGames(q));
        route(API + "/game/requested-teams\\.json", (m, q) -> requestedTeams(q));
        route(API + "/league/coverage\\.json", (m, q) -> coverage(q));
        route(API + "/game/leagues\\.json", (m, q) -> leagues(num(q.get("sportId"))));
        route(API + "/tables/[^/]+/(\\d+)/[^/]+/[^/]+\\.json", (m, q) -> tables(num(m.group(1))));
        route(API + "/overview/players/[^/]+/(\\d+)/(\\d+)/[^/]+/(\\d+)/\\d+/\\.json",
                (m, q) -> topScorers(num(m.group(2)), num(m.group(3))));
        route(API + "/game/data-(?:football|icehockey|generic)\\.json", (m, q) -> gameDetail(q));
        route(API + "/fixtures/[^/]+/\\d+/[^/]+/([01])/(\\d+)/\\.json",
                (m, q) -> teamFixtures(num(q.get("participant")), m.group(1).equals("1"), num(m.group(2))));
        route(API + "/overview/team/players/[^/]+/[^/]+\\.json", (m, q) -> squad(num(q.get("teamId"))));
        route(API + "/overview/player/[^/]+/(\\d+)/(\\d+)/[^/]+/\\d+/\\.json", (m, q) -> playerStats(num(m.group(2))));
    }

    // ---------------------------------------------------------------- server
    /** Starts the server once per JVM (the port is kept in a system property) and returns its port. */
    public static synchronized int start() {
        String known = System.getProperty(PORT_PROPERTY);
        if (known != null) return Integer.parseInt(known);
        try {
            data();
            final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ApiServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-api"); t.setDaemon(true); return t; }));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            int port = s.getAddress().getPort();
            System.setProperty(PORT_PROPERTY, String.valueOf(port));
            return port;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub API server did not start", e);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            // The raw request target: a path such as "//statscenter/..." would otherwise be read as a host.
            String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String body = respond(q < 0 ? target : target.substring(0, q), q < 0 ? null : target.substring(q + 1));
            byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The JSON answer for a path and raw query, or null (404). */
    private static String respond(String path, String rawQuery) {
        data();
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        Map<String, String> q = parseQuery(rawQuery);
        for (Map.Entry<Pattern, Handler> r : ROUTES.entrySet()) {
            Matcher m = r.getKey().matcher(p);
            if (m.matches()) {
                Object answer = r.getValue().answer(m, q);
                return answer == null ? null : GSON.toJson(answer);
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } // a '+' is kept (e.g. tz=GMT+01:00)
        catch (UnsupportedEncodingException | IllegalArgumentException e) { return s; }
    }

    // ---------------------------------------------------------------- the data file
    static final class Data { List<Sport> sports; List<Country> countries; List<League> leagues; List<Team> teams; List<Player> players; List<Game> games; }
    static final class Sport { int id; String name; }
    static final class Country { int id; String name; String code; }
    static final class League { int id; String name; int sportId; int countryId; String coverage; Integer parentLeagueId; Boolean hasTable; List<int[]> tableLines; }
    static final class Team { int id; String name; String shortName; int sportId; int leagueId; String arena; }
    static final class Player { int id; String firstName; String lastName; int teamId; int number; int position; String country; boolean bench; }
    static final class Game {
        int id; int leagueId; String round; int day; String time; int home; int away; String status; Integer minute; Integer lastPeriod;
        String arena; String referee; int attendance; int[] score; int[][] periods; Map<String, int[]> stats;
        Map<String, int[]> lineups; List<Action> actions = new ArrayList<>(); List<Comment> comments = new ArrayList<>();
    }
    static final class Action { String type; int player; Integer assist; Integer assist2; Integer out; int minute; int extra; int second; int pim; }
    static final class Comment { String text; int eventType; int base; int extra; }

    private static final Map<Integer, League> LEAGUES = new HashMap<>();
    private static final Map<Integer, Team> TEAMS = new HashMap<>();
    private static final Map<Integer, Player> PLAYERS = new HashMap<>();
    private static final Map<Integer, Game> GAMES = new HashMap<>();
    private static final Map<String, Country> COUNTRIES = new HashMap<>();

    static synchronized Data data() {
        if (data != null) return data;
        InputStream in = ApiServer.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) in = Thread.currentThread().getContextClassLoader().getResourceAsStream("stubserver/data.json");
        if (in == null) throw new IllegalStateException("stubserver/data.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Data d = GSON.fromJson(r, Data.class);
            for (League l : d.leagues) LEAGUES.put(l.id, l);
            for (Team t : d.teams) TEAMS.put(t.id, t);
            for (Player p : d.players) PLAYERS.put(p.id, p);
            for (Game g : d.games) {
                if (g.actions == null) g.actions = new ArrayList<>();
                if (g.comments == null) g.comments = new ArrayList<>();
                g.actions.sort(Comparator.comparingInt((Action a) -> a.minute).thenComparingInt(a -> a.extra).thenComparingInt(a -> a.second));
                GAMES.put(g.id, g);
            }
            for (Country c : d.countries) COUNTRIES.put(c.code, c);
            data = d;
            return d;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- small helpers
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv == null) return out;
        for (String s : csv.split(",")) {
            String v = s.contains("-") ? s.substring(s.lastIndexOf('-') + 1) : s; // "sportId-teamId" is accepted too
            if (num(v) >= 0) out.add(num(v));
        }
        return out;
    }

    static ZoneId zone(Map<String, String> q) {
        try { return ZoneId.of(q.get("tz")); } catch (RuntimeException e) { return ZoneId.systemDefault(); }
    }

    static LocalDate parseDate(String s, ZoneId z) {
        if (s == null || s.isEmpty()) return LocalDate.now(z);
        String[] p = s.trim().split("-");
        try { return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])); }
        catch (RuntimeException e) { return null; }
    }

    static boolean finished(Game g) { return g.status.startsWith("FINISHED") || g.status.equals("CLOSED"); }
    static boolean active(Game g) { return g.status.equals("ACTIVE"); }
    static boolean started(Game g) { return active(g) || finished(g); }
    static League league(Game g) { return LEAGUES.get(g.leagueId); }
    static int sport(Game g) { return league(g).sportId; }
    static int leagueOrder(Game g) { return data.leagues.indexOf(league(g)); }
    static boolean isHome(Game g, int playerId) { Player p = PLAYERS.get(playerId); return p != null && p.teamId == g.home; }
    static boolean plays(Game g, int teamId) { return g.home == teamId || g.away == teamId; }

    /** Kick-off in the asked zone: day offset from today there plus the local time; ACTIVE games started 'minute' ago. */
    static LocalDateTime kickoff(Game g, ZoneId z) {
        LocalDate today = LocalDate.now(z);
        if (!active(g) || g.minute == null) return today.plusDays(g.day).atTime(LocalTime.parse(g.time));
        int m = g.minute;
        int elapsed = sport(g) == FOOTBALL ? (m <= 45 ? m : m + 15) : m;   // football: 15 minutes of half-time
        LocalDateTime k = LocalDateTime.now(z).withSecond(0).withNano(0).minusMinutes(elapsed);
        return k.toLocalDate().isBefore(today) ? today.atStartOfDay() : k;
    }

    static Comparator<Game> byLeagueThenKickoff(ZoneId z) {
        return Comparator.comparingInt(ApiServer::leagueOrder).thenComparing(g -> kickoff(g, z));
    }

    static int regularPeriods(int sport) { return sport == ICEHOCKEY ? 3 : 2; }

    /** Index of the period a clock minute belongs to (football 45', hockey 20', handball 30'). */
    static int periodOf(int sport, int minute) {
        if (sport == FOOTBALL) return minute <= 45 ? 0 : minute <= 90 ? 1 : 2;
        if (sport == ICEHOCKEY) return Math.min(minute / 20, 3);
        return Math.min(minute / 30, 2);
    }

    /** Period scores so far; completedOnly drops the period an ACTIVE game is in. */
    static List<int[]> periods(Game g, boolean completedOnly) {
        List<int[]> out = new ArrayList<>();
        if (!started(g)) return out;
        if (g.periods != null) {
            for (int[] p : g.periods) out.add(new int[]{p[0], p[1]});
        } else if (!g.actions.isEmpty() && (sport(g) == FOOTBALL || sport(g) == ICEHOCKEY)) {
            int count = active(g) ? periodOf(sport(g), g.minute == null ? 0 : g.minute) + 1
                    : regularPeriods(sport(g)) + (lastPeriod(g) >= 400 ? 1 : 0);
            for (int i = 0; i < count; i++) out.add(new int[2]);
            for (Action a : g.actions) {
                if (!a.type.equals("goal")) continue;
                int i = Math.min(periodOf(sport(g), a.minute), count - 1);
                out.get(i)[isHome(g, a.player) ? 0 : 1]++;
            }
        }
        if (completedOnly && active(g) && !out.isEmpty()) out.remove(out.size() - 1);
        return out;
    }

    /** Score: explicit, else from periods (tennis: sets won), else from goal actions; null before kick-off. */
    static int[] score(Game g) {
        if (!started(g)) return null;
        if (g.score != null) return g.score;
        int[] s = new int[2];
        if (g.periods != null) {
            for (int[] p : periods(g, sport(g) == TENNIS)) {
                if (sport(g) == TENNIS) { if (p[0] != p[1]) s[p[0] > p[1] ? 0 : 1]++; }
                else { s[0] += p[0]; s[1] += p[1]; }
            }
            return s;
        }
        for (Action a : g.actions) if (a.type.equals("goal")) s[isHome(g, a.player) ? 0 : 1]++;
        return s;
    }

    /** 100 per period played; 400 overtime/shootout and 500 penalties come from the data. */
    static int lastPeriod(Game g) {
        if (g.lastPeriod != null) return g.lastPeriod;
        if (!started(g)) return 0;
        if (g.periods != null) return 100 * g.periods.length;
        if (active(g)) return 100 * (periodOf(sport(g), g.minute == null ? 0 : g.minute) + 1);
        return 100 * regularPeriods(sport(g));
    }

    /** True when the score is counted from the goal actions, so running scores can be shown. */
    static boolean goalsMakeScore(Game g) { return g.score == null && g.periods == null; }

    static Map<String, Object> periodScore(int home, int away) {
        return obj("homeScore", home, "homeScoreTime", "", "awayScore", away, "awayScoreTime", "",
                "homeScoreMinutesAgo", 0, "awayScoreMinutesAgo", 0);
    }

    static List<Object> periodScores(List<int[]> periods) {
        List<Object> out = new ArrayList<>();
        for (int[] p : periods) out.add(periodScore(p[0], p[1]));
        return out;
    }

    /** One game as the games-today, requested-games and team-fixtures answers send it (also the "game" and form-guide rows of game detail). */
    static Map<String, Object> gameJson(Game g, ZoneId z) {
        League l = league(g);
        Team h = TEAMS.get(g.home), a = TEAMS.get(g.away);
        int[] s = score(g);
        return obj("id", g.id, "date", kickoff(g, z).format(DATE_TIME),
                "homeId", h.id, "homeName", h.name, "homeShortName", h.shortName, "homeScore", s == null ? null : s[0],
                "awayId", a.id, "awayName", a.name, "awayShortName", a.shortName, "awayScore", s == null ? null : s[1],
                "status", g.status, "lastPeriod", lastPeriod(g), "roundName", g.round,
                "sportId", l.sportId, "countryId", l.countryId, "leagueId", String.valueOf(l.id), "league", l.name,
                "parentLeagueId", String.valueOf(l.parentLeagueId != null ? l.parentLeagueId : l.id),
                "periodScores", periodScores(periods(g, true)));
    }

    static List<Object> gamesJson(List<Game> games, ZoneId z) {
        List<Object> out = new ArrayList<>();
        for (Game g : games) out.add(gameJson(g, z));
        return out;
    }

    static Map<String, Object> teamJson(Team t) { return obj("id", t.id, "name", t.name, "shortName", t.shortName); }

    static String fullName(int playerId) {
        Player p = PLAYERS.get(playerId);
        return p == null ? "Unknown" : p.firstName + " " + p.lastName;
    }

    // ---------------------------------------------------------------- games, favourites and coverage
    static Object gamesToday(Map<String, String> q) {
        ZoneId z = zone(q);
        LocalDate day = parseDate(q.get("date"), z), today = LocalDate.now(z);
        Set<Integer> sports = new LinkedHashSet<>(ids(q.get("sportId")));
        List<Game> live = new ArrayList<>(), ended = new ArrayList<>();
        for (Game g : data.games) {
            if (!today.plusDays(g.day).equals(day) || (!sports.isEmpty() && !sports.contains(sport(g)))) continue;
            (finished(g) ? ended : live).add(g);   // liveGames: ACTIVE and not started; endResultGames: finished
        }
        live.sort(Comparator.comparingInt(ApiServer::leagueOrder).thenComparing(g -> !active(g)).thenComparing(g -> kickoff(g, z)));
        ended.sort(byLeagueThenKickoff(z));
        return obj("liveGames", gamesJson(live, z), "endResultGames", gamesJson(ended, z));
    }

    static Object requestedGames(Map<String, String> q) {
        List<Game> games = new ArrayList<>();
        for (int id : ids(q.get("gameIds"))) if (GAMES.containsKey(id) && !games.contains(GAMES.get(id))) games.add(GAMES.get(id));
        games.sort(byLeagueThenKickoff(zone(q)));
        return gamesJson(games, zone(q));
    }

    static Object requestedTeams(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (int id : ids(q.get("teamIds"))) if (TEAMS.containsKey(id)) out.add(teamJson(TEAMS.get(id)));
        return out;
    }

    static Object coverage(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (int id : ids(q.get("ids"))) {
            League l = LEAGUES.get(id);
            if (l != null) out.add(obj("eventId", l.id, "leagueName", l.name, "countryId", l.countryId, "sportId", l.sportId, "coverage", l.coverage));
        }
        return obj("coverageList", out);
    }

    // ---------------------------------------------------------------- league list and fixtures
    /** The sport's leagues sorted by country name (the app starts a heading whenever it changes). */
    static Object leagues(int sportId) {
        List<League> ls = new ArrayList<>();
        for (League l : data.leagues) if (l.sportId == sportId) ls.add(l);
        ls.sort(Comparator.comparing(l -> countryName(l.countryId)));
        String sportName = "";
        for (Sport sp : data.sports) if (sp.id == sportId) sportName = sp.name;
        List<Object> out = new ArrayList<>();
        for (League l : ls) {
            League parent = l.parentLeagueId != null && LEAGUES.containsKey(l.parentLeagueId) ? LEAGUES.get(l.parentLeagueId) : l;
            out.add(obj("leagueId", String.valueOf(l.id), "leagueName", l.name, "parentLeagueId", String.valueOf(parent.id),
                    "parentLeagueName", parent.name, "sportId", String.valueOf(l.sportId), "sportName", sportName,
                    "countryId", String.valueOf(l.countryId), "countryName", countryName(l.countryId),
                    "coverageLevel", l.coverage, "leagueStage", "", "leagueType", Boolean.FALSE.equals(l.hasTable) ? "CUP" : "LEAGUE",
                    "is_top_league", "SCORECENTER".equals(l.coverage)));
        }
        return obj("leagues", out);
    }

    static String countryName(int countryId) {
        for (Country c : data.countries) if (c.id == countryId) return c.name;
        return "";
    }

    /** A league's finished games (latest first) or NOT_STARTED games (soonest first), one entry per round. */
    static Object leagueFixtures(Map<String, String> q) {
        ZoneId z = zone(q);
        int leagueId = num(q.get("leagueId"));
        boolean upcoming = "upcoming".equals(q.get("fixtures"));
        List<Game> games = new ArrayList<>();
        for (Game g : data.games) if (g.leagueId == leagueId && (upcoming ? g.status.equals("NOT_STARTED") : finished(g))) games.add(g);
        Comparator<Game> byDate = Comparator.comparing(g -> kickoff(g, z));
        games.sort(upcoming ? byDate : byDate.reversed());
        Map<String, List<Object>> rounds = new LinkedHashMap<>();
        for (Game g : games) rounds.computeIfAbsent(g.round, k -> new ArrayList<>()).add(gameJson(g, z));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> r : rounds.entrySet()) out.add(obj("name", r.getKey(), "events", r.getValue()));
        return out;
    }

    // ---------------------------------------------------------------- standings
    static final class Record { int gp, w, d, l, gf, ga, pts; }

    static void count(Record r, int own, int other, boolean overtime, int sport) {
        r.gp++; r.gf += own; r.ga += other;
        if (own > other) { r.w++; r.pts += sport == FOOTBALL ? 3 : sport == ICEHOCKEY ? (overtime ? 2 : 3) : 2; }
        else if (own < other) { r.l++; r.pts += sport == ICEHOCKEY && overtime ? 1 : 0; }
        else { r.d++; r.pts += 1; }
    }

    static Map<String, Object> recordJson(Record r, Record leader) {
        return obj("gp", r.gp, "w", r.w, "d", r.d, "l", r.l, "pts", r.pts, "gf", r.gf, "ga", r.ga,
                "pct", r.gp == 0 ? 0 : Math.round(100f * r.w / r.gp),                 // whole per cent
                "gb", ((leader.w - r.w) + (r.l - leader.l)) / 2);                    // whole games behind
    }

    static Object tables(int leagueId) {
        League l = LEAGUES.get(leagueId);
        List<Object> tables = new ArrayList<>();
        if (l == null || Boolean.FALSE.equals(l.hasTable) || l.sportId == TENNIS) return obj("tables", tables);
        Map<Integer, Record[]> recs = new LinkedHashMap<>();   // team -> total, home, away
        for (Team t : data.teams) if (t.leagueId == leagueId) recs.put(t.id, new Record[]{new Record(), new Record(), new Record()});
        for (Game g : data.games) {
            if (g.leagueId != leagueId || !finished(g)) continue;
            int[] s = score(g);
            boolean ot = lastPeriod(g) >= 400;
            for (int side = 0; side < 2; side++) {
                int team = side == 0 ? g.home : g.away;
                Record[] r = recs.computeIfAbsent(team, k -> new Record[]{new Record(), new Record(), new Record()});
                count(r[0], s[side], s[1 - side], ot, l.sportId);
                count(r[1 + side], s[side], s[1 - side], ot, l.sportId);
            }
        }
        List<Integer> order = new ArrayList<>(recs.keySet());
        order.sort(Comparator.comparingInt((Integer t) -> -recs.get(t)[0].pts)
                .thenComparingInt(t -> -(recs.get(t)[0].gf - recs.get(t)[0].ga))
                .thenComparingInt(t -> -recs.get(t)[0].gf)
                .thenComparing(t -> TEAMS.get(t).name));
        List<Object> rows = new ArrayList<>();
        Record[] leader = order.isEmpty() ? null : recs.get(order.get(0));
        for (int i = 0; i < order.size(); i++) {
            Record[] r = recs.get(order.get(i));
            rows.add(obj("pos", i + 1, "team", teamJson(TEAMS.get(order.get(i))),
                    "total", recordJson(r[0], leader[0]), "home", recordJson(r[1], leader[1]), "away", recordJson(r[2], leader[2])));
        }
        List<Object> lines = new ArrayList<>();
        if (l.tableLines != null) for (int[] tl : l.tableLines) lines.add(obj("start", tl[0], "end", tl[1]));
        tables.add(obj("name", l.name, "tableRows", rows, "tableLines", lines));
        return obj("tables", tables);
    }

    // ---------------------------------------------------------------- line-ups and player numbers
    /** A side's line-up: the game's own list if the data gives one, else the team's squad; none before kick-off. */
    static List<Player> lineup(Game g, boolean home) {
        List<Player> out = new ArrayList<>();
        if (!started(g)) return out;
        int team = home ? g.home : g.away;
        int[] given = g.lineups == null ? null : g.lineups.get(home ? "home" : "away");
        if (given != null) { for (int id : given) if (PLAYERS.containsKey(id)) out.add(PLAYERS.get(id)); }
        else for (Player p : data.players) if (p.teamId == team) out.add(p);
        return out;
    }

    static boolean tookPart(Game g, Player p) {
        if (!started(g) || !plays(g, p.teamId) || !lineup(g, p.teamId == g.home).contains(p)) return false;
        if (!p.bench) return true;
        for (Action a : g.actions) if (a.type.equals("sub") && a.player == p.id) return true;
        return false;
    }

    /** A player's numbers over some games: gp, goals, assists, cards, penalty minutes. */
    static final class Line { int gp, gf, ass, yc, rc, pim;
        void add(Game g, Player p) {
            if (tookPart(g, p)) gp++;
            for (Action a : g.actions) {
                if (a.player == p.id) switch (a.type) {
                    case "goal": gf++; break;
                    case "yellow": yc++; break;
                    case "secondYellow": yc++; rc++; break;
                    case "red": rc++; break;
                    case "penalty": pim += a.pim; break;
                    default: break;
                }
                if (a.type.equals("goal") && ((a.assist != null && a.assist == p.id) || (a.assist2 != null && a.assist2 == p.id))) ass++;
            }
        }
        boolean any() { return gp + gf + ass + yc + rc + pim > 0; }
    }

    static Map<String, Object> playerJson(Player p, int position) {
        Country c = COUNTRIES.get(p.country);
        return obj("id", p.id, "firstName", p.firstName, "lastName", p.lastName, "number", p.number, "position", position,
                "teamId", p.teamId, "countryCode", p.country, "country", c == null ? p.country : c.name);
    }

    // ---------------------------------------------------------------- top scorers
    static Object topScorers(int leagueId, int limit) {
        Map<Player, Line> lines = new LinkedHashMap<>();
        for (Game g : data.games) {
            if (g.leagueId != leagueId || !started(g)) continue;
            for (Player p : data.players) if (plays(g, p.teamId)) lines.computeIfAbsent(p, k -> new Line()).add(g, p);
        }
        List<Player> ranked = new ArrayList<>();
        for (Map.Entry<Player, Line> e : lines.entrySet()) if (e.getValue().gf + e.getValue().ass > 0) ranked.add(e.getKey());
        ranked.sort(Comparator.comparingInt((Player p) -> -lines.get(p).gf).thenComparingInt(p -> -lines.get(p).ass)
                .thenComparingInt(p -> lines.get(p).gp).thenComparing(p -> p.lastName));
        List<Object> stats = new ArrayList<>();
        for (Player p : ranked.subList(0, Math.min(Math.max(limit, 0), ranked.size()))) {
            Line s = lines.get(p);
            Team t = TEAMS.get(p.teamId);
            stats.add(obj("playerId", p.id, "playerFName", p.firstName, "playerLName", p.lastName, "teamId", t.id,
                    "teamName", t.name, "teamShortName", t.shortName, "gp", s.gp, "gf", s.gf, "yc", s.yc, "rc", s.rc,
                    "ass", s.ass, "pim", s.pim, "tp", s.gf + s.ass));
        }
        return obj("stats", stats);
    }

    // ---------------------------------------------------------------- game detail
    static Object gameDetail(Map<String, String> q) {
        Game g = GAMES.get(num(q.get("gameId")));
        if (g == null) return null;
        ZoneId z = zone(q);
        int sport = sport(g);
        int[] s = score(g);
        List<int[]> allPeriods = periods(g, false);
        String minute = active(g) && g.minute != null ? String.valueOf(g.minute) : "";
        return obj("game", gameJson(g, z), "coverageLevel", league(g).coverage,
                "standingStatus", standingStatus(g, sport), "standingMinute", minute,
                "currentSet", sport == TENNIS && active(g) ? allPeriods.size() : 0,
                "standingScore", periodScore(s == null ? 0 : s[0], s == null ? 0 : s[1]),
                "standingPrdScores", periodScores(allPeriods),
                "arena", g.arena != null ? g.arena : TEAMS.get(g.home).arena, "refereeName", g.referee,
                "attendance", started(g) ? g.attendance : 0,
                "comments", comments(g, sport), "homePlayers", lineupJson(g, true, sport), "awayPlayers", lineupJson(g, false, sport),
                "history", history(g, sport), "summary", summary(g, sport),
                "formGuide", obj("homeMatches", gamesJson(form(g.home, g, z), z), "awayMatches", gamesJson(form(g.away, g, z), z)),
                "head2head", head2head(g, z), "head2HeadStats", head2headStats(g, z));
    }

    /** "-" lets the app show the minute (football, ice hockey); otherwise a word for the state. */
    static String standingStatus(Game g, int sport) {
        if (g.status.equals("NOT_STARTED")) return "Not started";
        if (finished(g)) return lastPeriod(g) == 500 ? "Finished after penalties" : lastPeriod(g) == 400 ? "Finished after overtime" : "Finished";
        if (!active(g)) return g.status;
        if (sport == FOOTBALL || sport == ICEHOCKEY) return "-";
        if (sport == TENNIS) return "Set " + periods(g, false).size();
        return (g.minute != null && g.minute >= 30 ? "2nd" : "1st") + " half";
    }

    static List<Object> lineupJson(Game g, boolean home, int sport) {
        List<Player> players = new ArrayList<>(lineup(g, home));
        if (sport == FOOTBALL) players.sort(Comparator.comparingInt((Player p) -> p.bench ? 5 : p.position).thenComparingInt(p -> p.number));
        else players.sort(Comparator.comparingInt((Player p) -> p.position).thenComparingInt(p -> p.number));
        List<Object> out = new ArrayList<>();
        for (Player p : players) out.add(playerJson(p, sport == FOOTBALL && p.bench ? 5 : p.position));
        return out;
    }

    static Map<String, Object> minuteJson(Action a, int sport) {
        return obj("base", a.minute, "extra", a.extra, "period", String.valueOf(periodOf(sport, a.minute) + 1), "minutes", a.minute, "seconds", a.second);
    }

    static List<Object> history(Game g, int sport) {
        List<Object> out = new ArrayList<>();
        int[] run = new int[2];
        for (Action a : g.actions) {
            Map<String, Object> sc = null;
            int type, resultType = 0;
            switch (a.type) {
                case "goal":
                    run[isHome(g, a.player) ? 0 : 1]++;
                    if (goalsMakeScore(g)) sc = obj("homeScore", run[0], "awayScore", run[1]);
                    type = 6; resultType = 10; break;
                case "yellow": type = 3; break;
                case "secondYellow": type = 4; break;
                case "red": type = 5; break;
                case "penalty": type = 0; resultType = 20; break;
                case "sub": type = 1; break;
                default: continue;
            }
            out.add(obj("type", type, "resultType", resultType, "playerId", a.player, "minute", minuteJson(a, sport), "timePoint", minuteJson(a, sport),
                    "result", sc, "score", sc, "assistentId_0", a.assist == null ? -1 : a.assist, "assistentId_1", a.assist2 == null ? -1 : a.assist2,
                    "pim", a.pim));
            if (a.type.equals("sub") && a.out != null)
                out.add(obj("type", -1, "resultType", 0, "playerId", a.out, "minute", minuteJson(a, sport), "timePoint", minuteJson(a, sport),
                        "result", null, "score", null, "assistentId_0", -1, "assistentId_1", -1, "pim", 0));
        }
        return out;
    }

    /** Commentary, newest first: period whistles, one line per action, and the game's own comments. */
    static List<Object> comments(Game g, int sport) {
        List<Object[]> lines = new ArrayList<>();   // {sort key, comment}
        if (started(g) && (sport == FOOTBALL || sport == ICEHOCKEY)) {
            int now = active(g) && g.minute != null ? g.minute : Integer.MAX_VALUE;
            boolean overtime = lastPeriod(g) >= 400;
            // minute, text, sort offset (-1 before that minute's actions, 9998 after), show score, overtime only
            Object[][] whistles = sport == FOOTBALL ? new Object[][]{
                    {0, "Kick-off.", -1, false, false}, {45, "Half-time.", 9998, true, false},
                    {46, "The second half is under way.", -1, false, false},
                    {90, overtime ? "End of normal time." : "Full-time.", 9998, true, false},
                    {91, "Extra time begins.", -1, false, true}, {120, "End of extra time.", 9998, true, true}}
                : new Object[][]{
                    {0, "The game is under way.", -1, false, false}, {20, "End of the 1st period.", 9998, true, false},
                    {40, "End of the 2nd period.", 9998, true, false}, {60, "End of the 3rd period.", 9998, true, false},
                    {60, "Overtime begins.", 9999, false, true}};
            for (Object[] w : whistles) {
                int at = (Integer) w[0];
                if (at >= now || ((Boolean) w[4] && !overtime)) continue;
                String text = w[1] + ((Boolean) w[3] && goalsMakeScore(g) ? " " + scoreAt(g, at) : "");
                lines.add(new Object[]{at * 10000L + (Integer) w[2], comment(text, 20, at, 0)});
            }
        }
        for (Action a : g.actions) {
            String who = fullName(a.player) + " (" + teamShortName(a.player) + ")";
            String text; int type;
            switch (a.type) {
                case "goal":
                    text = "<b>Goal!</b> " + who + " scores" + (a.assist != null ? ", assisted by " + fullName(a.assist) : "") + "." + (goalsMakeScore(g) ? " " + scoreAt(g, a) : "");
                    type = sport == ICEHOCKEY ? 10 : 6; break;
                case "yellow": text = "Yellow card for " + who + "."; type = 3; break;
                case "secondYellow": text = "Second yellow card for " + who + ", who is sent off."; type = 4; break;
                case "red": text = "Red card! " + who + " is sent off."; type = 5; break;
                case "penalty": text = a.pim + " minutes penalty for " + who + "."; type = 30; break;
                case "sub": text = "Substitution: " + who + " comes on" + (a.out != null ? " for " + fullName(a.out) : "") + "."; type = 1; break;
                default: continue;
            }
            int extra = sport == ICEHOCKEY ? a.second : a.extra;
            lines.add(new Object[]{a.minute * 10000L + extra * 10L, comment(text, type, a.minute, extra)});
        }
        for (Comment c : g.comments) lines.add(new Object[]{c.base * 10000L + c.extra * 10L + 5, comment(c.text, c.eventType, c.base, c.extra)});
        lines.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] l : lines) out.add(l[1]);
        return out;
    }

    static String teamShortName(int playerId) {
        Player p = PLAYERS.get(playerId);
        return p == null || !TEAMS.containsKey(p.teamId) ? "?" : TEAMS.get(p.teamId).shortName;
    }

    static Map<String, Object> comment(String text, int eventType, int base, int extra) {
        return obj("text", text, "eventType", eventType, "base", base, "extra", extra);
    }

    static String scoreAt(Game g, Action upTo) {
        int[] s = new int[2];
        for (Action a : g.actions) {
            if (a.type.equals("goal")) s[isHome(g, a.player) ? 0 : 1]++;
            if (a == upTo) break;
        }
        return s[0] + "-" + s[1];
    }

    static String scoreAt(Game g, int minute) {
        int[] s = new int[2];
        for (Action a : g.actions) if (a.type.equals("goal") && a.minute <= minute) s[isHome(g, a.player) ? 0 : 1]++;
        return s[0] + "-" + s[1];
    }

    /** The statistics block: the data's numbers per side, and for ice hockey saves and penalty minutes computed. */
    static Map<String, Object> summary(Game g, int sport) {
        Map<String, Object> out = obj("spectators", started(g) ? g.attendance : 0);
        if (!started(g) || g.stats == null) return out;
        for (Map.Entry<String, int[]> e : g.stats.entrySet()) out.put(e.getKey(), obj("homeScore", e.getValue()[0], "awayScore", e.getValue()[1]));
        if (sport == ICEHOCKEY && g.stats.containsKey("shots")) {
            int[] shots = g.stats.get("shots"), goals = score(g);
            out.put("saves", obj("homeScore", shots[1] - goals[1], "awayScore", shots[0] - goals[0]));
            int[][] pims = new int[5][2];   // total, 2, 5, 10, 20
            for (Action a : g.actions) {
                if (!a.type.equals("penalty")) continue;
                int side = isHome(g, a.player) ? 0 : 1;
                pims[0][side] += a.pim;
                int k = Arrays.asList(2, 5, 10, 20).indexOf(a.pim);
                if (k >= 0) pims[k + 1][side]++;
            }
            String[] keys = {"totalPIMs", "pim2", "pim5", "pim10", "pim20"};
            for (int i = 0; i < keys.length; i++) out.put(keys[i], obj("homeScore", pims[i][0], "awayScore", pims[i][1]));
        }
        return out;
    }

    static boolean before(Game a, Game b, ZoneId z) { return kickoff(a, z).isBefore(kickoff(b, z)); }

    /** A team's last five finished games before this one, newest first. */
    static List<Game> form(int team, Game g, ZoneId z) {
        List<Game> out = new ArrayList<>();
        for (Game o : data.games) if (o != g && finished(o) && plays(o, team) && before(o, g, z)) out.add(o);
        out.sort(Comparator.comparing((Game o) -> kickoff(o, z)).reversed());
        return out.subList(0, Math.min(5, out.size()));
    }

    static List<Game> meetings(Game g, ZoneId z) {
        List<Game> out = new ArrayList<>();
        for (Game o : data.games) if (o != g && finished(o) && plays(o, g.home) && plays(o, g.away) && before(o, g, z)) out.add(o);
        out.sort(Comparator.comparing((Game o) -> kickoff(o, z)).reversed());
        return out;
    }

    static List<Object> head2head(Game g, ZoneId z) {
        List<Object> out = new ArrayList<>();
        for (Game o : meetings(g, z)) {
            int[] s = score(o);
            out.add(obj("gameId", o.id, "date", kickoff(o, z).toLocalDate().toString(), "homeTeamId", o.home, "awayTeamId", o.away,
                    "score", periodScore(s[0], s[1])));
        }
        return out;
    }

    /** Counts over the meetings; in each pair homeScore is this game's home team, awayScore its away team. */
    static Map<String, Object> head2headStats(Game g, ZoneId z) {
        int played = 0, draws = 0;
        int[] wins = new int[2], homeWins = new int[2], awayWins = new int[2], losses = new int[2], homeLosses = new int[2], awayLosses = new int[2];
        for (Game o : meetings(g, z)) {
            int[] s = score(o);
            played++;
            if (s[0] == s[1]) { draws++; continue; }
            int winner = s[0] > s[1] ? o.home : o.away;
            int w = winner == g.home ? 0 : 1, l = 1 - w;     // index of the winner/loser in this game's terms
            boolean winnerAtHome = winner == o.home;
            wins[w]++; losses[l]++;
            if (winnerAtHome) { homeWins[w]++; awayLosses[l]++; } else { awayWins[w]++; homeLosses[l]++; }
        }
        return obj("totalPlayed", played, "totalDraws", draws,
                "totalWins", periodScore(wins[0], wins[1]), "homeWins", periodScore(homeWins[0], homeWins[1]), "awayWins", periodScore(awayWins[0], awayWins[1]),
                "totalLosses", periodScore(losses[0], losses[1]), "homeLosses", periodScore(homeLosses[0], homeLosses[1]), "awayLosses", periodScore(awayLosses[0], awayLosses[1]));
    }

    // ---------------------------------------------------------------- team fixtures, squad and player stats
    static Object teamFixtures(int team, boolean upcoming, int limit) {
        ZoneId z = ZoneId.systemDefault();
        List<Game> games = new ArrayList<>();
        for (Game g : data.games) if (plays(g, team) && finished(g) != upcoming) games.add(g);   // upcoming: not finished yet
        Comparator<Game> byDate = Comparator.comparing(g -> kickoff(g, z));
        games.sort(Comparator.comparingInt(ApiServer::leagueOrder).thenComparing(upcoming ? byDate : byDate.reversed()));
        List<Object> participants = new ArrayList<>();
        Team t = TEAMS.get(team);
        if (t != null) participants.add(obj("id", t.id, "name", t.name, "events", gamesJson(games.subList(0, Math.min(Math.max(limit, 0), games.size())), z)));
        return obj("participants", participants);
    }

    static Object squad(int team) {
        List<Player> players = new ArrayList<>();
        for (Player p : data.players) if (p.teamId == team) players.add(p);
        players.sort(Comparator.comparingInt((Player p) -> p.position).thenComparingInt(p -> p.number));
        List<Object> out = new ArrayList<>();
        for (Player p : players) out.add(playerJson(p, p.position));
        return obj("players", out);
    }

    static Object playerStats(int playerId) {
        Player p = PLAYERS.get(playerId);
        if (p == null) return null;
        Team team = TEAMS.get(p.teamId);
        Line total = new Line();
        Map<Integer, Line> perLeague = new LinkedHashMap<>();
        for (League l : data.leagues) perLeague.put(l.id, new Line());
        for (Game g : data.games) {
            if (!plays(g, p.teamId)) continue;
            total.add(g, p);
            perLeague.get(g.leagueId).add(g, p);
        }
        String season = String.valueOf(LocalDate.now().getYear());
        List<Object> stats = new ArrayList<>();
        for (Map.Entry<Integer, Line> e : perLeague.entrySet()) {
            Line s = e.getValue();
            if (!s.any()) continue;
            stats.add(obj("season", season, "leagueId", e.getKey(), "leagueName", LEAGUES.get(e.getKey()).name, "teamId", team.id,
                    "teamName", team.name, "teamShortName", team.shortName, "gp", s.gp, "gf", s.gf, "yc", s.yc, "rc", s.rc,
                    "ass", s.ass, "pim", s.pim, "tp", s.gf + s.ass));
        }
        Country c = COUNTRIES.get(p.country);
        Map<String, Object> summary = obj("playerId", p.id, "playerFName", p.firstName, "playerLName", p.lastName,
                "country", c == null ? p.country : c.name, "countryCode", p.country, "number", p.number, "position", p.position,
                "teamId", team.id, "teamName", team.name, "teamShortName", team.shortName,
                "gp", total.gp, "gf", total.gf, "yc", total.yc, "rc", total.rc, "ass", total.ass, "pim", total.pim, "tp", total.gf + total.ass);
        return obj("summary", summary, "stats", stats);
    }

    private ApiServer() { }
}
