// Stand-in of the app's backend, for runs and tests on this machine: the in-memory state every route group shares.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts and login tokens. Route groups add their own state here (or in their own class) as
 * they need it. All methods are synchronized: tests may read and change the store while the
 * server runs.
 */
public class Store {

    /** An app user. password and payPwd are kept as the app sends them (already encrypted). */
    public static class User {
        public int id;
        public String phone;
        public String password;
        public String nickname = "";
        /** Relative path of the avatar on the server, "" when none. */
        public String logo = "";
        /** 1 once a pay password is set. */
        public int isopen;
        public String payPwd;
        /** Wallet balance in yuan. */
        public double balance;
        public String androidId = "";
        public String devicename = "";
        public String registrationId = "";
        public long createdTime = System.currentTimeMillis();
    }

    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    private int nextUserId = 1;

    /** Adds a user; null when the phone is taken. */
    public synchronized User addUser(String phone, String password) {
        if (phone == null || usersByPhone.containsKey(phone)) {
            return null;
        }
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.password = password;
        usersByPhone.put(phone, user);
        return user;
    }

    public synchronized User user(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    public synchronized User userById(int id) {
        for (User user : usersByPhone.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** Issues a new token for user. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    /** The user the token was issued to, null for a missing, unknown or logged-out token. */
    public synchronized User userOfToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public synchronized void logout(String token) {
        if (token != null) {
            usersByToken.remove(token);
        }
    }
}
