-- Schema of the local SQLite database "POS" that the app ships as assets/POS and copies on first
-- start (DB/DataBaseHelper.java). The build runs this file statement by statement into a fresh
-- file and ships the result.
--
-- Rules kept here:
--  * Every statement ends with a semicolon at the end of a line, none appears elsewhere.
--  * Column names are the ones the code uses. SQLite matches names without regard to case, so
--    Yearly_Closing / YEARLY_CLOSING or OrgCode / ORGCODE in the Java code are the same name.
--    The declared case still matters where DataAccessLayer reads a column with getColumnIndex
--    (case-sensitive) and the query does not alias it: SQLite names such a result column as
--    declared here.
--  * Dates are stored as text, in the format the code writes (noted per table).
--  * Tables the code reads with SELECT * and then by position keep their column order here.
--  * Master data (products, prices, customers, users, ...) comes from the server sync. The asset
--    holds no such rows, and no server, user or printer settings either (the settings screens
--    write those).

-- DataBaseHelper.DATABASE_VERSION, so SQLiteOpenHelper finds the file current and does not run
-- onUpgrade on it.
PRAGMA user_version = 6;

-- Android's locale table: DataAccessLayer opens the file through SQLiteOpenHelper, which sets up
-- localized collators from it.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- ---------------------------------------------------------------------------------------------
-- Settings written by the login and settings screens. Each save marks the previous rows
-- CANCEL_FLAG = 'Y' (or deletes them) and inserts a new row with CANCEL_FLAG = 'N', and readers
-- take the rows with CANCEL_FLAG = 'N'. CREATE_DATE / LAST_UPDATE_DATE hold '%d/%m/%Y %k:%M:%S'
-- (android.text.format.Time), System.currentTimeMillis() or UserInfo.POSDate, depending on the
-- screen that wrote the row.
-- ---------------------------------------------------------------------------------------------

