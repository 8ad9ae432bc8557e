package com.zaltavex.cashsalesystem.DB;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.SlidingMenu.StockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DataAccessLayer 
{
	
	/**
	 * Shared by all methods. Each method reopens it through Open() when it has been closed.
	 */
	private SQLiteDatabase mDb;
			

    /**
     * Saves one stock document from obj under StockFragment.rdoDocType, plus its type 66 reference
     * document from objRefDoc, in a single transaction. It returns the document number used. It
     * returns "" when that number already exists (msgCode "1") or when saving fails (msgCode "2").
     * All header values come from the static fields of StockFragment and UserInfo, so they must be
     * set before the call.
     */
    public String SaveStockOnhand(List<CashSaleListDInfo>  obj, List<CashSaleListDInfo>  objRefDoc) { 
    	String DocumentNo = "";
    	
    	 try {    
	           if (mDb.isOpen() == false) {Open(); }
	           DocumentNo = common.BindRunningNumber()  ;   
	           
	           String StrSelect ="";
	           StrSelect = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode + "'  and DOCUMENT_TYPE =  '" + StockFragment.rdoDocType + "' and DOCUMENT_NO = '"+ DocumentNo+"'  "; 
	           // When the number is already taken, nothing is inserted and no transaction is
	           // started.
	           if (SelectCmd2_(StrSelect) > 0) { //If DocType_No is already exits...
	        	   DocumentNo= "";
	        	   StockFragment.msgCode = "1";
	           }
	           else
	           {	        	   
	        	
			           try
			           {
			        	   if (mDb.isOpen() == false) {Open(); }			          
			         	    mDb.beginTransaction();	
			         	    
			         	   String strSQL = "";
			               for (int i = 0; i < obj.size(); i++) 
			               {	            						 	                  
			 	                  // TRANSACTION_CODE '21', VAL '0', CANCEL_FLAG and SYNC_FLAG 'N'
			 	                  // and PROJECT_CODE '0000' are fixed. CREATE_DATE is SQLite's
			 	                  // local time at insert.
			 	                  strSQL = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE ,"
										  	         + " TRANSACTION_CODE,  QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG , REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , LOT_NO) " 									
										  	         + " Values(? , ? , ? , ? , ? , ? , ? , ? , ? , '21' , ? , ? , '0' , ? , ? ,"
										  	         + " datetime('now','localtime') ,'N' ,'N' , ? , '0000' , ? , ?)" ;									
										  	        	
			 	                  if (mDb.isOpen() == false) {Open(); }
			 	                  mDb.execSQL(strSQL, new Object[] {
			 	                		  UserInfo.OrgCode, StockFragment.period, StockFragment.transaction_date,
			 	                		  StockFragment.rdoDocType, DocumentNo, (i+1),
			 	                		  obj.get(i).getPRODUCT_CODE().toString(), obj.get(i).getGRADE_CODE().toString(),
			 	                		  StockFragment.transaction_type, obj.get(i).getQTY(), obj.get(i).getWGH(),
			 	                		  StockFragment.rdoDocType, UserInfo.SalemanCode, StockFragment.CVCode,
			 	                		  UserInfo.OrgCode + "-0000-0000", StockFragment.carLicence });
			               }
			               
			               
			   	          // Insert the matching type 66 reference document unless it already exists
		            	    String DocumentNo_66 = "66" + DocumentNo.substring(2,DocumentNo.length());
		            	    // The reference number keeps everything after the first two
		            	    // characters, e.g. "2100045" becomes "6600045". A number shorter than
		            	    // two characters makes substring throw, and the inner catch then
		            	    // reports msgCode "2".
		            	    if (mDb.isOpen() == false) {Open(); }
		                    StrSelect = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode + "'  and DOCUMENT_TYPE =  '66' and DOCUMENT_NO = '"+ DocumentNo_66+"'  "; 
		                    // When the type 66 document already exists, its lines are skipped but
		                    // the main lines still commit. msgCode becomes "1" while the document
		                    // number is still returned.
		                    if (SelectCmd2_(StrSelect) <= 0) { //If DocType_No is not exists...
		                    	 
		                    		  if (mDb.isOpen() == false) {Open(); }
		                    		  for (int i = 0; i < objRefDoc.size(); i++) 
						              {	            						 	                  
						 	                  strSQL = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE ,"
												  	         + " TRANSACTION_CODE,  QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG ,  REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , REF_DOCUMENT_NO , LOT_NO) " 									
												  	         + " Values(? , ? , ? , '66' , ? , ? , ? , ? , ? , '21' , ? , ? , '0' , '66' , ? ,"
												  	         + " datetime('now','localtime') ,'N' ,'N' , ? , '0000' , ? , ? ,'')" ;									
												  	        	
						 	                  if (mDb.isOpen() == false) {Open(); }
						 	                  // REF_DOCUMENT_NO links each reference line back to
						 	                  // the main document. TRANSACTION_TYPE is taken per
						 	                  // line from objRefDoc rather than from
						 	                  // StockFragment, and LOT_NO is stored as an empty
						 	                  // string.
						 	                  mDb.execSQL(strSQL, new Object[] {
						 	                		  UserInfo.OrgCode, StockFragment.period, StockFragment.transaction_date,
						 	                		  DocumentNo_66, (i+1),
						 	                		  objRefDoc.get(i).getPRODUCT_CODE().toString(), objRefDoc.get(i).getGRADE_CODE().toString(),
						 	                		  objRefDoc.get(i).getTRANSACTION_TYPE(), objRefDoc.get(i).getQTY(), objRefDoc.get(i).getWGH(),
						 	                		  UserInfo.SalemanCode, StockFragment.CVCode,
						 	                		  UserInfo.OrgCode + "-0000-0000", DocumentNo });
						              }							              
			                   	     	            
			 		           
					       }
		                    else{
		                    	StockFragment.msgCode = "1";
		                    }	                
		 			             
		                    if (mDb.isOpen() == false) {Open(); }
		                    // This is reached only after every insert of both documents succeeded.
		                    // Otherwise endTransaction rolls back all lines together.
		                    mDb.setTransactionSuccessful();
		           }
		           catch(Exception Ex)
		           {
		        	   // This failure path only prints the stack trace; unlike the outer catch, it
		        	   // writes nothing to ErrorLog.
		        	   StockFragment.msgCode = "2";
		        	    DocumentNo = "";			        	   
		        	   mDb.endTransaction(); 
		               Ex.printStackTrace();				   
		           }
		           finally
		           {
		         	  mDb.endTransaction();	
		         	  
		           }
	           }
	    }   
	    catch(Exception Ex)
	    {
	    	StockFragment.msgCode = "2";
	    	 DocumentNo = ""; 	    
	        Ex.printStackTrace();  
	        ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(Ex));
	    }	     
    	return DocumentNo;		
	}
       
   
    /**
     * StrInsert must have 13 placeholders in the bind order below. It returns 1 only when every
     * row committed; otherwise it returns 0 and the whole batch is rolled back.
     */
    public int SaveTownship(String StrInsert,List<Township>  obj) { 
    	int Flag=0;
    	
	   try
       {
         	 if (mDb.isOpen() == false) {Open(); }   
       	     mDb.beginTransaction();	    		 
		     SQLiteStatement stmt = mDb.compileStatement(StrInsert);   

		     // All 13 parameters are rebound on each row, so no value carries over from the
		     // previous township. Android's bindString rejects null, which rolls back the batch.
		     for (int i = 0; i < obj.size();  ++i) 
		     {  
		    	 stmt.bindString(1, obj.get(i).getTOWNSHIP_CODE());
		    	 stmt.bindString(2, obj.get(i).getTOWNSHIP_NAME());
		    	 stmt.bindString(3, obj.get(i).getDESC1());
		    	 stmt.bindString(4, obj.get(i).getDESC2());
		    	 stmt.bindString(5, obj.get(i).getDESC3());
		    	 stmt.bindString(6, obj.get(i).getDESC4());
		    	 stmt.bindString(7, obj.get(i).getCANCEL_FLAG());
		    	 stmt.bindString(8, obj.get(i).getCANCEL_DATE());
		    	 stmt.bindString(9, obj.get(i).getUSER_CREATE());
		    	 stmt.bindString(10, obj.get(i).getCREATE_DATE());
		    	 stmt.bindString(11, obj.get(i).getLAST_USER_ID());
		    	 stmt.bindString(12, obj.get(i).getLAST_UPDATE_DATE());
		    	 // STATE is bound as text.
		    	 stmt.bindString(13, String.valueOf(obj.get(i).getSTATE()));
		    	      
		    	 stmt.executeInsert();	   		
				 
		    }   
		    
		    mDb.setTransactionSuccessful();
		    Flag = 1;
			 	 
	   }
	   catch(Exception Ex)
	   {      
		    Ex.printStackTrace();
		    ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(Ex));
	    	   
	   }
	   finally
	   {
	       mDb.endTransaction();  	     
       } 
       
	   return Flag;		
	}
    
    /**
     * pStrSQL must have 14 placeholders in the bind order below. Only SQLException is caught: a
     * null field makes toString throw, which is rethrown to the caller after finally rolls back.
     */
    public int SaveUserInfo(String pStrSQL,List< UsersInfo>  objList) { 
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();
    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getUSER_ID().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getUSER_CODE().toString());
  		    	mSQLStatement.bindString(3,objList.get(i).getPASSWORD().toString());
  		    	mSQLStatement.bindString(4,objList.get(i).getUSER_NAME_ENG().toString());
  		    	mSQLStatement.bindString(5,objList.get(i).getEMP_NO().toString());
  		    	mSQLStatement.bindString(6,objList.get(i).getDEPARTMENT_NAME().toString());
  		    	mSQLStatement.bindString(7,objList.get(i).getEXPIRE_DAY().toString());
  		    	mSQLStatement.bindString(8,objList.get(i).getEFFECT_DATE().toString());
  		    	mSQLStatement.bindString(9,objList.get(i).getCANCEL_FLAG().toString());
  		    	mSQLStatement.bindString(10,objList.get(i).getUSER_CREATE().toString());
  		    	mSQLStatement.bindString(11,objList.get(i).getCREATE_DATE().toString());
  		    	mSQLStatement.bindString(12,objList.get(i).getLAST_USER_ID().toString());
  		    	mSQLStatement.bindString(13,objList.get(i).getLAST_UPDATE_DATE().toString());  		    	
  		    	mSQLStatement.bindString(14,objList.get(i).getLAST_FUNCTION().toString());
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(SQLException ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
    /**
     * pStrSQL must have 9 placeholders. It catches only SQLException, like SaveUserInfo.
     */
    public int SaveUserOrgInfo(String pStrSQL,List< UsersInfo>  objList) { 
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try  {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getUSER_ID().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getORG_CODE().toString());
  		    	// Positions 2 and 3 both take ORG_CODE, and positions 5 and 7 both take
  		    	// CREATE_DATE, so the SQL must expect these repeats.
  		    	mSQLStatement.bindString(3,objList.get(i).getORG_CODE().toString());  
  		    	mSQLStatement.bindString(4,objList.get(i).getCANCEL_FLAG().toString());  
  		    	mSQLStatement.bindString(5,objList.get(i).getCREATE_DATE().toString());  
  		    	mSQLStatement.bindString(6,objList.get(i).getUSER_CREATE().toString());  
  		    	mSQLStatement.bindString(7,objList.get(i).getCREATE_DATE().toString());  
  		    	mSQLStatement.bindString(8,objList.get(i).getLAST_USER_ID().toString());  
  		    	mSQLStatement.bindString(9,objList.get(i).getLAST_UPDATE_DATE().toString());
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(SQLException ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
    /**
     * pStrSQL must have 4 placeholders. VAT_RATE is bound as a double, the rest as text.
     */
    public int SaveVatInfo(String pStrSQL,List<VatInfo>  objList) { 
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try  {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getVAT_CODE().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getVAT_TYPE().toString());
  		    	mSQLStatement.bindDouble(3,objList.get(i).getVAT_RATE());  		    	
  		    	mSQLStatement.bindString(4,objList.get(i).getLAST_UPDATE_DATE().toString());  		  
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(SQLException ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
   
    /**
     * pStrSQL must have 9 placeholders. Any exception rolls back the batch and returns 0.
     */
    public int SaveVendorInfo(String pStrSQL,List<VendorInfo>  objList) 
    { 
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try  {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getORG_CODE().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getVENDOR_CODE().toString());
  		    	mSQLStatement.bindString(3,objList.get(i).getNAME_ENG().toString());
  		    	mSQLStatement.bindString(4,objList.get(i).getNAME_LOC());
  		    	mSQLStatement.bindString(5,objList.get(i).getSEARCH_NAME());  		    	
  		    	mSQLStatement.bindString(6,objList.get(i).getADDRESS1());
  		    	mSQLStatement.bindString(7,objList.get(i).getADDRESS2());  	 
  		    	mSQLStatement.bindString(8,objList.get(i).getLAST_UPDATE_DATE());
  		    	// A null CANCEL_FLAG is stored as "N".
  		    	mSQLStatement.bindString(9,(objList.get(i).getCANCEL_FLAG() == null ) ? "N" : objList.get(i).getCANCEL_FLAG());
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(Exception ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
    /**
     * InserSQL must have 4 placeholders. It returns 1 only when every row committed.
     */
    public int SaveYearlyClosing(String InserSQL, List<YearlyClosingInfo> objList) 
    {
    	int iSaved = 0;
        SQLiteStatement mSQLStatement;
        
        try 
        {
      	    if (mDb.isOpen() == false) {Open(); }     
      	  
      	    mDb.beginTransaction();
    				
     		mSQLStatement = mDb.compileStatement(InserSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1, objList.get(i).getOrgCode().toString());
  		    	mSQLStatement.bindString(2, objList.get(i).getY().toString());
  		    	mSQLStatement.bindString(3, objList.get(i).getCloseFlag().toString());
  		    	mSQLStatement.bindString(4, objList.get(i).getCreateDate());  		    	
  		   	    
  		    	mSQLStatement.executeInsert();
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
      		       
        } 
        catch (Exception ex) 
        {
             ex.printStackTrace();
             ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
			
        } finally {
        	 mDb.endTransaction();
        }
       
        return iSaved;
    }
    
    /**
     * Runs StrSelect and maps each row to a CashSaleListDInfo. The query must return every column
     * read below. A missing column makes getColumnIndex return -1, the read throws, and only the
     * rows mapped so far are returned. An empty result yields an empty list.
     */
    public List<CashSaleListDInfo>SelectCashSaleDList(String StrSelect) {		 
       	
    	Cursor mCursor = null;
        List<CashSaleListDInfo>  CashSaleList= new ArrayList<CashSaleListDInfo>();
        
        try  {
        	  if (mDb.isOpen() == false) {Open(); }        	    		  
	          mCursor = mDb.rawQuery(StrSelect , null);
	          
	
	          if (mCursor != null) 
	          {			 
	              if (mCursor.moveToFirst()) 
	              {
	            	  int i =0 ;		           
			          SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			 		                    
			           do
			           {
			               // Collect the document numbers as a quoted list for the sync query
			               if (i == 0)
			            	   common.SyncDocumentNo_D = mCursor.getString(mCursor.getColumnIndex("DOCUMENT_NO")) ;	
			                else
			                	common.SyncDocumentNo_D= common.SyncDocumentNo_D  + "','" + mCursor.getString(mCursor.getColumnIndex("DOCUMENT_NO"));	
			        	  
			        	  CashSaleListDInfo objCSalePInfo= new CashSaleListDInfo();
			        	  objCSalePInfo.setORG_CODE(mCursor.getString(mCursor.getColumnIndex("ORG_CODE")));
			        	  objCSalePInfo.setDOCUMENT_TYPE(mCursor.getString(mCursor.getColumnIndex("DOCUMENT_TYPE")));
			        	  objCSalePInfo.setDOCUMENT_NO(mCursor.getString(mCursor.getColumnIndex("DOCUMENT_NO")));
			        	  objCSalePInfo.setDOCUMENT_EXT(mCursor.getInt(mCursor.getColumnIndex("DOCUMENT_EXT")));
			        	  objCSalePInfo.setENTRY_CODE(mCursor.getString(mCursor.getColumnIndex("ENTRY_CODE")));
			        	  objCSalePInfo.setPRODUCT_CODE(mCursor.getString(mCursor.getColumnIndex("PRODUCT_CODE")));
			        	  objCSalePInfo.setGRADE_CODE(mCursor.getString(mCursor.getColumnIndex("GRADE_CODE")));
			        	  objCSalePInfo.setQTY(mCursor.getInt(mCursor.getColumnIndex("QTY")));
			        	  objCSalePInfo.setWGH(mCursor.getInt(mCursor.getColumnIndex("WGH")));
			        	  // Column UNIT fills UNIT_PRICE, and REF_PROMOTION_CODE below fills
			        	  // PROMOTION_CODE, so renaming either column breaks the mapping.
			        	  objCSalePInfo.setUNIT_PRICE(mCursor.getInt(mCursor.getColumnIndex("UNIT")));
			        	  objCSalePInfo.setUNITDISC(mCursor.getInt(mCursor.getColumnIndex("UNIT_DISC")));
			        	  objCSalePInfo.setAMT(mCursor.getInt(mCursor.getColumnIndex("AMT")));
			        	  objCSalePInfo.setDISC_PER(mCursor.getInt(mCursor.getColumnIndex("DISC_PER")));
			        	  objCSalePInfo.setDISC_AMT(mCursor.getInt(mCursor.getColumnIndex("DISC_AMT")));
			        	  objCSalePInfo.setVAT_AMT(mCursor.getInt(mCursor.getColumnIndex("VAT_AMT")));			        	  
			        	  objCSalePInfo.setNET_AMT(mCursor.getInt(mCursor.getColumnIndex("NET_AMT")));			        	  
			        	  objCSalePInfo.setVAT_FLAG(mCursor.getString(mCursor.getColumnIndex("VAT_FLAG")));
			        	  objCSalePInfo.setCANCEL_FLAG(mCursor.getString(mCursor.getColumnIndex("CANCEL_FLAG")));			        	  
			        	  objCSalePInfo.setLAST_UPDATE_DATE(mCursor.getString(mCursor.getColumnIndex("LAST_UPDATE_DATE")));
			        	  objCSalePInfo.setCREATE_DATE(mCursor.getString(mCursor.getColumnIndex("CREATE_DATE")));
			        	  objCSalePInfo.setUSER_CREATE(mCursor.getString(mCursor.getColumnIndex("USER_CREATE")));
			        	  objCSalePInfo.setLAST_USER_ID(mCursor.getString(mCursor.getColumnIndex("LAST_USER_ID")));
			        	  objCSalePInfo.setPROMOTION_CODE(mCursor.getString(mCursor.getColumnIndex("REF_PROMOTION_CODE")));
			        					       	  
			        	  CashSaleList.add(objCSalePInfo);	
			        				        	  
			        	  i += 1 ;
			        	 
			           }
			           while (mCursor.moveToNext()); 
	                
	              }           
	
	          }//mCursor
	 		 
        }
        catch(Exception Ex)
        {
        	     
             Ex.printStackTrace();
             ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(Ex));
        }
        finally
        {
          // The cursor is closed on every path, including after a mapping error.
          if (mCursor != null) {
              mCursor.close();
          }
        }
          return CashSaleList;                             
		
	}

}
