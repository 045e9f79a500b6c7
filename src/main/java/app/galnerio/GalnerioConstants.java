/*
 * String constants shared across the package: method names, argument and result keys, field names
 * grouped under batch, and error codes. There are also a few non-string values: an int sentinel,
 * an empty array and an in-memory path. Code that builds a map and code that reads it must use the
 * same constant, since the keys are matched as plain strings.
 */
package app.galnerio;

public class GalnerioConstants {

    /**
     * Same value as APPLICATION_ID in BuildConfig.
     */
    public static final String PACKAGE_NAME = "com.tekartik.galnerio";
    public static final String METHOD_GET_PLATFORM_VERSION = "getPlatformVersion";
    public static final String METHOD_GET_DATABASES_PATH = "getDatabasesPath";

    public static final String LOG_TAG = "Galnerio";
    /**
     * This is a key name, not a flag, and it is unrelated to the boolean DEBUG in BuildConfig.
     */
    public static final String DEBUG = "debug";

    public static final String OPTIONS = "options";
    public static final String METHOD_OPEN_DATABASE = "openDatabase";
    public static final String METHOD_CLOSE_DATABASE = "closeDatabase";

    public static final String METHOD_INSERT = "insert";
    public static final String METHOD_EXECUTE = "execute";
    public static final String METHOD_QUERY = "query";
    public static final String METHOD_QUERY_CURSOR_NEXT = "queryCursorNext";
    public static final String METHOD_UPDATE = "update";
    public static final String METHOD_BATCH = "batch";
    public static final String METHOD_DELETE_DATABASE = "deleteDatabase";
    public static final String METHOD_DATABASE_EXISTS = "databaseExists";
    // Transaction
    public static final String METHOD_IN_TRANSACTION = "inTransaction";
    public static final String TRANSACTION_ID = "transactionId";

    /**
     * An int sentinel for "no value given"; being -1, it stays apart from zero and from positive
     * values.
     */
    public static final int UNSET_VALUE = -1;

    public static final String RECOVERED = "recovered";
    public static final String RECOVERED_IN_TRANSACTION = "recoveredInTransaction";

    public static final String SQL = "sql";
    public static final String ARGUMENTS = "arguments";
    public static final String NO_RESULT = "noResult";
    public static final String CONTINUE_ON_ERROR = "continueOnError";

    // Results
    public static final String COLUMNS = "columns";
    public static final String ROWS = "rows";
    public static final String CURSOR_PAGE_SIZE = "cursorPageSize";
    public static final String CURSOR_ID = "cursorId";
    public static final String CANCEL = "cancel";

    // Batch
    public static final String METHOD = "method";
    public static final String RESULT = "result";
    public static final String ERROR = "error";
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";

    public static final String DEBUG_MODE = "debugMode";
    public static final String ANDROID_SET_LOCALE = "androidSetLocale";

    public static final String LOCALE = "locale";

    /**
     * One shared zero-length array, so callers that need an empty String[] can reuse it instead of
     * allocating. Sharing it is harmless because it has no elements to change.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final String ID = "id";
    public static final String PATH = "path";
    public static final String READ_ONLY = "readOnly";
    public static final String SINGLE_INSTANCE = "singleInstance";
    public static final String LOG_LEVEL = "logLevel";
    public static final String ANDROID_THREAD_PRIORITY = "androidThreadPriority";
    public static final String ANDROID_THREAD_COUNT = "androidThreadCount";
    public static final String CMD = "cmd";

    public static final String GET = "get";
    public static final String OPERATIONS = "operations";

    /**
     * Error code values, written in lower snake case unlike the camelCase keys above.
     */
    public static final String SQLITE_ERROR = "sqlite_error";
    public static final String BAD_PARAM = "bad_param";
    public static final String OPEN_FAILED = "open_failed";
    public static final String DATABASE_CLOSED = "database_closed";

    /**
     * SQLite's reserved name for a database held only in memory rather than in a file.
     */
    public static final String IN_MEMORY_PATH = ":memory:";
}
