/*
 * Reads and writes rows of the rules table through QueryBuilder, turning rows into Rules with
 * fromCursor and Rules into column values with toValues. Booleans are stored as "true"/"false"
 * text, days of week as a bitmask and accounts as one comma-joined string. save chooses insert or
 * update from ruleId. insert also assigns the id and a priority below every stored one.
 */
package com.elmelia.rules;

import android.database.Cursor;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.google.inject.Inject;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.ArrayList;
import java.util.Set;

public class RuleStorage {
    public static final String ID = "id";
    public static final String GROUP = "[group]";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String PRIORITY = "priority";
    public static final String IS_DEFAULT = "isDefault";
    public static final String IS_ANY_TIME = "isAnyTime";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String IS_ANY_ACCOUNT = "isAnyAccount";
    public static final String ACCOUNTS = "accounts";
    public static final String DAYS_OF_WEEK = "daysOfWeek";
    public static final String SOUND = "sound";
    public static final String VIBRATION = "vibration";
    public static final String LIGHT = "light";
    public static final String ICON = "icon";
    public static final String SOUND_URI = "soundUri";
    public static final String LED_COLOR = "ledColor";

    private static final String TABLE = "rules";

    /**
     * fromCursor reads columns by position, so this order and the read order there must change
     * together.
     */
    private static final String[] COLUMNS = {
            ID,
            NAME,
            PRIORITY,
            GROUP,
            EMAIL,
            IS_DEFAULT,
            IS_ANY_TIME,
            START_TIME,
            END_TIME,
            IS_ANY_ACCOUNT,
            ACCOUNTS,
            DAYS_OF_WEEK,
            SOUND,
            VIBRATION,
            LIGHT,
            ICON,
            SOUND_URI,
            LED_COLOR,
    };

    private com.elmelia.db.Database database;
    /**
     * The mapper only stores this reference, and reads nothing from it until a query runs.
     */
    private RowMapper<Rule> rowMapper = new RuleCursorMapper(this);

    @Inject
    public RuleStorage(Database database) {
        this.database = database.getDb();
    }

    public RuleStorage(com.elmelia.db.Database database) {
        this.database = database;
    }

    public ArrayList<Rule> getAll() {
        ArrayList<Rule> result = createQuery().select(COLUMNS).list();
        return result;
    }

    public ArrayList<Rule> getByGroup(RuleType ruleType) {
        ArrayList<Rule> result = createQuery().select(COLUMNS).where(GROUP, (Object) ("" + ruleType.getValue())).list();
        return result;
    }

    public ArrayList<Rule> getByGroupAndEmail(RuleType group, String email) {
        ArrayList<Rule> result = createQuery().select(COLUMNS).where(GROUP, (Object) ("" + group.getValue()))
                .where(EMAIL, (Object) email).list();
        return result;
    }

    public Rule getById(int id) {
        Rule r = (Rule) createQuery().select(COLUMNS).where(ID, (Object) ("" + id)).first();
        return r;
    }

    public void deleteByName(RuleType group, String email, String name) {
        createQuery().deleteFrom(TABLE).where(NAME, (Object) name).where(GROUP, (Object) ("" + group.getValue()))
                .where(EMAIL, (Object) email).execute();
    }

    public void save(Rule rule) {
        if (rule.ruleId == -1) {
            insert(rule);
        } else {
            update(rule);
        }
    }