-- Server address: LoginActivity.BindConfig, SelectConfigData("IP").
CREATE TABLE MAS_IP_CONFIG (
    IP_ADDRESS          TEXT,
    PORT                TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

-- Server database login: LoginActivity.BindConfig, SelectConfigData("DB"). The three names keep
-- the case SelectConfigData reads with getColumnIndex ("DB_Name", "DB_UserName", "DB_Password"),
-- although the select spells the first one DB_NAME.
CREATE TABLE MAS_DB_CONFIG (
    DB_Name             TEXT,
    DB_UserName         TEXT,
    DB_Password         TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

-- Set-up user: LoginActivity.BindUsers, SelectConfigData("USER").
CREATE TABLE MAS_USER_CONFIG (
    USER_ID             TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

-- Screen language, 'ENGLISH' or 'LOCAL' (written by LanguageSettingFragment). Read at start by
-- LoginActivity.BindLanguage, SelectConfigData("LANG").
CREATE TABLE MAS_LANGUAGE_CONFIG (
    LANGUAGE_NAME       TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

-- Printer kind in use: 'BT' or 'NETWORK'.
CREATE TABLE MAS_PRINTER_TYPE (
    PRINTER_TYPE        TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

-- Printers: STATUS 'BT' (one Bluetooth printer) or 'NETWORK' (PRINTER_NAME 'CASHIER' or
-- 'KITCHEN'). PRINT_FREQUENCY and PRINT_OFF are the two columns DataBaseHelper.onUpgrade and
-- DataAccessLayer.AlterPrinter add. PRINT_OFF holds the text 'true' / 'false' when a screen sets
-- it and is read as CAST(ifnull(PRINT_OFF,'false') AS TEXT) into Boolean.parseBoolean.
CREATE TABLE MAS_PRINTER_CONFIG (
    PRINTER_NAME        TEXT,
    PRINTER_ADDRESS     TEXT,
    PORT                INTEGER,
    STATUS              TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT,
    PRINT_FREQUENCY     INTEGER NOT NULL DEFAULT 1,
    PRINT_OFF           BOOLEAN NOT NULL DEFAULT FALSE
);

-- Cash drawer / auto cutting / image switches, 'Y' or 'N'. SettingFragment deletes the row and
-- inserts a new one with "insert into MAS_GENERAL_OPTION_SETTING values(?,?,?,?,?)", so the five
-- columns stay in this order. CREATE_DATE holds UserInfo.POSDate.
CREATE TABLE MAS_GENERAL_OPTION_SETTING (
    OPEN_CASHDRAWER     TEXT,
    AUTO_CUTTING        TEXT,
    DISABLE_IMAGE       TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT
);

-- Menu visibility. Read with SELECT * by position (0 = MENU, 1 = FLAG), so MENU and FLAG come
-- first.
CREATE TABLE MAS_MENU_SETTING (
    MENU                TEXT,
    FLAG                TEXT,
    DEVICE              TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT
);

-- Car licence entered at login. CREATE_DATE 'yyyy-MM-dd HH:mm:ss'.
CREATE TABLE MAS_CARLICENCE (
    CAR_LICENCE         TEXT,
    CANCEL_FLAG         TEXT,
    CREATE_DATE         TEXT
);

-- ---------------------------------------------------------------------------------------------
-- Logs.
-- ---------------------------------------------------------------------------------------------

-- Use log. START_TIME / END_TIME 'yyyy-MM-dd HH:mm:ss'.
CREATE TABLE LOG (
    USER_NAME           TEXT,
    ORG_CODE            TEXT,
    PROG_CODE           TEXT,
    START_TIME          TEXT,
    END_TIME            TEXT,
    DESC1               TEXT,
    DESC2               TEXT,
    DESC3               TEXT,
    DESC4               TEXT,
    DESCRIPTION         TEXT
);

-- Sync and clean-up history. CREATE_DATE 'yyyy-MM-dd HH:mm:ss', _DATE 'yyyy-MM-dd',
-- CANCEL_DATE / LAST_UPDATE_DATE '%d/%m/%Y %k:%M:%S'.
CREATE TABLE MAS_USER_LOG (
    ORG_CODE            TEXT,
    USER_ROLE           TEXT,
    MODULE_NAME         TEXT,
    DESC1               TEXT,
    DESC2               TEXT,
    DESC3               TEXT,
    DESC4               TEXT,
    STATUS              TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    CREATE_DATE         TEXT,
    USER_CREATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    _DATE               TEXT
);

-- ---------------------------------------------------------------------------------------------
-- Master data copied from the server by the Sync classes. LAST_UPDATE_DATE and the other dates
-- hold the server's text as the sync receives it (a datetime as 'yyyy-MM-dd HH:mm:ss.S'). The
-- product image date is stored with a 'T' separator replaced by a space.
-- ---------------------------------------------------------------------------------------------

CREATE TABLE MAS_USER (
    USER_ID             TEXT,
    USER_CODE           TEXT,
    PASSWORD            TEXT,
    USER_NAME_ENG       TEXT,
    EMP_NO              TEXT,
    DEPARTMENT_NAME     TEXT,
    EXPIRE_DAY          TEXT,
    EFFECT_DATE         TEXT,
    CANCEL_FLAG         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    LAST_FUNCTION       TEXT
);

CREATE TABLE FR_MAS_USER (
    USER_ID             TEXT,
    ORG_CODE            TEXT,
    FARM_CODE           TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT
);

CREATE TABLE MAS_ORG (
    ORG_CODE                    TEXT,
    ORG_NAME_ENG                TEXT,
    ORG_NAME_LOC                TEXT,
    COMPANY_CODE                TEXT,
    VAT_TYPE                    TEXT,
    VAT_FLAG                    TEXT,
    REF_PRODUCT_SALE_ORG        TEXT,
    REF_PRODUCT_PRODUCTION_ORG  TEXT
);

CREATE TABLE Send2Or (
    ORG_CODE            TEXT,
    ORG_NAME            TEXT,
    COMPANY             TEXT,
    COMPANY_CODE        TEXT,
    GL_BRANCH           TEXT,
    BUSINESS_TYPE       TEXT
);

-- Closed years per org. The current year is MAX(Y)+1 over the rows with CLOSEFLAG = 'Y'.
CREATE TABLE Yearly_Closing (
    ORGCODE             TEXT,
    Y                   INTEGER,
    CLOSEFLAG           TEXT,
    LAST_UPDATE_DATE    TEXT
);

-- Programs (menu entries) and the ones excluded per user. Both are emptied and refilled on each
-- sync.
CREATE TABLE MAS_PROGRAM (
    ModCode             TEXT,
    SubModCode          TEXT,
    FormCode            TEXT,
    ProgCode            TEXT,
    ProgDesc            TEXT,
    ParameterReport     TEXT,
    Parameter1          TEXT,
    Auto_Approve        TEXT,
    SrNo                INTEGER
);

CREATE TABLE MAS_EXCEPT_MODULE (
    ORG_CODE            TEXT,
    USER_ID             TEXT,
    MODULE_CODE         TEXT,
    SUB_MODULE_CODE     TEXT,
    PROGRAM_CODE        TEXT,
    CREATE_DATE         TEXT
);

-- News. Read with an explicit column list. CREATE_DATE is compared with 'yyyy-MM-dd'.
CREATE TABLE MAS_NEWS (
    ORG_CODE            TEXT,
    NEWS_CODE           TEXT,
    TITLE_DESC_ENG      TEXT,
    TITLE_DESC_LOC      TEXT,
    TITLE_DESC_CHINESE  TEXT,
    DETAIL_DESC_ENG     TEXT,
    DETAIL_DESC_LOC     TEXT,
    DETAIL_DESC_CHINESE TEXT,
    DESC1               TEXT,
    DESC2               TEXT,
    DESC3               TEXT,
    DESC4               TEXT,
    ISNEW               TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT
);

CREATE TABLE MAS_SAP_PRODUCT_GROUP (
    SAP_PRODUCT_GROUP   TEXT,
    DESC_ENG            TEXT,
    DESC_LOC            TEXT,
    LAST_UPDATE_DATE    TEXT
);

-- Column order of DataBaseHelper.onUpgrade. SALE_PACKING_SIZE is NUMERIC (onUpgrade: REAL) so
-- that a whole packing size is stored as an integer: the promotion lines read it with
-- Integer.valueOf(text) (HomeFragment.3.java), the product list with Double.parseDouble.
-- The sync fills only ORG_CODE ... SALE_PACKING_SIZE, PRODUCT_COMPONENT, CANCEL_FLAG and SRNO.
CREATE TABLE MAS_PRODUCT_INFO (
    ORG_CODE            TEXT,
    PRODUCT_CODE        TEXT,
    SEARCH_CODE         TEXT,
    REF_STOCK_PRODUCT   TEXT,
    DESC_ENG            TEXT,
    DESC_LOC            TEXT,
    VAT_FLAG            TEXT,
    SAP_PRODUCT_GROUP   TEXT,
    LAST_UPDATE_DATE    TEXT,
    KEY_CONDITION       TEXT,
    SALE_PACKING_SIZE   NUMERIC,
    WGH_UNIT            REAL,
    PRODUCT_IMAGE       BLOB,
    START_DATE          TEXT,
    END_DATE            TEXT,
    PRICE_UNIT          REAL,
    PRODUCT_COMPONENT   TEXT,
    CANCEL_FLAG         TEXT,
    SRNO                INTEGER
);

-- Final layout of DataBaseHelper.onUpgrade, with PRODUCT_IMAGE as BLOB (onUpgrade: TEXT): the
-- image is bound with bindBlob and read with getBlob.
CREATE TABLE MAS_PRODUCT_IMAGE (
    PRODUCT_CODE        TEXT,
    PRODUCT_IMAGE       BLOB,
    CANCEL_FLAG         TEXT,
    LAST_UPDATE_DATE    TEXT,
    ORG_CODE            TEXT
);

-- Customer product codes. STICK_PER_PACK is read with getInt.
CREATE TABLE MAS_PRODUCT_MATCHING (
    ORG_CODE            TEXT,
    CUSTOMER_CODE       TEXT,
    PRODUCT_CODE        TEXT,
    REF_PRODUCT_CODE    TEXT,
    STICK_PER_PACK      INTEGER,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT
);

-- Sale prices. The POS date ('yyyy-MM-dd' or 'yyyy-MM-dd 00:00:00.0') is compared BETWEEN
-- START_DATE AND END_DATE.
CREATE TABLE FR_PRICE_PRODUCT_SALE (
    ORG_CODE            TEXT,
    PRODUCT_CODE        TEXT,
    GRADE_CODE          TEXT,
    START_DATE          TEXT,
    END_DATE            TEXT,
    LAST_UPDATE_DATE    TEXT,
    STOCK_TYPE          TEXT,
    PRICE_UNIT          REAL
);

CREATE TABLE FR_DISCOUNT_PRODUCT_SALE (
    ORG_CODE            TEXT,
    PRODUCT_CODE        TEXT,
    GRADE_CODE          TEXT,
    START_DATE          TEXT,
    END_DATE            TEXT,
    START_QTY           REAL,
    END_QTY             REAL,
    PER_DISCOUNT        REAL,
    AMT_DISCOUNT        REAL,
    CURRENCY_CODE       TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    STOCK_TYPE          TEXT
);

-- Promotions. UNIT_START is compared with a quantity (unit_start <= qty) and UNIT with
-- Integer.valueOf(text), hence INTEGER.
CREATE TABLE FR_MS_PROMOTION_HEADER (
    ORG_CODE            TEXT,
    PROMOTION_CODE      TEXT,
    START_DATE          TEXT,
    END_DATE            TEXT,
    PROMOTION_OPTION    TEXT,
    PRODUCT_CODE        TEXT,
    GRADE_CODE          TEXT,
    EXTENSION           TEXT,
    CAL_METHOD          TEXT,
    UNIT_START          INTEGER,
    UNIT_END            INTEGER,
    ACTIVE_FLAG         TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT
);

CREATE TABLE FR_MS_PROMOTION_DETAIL (
    ORG_CODE            TEXT,
    PROMOTION_CODE      TEXT,
    EXTENSION           TEXT,
    SUB_EXTENSION       TEXT,
    PRODUCT_CODE        TEXT,
    GRADE_CODE          TEXT,
    UNIT                INTEGER
);

CREATE TABLE MAS_VAT_CODE (
    VAT_CODE            TEXT,
    VAT_TYPE            TEXT,
    VAT_RATE            REAL,
    LAST_UPDATE_DATE    TEXT
);

CREATE TABLE MAS_CUSTOMER_INFO (
    ORG_CODE            TEXT,
    CUSTOMER_CODE       TEXT,
    CUSTOMER_NAME_ENG   TEXT,
    CUSTOMER_NAME_LOC   TEXT,
    SEARCH_TERM1        TEXT,
    ADDRESS1            TEXT,
    CITY_CODE           TEXT,
    VAT_TYPE            TEXT,
    CUSTOMER_CLASS      TEXT,
    CUSTOMER_GROUP      TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

CREATE TABLE MAS_VENDOR_INFO (
    ORG_CODE            TEXT,
    VENDOR_CODE         TEXT,
    NAME_ENG            TEXT,
    NAME_LOC            TEXT,
    SEARCH_NAME         TEXT,
    ADDRESS1            TEXT,
    ADDRESS2            TEXT,
    LAST_UPDATE_DATE    TEXT,
    CANCEL_FLAG         TEXT
);

CREATE TABLE MAS_TOWNSHIP (
    TOWNSHIP_CODE       TEXT,
    TOWNSHIP_NAME       TEXT,
    STATE               TEXT,
    DESC1               TEXT,
    DESC2               TEXT,
    DESC3               TEXT,
    DESC4               TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT
);

-- Walk-in customers entered on the device and sent to the server. SyncByOne reads
-- "Select * From MAS_CUSTOMER_GENERAL_MOBILE" by position (DataAccessLayer
-- SelectCustomerMobileInfos: 4 LOCATION, 5 LATITUDE, 6 LONGITUDE, 7.. DESC1..), so LATITUDE comes
-- before LONGITUDE here (onUpgrade has them the other way round).
CREATE TABLE MAS_CUSTOMER_GENERAL_MOBILE (
    ORG_CODE            TEXT,
    CUSTOMER_NAME       TEXT,
    DEVICE              TEXT,
    TOWNSHIP            TEXT,
    LOCATION            TEXT,
    LATITUDE            REAL,
    LONGITUDE           REAL,
    DESC1               TEXT,
    DESC2               TEXT,
    DESC3               TEXT,
    DESC4               TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT
);

-- Order suggestions for "My Orders", emptied and refilled on each sync (column order of
-- DataAccessLayer.SaveEstimateOrderfo). ORDER_DATE is never bound.
CREATE TABLE TEMP_MIKIOSK_ESTIMATE_ORDER (
    DOC_TYPE            TEXT,
    ORG_CODE            TEXT,
    PRODUCT_IMAGE       BLOB,
    PRODUCT_CODE        TEXT,
    NAME_ENG            TEXT,
    NAME_LOCAL          TEXT,
    SEARCH_CODE         TEXT,
    EST_ORDER_QTY       INTEGER,
    EST_ORDER_WGH       REAL,
    EXIST_ORDER_QTY     INTEGER,
    EXIST_ORDER_WGH     REAL,
    ONHAND_QTY          INTEGER,
    ONHAND_WGH          REAL,
    BAL_QTY             INTEGER,
    BAL_WGH             REAL,
    UNIT_PRICE          REAL,
    DIS_PER             REAL,
    DIS_AMT             REAL,
    FREIGHT_PER         REAL,
    FREIGHT_AMT         REAL,
    TAX_PER             REAL,
    TAX_AMT             REAL,
    GROSS_AMT           REAL,
    NET_AMT             REAL,
    MEASURE_UNIT        TEXT,
    KEY_CONDITION       TEXT,
    PACKING_SIZE        REAL,
    VENDOR_CODE         TEXT,
    MIF_CUSTOMER_CODE   TEXT,
    MIF_PRODUCT_CODE    TEXT,
    MIF_ORG_CODE        TEXT,
    MIF_DOC_TYPE        TEXT,
    STICKPERPACK        INTEGER,
    OPERATOR            TEXT,
    ISFREE              TEXT,
    SRNO                INTEGER,
    SAL_VAT_FLAG        TEXT,
    SAL_VAT_PER         REAL,
    SAL_KEY_CONDT       TEXT,
    ORDER_DATE          TEXT,
    REMARK              TEXT,
    FREIGHT_TYPE        TEXT,
    LABOUR_TYPE         TEXT,
    PAYMENT_TYPE        TEXT,
    PAYMENT_NAME        TEXT,
    VAT_FLAG            TEXT,
    CUS_FLAG            TEXT,
    SALEMANID           TEXT
);

-- ---------------------------------------------------------------------------------------------
-- Document numbers. RUNNING_NO is text: FR_DOCUMENT_RUNNING holds a plain number, the mobile
-- table a 6-character prefix (SETTING_NO) followed by the number. LAST_UPDATE_DATE
-- 'yyyy-MM-dd HH:mm:ss'. FLAG is 'AUTO' or 'MANUAL'.
-- ---------------------------------------------------------------------------------------------

CREATE TABLE FR_DOCUMENT_RUNNING (
    ORG_CODE            TEXT,
    DOCUMENT_TYPE       TEXT,
    SUB_DOCUMENT_TYPE   TEXT,
    RUNNING_NO          TEXT,
    SETTING_NO          TEXT,
    Y                   INTEGER,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    FLAG                TEXT
);

-- Manual numbering set on the settings screen (layout and key of DataBaseHelper.onUpgrade).
CREATE TABLE FR_DOCUMENT_RUNNING_MOBILE (
    ORG_CODE            TEXT NOT NULL,
    DOCUMENT_TYPE       TEXT NOT NULL,
    SUB_DOCUMENT_TYPE   TEXT NOT NULL,
    RUNNING_NO          TEXT,
    SETTING_NO          TEXT,
    Y                   INTEGER NOT NULL,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    FLAG                TEXT,
    PRIMARY KEY (ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE, Y)
);

-- ---------------------------------------------------------------------------------------------
-- Transactions made on the device. SYNC_FLAG 'N' = not yet sent to the server, 'Y' = sent (or
-- downloaded from it). CANCEL_FLAG 'N' / 'Y'.
-- ---------------------------------------------------------------------------------------------

-- Cash sale header (DOCUMENT_TYPE '40'). DOCUMENT_DATE 'yyyy-MM-dd'. CREATE_DATE comes from
-- datetime('now','localtime'), i.e. 'yyyy-MM-dd HH:MM:SS'. Amounts are whole numbers (int in the
-- model, read with getInt).
CREATE TABLE FR_TRN_CASH_HEADER (
    ORG_CODE                TEXT,
    DOCUMENT_TYPE           TEXT,
    DOCUMENT_NO             TEXT,
    DOCUMENT_DATE           TEXT,
    SALEMAN_CODE            TEXT,
    DISC_PER                INTEGER,
    GROSS_AMT               INTEGER,
    DISC_AMT                INTEGER,
    DISC_AMT3               INTEGER,
    VAT_AMT                 INTEGER,
    NET_AMT                 INTEGER,
    RECEIVE_AMT             INTEGER,
    CHANGE_AMT              INTEGER,
    DOCUMENT_STATUS         TEXT,
    HOLDING_DOCUMENT_NONVAT TEXT,
    HOLDING_DOCUMENT_VAT    TEXT,
    CANCEL_FLAG             TEXT,
    CANCEL_DATE             TEXT,
    USER_CREATE             TEXT,
    CREATE_DATE             TEXT,
    LAST_USER_ID            TEXT,
    LAST_UPDATE_DATE        TEXT,
    SYNC_FLAG               TEXT
);

-- Cash sale lines. UNIT is the unit price. QTY, AMT and NET_AMT are int in the model, and WGH,
-- UNIT, UNIT_DISC, DISC_PER, DISC_AMT and VAT_AMT are double.
CREATE TABLE FR_TRN_CASH_DETAIL (
    ORG_CODE            TEXT,
    DOCUMENT_TYPE       TEXT,
    DOCUMENT_NO         TEXT,
    DOCUMENT_EXT        INTEGER,
    ENTRY_CODE          TEXT,
    PRODUCT_CODE        TEXT,
    GRADE_CODE          TEXT,
    QTY                 INTEGER,
    WGH                 REAL,
    UNIT                REAL,
    UNIT_DISC           REAL,
    AMT                 INTEGER,
    DISC_PER            REAL,
    DISC_AMT            REAL,
    VAT_FLAG            TEXT,
    VAT_AMT             REAL,
    NET_AMT             INTEGER,
    REF_PROMOTION_CODE  TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    SYNC_FLAG           TEXT
);

-- Customer survey (gender, age) saved with each cash sale. DOCUMENT_DATE 'yyyy-MM-dd'.
-- DataAccessLayer.SaveCashSaleInfo inserts without SYNC_FLAG and SyncByOne uploads the rows
-- "Where SYNC_FLAG <> 'Y'" (which a NULL never matches), so a new row starts as 'N'.
CREATE TABLE FR_TRN_CUSTOMER_INFO (
    ORG_CODE            TEXT,
    DOCUMENT_NO         TEXT,
    DOCUMENT_DATE       TEXT,
    MODULE              TEXT,
    DESC1               TEXT,
    DESC2               TEXT,
    DESC3               TEXT,
    DESC4               TEXT,
    DESC5               TEXT,
    DESC6               TEXT,
    DESC7               TEXT,
    DESC8               TEXT,
    SYNC_FLAG           TEXT DEFAULT 'N'
);

-- Stock documents (receipts, moves, on-hand counts, adjustments '66', ...). PERIOD
-- 'yyyy-MM-01', TRANSACTION_DATE 'yyyy-MM-dd', CREATE_DATE 'yyyy-MM-dd HH:MM:SS', CANCEL_DATE /
-- LAST_UPDATE_DATE 'yyyy-MM-dd HH:mm:ss' (set on cancel). QTY and DOCUMENT_EXT are read back with
-- Integer.valueOf(text), so they must hold integers.
CREATE TABLE FR_MS_TRN_STOCK_MOBILE (
    ORG_CODE            TEXT,
    PERIOD              TEXT,
    TRANSACTION_DATE    TEXT,
    DOCUMENT_TYPE       TEXT,
    DOCUMENT_NO         TEXT,
    DOCUMENT_EXT        INTEGER,
    PRODUCT_CODE        TEXT,
    GRADE_CODE          TEXT,
    TRANSACTION_TYPE    TEXT,
    TRANSACTION_CODE    TEXT,
    QTY                 INTEGER,
    WGH                 REAL,
    VAL                 REAL,
    REF_DOCUMENT_TYPE   TEXT,
    REF_DOCUMENT_NO     TEXT,
    REF_ORG_CODE        TEXT,
    PROJECT_CODE        TEXT,
    FARM_ORG            TEXT,
    LOT_NO              TEXT,
    CANCEL_FLAG         TEXT,
    CANCEL_DATE         TEXT,
    USER_CREATE         TEXT,
    CREATE_DATE         TEXT,
    LAST_USER_ID        TEXT,
    LAST_UPDATE_DATE    TEXT,
    SYNC_FLAG           TEXT
);

-- ---------------------------------------------------------------------------------------------
-- Rows the code reads before anything is saved or synced.
-- ---------------------------------------------------------------------------------------------

-- LoginActivity (org selection) reads the three switches through DataAccessLayer.SelectCmd3,
-- which calls toString() on each column: they must be non-null. 'N' = off, as SettingFragment
-- writes an unchecked switch.
INSERT INTO MAS_GENERAL_OPTION_SETTING (OPEN_CASHDRAWER, AUTO_CUTTING, DISABLE_IMAGE)
VALUES ('N', 'N', 'N');

-- LoginActivity.BindLanguage reads the active language at start, and the screens branch on
-- 'LOCAL' / 'ENGLISH' (LanguageSettingFragment writes one of the two).
INSERT INTO MAS_LANGUAGE_CONFIG (LANGUAGE_NAME, CANCEL_FLAG)
VALUES ('ENGLISH', 'N');
