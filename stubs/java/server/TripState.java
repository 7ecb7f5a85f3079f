/* Stand-in for the app's own server (not available): the in-memory state of server.TripServer —
 * the seed (city, districts, parkings, cars, messages), users and their tokens, SMS codes, orders,
 * pay trades, vouchers and mall goods — with the rules that change it (reserve, pick up, return, price, pay). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class TripState {
    public static final int ORDER_RESERVE = 1;
    public static final int ORDER_USING = 2;
    public static final int ORDER_CANCEL = 3;
    public static final int ORDER_COMPLETE = 6;
    public static final int ORDER_RESERVE_TIME_OUT = 7;
    public static final int ORDER_WAITING_PAY = 9;
    /** Balance record trade_type codes; the app opens the order of 5, 6, 10 and 14 */
    static final String TRADE_RECHARGE = "1";
    static final String TRADE_DEPOSIT = "2";
    static final String TRADE_DEPOSIT_REFUND = "3";
    static final String TRADE_PAY = "4";
    static final String TRADE_ORDER_PAY = "5";

    final JsonObject seed;
    final JsonObject city;
    final List<JsonObject> districts = new ArrayList<>();
    final Map<Integer, JsonObject> parkings = new LinkedHashMap<>();
    final Map<Integer, String> parkingDistrict = new HashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Sheet> sheets = new ArrayList<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final List<Rescue> rescues = new ArrayList<>();
    /** Vouchers given to users (exchange codes, mall coupons, the identity reward) by user id */
    final Map<String, List<Map<String, Object>>> vouchers = new java.util.concurrent.ConcurrentHashMap<>();
    /** The users' own mall goods (cards, coupons, trades) by user id */
    final Map<String, JsonObject> malls = new java.util.concurrent.ConcurrentHashMap<>();
    /** Return tickets by order id: {apply time, urges left, photos left} */
    final Map<String, long[]> returnTickets = new HashMap<>();
    /** Ad shows and clicks reported by the app (splash:id:step, main:city) */
    public final List<String> adReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Bluetooth key results reported by the app (order:status:operate_type:content) */
    public final List<String> bluetoothReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** What the app sent to the face and identity endpoints (path, user_id, its params and file counts) */
    public final List<Map<String, Object>> authReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** WeChat authorisation codes not yet exchanged, and the openid each stands for */
    final Map<String, String> wxCodes = new HashMap<>();
    final Random random = new Random();
    String baseUrl = "http://127.0.0.1:" + TripServer.DEFAULT_PORT + "/";
    private int mNextUserId = 20001;
    private int mNextOrderId = 1;

    public static class Car {
        public String id;
        public int parkingId;
        public JsonObject info;
        public Order order;     // the live (reserved or in-use) order holding the car
        public boolean locked = true;
        /** No mobile link to the car (seed "offline"): doors and returns go through its Bluetooth key */
        public boolean offline;
    }

    public static class User {
        public String id;
        public String phone;
        public String token;
        public int auditStatus;
        public int depositStatus;
        public String city;
        public String name = "";
        public String cardId = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public int powerScore;
        public int verifyType;      // login second check asked of this user (0 none, 1 WeChat, 2 face)
        public int identifyType;    // supplementary auth asked of this user (0 none, 1 ID + face, 2 archive number, 3 face)
        public final Set<String> readMessages = new HashSet<>();
        public final List<Map<String, Object>> records = new ArrayList<>();
        public Map<String, Object> bankInfo;   // the payout bank card, once saved
        public final List<JsonObject> powerRecords = new ArrayList<>();  // credit score changes, oldest first
        public String wxOpenid = "";    // the bound WeChat identity, "" for none
        public String wxUnionid = "";
        public int identitySource = 1;  // 1 inland ID card, 2 Hong Kong / Macau / Taiwan
        public boolean company;         // an enterprise account
        public String headImg = "";
        public String drivingArchivesId = "";
        public String drivingType = "";       // the licence's class and dates, "" while the user has none
        public String drivingDate = "";
        public String drivingDeadline = "";
        public BigDecimal depositPaid = BigDecimal.ZERO;   // the deposit this user paid
        public BigDecimal gift = BigDecimal.ZERO;          // the part of the balance that was given, not paid
        public boolean identityRewarded;                   // the reward for verifying the identity has been given
    }

    public static class Order {
        public String id;
        public User user;
        public Car car;
        public int status;
        public long bookingTime;    // seconds
        public long appointEnd;
        public long pickTime;
        public long returnTime;
        public int borrowParkingId;
        public int returnParkingId;
        public String floor = "";
        public boolean opened;
        public String bluetoothToken = "";  // the last Bluetooth key token handed out for this order
        public boolean largeArrearsShown;   // the large-arrears alert has popped up once for this ride
        public boolean paid;
        public long minutes;
        public BigDecimal amount = BigDecimal.ZERO;
        public String couponId = "";        // the user coupon set on the order, "" for none
        public BigDecimal reduced = BigDecimal.ZERO;
        public Invoice invoice;
        /** The package reserved: its description, its hours (0 for per minute) and its price for them */
        public String packageDesc = "按分钟计费";
        public int packageHours;
        public BigDecimal packagePrice = BigDecimal.ZERO;
        public final List<String> images = new ArrayList<>();   // uploaded photos, "<auth_code>:<part name>"
    }

    /** An invoice asked for a set of paid orders; auditStatus 1 pending (can be modified), 2 issued, 3 refused */
    public static class Invoice {
        public String id;
        public User user;
        public List<Order> orders = new ArrayList<>();
        public BigDecimal amount = BigDecimal.ZERO;
        public String type = "";            // 1 company, 2 personal
        public String rise = "";
        public String taxpayerNumber = "";
        public String email = "";
        public String content = "";
        public long time;
        public int auditStatus = 1;
    }

    /** A payment sheet: type 1 the user pays it, type 2 the user is paid and confirms receipt */
    public static class Sheet {
        public String id;
        public User user;
        public int type;
        public BigDecimal amount;
        public String reason = "";
        public String orderId = "";
        public long time;
        public boolean done;
        public final List<String> images = new ArrayList<>();     // photos of the case (seed "images")
        public final List<JsonObject> costs = new ArrayList<>();  // what the amount is made of: label, amount
    }

    /** An accident report on an order; step indexes RESCUE_STEPS (the current claim step) */
    public static class Rescue {
        public String id;
        public Order order;
        public int hasDth;
        /** the flow first lists identify_duty (the user picks the responsible party) before RESCUE_STEPS */
        public boolean identifyDuty;
        public int typeAcd;
        public String timeAcd = "";
        public String posAcd = "";
        public int pics;
        public int step;
        public int processStatus = 1;  // 1 in progress, 2 stopped, 3 done
        public final Map<String, Long> stepTimes = new LinkedHashMap<>();
        // what the claim steps uploaded
        public String stopReason = "";
        public String opstPhone = "";
        public int opstPics;
        public String typeRsp = "";     // the responsibility, "" until the flow stores one
        public int insurer;             // index of RESCUE_INSURERS named by the insurance step
        /** The insurance step's entries as the app sent them (insure_info), each with its photo counts svy_pics and acpt_pics */
        public final List<JsonObject> insEntries = new ArrayList<>();
        public int insPics;
        public String insAmt = "";
        public String expName = "";
        public String expNum = "";
        public String cardNum = "";
        public String cardBank = "";
        public int attitudeScore;
        public int efficiencyScore;
        public String scoreNote = "";
    }

    public static class Trade {
        public String outTradeNo;
        public User user;
        public int chargeType;
        public BigDecimal amount;
        public String orderId;
        /** What the page sells (mall goods), as the app sent it */
        public String goodsExtra;
        public boolean paid;
        /** The pay way (pay_params' pay_type: 1 WeChat, 2 Alipay, 9 bank card) and a recharge's reward offered where the user was */
        public int payType;
        public BigDecimal reward = BigDecimal.ZERO;
    }

    /** Publishes a newer app version for system/upgrade_detection */
    public synchronized void setLatestVersion(int versionCode, String versionName, boolean enforce) {
        JsonObject v = seed.getAsJsonObject("latest_version");
        v.addProperty("version_code", versionCode);
        v.addProperty("version_name", versionName);
        v.addProperty("update_log", "1. bug fixes");
        v.addProperty("enforce", enforce);
    }

    public TripState(JsonObject seed) {
        this.seed = seed;
        city = seed.getAsJsonObject("city");
        for (JsonElement d : city.getAsJsonArray("districts")) {
            districts.add(d.getAsJsonObject());
            for (JsonElement p : d.getAsJsonObject().getAsJsonArray("parkings")) {
                int id = p.getAsJsonObject().get("id").getAsInt();
                parkings.put(id, p.getAsJsonObject());
                parkingDistrict.put(id, d.getAsJsonObject().get("id").getAsString());
            }
        }
        for (JsonElement c : seed.getAsJsonArray("cars")) {
            Car car = new Car();
            car.info = c.getAsJsonObject();
            car.id = car.info.get("car_id").getAsString();
            car.parkingId = car.info.get("parking_id").getAsInt();
            car.offline = car.info.has("offline") && car.info.get("offline").getAsBoolean();
            cars.put(car.id, car);
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            newUser(o.get("phone").getAsString(), o);
        }
        for (JsonElement e : array(seed, "payment_sheets")) {
            JsonObject o = e.getAsJsonObject();
            Sheet sheet = new Sheet();
            sheet.id = String.valueOf(sheets.size() + 1);
            sheet.user = usersByPhone.get(o.get("phone").getAsString());
            sheet.type = o.get("type").getAsInt();
            sheet.amount = new BigDecimal(o.get("amount").getAsString());
            sheet.reason = o.get("reason").getAsString();
            sheet.time = now();
            for (JsonElement img : array(o, "images")) {
                sheet.images.add(img.getAsString());
            }
            for (JsonElement cost : array(o, "costs")) {
                sheet.costs.add(cost.getAsJsonObject());
            }
            sheets.add(sheet);
        }
    }

    /** Reads the seed from dataPath, system property trip.server.data, stubs/server-data.json or the class path */
    static JsonObject loadSeed(String dataPath) {
        String[] files = {dataPath, System.getProperty("trip.server.data"), "stubs/server-data.json", "../stubs/server-data.json"};
        try {
            for (String path : files) {
                if (path != null && new File(path).isFile()) {
                    try (Reader reader = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8)) {
                        return JsonParser.parseReader(reader).getAsJsonObject();
                    }
                }
            }
            for (String res : new String[]{"/server-data.json", "/stubs/server-data.json"}) {
                InputStream in = TripState.class.getResourceAsStream(res);
                if (in != null) {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        return JsonParser.parseReader(reader).getAsJsonObject();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server seed", e);
        }
        throw new IllegalStateException("server seed not found: stubs/server-data.json (working dir " + new File("").getAbsolutePath() + ")");
    }

    void setBaseUrl(String url) {
        baseUrl = url;
    }

    String url(String path) {
        return baseUrl + path;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** Seconds of a seed time "yyyy-MM-dd HH:mm" */
    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("bad seed time " + time, e);
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    int pageSize() {
        return seed.get("page_size").getAsInt();
    }

    // ---- users and codes ----

    User newUser(String phone, JsonObject from) {
        JsonObject defaults = seed.getAsJsonObject("new_user");
        User user = new User();
        user.id = from.has("user_id") ? from.get("user_id").getAsString() : String.valueOf(mNextUserId++);
        user.phone = phone;
        user.auditStatus = intOf(from, defaults, "audit_status");
        user.depositStatus = intOf(from, defaults, "deposit_status");
        user.powerScore = intOf(from, defaults, "power_score");
        user.balance = new BigDecimal(from.has("balance") ? from.get("balance").getAsString() : defaults.get("balance").getAsString());
        user.city = from.has("city_name") ? from.get("city_name").getAsString() : null;
        user.name = from.has("name") ? from.get("name").getAsString() : "";
        user.cardId = from.has("card_id") ? from.get("card_id").getAsString() : "";
        user.wxOpenid = from.has("wx_openid") ? from.get("wx_openid").getAsString() : "";
        user.wxUnionid = from.has("wx_unionid") ? from.get("wx_unionid").getAsString() : "";
        user.company = from.has("company") && from.get("company").getAsBoolean();
        user.headImg = from.has("head_img") ? from.get("head_img").getAsString() : "";
        user.identifyType = from.has("identify_type") ? from.get("identify_type").getAsInt() : 0;
        user.identitySource = from.has("identity_source") ? from.get("identity_source").getAsInt() : 1;
        user.drivingArchivesId = from.has("driving_archives_id") ? from.get("driving_archives_id").getAsString() : "";
        user.drivingType = from.has("driving_type") ? from.get("driving_type").getAsString() : "";
        user.drivingDate = from.has("get_driving_date") ? from.get("get_driving_date").getAsString() : "";
        user.drivingDeadline = from.has("driving_id_deadline") ? from.get("driving_id_deadline").getAsString() : "";
        user.identityRewarded = user.auditStatus == 3;   // verified before: no reward to come
        user.gift = new BigDecimal(from.has("gift_balance") ? from.get("gift_balance").getAsString() : "0");
        user.depositPaid = user.depositStatus != 1 ? BigDecimal.ZERO : new BigDecimal((from.has("deposit_paid") ? from
                : seed.getAsJsonObject("deposit")).get(from.has("deposit_paid") ? "deposit_paid" : "amount").getAsString());
        for (JsonElement e : array(from, "power_records")) {
            user.powerRecords.add(e.getAsJsonObject());
        }
        usersByPhone.put(phone, user);
        return user;
    }

    private static int intOf(JsonObject from, JsonObject defaults, String key) {
        return (from.has(key) ? from : defaults).get(key).getAsInt();
    }

    public synchronized String getLastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** WeChat's part: the code it hands the app when the user authorises the WeChat account openid */
    public synchronized String wechatAuthCode(String openid) {
        String code = "wx" + UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, openid);
        return code;
    }

    /** The openid a WeChat code stands for (good once), or null */
    String wechatOpenid(String code) {
        return wxCodes.remove(code);
    }

    /** WeChat's part: the unionid of the WeChat account openid */
    static String wechatUnionid(String openid) {
        return "u" + openid;
    }

    /** A code is good once */
    boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Logs a phone in, registering it first when new; the old token stops working */
    User login(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = newUser(phone, new JsonObject());
        }
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return user;
    }

    /** The user of a phone, or null */
    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** An operator's decision: the user's identity is approved, and the seed's reward for verifying is given once */
    public synchronized void approveIdentity(String phone) {
        User user = usersByPhone.get(phone);
        user.auditStatus = 3;
        JsonObject reward = seed.getAsJsonObject("identity_reward");
        if (!user.identityRewarded) {
            user.identityRewarded = true;
            vouchers.computeIfAbsent(user.id, k -> new ArrayList<>()).add(TripApi.m("amount", reward.get("amount").getAsString(),
                    "card_type", "1", "card_type_desc", reward.get("name").getAsString(), "coupon_source_desc", "实名认证奖励",
                    "description", reward.get("desc").getAsString(), "expire_time", time(now() + reward.get("days").getAsLong() * 86400),
                    "status", "1"));
        }
    }

    /** Makes the phone's next logins ask for a second check (LoginInfo.VERIFY_TYPE_*) */
    public synchronized void setVerifyType(String phone, int verifyType) {
        User user = usersByPhone.get(phone);
        (user == null ? newUser(phone, new JsonObject()) : user).verifyType = verifyType;
    }

    /** The phone's token stops working, as when its session ends on the server */
    public synchronized void expireToken(String phone) {
        logout(usersByPhone.get(phone));
    }

    void logout(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    User userByToken(String token) {
        return token == null || token.isEmpty() ? null : usersByToken.get(token);
    }

    // ---- orders ----

    /** Reservations past their end time become "reservation timed out" and free the car */
    void expireReservations() {
        long now = now();
        for (Order o : orders) {
            if (o.status == ORDER_RESERVE && now > o.appointEnd) {
                o.status = ORDER_RESERVE_TIME_OUT;
                o.car.order = null;
            }
        }
    }

    Order order(User user, String orderId) {
        expireReservations();
        for (Order o : orders) {
            if (o.id.equals(orderId) && o.user == user) {
                return o;
            }
        }
        throw new TripServer.ApiError(1058, "订单不存在");
    }

    /** The user's newest order, or null */
    Order latestOrder(User user) {
        expireReservations();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).user == user) {
                return orders.get(i);
            }
        }
        return null;
    }

    Order liveOrder(User user) {
        Order o = latestOrder(user);
        return o != null && (o.status == ORDER_RESERVE || o.status == ORDER_USING) ? o : null;
    }

    Order unpaidOrder(User user) {
        for (Order o : orders) {
            if (o.user == user && o.status == ORDER_WAITING_PAY) {
                return o;
            }
        }
        return null;
    }

    Order reserve(User user, Car car) {
        Order o = new Order();
        o.id = String.valueOf(100000 + mNextOrderId++);
        o.user = user;
        o.car = car;
        o.status = ORDER_RESERVE;
        o.bookingTime = now();
        o.appointEnd = o.bookingTime + reserveSeconds();
        o.borrowParkingId = car.parkingId;
        car.order = o;
        car.locked = true;
        orders.add(o);
        return o;
    }

    int reserveSeconds() {
        return seed.get("reserve_minutes").getAsInt() * 60;
    }

    BigDecimal minutePrice(Car car) {
        return new BigDecimal(car.info.get("minute_price").getAsString());
    }

    /** Minutes used so far (at least one once picked up) */
    long usedMinutes(Order o) {
        if (o.pickTime == 0) {
            return 0;
        }
        long end = o.returnTime > 0 ? o.returnTime : now();
        return Math.max(1, (end - o.pickTime + 59) / 60);
    }

    /** The package's price for its hours, then per minute past them, at the car's discount ("8折" bills 0.8 of them) */
    BigDecimal cost(Order o) {
        long minutes = Math.max(0, usedMinutes(o) - o.packageHours * 60L);
        BigDecimal time = minutePrice(o.car).multiply(BigDecimal.valueOf(minutes));
        if (o.car.info.has("discounts") && o.car.info.get("discounts").getAsString().matches("\\d+折")) {
            time = time.multiply(new BigDecimal("0." + o.car.info.get("discounts").getAsString().replace("折", "")));
        }
        return (o.packageHours > 0 && o.pickTime > 0 ? o.packagePrice : BigDecimal.ZERO).add(time);
    }

    /** Ends the ride: prices it per minute, leaves the car at the return parking and awaits payment */
    void finish(Order o, int returnParkingId, String floor) {
        o.returnTime = now();
        o.minutes = usedMinutes(o);
        o.amount = cost(o);
        o.returnParkingId = returnParkingId;
        o.floor = floor;
        o.status = o.amount.signum() > 0 ? ORDER_WAITING_PAY : ORDER_COMPLETE;
        o.car.parkingId = returnParkingId;
        o.car.order = null;
        o.car.locked = true;
    }

    int carsAt(int parkingId) {
        int n = 0;
        for (Car car : cars.values()) {
            if (car.parkingId == parkingId && (car.order == null || car.order.status == ORDER_RESERVE)) {
                n++;
            }
        }
        return n;
    }

    List<Car> availableCars(int parkingId, int seatType) {
        expireReservations();
        List<Car> list = new ArrayList<>();
        for (Car car : cars.values()) {
            if (car.parkingId == parkingId && car.order == null && seatMatches(car, seatType)) {
                list.add(car);
            }
        }
        return list;
    }

    /** seat_count_type: 0 all, 1 two seats, 2 five seats, 3 five and more, 10 fuel */
    static boolean seatMatches(Car car, int seatType) {
        int seats = car.info.get("car_seat").getAsInt();
        switch (seatType) {
            case 1:
                return seats == 2;
            case 2:
                return seats == 5;
            case 3:
                return seats >= 5;
            case 10:
                return car.info.get("power_type").getAsInt() == 1;
            default:
                return true;
        }
    }

    public synchronized boolean markPaid(String orderId) {
        for (Order o : orders) {
            if (o.id.equals(orderId) && o.status == ORDER_WAITING_PAY) {
                pay(o, false);
                return true;
            }
        }
        return false;
    }

    /** Settles an order less its coupon reduction: from the balance, or (fromBalance false) paid outside by an SDK */
    synchronized void pay(Order o, boolean fromBalance) {
        BigDecimal due = o.amount.subtract(o.reduced);
        if (fromBalance) {
            o.user.balance = o.user.balance.subtract(due);
        }
        o.paid = true;
        o.status = ORDER_COMPLETE;
        record(o.user, o.id, TRADE_ORDER_PAY, "订单支付", due.negate(), o.user.balance);
    }

    /** A paid trade takes effect by its charge_type: 1 recharge, 2 deposit, 3 payment sheet, other goods */
    public synchronized boolean markChargePaid(String outTradeNo) {
        Trade t = trades.get(outTradeNo);
        if (t == null || t.paid) {
            return false;
        }
        t.paid = true;
        if (t.chargeType == 1) {
            t.user.balance = t.user.balance.add(t.amount);
            record(t.user, "", TRADE_RECHARGE, "充值", t.amount, t.user.balance);
            if (t.reward.signum() > 0) {
                t.user.balance = t.user.balance.add(t.reward);
                t.user.gift = t.user.gift.add(t.reward);
                record(t.user, "", TRADE_RECHARGE, "充值赠送", t.reward, t.user.balance);
            }
        } else if (t.chargeType == 2 || t.chargeType == 4) {
            t.user.depositStatus = 1;
            t.user.depositPaid = t.chargeType == 2 ? t.amount : t.user.depositPaid.add(t.amount);
            record(t.user, "", TRADE_DEPOSIT, "保证金", t.amount, t.user.balance);
        } else {
            for (Sheet sheet : sheets) {
                if (t.chargeType == 3 && sheet.id.equals(t.orderId) && sheet.user == t.user) {
                    sheet.done = true;
                }
            }
            buyGoods(t);
            record(t.user, t.orderId == null ? "" : t.orderId, TRADE_PAY, "支付", t.amount.negate(), t.user.balance);
        }
        return true;
    }

    /** The seed's recharge reward for an amount: the highest tier it reaches, its ratio in percent, capped at max_discount (0 no cap) */
    BigDecimal rechargeReward(BigDecimal amount) {
        JsonObject p = seed.getAsJsonObject("recharge_privilege");
        JsonArray tiers = p.getAsJsonArray("tiers");
        for (int i = tiers.size() - 1; i >= 0; i--) {
            JsonObject tier = tiers.get(i).getAsJsonObject();
            if (amount.compareTo(tier.get("recharge_amount").getAsBigDecimal()) >= 0) {
                BigDecimal reward = amount.multiply(tier.get("reward_ratio").getAsBigDecimal()).movePointLeft(2);
                BigDecimal cap = p.get("max_discount").getAsBigDecimal();
                return cap.signum() > 0 ? reward.min(cap) : reward;
            }
        }
        return BigDecimal.ZERO;
    }

    /** Mall goods (goods_extra's goods_id, a seed mall card or coupon) go to the user's items and trades once paid, each with a page of its own */
    private void buyGoods(Trade t) {
        String id = "";
        try {
            id = JsonParser.parseString(t.goodsExtra).getAsJsonObject().get("goods_id").getAsString();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject mall = TripApi.mallOf(this, t.user);
        for (String key : new String[]{"mall_cards", "mall_coupons"}) {
            for (JsonElement e : array(seed, key)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!id.equals(item.get("id").getAsString())) {
                    continue;
                }
                boolean card = key.equals("mall_cards");
                item.addProperty("id", "u" + t.outTradeNo);
                item.addProperty("web", (card ? "mall/my_card" : "mall/my_coupon") + t.outTradeNo.substring(1));
                if (card) {
                    item.addProperty("number", t.outTradeNo.substring(1));
                }
                item.addProperty("status", 1);
                item.addProperty("expiry_date", time(now() + item.get("days").getAsLong() * 86400).substring(0, 10) + "到期");
                mall.getAsJsonArray(card ? "cards" : "coupons").add(item);
                JsonObject trade = new JsonObject();
                trade.addProperty("goods_type", card ? 1 : 2);
                trade.addProperty("name", item.get("name").getAsString());
                trade.addProperty("count", 1);
                trade.addProperty("amount", money(t.amount));
                trade.addProperty("web", "mall/trade" + t.outTradeNo.substring(1));
                JsonObject bought = new JsonObject();
                bought.addProperty("label", "购买时间");
                bought.addProperty("value", time(now()));
                JsonArray info = new JsonArray();
                info.add(bought);
                JsonObject way = new JsonObject();
                way.addProperty("label", "支付方式");
                way.addProperty("value", seed.getAsJsonObject("pay_way_names").has(String.valueOf(t.payType))
                        ? seed.getAsJsonObject("pay_way_names").get(String.valueOf(t.payType)).getAsString() : "");
                info.add(way);
                trade.add("info_item", info);
                mall.getAsJsonArray("trades").add(trade);
            }
        }
    }

    void record(User user, String orderId, String type, String desc, BigDecimal amount, BigDecimal after) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("order_id", orderId);
        r.put("trade_type", type);
        r.put("trade_type_desc", desc);
        r.put("amount", (amount.signum() > 0 ? "+" : "") + money(amount));
        r.put("account_amount", money(after));
        r.put("utime", time(now()));
        user.records.add(0, r);
    }

    /** Haversine distance in metres */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