    private void insert(Rule r) {
        // The minimum-priority query, the insert and the last-insert-id lookup share one
        // transaction. endTransaction runs in finally, and the success mark is set only after all
        // three finish.
        database.beginTransaction();
        try {
            // Example: stored priorities 0 and -1 give -2, so the new rule sorts after them among
            // non-default rules. On an empty table MIN is null and is read as 0, giving -1.
            r.priority = getMinPriority() - 1;
            toValues(r).insert().execute();
            // The generated id is written back so the caller's Rule can later be updated or
            // deleted by id.
            r.ruleId = DbUtils.getLastInsertId(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private int getMinPriority() {
        Integer minPriority = createQuery().select("MIN(" + PRIORITY + ")").scalar(ScalarMappers.INTEGER);

        if (minPriority == null) {
            return 0;
        } else {
            return minPriority;
        }
    }

    private void update(Rule r) {
        toValues(r).update(TABLE).where(ID, (Object) ("" + r.ruleId)).execute();
    }

    /**
     * Builds values for every column except ID. "" + boolean yields "true"/"false", and a null
     * ledColor stays null rather than becoming "null". Days are packed by toMask.
     */
    private QueryBuilder toValues(Rule r) {
        return createQuery()
                .value(NAME, r.name)
                .value(PRIORITY, "" + r.priority)
                .value(GROUP, "" + r.group.getValue())
                .value(EMAIL, r.email)
                .value(IS_DEFAULT, "" + r.isDefault)
                .value(IS_ANY_TIME, "" + r.isAnyTime)
                .value(START_TIME, DbUtils.dateToString(r.startTime))
                .value(END_TIME, DbUtils.dateToString(r.endTime))
                .value(IS_ANY_ACCOUNT, "" + r.isAnyAccount)
                .value(ACCOUNTS, joinAccounts(r.accounts))
                .value(DAYS_OF_WEEK, "" + toMask(r.daysOfWeek))
                .value(SOUND, "" + r.sound)
                .value(VIBRATION, "" + r.vibration)
                .value(LIGHT, "" + r.light)
                .value(ICON, "" + r.icon)
                .value(SOUND_URI, r.soundUri)
                .value(LED_COLOR, r.ledColor != null ? "" + r.ledColor : null)
                ;
    }

    /**
     * Reads the row by position, passes the new Rule's own defaults to nextBoolean, and converts
     * the group integer back through RuleType.fromValue.
     */
    Rule fromCursor(Cursor cursor) {
        RowReader reader = new RowReader(cursor);

        // Read order follows COLUMNS
        Rule r = new Rule();
        r.ruleId = reader.nextInt();
        r.name = reader.nextString();
        r.priority = reader.nextInt();
        r.group = RuleType.fromValue(reader.nextInt());
        r.email = reader.nextString();
        r.isDefault = reader.nextBoolean(r.isDefault);
        r.isAnyTime = reader.nextBoolean(r.isAnyTime);
        r.startTime = reader.nextDate();
        r.endTime = reader.nextDate();
        r.isAnyAccount = reader.nextBoolean(r.isAnyAccount);
        r.accounts = splitAccounts(reader.nextString());
        r.daysOfWeek = daysFromMask(reader.nextInt());
        r.sound = reader.nextBoolean(r.sound);
        r.vibration = reader.nextBoolean(r.vibration);
        r.light = reader.nextBoolean(r.light);
        r.icon = reader.nextBoolean(r.icon);
        r.soundUri = reader.nextString();
        r.ledColor = reader.nextInteger();

        return r;
    }

    /**
     * Only the seven Calendar day bits are tested, so other bits are ignored. Example: mask 68 has
     * bits 2 and 6, giving MONDAY and FRIDAY.
     */
    private Set<Integer> daysFromMask(int mask) {
        Set<Integer> r = Lists.newSet();
        for (int day : WeekDays.ALL_DAYS) {
            int x = 1 << day;
            int and = x & mask;
            boolean on = and != 0;
            if (on) {
                r.add(day);
            }
        }

        return r;
    }

    /**
     * Each day sets bit 1 << day. Calendar days run 1 to 7, so all seven give 254, and MONDAY plus
     * FRIDAY give 4 | 64 = 68.
     */
    private int toMask(Set<Integer> days) {
        int r = 0;

        for (Integer day : days) {
            r = r | (1 << day);
        }

        return r;
    }

    /**
     * Empty text returns an empty set directly, since String.split on it would yield one
     * empty-string entry.
     */
    private Set<String> splitAccounts(String value) {
        Set<String> r = Lists.newSet();

        if (value.isEmpty()) {
            return r;
        }

        String[] accounts = value.split(",");
        for (String account : accounts) {
            r.add(account);
        }

        return r;
    }

    /**
     * Set iteration order decides the joined order, so the stored string may list the accounts in
     * any order.
     */
    private String joinAccounts(Set<String> accounts) {
        String value = StringUtils.join(accounts, ",");
        return value;
    }

    /**
     * Every query starts from the rules table with this row mapper, so list and first produce Rule
     * objects.
     */
    private QueryBuilder createQuery() {
        return new QueryBuilder(database, TABLE, rowMapper);
    }

    public void deleteById(int id) {
        createQuery().deleteFrom(TABLE).where(ID, (Object) ("" + id)).execute();
    }
}
