/*
 * Keeps a prebuilt SQLite database named POS in the app's database directory and gives the app a
 * read-write handle to it. createDataBase checks whether the file exists. If it is missing, it
 * lets the framework create an empty file, closes it, and then overwrites it byte for byte with
 * the asset of the same name. openDataBase opens that file directly and stores the handle, which
 * close releases along with the helper's own connection. The constructor sets the static path, so
 * a helper must be built before any path-based method runs. onUpgrade runs when the stored schema
 * version is below 6; it reshapes tables and adds printer columns, ignoring failures for steps
 * that may already be applied.
 */
package com.zaltavex.cashsalesystem.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltavex.cashsalesystem.Util.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper
{

	/**
	 * Static and overwritten by every constructor call; it always ends in a slash, so the joined
	 * paths below contain a double slash, which java.io.File collapses into one.
	 */
	private  static String DB_PATH = "";


	private static String DB_NAME = "POS";

	private SQLiteDatabase mDataBase;

	private final Context mContext;

	private static final int DATABASE_VERSION = 6 ;

	public DataBaseHelper(Context context)
	{
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.mContext = context;
        // getParent of the database file's path gives the app's databases directory, e.g. the
        // folder holding POS, plus a trailing slash.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        // Sets a shared static in common to the app's private data directory, built from the
        // package name.
        common.VIDEO_PATH = "/data/data/"+ context.getPackageName();

        // FileOutputStream cannot create a file inside a missing directory, so the folder is
        // created before any copy.
        File d = new File(DB_PATH);
        if (!d.exists())
        {
            d.mkdirs();
        }

	}

    /**
     * Tests existence only, so a zero-length or partly copied file still counts as present and is
     * never recopied.
     */
    private boolean checkDataBase()
    {
        File dbFile = new File(DB_PATH + "/" + DB_NAME);
        return dbFile.exists();
    }

	@Override
	public synchronized void close()
	{
		// mDataBase is set only by openDataBase, so it is null unless that method has run.
		if (mDataBase != null)
		{
			mDataBase.close();
		}
		// Releases any connection the helper itself opened, such as the one from
		// getReadableDatabase.
		super.close();
	}
	
	
	/**
	 * Overwrites the database file with the bundled asset; the whole asset is copied in 1024-byte
	 * chunks.
	 */
	public void copyDataBase() throws IOException
	{
		// Open your local db as the input stream
		InputStream myInput = mContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + "/" + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;

		// read returns -1 at end of stream and otherwise at least one byte, so the loop ends
		// exactly at the end of the asset; a 2500-byte asset is written as 1024, 1024 and 452
		// bytes.
		while ((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	
	public void createDataBase()
	{
   	 	// Once the file exists, later calls skip the copy, so a newer asset never replaces an
   	 	// installed database.
   	 	boolean dbExist = checkDataBase();
   	 	if (!dbExist)
   	 	{
   	 		/* By calling this method and empty database will be created into  the default system path of your application
		  so we are gonna be able to overwrite that database with our database.*/
			this.getReadableDatabase();
			this.close();

			try
			{
				copyDataBase();
			}
			catch(IOException e)
			{
				// Wraps the checked IOException in an unchecked Error, so callers are not forced
				// to handle it and a failed copy propagates as a crash.
				throw new Error("ErrorCopyingDataBase");
			}
   	 	}
       	 	
		
   	}  
	
	/**
	 * Left empty because the schema comes from the copied asset, not from SQL here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		
	}
	
	
	/**
	 * SQLiteOpenHelper runs this inside a transaction, so an uncaught exception rolls back the
	 * whole upgrade and leaves the stored version unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
	{

			// Any upgrade from version 2 to 5 takes this branch; e.g. oldVersion 5 to newVersion
			// 6.
			if (oldVersion > 1) {
			// DROP TABLE has no IF EXISTS here, so a database without this table throws and aborts
			// the upgrade; when it succeeds, all product rows are discarded and the table comes
			// back empty with the new column set.
			db.execSQL("DROP TABLE MAS_PRODUCT_INFO");
			db.execSQL("CREATE TABLE MAS_PRODUCT_INFO ( `ORG_CODE` TEXT, `PRODUCT_CODE` TEXT, `SEARCH_CODE` TEXT, `REF_STOCK_PRODUCT` TEXT, `DESC_ENG` TEXT, `DESC_LOC` TEXT, `VAT_FLAG` TEXT, `SAP_PRODUCT_GROUP` TEXT, `LAST_UPDATE_DATE` NUMERIC, `KEY_CONDITION` TEXT, `SALE_PACKING_SIZE` REAL, `WGH_UNIT` NUMERIC, `PRODUCT_IMAGE` BLOB, `START_DATE` NUMERIC, `END_DATE` NUMERIC, `PRICE_UNIT` NUMERIC, `PRODUCT_COMPONENT` TEXT, `CANCEL_FLAG` TEXT ( 1 ), `SRNO` INTEGER )");
			// This BLOB-image layout is short-lived: if the table did not exist, this creates it,
			// and the drop and create below then replace it with a text-image layout that adds
			// ORG_CODE.
			db.execSQL("CREATE TABLE IF NOT EXISTS MAS_PRODUCT_IMAGE (PRODUCT_CODE TEXT,	PRODUCT_IMAGE BLOB,	CANCEL_FLAG TEXT,	LAST_UPDATE_DATE INTEGER) ");
			db.execSQL("CREATE TABLE IF NOT EXISTS LOG (USER_NAME TEXT, ORG_CODE	TEXT, PROG_CODE	TEXT, START_TIME 	NUMERIC,  END_TIME NUMERIC,  DESC1	TEXT,	DESC2	TEXT,	DESC3	TEXT, DESC4 	TEXT,	DESCRIPTION 	TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS MAS_TOWNSHIP (TOWNSHIP_CODE TEXT, TOWNSHIP_NAME	TEXT , STATE TEXT, DESC1	TEXT, DESC2 	TEXT,  DESC3 TEXT,  DESC4	TEXT,CANCEL_FLAG TEXT,CANCEL_DATE NUMERIC, USER_CREATE TEXT,CREATE_DATE NUMERIC , LAST_USER_ID TEXT ,LAST_UPDATE_DATE NUMERIC)");
			db.execSQL("CREATE TABLE IF NOT EXISTS MAS_CUSTOMER_GENERAL_MOBILE (ORG_CODE TEXT, CUSTOMER_NAME	TEXT,DEVICE TEXT, TOWNSHIP TEXT,LOCATION TEXT, LONGITUDE NUMERIC ,LATITUDE NUMERIC,  DESC1	TEXT, DESC2 	TEXT,  DESC3 TEXT,  DESC4	TEXT,CANCEL_FLAG TEXT,CANCEL_DATE NUMERIC, USER_CREATE TEXT,CREATE_DATE NUMERIC , LAST_USER_ID TEXT ,LAST_UPDATE_DATE NUMERIC)");
			db.execSQL("CREATE TABLE IF NOT EXISTS MAS_MENU_SETTING (MENU TEXT, FLAG	TEXT,DEVICE TEXT, USER_CREATE TEXT,CREATE_DATE NUMERIC )");
			// IF NOT EXISTS keeps this from throwing when the table is already present.
			db.execSQL("CREATE TABLE IF NOT EXISTS FR_DOCUMENT_RUNNING_MOBILE( 'ORG_CODE' TEXT NOT NULL, 'DOCUMENT_TYPE' TEXT NOT NULL, 'SUB_DOCUMENT_TYPE' TEXT NOT NULL , 'RUNNING_NO' TEXT, 'SETTING_NO' TEXT, 'Y' INTEGER NOT NULL, 'CANCEL_FLAG' TEXT, 'CANCEL_DATE' NUMERIC, 'USER_CREATE' TEXT , 'CREATE_DATE' NUMERIC, 'LAST_USER_ID' TEXT, 'LAST_UPDATE_DATE' NUMERIC, 'FLAG' TEXT, PRIMARY KEY('ORG_CODE','DOCUMENT_TYPE','SUB_DOCUMENT_TYPE','Y') )");
			db.execSQL("CREATE TABLE IF NOT EXISTS MAS_CARLICENCE (CAR_LICENCE TEXT, CANCEL_FLAG	TEXT,CREATE_DATE NUMERIC )");
			try {
				// Wrapped in its own try so a missing table cannot abort the upgrade; in either
				// case any existing image rows are lost.
				db.execSQL("DROP TABLE MAS_PRODUCT_IMAGE");
			} catch (Exception ex) {

			}
			db.execSQL("CREATE TABLE IF NOT EXISTS MAS_PRODUCT_IMAGE (PRODUCT_CODE TEXT,	PRODUCT_IMAGE TEXT,	CANCEL_FLAG TEXT , LAST_UPDATE_DATE INTEGER , ORG_CODE TEXT) ");
			// Only created when absent, so an existing table keeps its old columns even if they
			// differ from these.
			db.execSQL("CREATE TABLE IF NOT EXISTS `TEMP_MIKIOSK_ESTIMATE_ORDER` ( `DOC_TYPE` TEXT, `ORG_CODE` TEXT, `PRODUCT_IMAGE` BLOB, `PRODUCT_CODE` TEXT, `NAME_ENG` TEXT, `NAME_LOCAL` TEXT, `SEARCH_CODE` TEXT, `EST_ORDER_QTY` INTEGER, `EST_ORDER_WGH` NUMERIC, `EXIST_ORDER_QTY` INTEGER, `EXIST_ORDER_WGH` NUMERIC, `ONHAND_QTY` INTEGER, `ONHAND_WGH` NUMERIC, `BAL_QTY` INTEGER, `BAL_WGH` NUMERIC, `UNIT_PRICE` NUMERIC, `DIS_PER` NUMERIC, `DIS_AMT` NUMERIC, `FREIGHT_PER` INTEGER, `FREIGHT_AMT` NUMERIC, `TAX_PER` INTEGER, `TAX_AMT` NUMERIC, `GROSS_AMT` NUMERIC, `NET_AMT` NUMERIC, `MEASURE_UNIT` TEXT, `KEY_CONDITION` TEXT, `PACKING_SIZE` TEXT, `VENDOR_CODE` TEXT, `MIF_CUSTOMER_CODE` TEXT, `MIF_PRODUCT_CODE` TEXT, `MIF_ORG_CODE` TEXT, `MIF_DOC_TYPE` TEXT, `STICKPERPACK` INTEGER, `OPERATOR` TEXT, `ISFREE` TEXT, `SRNO` INTEGER, `SAL_VAT_FLAG` TEXT, `SAL_VAT_PER` NUMERIC, `SAL_KEY_CONDT` TEXT, `ORDER_DATE` NUMERIC, `REMARK` TEXT, `FREIGHT_TYPE` TEXT, `LABOUR_TYPE` TEXT, `PAYMENT_TYPE` TEXT, `PAYMENT_NAME` TEXT, `VAT_FLAG` TEXT, `CUS_FLAG` TEXT, `SALEMANID` TEXT )");
			// The composite primary key allows one header per plant, document date, type and
			// number.
			db.execSQL("CREATE TABLE IF NOT EXISTS FR_TRN_ORDER_HEADER ('PLANT_CODE' TEXT NOT NULL,'ORD_DOC_DATE' NUMERIC NOT NULL,'ORD_DOC_TYPE' TEXT NOT NULL,'ORD_DOC_NO' TEXT NOT NULL,'CUSTOMER_CODE' TEXT NULL,'SERIAL_NO' NUMERIC NULL,'MAT_DOC_DATE' NUMERIC NULL,'MAT_DOC_TYPE' TEXT NULL,'MAT_DOC_NO' TEXT NULL,'ORG_CODE' TEXT NULL,'SAL_DOC_DATE' NUMERIC NULL,'SAL_DOC_TYPE' TExt NULL,'SAL_DOC_NO' TEXT NULL,'BILLTO_CODE' TEXT NULL,'ADDRESS_1' TEXT NULL,'ADDRESS_2' TEXT NULL,'RECORDER_CODE' TEXT NULL,'ORDER_TIME' NUMERIC NULL,'ORDER_METHOD' TEXT NULL,'ORDER_TYPE' TEXT NULL,'SHIPTO_CODE' TEXT NULL,'SHIPTO_NAME' TEXT NULL,'SENDBY_CODE' TEXT NULL,'SENDBY_NAME' TEXT NULL,'DELIVERY_DATE' NUMERIC NULL,'DRIVER_NO' TEXT NULL,'LICENSE_PLATE' TEXT NULL,'TRAILER_PLATE' TEXT NULL,'DESTINATION_PLANT_CODE' TEXT NULL,'TRUCK_CLASS_CODE' TEXT NULL,'DUE_DATETIME' NUMERIC NULL,'PAYMENT_DAY' NUMERIC NULL,'CURRENCY_CODE' TEXT NULL,'CURRENCY_RATE' NUMERIC NULL,'GROSS_AMOUNT' NUMERIC NULL,'NET_AMOUNT' NUMERIC NULL,'LOCAL_NET_AMOUNT' NUMERIC NULL,'DISCOUNT_AMOUNT' NUMERIC NULL,'SPECIAL_DISC_AMOUNT' NUMERIC NULL,'FREIGHT_AMOUNT' NUMERIC NULL,'CLOSE_ORDER' TEXT NULL,'PACKING_FLAG' TEXT NULL,'ISSUED_FLAG' TEXT NULL, 'CANCEL_FLAG' TEXT NULL,'CANCEL_DATE' NUMERIC NULL,'CAL_PLAN_FLAG' TEXT NULL,'APPROVE_DATE' NUMERIC NULL,'APPROVE_NO' TEXT NULL,'PPROVE_AUTO' TEXT NULL,'APPROVE_MANUAL' TEXT NULL,'APPROVE_REMARK' TEXT NULL,'TRANSACTION_FLAG' TEXT NULL,'USER_CREATE' TEXT NULL,'CREATE_DATE' NUMERIC NULL,'SEALNO_START' TEXT NULL,'SEALNO_END' TEXT NULL,'QUEUE_GROUP' TEXT NULL,'REF_SAL_DOC_ORG' TEXT NULL,'REF_SAL_DOC_DATE' NUMERIC NULL,'REF_SAL_DOC_TYPE' TEXT NULL,'REF_SAL_DOC_NO' TEXT NULL,'CONFIRM_DATE' NUMERIC NULL,'CONFIRM_FLAG' TEXT NULL,'REMARK_CODE' TEXT NULL,'REMARK_DESC' TEXT NULL,'BILLTO_NAME' TEXT NULL,'CUSTOMER_FREIGHT' TEXT NULL,'UNIQUE_QUEUE' TEXT NULL,'DISTANCE' TEXT NULL,'FREIGHT_CODE' TEXT NULL,'VAT_TYPE' TEXT NULL,'VAT_RATE' NUMERIC NULL,'VAT_AMOUNT' NUMERIC NULL,'PO_DOC_DATE' NUMERIC NULL,'PO_DOC_NO' TEXT NULL,'TRANSPORT_CITY_CODE' TEXT NULL,'STOCKDC_FLAG' TEXT NULL,'STOCKDC_DATE' NUMERIC NULL,'UNAPPROVE_DATE' NUMERIC NULL,'UNAPPROVE_TIME' NUMERIC NULL,'REF_ORD_DOC_DATE' NUMERIC NULL,'REF_ORD_DOC_NO' TEXT NULL,'ORD_PLANT_CODE' TEXT NULL,'DISCOUNT_CONTRACT_AMT' NUMERIC NULL,'ISSUED_PLANT_CODE' TEXT NULL,'PUR_ORD_FLAG' TEXT NULL,'DISTRIBUTION_TYPE' TEXT NULL,'APPROVE_2ND_FLAG' TEXT NULL,'APPROVE_2ND_DATE' NUMERIC NULL,'APPROVE_2ND_USER' TEXT NULL,'PLANLOAD_NO' TEXT NULL,'PLANLOAD_DATE' NUMERIC NULL,'END_CUSTOMER' TEXT NULL,'EX_ORG_CODE' TEXT NULL,'EX_COMPANY_CODE' TEXT NULL,'EX_INVOICE_NO' TEXT NULL,'INCOTERM' TEXT NULL,'REF_EX_INVOICE_NO' TEXT NULL,'COUNTRY_CODE' TEXT NULL,'RECORD_TYPE' TEXT NULL,'ADJUST_AMT' NUMERIC NULL,'PAYMENT_TYPE' TEXT NULL,'FINE_AMOUNT' NUMERIC NULL,'LABOUR_AMOUNT' NUMERIC NULL,'CLASS_PRICE' NUMERIC NULL,'ROUTE_CODE' TEXT NULL,'ROUTE_NAME' TEXT NULL,'CONTRACT_CURRENCY' TEXT NULL,'PROMOTION_FLAG' TEXT NULL,'INVOICE_NO' TEXT NULL,'LAST_USER_ID' TEXT NULL,'LAST_UPDATE_DATE' NUMERIC NULL,PRIMARY KEY('PLANT_CODE','ORD_DOC_DATE','ORD_DOC_TYPE','ORD_DOC_NO')) ");
		}

		else if (oldVersion >7)
		{

			// Both creates run in one try block, so if the first statement fails the second is
			// skipped and the error is ignored.
			try {
				db.execSQL("CREATE TABLE IF NOT EXISTS MAS_PROGRAM ( 'ModCode' TEXT, 'SubModCode' TEXT, 'FormCode' TEXT,'ProgCode' TEXT, 'ProgDesc' TEXT, 'ParameterReport' TEXT, 'Parameter1' TEXT, `Auto_Approve` TEXT, `SrNo` INTEGER )");
				db.execSQL("CREATE TABLE IF NOT EXISTS MAS_EXCEPT_MODULE ( `ORG_CODE` TEXT, `USER_ID` TEXT, `MODULE_CODE` TEXT, `SUB_MODULE_CODE` TEXT, `PROGRAM_CODE` TEXT,'CREATE_DATE'  NUMERIC)");
			}catch (Exception ex)
			{

			}
		}


		// Runs on every upgrade regardless of branch. SQLite rejects ADD COLUMN when the column
		// already exists or the table is missing, and the ignored exception makes a repeated
		// upgrade harmless. Existing rows receive the default 1, which SQLite requires for a NOT
		// NULL column added this way.
		try
		{
			db.execSQL("ALTER TABLE MAS_PRINTER_CONFIG ADD COLUMN PRINT_FREQUENCY INTEGER NOT NULL DEFAULT 1 ");
		}
		catch (Exception ex)
		{

		}
		// Same pattern as above: existing rows take the FALSE default, and a column that is
		// already present is silently left alone.
		try
		{
			db.execSQL("ALTER TABLE MAS_PRINTER_CONFIG ADD COLUMN PRINT_OFF BOOLEAN NOT NULL DEFAULT FALSE  ");
		}
		catch (Exception ex)
		{

		}
	}
	
	/**
	 * Opens the file by path instead of through the helper, so no version check or onUpgrade runs
	 * here. If the file does not exist, openDatabase throws, so createDataBase must come first.
	 */
	public SQLiteDatabase openDataBase() 
	{
		String path = DB_PATH + "/" + DB_NAME;
		mDataBase = SQLiteDatabase.openDatabase(path, null,SQLiteDatabase.OPEN_READWRITE|SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return mDataBase;
	}
}
