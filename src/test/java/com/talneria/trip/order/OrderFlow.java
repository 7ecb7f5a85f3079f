/*
 * Builds server-side fixtures for the order and payment tests by mixing real HTTP calls with
 * direct edits of the in-process server's state. newUser logs a phone in through TripTestSupport,
 * then uses field to reach the server's private collections by reflection and set the user's
 * status and balance. rideWaitingPay drives send, pick and return through post, and shifts the
 * pickup time between the pick and the return. order, lastTrade and addSheet read or add to the
 * same live collections, so whatever they change is what the server answers next.
 */
package com.talneria.trip.order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talneria.trip.TripTestSupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.TripServer;
import server.TripState;

import static org.junit.Assert.assertEquals;

/** Test setup for the order and payment tests: a fresh verified user and rides made through the server's API. */
public final class OrderFlow {
    /**
     * Bumped on every newUser call and added to the time, so two calls in the same microsecond
     * still get different phones.
     */
    private static int sCount;

    private OrderFlow() {
    }

    /** Logs a new phone in through the app and makes its user verified, with deposit and the given balance */
    public static TripState.User newUser(String balance) throws Exception {
        TripServer server = TripTestSupport.server();
        // Worked example: nanoTime/1000 = 1234567890123 and sCount 1 give 1234567890124 %
        // 100000000 = 67890124, so the phone is 13967890124. %08d pads a smaller remainder to
        // eight digits.
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++sCount) % 100000000);
        TripTestSupport.login(phone);
        // The login above must come first: it is what puts the phone in this map. Without it, get
        // returns null and the next line throws.
        java.util.Map<String, TripState.User> users = field(server.getState(), "usersByPhone");
        TripState.User u = users.get(phone);
        u.auditStatus = 3;
        u.depositStatus = 1;
        u.balance = new BigDecimal(balance);
        return u;
    }

    /** Reserves a free car, picks it up `minutes` ago and returns it: an order waiting for payment */
    public static String rideWaitingPay(TripState.User u, int minutes) throws Exception {
        TripState state = TripTestSupport.server().getState();
        java.util.Map<String, TripState.Car> cars = field(state, "cars");
        TripState.Car car = null;
        for (TripState.Car c : cars.values()) {
            // Keeps the free car with the lowest minute_price; the strict less-than keeps the
            // first car met on a tie. If every car has an order, car stays null and the post below
            // throws a NullPointerException.
            if (c.order == null && (car == null || c.info.get("minute_price").getAsDouble() < car.info.get("minute_price").getAsDouble())) {
                car = c;
            }
        }
        String id = post(u, "order/send_order", "car_id", car.id).get("order_id").getAsString();
        post(u, "car/pick_car", "order_id", id);
        // The time is in seconds, hence minutes * 60 in long arithmetic; 20 minutes moves the
        // pickup 1200 back. The shift has to sit between pick and return so that the return sees
        // the longer ride.
        order(id).pickTime -= minutes * 60L;
        post(u, "car/return_car", "order_id", id, "return_place_id", String.valueOf(car.parkingId));
        return id;
    }

    public static TripState.Order order(String id) throws Exception {
        java.util.List<TripState.Order> orders = field(TripTestSupport.server().getState(), "orders");
        for (TripState.Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        // Thrown as an AssertionError, so a missing id fails the test with the id in its message.
        throw new AssertionError("no order " + id);
    }

    /** The newest pay/order_create trade */
    public static TripState.Trade lastTrade() throws Exception {
        java.util.Map<String, TripState.Trade> trades = field(TripTestSupport.server().getState(), "trades");
        TripState.Trade last = null;
        // Keeps whatever value comes last in the map's iteration order. Returns null when there
        // are no trades.
        for (TripState.Trade t : trades.values()) {
            last = t;
        }
        return last;
    }

    /** A payment sheet as the back office issues it */
    public static TripState.Sheet addSheet(TripState.User u, int type, String amount, String reason) throws Exception {
        java.util.List<TripState.Sheet> sheets = field(TripTestSupport.server().getState(), "sheets");
        TripState.Sheet sheet = new TripState.Sheet();
        // Ids follow the list size, so a list already holding two sheets gives "3". They stay
        // unique only while nothing is removed from the list.
        sheet.id = String.valueOf(sheets.size() + 1);
        sheet.user = u;
        sheet.type = type;
        sheet.amount = new BigDecimal(amount);
        sheet.reason = reason;
        // Seconds since the epoch, not milliseconds.
        sheet.time = System.currentTimeMillis() / 1000;
        sheets.add(sheet);
        return sheet;
    }

    /** Calls an endpoint as the user; the answer must be a success */
    public static JsonObject post(TripState.User u, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("token=" + u.token);
        // Keys and values come in pairs; a trailing key without a value is dropped by the i + 1 <
        // length check. Only the values are URL-encoded.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TripTestSupport.server().getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \\A delimiter makes next() return the whole body as one token. An error status makes
        // getInputStream throw before any JSON is read.
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject answer = JsonParser.parseString(sc.next()).getAsJsonObject();
            assertEquals(path + ": " + answer, 0, answer.get("code").getAsInt());
            // A data that is not an object, such as an array or JSON null, comes back as an empty
            // object so callers can still call get on it.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses. The
        // unchecked cast means a wrong T shows up as a ClassCastException in the caller.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
