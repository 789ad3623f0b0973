// Part of the stand-in server (see StubServer): the answers of the app's back-end, of the update
// server and of the page server, worked out from the catalogue and from what it keeps in memory
// (codes sent, members, travellers, orders, messages, uploaded images). JSON field names are those
// of the app's beans in com.garnevia.babygo.module.bean.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import stubs.Catalogue.Activity;
import stubs.Catalogue.Product;
import stubs.StubServer.Reply;
import stubs.StubServer.Upload;

class Api {

    private static final String BASE_URL = "http://service.example/bbgo-service";
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 10;
    private static final String CHILD = "儿童";
    private static final String ADULT = "成人";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Catalogue catalogue;
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Member> members = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Catalogue.Consultation> consultations;
    private final Map<String, Upload> uploads = new HashMap<>();
    private int latestVersion;
    private int lastId;

    Api(Catalogue catalogue) {
        this.catalogue = catalogue;
        this.consultations = new ArrayList<>(catalogue.consultations);
        this.latestVersion = catalogue.version.code;
        for (Activity a : catalogue.activities) {
            if (a.endsInHours != null) {
                a.endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(System.currentTimeMillis() + a.endsInHours * 3600000L));
            }
        }
    }

    synchronized String captchaFor(String phone) {
        return lastCodes.get(phone);
    }

    synchronized void setLatestVersion(int code) {
        latestVersion = code;
    }

    synchronized Reply route(String path, Map<String, String> p, Map<String, Upload> files) {
        try {
            switch (path) {
                case "/app/memberApi/getCode.jhtml":
                    return json(sendCode(p.get("username")));
                case "/app/memberApi/submit.jhtml":
                    return json(login(p));
                case "/app/memberApi/getOldPhoneCode.jhtml":
                    return json(sendOldPhoneCode(p));
                case "/app/memberApi/isOldPhone.jhtml":
                    return json(checkOldPhone(p));
                case "/app/memberApi/getNewPhoneCode.jhtml":
                    return json(sendNewPhoneCode(p));
                case "/app/memberApi/updatePhone.jhtml":
                    return json(updatePhone(p));
                case "/app/memberApi/findInformation.jhtml":
                    return json(information(member(p)));
                case "/app/memberApi/update.jhtml":
                    return json(updateInformation(p));
                case "/app/memberApi/logOff.jhtml":
                    member(p).loggedIn = false;
                    return json(ok("退出登录成功"));
                case "/api/travelers/list.jhtml":
                    return json(travellers(p));
                case "/api/travelers/save.jhtml":
                    return json(saveTraveller(p, null));
                case "/api/travelers/update.jhtml":
                    return json(saveTraveller(p, traveller(member(p), p.get("id"))));
                case "/api/travelers/delete.jhtml":
                    Member owner = member(p);
                    owner.travellers.remove(traveller(owner, p.get("id")));
                    return json(ok("删除成功"));
                case "/api/order/createActivities.jhtml":
                    return json(createOrder(p));
                case "/api/member/order/list.jhtml":
                    return json(orders(p));
                case "/api/member/order/cancel.jhtml":
                    return json(cancelOrder(p));
                case "/api/member/order/view.jhtml":
                    return json(viewOrder(p));
                case "/api/activities/getProduct.jhtml":
                    return json(specifications(p));
                case "/api/activities/list.jhtml":
                    return json(activities(p));
                case "/api/activities/content.jhtml":
                    return json(activityContent(p));
                case "/api/productCategory/list.jhtml":
                    return json(categories());
                case "/api/consultation/list.jhtml":
                    return json(consultations(p));
                case "/api/consultation/save.jhtml":
                    return json(saveConsultation(p));
                case "/api/adPosition/list.jhtml":
                    return json(banners());
                case "/api/video/list.jhtml":
                    return json(videos(p));
                case "/api/file/upload.jhtml":
                    return json(upload(files.get("file")));
                case "/zjhtadmin/admin/version/getApk/checkVersion.jhtml":
                    return json(checkVersion(p));
                case "/sytlapp/treninoVerde/list.jhtml":
                    return html(recommendPage());
                case "/video/view.jhtml":
                    return html(videoPage(p));
                default:
                    if (path.startsWith("/upload/")) {
                        return image(path.substring("/upload/".length()));
                    }
                    if (path.startsWith("/zjhtadmin/apk/")) {
                        return resource("/stubs/apk/" + path.substring("/zjhtadmin/apk/".length()), "application/vnd.android.package-archive");
                    }
                    return notFound();
            }
        } catch (Refused e) {
            return json(obj("message", message(e.type, e.getMessage())));
        }
    }

    // ---- members and codes ----

    private Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refused("请输入正确的手机号码");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("[SMS] to " + phone + ": 验证码 " + code);
        return ok("验证码已发送");
    }

    /**
     * Checks a code against the last one sent to the phone; a good code is used up.
     */
    private void checkCode(String phone, String captcha) {
        if (captcha == null || captcha.isEmpty()) {
            throw new Refused("请输入验证码");
        }
        String expected = pendingCodes.get(phone);
        if (expected == null) {
            throw new Refused("请先获取验证码");
        }
        if (!expected.equals(captcha)) {
            throw new Refused("验证码错误");
        }
        pendingCodes.remove(phone);
    }

    private Map<String, Object> login(Map<String, String> p) {
        String phone = p.get("username");
        checkCode(phone, p.get("captcha"));
        Member member = members.get(phone);
        if (member == null) {
            member = new Member(phone);
            members.put(phone, member);
        }
        member.loggedIn = true;
        return ok("登录成功");
    }

    /**
     * The logged-in member named by key + value: value is the upper-case hex of
     * DES/ECB/PKCS5Padding(phone) under key, key the first 8 hex digits of MD5(phone).
     */
    private Member member(Map<String, String> p) {
        String key = p.get("key");
        String value = p.get("value");
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) {
            throw new Refused("请先登录");
        }
        String phone;
        try {
            byte[] secret = new byte[value.length() / 2];
            for (int i = 0; i < secret.length; i++) {
                secret[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            phone = new String(cipher.doFinal(secret), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused("身份验证失败，请重新登录");
        }
        if (!md5(phone).substring(0, 8).equals(key)) {
            throw new Refused("身份验证失败，请重新登录");
        }
        Member member = members.get(phone);
        if (member == null || !member.loggedIn) {
            throw new Refused("账号未登录，请重新登录");
        }
        return member;
    }

    private Map<String, Object> sendOldPhoneCode(Map<String, String> p) {
        Member member = member(p);
        if (!member.phone.equals(p.get("phone"))) {
            throw new Refused("请输入当前绑定的手机号码");
        }
        member.oldPhoneChecked = false;
        return sendCode(member.phone);
    }

    private Map<String, Object> checkOldPhone(Map<String, String> p) {
        Member member = member(p);
        if (!member.phone.equals(p.get("phone"))) {
            throw new Refused("请输入当前绑定的手机号码");
        }
        checkCode(member.phone, p.get("captcha"));
        member.oldPhoneChecked = true;
        return ok("验证成功");
    }

    private Map<String, Object> sendNewPhoneCode(Map<String, String> p) {
        Member member = member(p);
        if (!member.oldPhoneChecked) {
            throw new Refused("请先验证原手机号码");
        }
        if (members.containsKey(p.get("phone"))) {
            throw new Refused("该手机号码已被注册");
        }
        return sendCode(p.get("phone"));
    }

    private Map<String, Object> updatePhone(Map<String, String> p) {
        Member member = member(p);
        String phone = p.get("phone");
        if (!member.oldPhoneChecked) {
            throw new Refused("请先验证原手机号码");
        }
        if (members.containsKey(phone)) {
            throw new Refused("该手机号码已被注册");
        }
        checkCode(phone, p.get("captcha"));
        // The member now also answers to the new phone, and still to the phones it had: the app
        // keeps the key/value made from its login phone (ChangePhoneActivity2 stores only the new
        // phone), and a later change starts from the phone now bound.
        member.phone = phone;
        member.oldPhoneChecked = false;
        members.put(phone, member);
        return ok("手机号码修改成功");
    }

    private Map<String, Object> information(Member m) {
        List<Object> children = new ArrayList<>();
        for (Child child : m.children) {
            children.add(obj("name", child.name, "gender", child.gender, "birthday", child.birthday));
        }
        return ok("获取成功", "result", obj("phone", m.phone,
                "nickname", m.nickname.isEmpty() ? "未设置昵称" : m.nickname,
                "gender", m.gender, "birthday", m.birthday == null ? null : String.valueOf(m.birthday),
                "imgpath", m.imgpath, "school", m.school, "enrollmentYear", m.enrollmentYear,
                "childrens", children));
    }

    private Map<String, Object> updateInformation(Map<String, String> p) {
        Member m = member(p);
        String birthday = text(p.get("birthday"));
        Long birthdayTime = birthday.isEmpty() ? null : date("yyyy-MM-dd", birthday, "生日格式不正确");
        List<String> names = list(p.get("names"));
        List<String> genders = list(p.get("genders"));
        List<String> birthdays = list(p.get("birthdays"));
        if (names.size() != genders.size() || names.size() != birthdays.size()) {
            throw new Refused("孩子信息不完整");
        }
        List<Child> children = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            children.add(new Child(names.get(i), genders.get(i), date("yyyy-MM-dd", birthdays.get(i), "孩子生日格式不正确")));
        }
        m.nickname = text(p.get("nickname"));
        m.gender = text(p.get("gender"));
        m.birthday = birthdayTime;
        if (!text(p.get("imgPath")).isEmpty()) {
            m.imgpath = p.get("imgPath");
        }
        m.school = text(p.get("school"));
        m.enrollmentYear = text(p.get("enrollmentYear"));
        m.children = children;
        return ok("保存成功");
    }

    // ---- travellers ----

    private Map<String, Object> travellers(Map<String, String> p) {
        Member m = member(p);
        List<Object> result = new ArrayList<>();
        int pageNumber = number(p.get("pageNumber"), 1);
        for (Traveller t : page(m.travellers, pageNumber, PAGE_SIZE)) {
            result.add(travellerJson(t));
        }
        return ok("获取成功", "pageNumber", Math.max(pageNumber, 1),
                "totalPages", (m.travellers.size() + PAGE_SIZE - 1) / PAGE_SIZE, "result", result);
    }

    private Map<String, Object> travellerJson(Traveller t) {
        return obj("id", String.valueOf(t.id), "name", t.name, "sex", t.sex, "birthday", t.birthday,
                "ageType", t.ageType(), "type", t.type, "identityCard", t.identityCard);
    }

    private Traveller traveller(Member m, String id) {
        for (Traveller t : m.travellers) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        throw new Refused("出行人不存在");
    }

    /**
     * Adds a traveller (existing null) or changes the given one.
     */
    private Map<String, Object> saveTraveller(Map<String, String> p, Traveller existing) {
        Member m = member(p);
        String name = text(p.get("name"));
        String sex = text(p.get("sex"));
        if (name.isEmpty()) {
            throw new Refused("姓名不能为空");
        }
        if (!sex.equals("男") && !sex.equals("女")) {
            throw new Refused("请选择性别");
        }
        date("yyyy-MM-dd", text(p.get("birthday")), "请选择正确的出生日期");
        if (text(p.get("type")).isEmpty()) {
            throw new Refused("请选择证件类型");
        }
        for (Traveller other : m.travellers) {
            if (other != existing && other.name.equals(name)) {
                throw new Refused("出行人" + name + "已存在");
            }
        }
        Traveller t = existing != null ? existing : new Traveller(++lastId);
        t.name = name;
        t.sex = sex;
        t.birthday = p.get("birthday");
        t.type = p.get("type");
        t.identityCard = text(p.get("identityCard"));
        if (existing == null) {
            m.travellers.add(t);
            return ok("添加成功");
        }
        return ok("修改成功");
    }

    // ---- orders ----

    private Map<String, Object> createOrder(Map<String, String> p) {
        Member m = member(p);
        Product product = product(p.get("productId"));
        Activity activity = activityOf(product);
        if (isOver(activity)) {
            throw new Refused("活动已结束");
        }
        int children;
        int adults;
        try {
            String[] quantity = text(p.get("quantity")).split(",");
            children = Integer.parseInt(quantity[0].trim());
            adults = Integer.parseInt(quantity[1].trim());
        } catch (RuntimeException e) {
            throw new Refused("报名人数不正确");
        }
        if (children < 0 || adults < 0 || children + adults == 0) {
            throw new Refused("请选择报名人数");
        }
        List<String> chosenSpecs = list(p.get("id"));
        if (children > 0 && !chosenSpecs.contains(String.valueOf(product.specs.indexOf(CHILD)))) {
            throw new Refused("该角色不接受儿童报名");
        }
        if (adults > 0 && !chosenSpecs.contains(String.valueOf(product.specs.indexOf(ADULT)))) {
            throw new Refused("该角色不接受成人报名");
        }
        int left = product.capacity - booked(product);
        if (left <= 0) {
            throw new Refused("人数已满");
        }
        if (children + adults > left) {
            throw new Refused("名额不足，还可报名" + left + "人");
        }
        List<Traveller> travellers = new ArrayList<>();
        int childTravellers = 0;
        for (String id : list(p.get("travelersId"))) {
            Traveller t = traveller(m, id);
            travellers.add(t);
            if (!ADULT.equals(t.ageType())) {
                childTravellers++;
            }
            if (!"不限".equals(product.sex) && !product.sex.equals(t.sex)) {
                throw new Refused(t.name + "的性别不符合报名要求");
            }
            if ("custom".equals(product.ageType) && (t.age() < product.beginAge || t.age() > product.endAge)) {
                throw new Refused(t.name + "的年龄不符合报名要求");
            }
        }
        if (childTravellers != children || travellers.size() - childTravellers != adults) {
            throw new Refused("出行人与报名人数不符");
        }
        if (text(p.get("consignee")).isEmpty()) {
            throw new Refused("联系人姓名不能为空");
        }
        if (!text(p.get("phone")).matches("(\\+86|86|0086)?1\\d{10}")) {
            throw new Refused("请输入正确的联系电话");
        }
        for (Order order : orders) {
            if (order.member == m && order.product == product && !order.canceled()) {
                for (Traveller t : travellers) {
                    if (order.travellerIds.contains(t.id)) {
                        throw new Refused("warn", t.name + "已报名该角色，请勿重复报名");
                    }
                }
            }
        }
        Order order = new Order(++lastId, m, activity, product);
        order.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(order.createDate) + String.format(Locale.ROOT, "%04d", order.id);
        order.activitiesType = text(p.get("activitiesType"));
        order.consignee = p.get("consignee");
        order.phone = p.get("phone");
        order.memo = text(p.get("memo"));
        order.children = children;
        order.adults = adults;
        for (Traveller t : travellers) {
            order.travellerIds.add(t.id);
            order.travellers.add(obj("name", t.name, "ageType", t.ageType(), "sex", t.sex, "identityCard", t.identityCard));
        }
        orders.add(order);
        return ok("报名成功", "successful", true, "sn", order.sn);
    }

    private Map<String, Object> orders(Map<String, String> p) {
        Member m = member(p);
        String type = text(p.get("activitiesType"));
        String status = text(p.get("status"));
        List<Order> mine = new ArrayList<>();
        for (Order order : orders) {
            if (order.member == m && (type.isEmpty() || type.equals(order.activitiesType))
                    && (status.isEmpty() || status.equals(order.status))) {
                mine.add(0, order);
            }
        }
        List<Object> result = new ArrayList<>();
        for (Order order : page(mine, number(p.get("pageNumber"), 1), PAGE_SIZE)) {
            List<Object> items = new ArrayList<>();
            if (order.children > 0) {
                items.add(obj("name", CHILD, "quantity", order.children));
            }
            if (order.adults > 0) {
                items.add(obj("name", ADULT, "quantity", order.adults));
            }
            result.add(obj("id", order.id, "image", order.activity.image, "name", order.activity.name,
                    "endDate", endTime(order.activity), "orderItems", items));
        }
        return ok("获取成功", "result", result);
    }

    private Order order(Member m, String id) {
        for (Order order : orders) {
            if (order.member == m && String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        throw new Refused("订单不存在");
    }

    private Map<String, Object> cancelOrder(Map<String, String> p) {
        Order order = order(member(p), p.get("id"));
        if (order.canceled()) {
            throw new Refused("该报名已取消");
        }
        if (System.currentTimeMillis() > endTime(order.activity) - ONE_DAY) {
            throw new Refused("已过取消时间，不可取消");
        }
        order.status = "canceled";
        return ok("取消报名成功");
    }

    private Map<String, Object> viewOrder(Map<String, String> p) {
        Order order = order(member(p), p.get("id"));
        return ok("获取成功", "successful", true, "result", obj("image", order.activity.image,
                "name", order.activity.name, "endDate", String.valueOf(endTime(order.activity)),
                "productName", order.product.name, "consignee", order.consignee, "phone", order.phone,
                "memo", order.memo, "sn", order.sn, "createDate", String.valueOf(order.createDate.getTime()),
                "goodsId", order.activity.id), "travlers", order.travellers);
    }

    /**
     * Places taken in a product: those of the catalogue plus the live orders'.
     */
    private int booked(Product product) {
        int booked = product.booked;
        for (Order order : orders) {
            if (order.product == product && !order.canceled()) {
                booked += order.children + order.adults;
            }
        }
        return booked;
    }

    // ---- catalogue ----

    private Map<String, Object> specifications(Map<String, String> p) {
        Product product = product(p.get("id"));
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < product.specs.size(); i++) {
            items.add(obj("name", product.specs.get(i), "index", String.valueOf(i),
                    "numberCount", String.valueOf(Math.max(0, product.capacity - booked(product)))));
        }
        return ok("获取成功", "successful", true, "result", obj("specificationItems", items));
    }

    private Product product(String id) {
        for (Activity activity : catalogue.activities) {
            for (Product product : activity.products) {
                if (String.valueOf(product.id).equals(id)) {
                    return product;
                }
            }
        }
        throw new Refused("报名角色不存在");
    }

    private Activity activityOf(Product product) {
        for (Activity activity : catalogue.activities) {
            if (activity.products.contains(product)) {
                return activity;
            }
        }
        throw new IllegalStateException();
    }

    private Activity activity(String id) {
        for (Activity activity : catalogue.activities) {
            if (String.valueOf(activity.id).equals(id)) {
                return activity;
            }
        }
        throw new Refused("活动不存在");
    }

    private Map<String, Object> activities(Map<String, String> p) {
        int category = number(p.get("productCategoryId"), 0);
        boolean recommended = "true".equals(p.get("isRecommend"));
        String ages = text(p.get("ages"));
        int fromAge = 0;
        int toAge = 0;
        if (!ages.isEmpty()) {
            String[] range = ages.split("-");
            if (range.length != 2) {
                throw new Refused("年龄参数不正确");
            }
            fromAge = number(range[0], -1);
            toAge = number(range[1], -1);
            if (fromAge < 0 || toAge < fromAge) {
                throw new Refused("年龄参数不正确");
            }
        }
        Double longitude = p.containsKey("longitude") ? Double.valueOf(p.get("longitude")) : null;
        Double latitude = p.containsKey("latitude") ? Double.valueOf(p.get("latitude")) : null;
        List<Activity> found = new ArrayList<>();
        final Map<Activity, Double> distances = new HashMap<>();
        for (Activity a : catalogue.activities) {
            if ((category != 0 && a.categoryId != category) || (recommended && !a.recommend)) {
                continue;
            }
            if (!ages.isEmpty() && "custom".equals(a.ageType)
                    && (Integer.parseInt(a.endAge) < fromAge || Integer.parseInt(a.beginAge) > toAge)) {
                continue;
            }
            found.add(a);
            if (longitude != null && latitude != null) {
                distances.put(a, kilometres(latitude, longitude, a.latitude, a.longitude));
            }
        }
        if (!distances.isEmpty()) {
            Collections.sort(found, (x, y) -> Double.compare(distances.get(x), distances.get(y)));
        }
        List<Object> result = new ArrayList<>();
        for (Activity a : page(found, number(p.get("pageNumber"), 1), number(p.get("pageSize"), PAGE_SIZE))) {
            Map<String, Object> item = obj("id", a.id, "name", a.name, "caption", a.caption, "image", a.image,
                    "productCategoryName", categoryName(a), "ageType", a.ageType, "beginAge", a.beginAge,
                    "endAge", a.endAge, "status", status(a), "isAnAudition", a.isAnAudition,
                    "orderCount", orderCount(a), "activitiesType", a.activitiesType);
            Double km = distances.get(a);
            if (km != null) {
                item.put("distance", km < 1 ? String.valueOf(Math.round(km * 1000)) : String.format(Locale.ROOT, "%.1f", km));
                item.put("distanceUnit", km < 1 ? "m" : "km");
            }
            result.add(item);
        }
        return ok("获取成功", "result", result);
    }

    private Map<String, Object> activityContent(Map<String, String> p) {
        Activity a = activity(p.get("id"));
        List<Object> images = new ArrayList<>();
        for (String image : a.productImages) {
            images.add(obj("image", image));
        }
        List<Object> products = new ArrayList<>();
        for (Product product : a.products) {
            products.add(obj("id", product.id, "name", product.name, "ageType", product.ageType,
                    "sex", product.sex, "beginAge", product.beginAge, "endAge", product.endAge,
                    "memo", product.memo, "num", booked(product) < product.capacity));
        }
        int consultationCount = 0;
        for (Catalogue.Consultation c : consultations) {
            if (c.goodsId == a.id) {
                consultationCount++;
            }
        }
        Map<String, Object> result = obj("id", a.id, "name", a.name, "caption", a.caption,
                "productImages", images, "productCategoryName", categoryName(a), "ageType", a.ageType,
                "beginAge", a.beginAge, "endAge", a.endAge, "status", status(a), "endDate", a.endDate,
                "recruitingCity", a.recruitingCity, "serviceContact", a.serviceContact,
                "isAnAudition", a.isAnAudition, "consultationCount", String.valueOf(consultationCount),
                "orderCount", orderCount(a), "address", a.address, "products", products,
                "introduction", a.introduction, "memo", a.memo, "memoType", a.memoType,
                "cardType", a.cardType, "joinType", a.joinType);
        Catalogue.Shop shop = null;
        for (Catalogue.Shop s : catalogue.shops) {
            if (s.id == a.shopId) {
                shop = s;
            }
        }
        int goodsCount = 0;
        int signUpCount = 0;
        for (Activity other : catalogue.activities) {
            if (other.shopId == shop.id) {
                goodsCount++;
                signUpCount += orderCount(other);
            }
        }
        return ok("获取成功", "result", result, "shopInfo", obj("id", shop.id, "name", shop.name,
                "image", shop.image, "caption", shop.caption, "reviewScore", shop.reviewScore,
                "goodsCount", goodsCount, "signUpCount", signUpCount));
    }

    private String categoryName(Activity a) {
        for (Catalogue.Category category : catalogue.categories) {
            if (category.id == a.categoryId) {
                return category.name;
            }
        }
        return "";
    }

    /**
     * The catalogue's status, turned to "isOver" once the end date has passed.
     */
    private String status(Activity a) {
        return "enrollment".equals(a.status) && System.currentTimeMillis() > endTime(a) ? "isOver" : a.status;
    }

    private boolean isOver(Activity a) {
        return !"enrollment".equals(status(a));
    }

    private int orderCount(Activity a) {
        int count = 0;
        for (Product product : a.products) {
            count += booked(product);
        }
        return count;
    }

    private long endTime(Activity a) {
        return date("yyyy-MM-dd HH:mm:ss", a.endDate, "活动时间有误");
    }

    private Map<String, Object> categories() {
        List<Object> result = new ArrayList<>();
        for (Catalogue.Category category : catalogue.categories) {
            result.add(obj("id", category.id, "name", category.name));
        }
        return ok("获取成功", "result", result);
    }

    private Map<String, Object> banners() {
        List<Object> result = new ArrayList<>();
        for (Catalogue.Banner banner : catalogue.banners) {
            result.add(obj("path", banner.path));
        }
        return ok("获取成功", "result", result);
    }

    private Map<String, Object> videos(Map<String, String> p) {
        List<Catalogue.Video> newest = new ArrayList<>(catalogue.videos);
        Collections.sort(newest, (x, y) -> y.createDate.compareTo(x.createDate));
        List<Object> result = new ArrayList<>();
        for (Catalogue.Video v : page(newest, number(p.get("pageNumber"), 1), number(p.get("pageSize"), PAGE_SIZE))) {
            result.add(obj("title", v.title, "image", v.image, "url", BASE_URL + "/video/view.jhtml?id=" + v.id,
                    "createDate", date("yyyy-MM-dd HH:mm:ss", v.createDate, "")));
        }
        return ok("获取成功", "result", result);
    }

    // ---- messages ----

    private Map<String, Object> consultations(Map<String, String> p) {
        Activity a = activity(p.get("goodsId"));
        List<Catalogue.Consultation> newest = new ArrayList<>();
        for (Catalogue.Consultation c : consultations) {
            if (c.goodsId == a.id) {
                newest.add(0, c);
            }
        }
        // Stable, so messages of the same second stay latest-saved first.
        Collections.sort(newest, (x, y) -> y.createDate.compareTo(x.createDate));
        List<Object> result = new ArrayList<>();
        for (Catalogue.Consultation c : page(newest, number(p.get("pageNumber"), 1), PAGE_SIZE)) {
            result.add(obj("membername", c.membername, "gender", c.gender, "memberImg", c.memberImg,
                    "createDate", c.createDate, "content", c.content, "replyContent", c.replies));
        }
        return ok("获取成功", "result", result);
    }

    private Map<String, Object> saveConsultation(Map<String, String> p) {
        Member m = member(p);
        Activity a = activity(p.get("goodsId"));
        String content = text(p.get("content")).trim();
        if (content.isEmpty()) {
            throw new Refused("留言内容不能为空");
        }
        Catalogue.Consultation c = new Catalogue.Consultation();
        c.goodsId = a.id;
        c.membername = m.nickname.isEmpty() ? m.phone.substring(0, 3) + "****" + m.phone.substring(7) : m.nickname;
        c.gender = m.gender;
        c.memberImg = m.imgpath == null ? "" : m.imgpath;
        c.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        c.content = content;
        c.replies = new ArrayList<>();
        consultations.add(c);
        return ok("留言成功");
    }

    // ---- files, update check and pages ----

    private Map<String, Object> upload(Upload file) {
        if (file == null || file.bytes.length == 0) {
            throw new Refused("请选择要上传的文件");
        }
        String filename = file.filename;
        int dot = filename.lastIndexOf('.');
        String name = "head-" + (++lastId) + (dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase());
        uploads.put(name, file);
        return ok("上传成功", "url", BASE_URL + "/upload/" + name);
    }

    private Reply image(String name) {
        Upload upload = uploads.get(name);
        if (upload != null) {
            return new Reply(200, upload.type, upload.bytes);
        }
        return resource("/stubs/upload/" + name, "image/png");
    }

    private Reply resource(String path, String type) {
        if (path.indexOf("..") >= 0) {
            return notFound();
        }
        try (InputStream in = StubServer.class.getResourceAsStream(path)) {
            return in == null ? notFound() : new Reply(200, type, StubServer.readAll(in));
        } catch (IOException e) {
            return notFound();
        }
    }

    private Map<String, Object> checkVersion(Map<String, String> p) {
        boolean newer = latestVersion > number(p.get("appVersion"), 0);
        return obj("versionUpdate", String.valueOf(newer), "url", catalogue.version.apk,
                "appVersion", catalogue.version.name);
    }

    private String recommendPage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>爸妈推荐</title></head><body><h1>爸妈推荐</h1><ul>");
        for (Activity a : catalogue.activities) {
            if (a.recommend && !isOver(a)) {
                page.append("<li><img src=\"").append(a.image).append("\" width=\"96\" height=\"64\"><b>")
                        .append(a.name).append("</b> ").append(a.caption).append("</li>");
            }
        }
        return page.append("</ul></body></html>").toString();
    }

    private String videoPage(Map<String, String> p) {
        for (Catalogue.Video v : catalogue.videos) {
            if (String.valueOf(v.id).equals(p.get("id"))) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + v.title + "</title></head>"
                        + "<body><h1>" + v.title + "</h1><img src=\"" + v.image + "\"></body></html>";
            }
        }
        throw new Refused("视频不存在");
    }

    // ---- helpers ----

    private Reply json(Object body) {
        return new Reply(200, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String page) {
        return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> message(String type, String content) {
        return obj("type", type, "content", content);
    }

    /**
     * A success answer: its message, then the given fields.
     */
    private static Map<String, Object> ok(String content, Object... fields) {
        Map<String, Object> answer = obj("message", message("success", content));
        answer.putAll(obj(fields));
        return answer;
    }

    /**
     * Page pageNumber (from 1; 0 and below give the first) of pageSize items.
     */
    private static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = (Math.max(pageNumber, 1) - 1) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null || text.trim().isEmpty() ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * "a, b" as [a, b]; an empty text as [].
     */
    private static List<String> list(String joined) {
        List<String> items = new ArrayList<>();
        for (String item : text(joined).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static long date(String pattern, String text, String refusal) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Refused(refusal);
        }
    }

    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends a request with a message of the given type ("error" unless said otherwise).
     */
    private static class Refused extends RuntimeException {
        final String type;

        Refused(String reason) {
            this("error", reason);
        }

        Refused(String type, String reason) {
            super(reason);
            this.type = type;
        }
    }

    private static class Member {
        String phone;
        boolean loggedIn;
        boolean oldPhoneChecked;
        String nickname = "";
        String gender = "";
        Long birthday;
        String imgpath;
        String school = "";
        String enrollmentYear = "";
        List<Child> children = new ArrayList<>();
        final List<Traveller> travellers = new ArrayList<>();

        Member(String phone) {
            this.phone = phone;
        }
    }

    private static class Child {
        final String name;
        final String gender;
        final long birthday;

        Child(String name, String gender, long birthday) {
            this.name = name;
            this.gender = gender;
            this.birthday = birthday;
        }
    }

    private static class Traveller {
        final int id;
        String name;
        String sex;
        String birthday;
        String type;
        String identityCard;

        Traveller(int id) {
            this.id = id;
        }

        /**
         * Whole years since the birthday, counted as the app counts them (days / 365.25).
         */
        int age() {
            long days = (System.currentTimeMillis() - date("yyyy-MM-dd", birthday, "")) / ONE_DAY;
            return (int) (days / 365.25);
        }

        String ageType() {
            return age() >= 18 ? ADULT : CHILD;
        }
    }

    private static class Order {
        final int id;
        final Member member;
        final Activity activity;
        final Product product;
        final java.util.Date createDate = new java.util.Date();
        final List<Integer> travellerIds = new ArrayList<>();
        final List<Object> travellers = new ArrayList<>();
        String sn;
        String status = "payment";
        String activitiesType;
        String consignee;
        String phone;
        String memo;
        int children;
        int adults;

        Order(int id, Member member, Activity activity, Product product) {
            this.id = id;
            this.member = member;
            this.activity = activity;
            this.product = product;
        }

        boolean canceled() {
            return "canceled".equals(status);
        }
    }
}
